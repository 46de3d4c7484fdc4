/*
 * Runs a seventeen-question cardiovascular risk questionnaire on one screen and turns the answers
 * into a risk category, an LDL-style target, a treatment text and a statin intensity. onCreate
 * wires everything in a fixed order: each question label opens a help dialog, the sex spinner
 * shows or hides questions 11 and 12, the result button validates and scores, and the clear button
 * resets the form. Validation stops at the first missing answer and shows its message. A complete
 * form is summed into an integer score, the score picks one of four tiers, and the numeric answer
 * to question 17 picks the treatment inside that tier. The outcome travels to ResultadoActivity
 * only as Intent extras.
 */
package com.ixravo.cardiovascular;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Screen that owns every question widget; it keeps no answer state of its own, so each calculation
 * reads the current widget values again.
 */
public class CalculadoraActivity extends ActionBarActivity {

	/**
	 * One label per question, numbered 1 to 17; tapping any of them shows that question's
	 * pregunta{n}_desc explanation.
	 */
	TextView lbl_pregunta1, lbl_pregunta2, lbl_pregunta3, lbl_pregunta4, lbl_pregunta5,
		 	 lbl_pregunta6, lbl_pregunta7, lbl_pregunta8, lbl_pregunta9, lbl_pregunta10,
		 	 lbl_pregunta11, lbl_pregunta12, lbl_pregunta13, lbl_pregunta14, lbl_pregunta15,
		 	 lbl_pregunta16, lbl_pregunta17;
	/**
	 * Choice questions. They are compared against entries of the opciones or opciones_sexo
	 * resource arrays, and position 0 counts as unanswered. Numbers 8, 13, 16 and 17 are absent
	 * because those are typed in.
	 */
	Spinner pregunta1, pregunta2, pregunta3, pregunta4, pregunta5, pregunta6, pregunta7, pregunta9, pregunta10,
			pregunta11, pregunta12, pregunta14, pregunta15;
	/**
	 * Numeric questions typed as text: 8 is parsed as an int, and 13, 16 and 17 as floats, when
	 * the result is calculated.
	 */
	EditText pregunta8, pregunta13, pregunta16, pregunta17;
	/**
	 * ver_resultado triggers validation and scoring, and limpiar_cuestionario resets every answer.
	 */
	Button ver_resultado, limpiar_cuestionario;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run before setContentView, and setContentView must run before any
		// findViewById below, or every lookup returns null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calculadora);
		
		setTitle(R.string.calculadora);
		
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		
		// opciones holds the shared answer list for the choice questions. Index 0 is treated as
		// the empty choice and index 1 as the answer that adds points. opciones_sexo is indexed by
		// the sex spinner's position, so its order must match that spinner's items.
		final String[] opciones = getResources().getStringArray(R.array.opciones_preguntas);
		final String[] opciones_sexo = getResources().getStringArray(R.array.opciones_preguntas_sexo);
		
		//Cargar pregunta 1
		lbl_pregunta1 = (TextView) findViewById(R.id.lbl_pregunta1);
		// The same help-dialog pattern repeats for all 17 labels. The dialog is cancelable, and
		// its OK button cancels it, so back or OK both close it without side effects.
		lbl_pregunta1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta1_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		// The spinner is only looked up here. Its value is read when ver_resultado is clicked, not
		// tracked as it changes.
		pregunta1 = (Spinner) findViewById(R.id.spn_pregunta1);
		
		//Cargar pregunta 2
		lbl_pregunta2 = (TextView) findViewById(R.id.lbl_pregunta2);
		lbl_pregunta2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta2_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();				
			}
		});
		pregunta2 = (Spinner) findViewById(R.id.spn_pregunta2);
		
		//Cargar pregunta 3
		lbl_pregunta3 = (TextView) findViewById(R.id.lbl_pregunta3);
		lbl_pregunta3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta3_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		pregunta3 = (Spinner) findViewById(R.id.spn_pregunta3);
		
		//Cargar pregunta 4
		lbl_pregunta4 = (TextView) findViewById(R.id.lbl_pregunta4);
		lbl_pregunta4.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta4_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		pregunta4 = (Spinner) findViewById(R.id.spn_pregunta4);
		
		//Cargar pregunta 5
		lbl_pregunta5 = (TextView) findViewById(R.id.lbl_pregunta5);
		lbl_pregunta5.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta5_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		pregunta5 = (Spinner) findViewById(R.id.spn_pregunta5);
		
		//Cargar pregunta 6
		lbl_pregunta6 = (TextView) findViewById(R.id.lbl_pregunta6);
		lbl_pregunta6.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta6_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		pregunta6 = (Spinner) findViewById(R.id.spn_pregunta6);
		
		//Cargar pregunta 7
		lbl_pregunta7 = (TextView) findViewById(R.id.lbl_pregunta7);
		lbl_pregunta7.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta7_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		pregunta7 = (Spinner) findViewById(R.id.spn_pregunta7);
		
		//Cargar pregunta 8
		lbl_pregunta8 = (TextView) findViewById(R.id.lbl_pregunta8);
		lbl_pregunta8.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta8_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		// Question 8 is free text, read as an int when the result is calculated. Blank or
		// non-numeric input becomes the sentinel -1.
		pregunta8 = (EditText) findViewById(R.id.txt_pregunta8);
		
		//Cargar pregunta 9
		lbl_pregunta9 = (TextView) findViewById(R.id.lbl_pregunta9);
		lbl_pregunta9.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta9_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		pregunta9 = (Spinner) findViewById(R.id.spn_pregunta9);
		// Keeps questions 11 and 12 visible only while pregunta9 shows "Femenino". Any other item,
		// including the empty one, hides them. The listener uses lbl_pregunta11, pregunta11 and
		// the question 12 fields, which are assigned further down in onCreate, so they must be set
		// before any selection callback arrives.
		pregunta9.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// position indexes opciones_sexo directly, so a spinner item count that differs
				// from the array length could go out of range here.
				String seleccionado = opciones_sexo[position];
				if(seleccionado.equals("Masculino")){
					lbl_pregunta11.setVisibility(View.GONE);
					pregunta11.setVisibility(View.GONE);
					lbl_pregunta12.setVisibility(View.GONE);
					pregunta12.setVisibility(View.GONE);
				}else if(seleccionado.equals("Femenino")){
					lbl_pregunta11.setVisibility(View.VISIBLE);
					pregunta11.setVisibility(View.VISIBLE);
					lbl_pregunta12.setVisibility(View.VISIBLE);
					pregunta12.setVisibility(View.VISIBLE);
				}else{
					lbl_pregunta11.setVisibility(View.GONE);
					pregunta11.setVisibility(View.GONE);
					lbl_pregunta12.setVisibility(View.GONE);
					pregunta12.setVisibility(View.GONE);
				}
			}
			// With no selection, the questions stay hidden, the same as the empty choice.
			@Override
			public void onNothingSelected(AdapterView<?> parentView){
				lbl_pregunta11.setVisibility(View.GONE);
				pregunta11.setVisibility(View.GONE);
				lbl_pregunta12.setVisibility(View.GONE);
				pregunta12.setVisibility(View.GONE);
			}
		});
		
		//Cargar pregunta 10
		lbl_pregunta10 = (TextView) findViewById(R.id.lbl_pregunta10);
		lbl_pregunta10.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta10_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		pregunta10 = (Spinner) findViewById(R.id.spn_pregunta10);
		
		//Cargar pregunta 11
		lbl_pregunta11 = (TextView) findViewById(R.id.lbl_pregunta11);
		lbl_pregunta11.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta11_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		// Starts hidden so the form opens consistent with an empty sex answer. The pregunta9
		// listener reveals it later.
		lbl_pregunta11.setVisibility(View.GONE);
		pregunta11 = (Spinner) findViewById(R.id.spn_pregunta11);
		pregunta11.setVisibility(View.GONE);
		
		//Cargar pregunta 12
		lbl_pregunta12 = (TextView) findViewById(R.id.lbl_pregunta12);
		lbl_pregunta12.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta12_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		// Hidden at start for the same reason as question 11. Its spinner keeps whatever selection
		// it had while hidden, and that selection is still read at calculation time.
		lbl_pregunta12.setVisibility(View.GONE);
		pregunta12 = (Spinner) findViewById(R.id.spn_pregunta12);
		pregunta12.setVisibility(View.GONE);
		
		//Cargar pregunta 13
		lbl_pregunta13 = (TextView) findViewById(R.id.lbl_pregunta13);
		lbl_pregunta13.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta13_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		// Question 13 is a float field. At calculation time, any value above 60 adds 50 points and
		// anything else subtracts 50.
		pregunta13 = (EditText) findViewById(R.id.txt_pregunta13);
		
		//Cargar pregunta 14
		lbl_pregunta14 = (TextView) findViewById(R.id.lbl_pregunta14);
		lbl_pregunta14.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta14_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		pregunta14 = (Spinner) findViewById(R.id.spn_pregunta14);
		
		//Cargar pregunta 15
		lbl_pregunta15 = (TextView) findViewById(R.id.lbl_pregunta15);
		lbl_pregunta15.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta15_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		pregunta15 = (Spinner) findViewById(R.id.spn_pregunta15);
		
		//Cargar pregunta 16
		lbl_pregunta16 = (TextView) findViewById(R.id.lbl_pregunta16);
		lbl_pregunta16.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta16_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		// Question 16 is a float field that only adds points when it is above 3. It is not
		// required, so blank input stays -1 and adds nothing.
		pregunta16 = (EditText) findViewById(R.id.txt_pregunta16);
		
		//Cargar pregunta 17
		lbl_pregunta17 = (TextView) findViewById(R.id.lbl_pregunta17);
		lbl_pregunta17.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View viewIn) {
				AlertDialog.Builder builder1 = new AlertDialog.Builder(CalculadoraActivity.this);
	    		builder1.setMessage(getString(R.string.pregunta17_desc));
	    		builder1.setCancelable(true);
	    		builder1.setPositiveButton(getString(R.string.ok), 
	    								   new DialogInterface.OnClickListener() {
					           	           public void onClick(DialogInterface dialog, int id) {
					           	                dialog.cancel();
					           	           }
	    				       });
	    		builder1.show();
			}
		});
		// Question 17 is the required float that selects the treatment band within the risk tier,
		// split at 70, 100 and 129.
		pregunta17 = (EditText) findViewById(R.id.txt_pregunta17);
		
		ver_resultado = (Button) findViewById(R.id.btn_ver_resultado);
		// Reads every answer, validates in question order, then either scores and opens
		// ResultadoActivity or shows one error dialog. Nothing is stored between clicks.
		ver_resultado.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				//Sacar las respuestas
				String res_pregunta1 = (String) pregunta1.getItemAtPosition(pregunta1.getSelectedItemPosition());
				String res_pregunta2 = (String) pregunta2.getItemAtPosition(pregunta2.getSelectedItemPosition());
				String res_pregunta3 = (String) pregunta3.getItemAtPosition(pregunta3.getSelectedItemPosition());
				String res_pregunta4 = (String) pregunta4.getItemAtPosition(pregunta4.getSelectedItemPosition());
				String res_pregunta5 = (String) pregunta5.getItemAtPosition(pregunta5.getSelectedItemPosition());
				String res_pregunta6 = (String) pregunta6.getItemAtPosition(pregunta6.getSelectedItemPosition());
				String res_pregunta7 = (String) pregunta7.getItemAtPosition(pregunta7.getSelectedItemPosition());
			
				// -1 marks the answer as missing. A literally typed -1, an empty field or an int
				// overflow such as "99999999999" all end up here and trigger the question 8 error.
				int res_pregunta8 = -1;
				// Parsing twice, once to test and once to keep, lets the sentinel survive a
				// NumberFormatException without a try block in this listener.
				if(tryParseInt(pregunta8.getText().toString())){
					res_pregunta8 = Integer.parseInt(pregunta8.getText().toString());
				}
				
				String res_pregunta9 = (String) pregunta9.getItemAtPosition(pregunta9.getSelectedItemPosition());
				String res_pregunta10 = (String) pregunta10.getItemAtPosition(pregunta10.getSelectedItemPosition());
				String res_pregunta11 = (String) pregunta11.getItemAtPosition(pregunta11.getSelectedItemPosition());
				String res_pregunta12 = (String) pregunta12.getItemAtPosition(pregunta12.getSelectedItemPosition());
				
				// Float sentinel: 13, 16 and 17 use -1 the same way as question 8, so entering -1
				// is indistinguishable from leaving the field blank.
				float res_pregunta13 = -1;
				if(tryParseFloat(pregunta13.getText().toString())){
					res_pregunta13 = Float.parseFloat(pregunta13.getText().toString());
				}
				
				String res_pregunta14 = (String) pregunta14.getItemAtPosition(pregunta14.getSelectedItemPosition());
				String res_pregunta15 = (String) pregunta15.getItemAtPosition(pregunta15.getSelectedItemPosition());
				
				float res_pregunta16 = -1;
				if(tryParseFloat(pregunta16.getText().toString())){
					res_pregunta16 = Float.parseFloat(pregunta16.getText().toString());
				}
				
				float res_pregunta17 = -1;
				if(tryParseFloat(pregunta17.getText().toString())){
					res_pregunta17 = Float.parseFloat(pregunta17.getText().toString());
				}
				
				//Verificar que todas las respuestas esten ok
				boolean error = false;
				// Every check below also tests !error, so only the first failing question's
				// message survives. For example, if questions 2 and 5 are both empty, only
				// error_pregunta2 is shown.
				String mensaje_error = "";
				if(res_pregunta1.equals(opciones[0]) && !error){ //Vacio
					mensaje_error = getString(R.string.error_pregunta1);
					error = true;
				}
				
				if(res_pregunta2.equals(opciones[0]) && !error){ //Vacio
					mensaje_error = getString(R.string.error_pregunta2);
					error = true;
				}
				
				if(res_pregunta3.equals(opciones[0]) && !error){ //Vacio
					mensaje_error = getString(R.string.error_pregunta3);
					error = true;
				}
				
				if(res_pregunta4.equals(opciones[0]) && !error){ //Vacio
					mensaje_error = getString(R.string.error_pregunta4);
					error = true;
				}
				
				if(res_pregunta5.equals(opciones[0]) && !error){ //Vacio
					mensaje_error = getString(R.string.error_pregunta5);
					error = true;
				}
				
				if(res_pregunta6.equals(opciones[0]) && !error){ //Vacio
					mensaje_error = getString(R.string.error_pregunta6);
					error = true;
				}
				
				if(res_pregunta7.equals(opciones[0]) && !error){ //Vacio
					mensaje_error = getString(R.string.error_pregunta7);
					error = true;
				}
				
				if(res_pregunta8 == -1 && !error){
					mensaje_error = getString(R.string.error_pregunta8);
					error = true;
				}
				
				if(res_pregunta9.equals(opciones[0]) && !error){ //Vacio
					mensaje_error = getString(R.string.error_pregunta9);
					error = true;
				}
				
				// Questions 11 and 12 are required only when pregunta9 equals the literal
				// "Femenino", matching the visibility rule set by the pregunta9 listener.
				if(res_pregunta9.equals("Femenino")){
					if(res_pregunta11.equals(opciones[0]) && !error){ //Vacio
						mensaje_error = getString(R.string.error_pregunta11);
						error = true;
					}
					
					if(res_pregunta12.equals(opciones[0]) && !error){ //Vacio
						mensaje_error = getString(R.string.error_pregunta12);
						error = true;
					}
				}
				
				if(res_pregunta13 == -1 && !error){
					mensaje_error = getString(R.string.error_pregunta13);
					error = true;
				}
				
				if(res_pregunta14.equals(opciones[0]) && !error){ //Vacio
					mensaje_error = getString(R.string.error_pregunta14);
					error = true;
				}
			
				// Questions 10, 15 and 16 have no check here, so a left-empty choice or blank
				// number simply adds no points below.
				if(res_pregunta17 == -1 && !error){
					mensaje_error = getString(R.string.error_pregunta17);
					error = true;
				}
				
				//Si todo esta ok calcular...
				if(!error){
					// Additive score: each qualifying answer adds a fixed weight, and question 13
					// can subtract. Example: yes on questions 1 and 3 with question 13 at 65 gives
					// 400 + 1250 + 50 = 1700, which falls in the top tier. All answers no with
					// question 13 at 50 gives -50, the lowest tier.
					int valor_resultado = 0;
					
					//Calcular segun las respuestas ingresadas
					if(res_pregunta1.equals(opciones[1])){
						valor_resultado = valor_resultado + 400;
					}
					
					if(res_pregunta2.equals(opciones[1])){
						valor_resultado = valor_resultado + 400;
					}
					
					if(res_pregunta3.equals(opciones[1])){
						valor_resultado = valor_resultado + 1250;
					}
					
					if(res_pregunta4.equals(opciones[1])){
						valor_resultado = valor_resultado + 100;
					}
					
					if(res_pregunta5.equals(opciones[1])){
						valor_resultado = valor_resultado + 50;
					}
					
					if(res_pregunta6.equals(opciones[1])){
						valor_resultado = valor_resultado + 50;
					}
					
					if(res_pregunta7.equals(opciones[1])){
						valor_resultado = valor_resultado + 50;
					}
					
					// The age bonus depends on sex: opciones_sexo[1] needs an age above 55 and
					// opciones_sexo[2] an age above 45. Age 50 scores only for the second, and age
					// 46 qualifies for the second but not the first.
					if(res_pregunta9.equals(opciones_sexo[1]) && res_pregunta8 > 55){
						valor_resultado = valor_resultado + 50;
					}
					
					if(res_pregunta9.equals(opciones_sexo[2]) && res_pregunta8 > 45){
						valor_resultado = valor_resultado + 50;
					}
					
					if(res_pregunta10.equals(opciones[1])){
						valor_resultado = valor_resultado + 100;
					}
					
					// Questions 11 and 12 only score for opciones_sexo[2]. Hidden spinners are
					// skipped even if a previous selection remains on them.
					if(res_pregunta9.equals(opciones_sexo[2])){
						if(res_pregunta11.equals(opciones[1])){
							valor_resultado = valor_resultado + 50;
						}

						if(res_pregunta12.equals(opciones[1])){
							valor_resultado = valor_resultado + 50;
						}
					}
					
					// This is the only step that can lower the score. Question 13 adds 50 only
					// when strictly above 60, so exactly 60 subtracts 50.
					if(res_pregunta13 > 60){
						valor_resultado = valor_resultado + 50;
					}else{
						valor_resultado = valor_resultado - 50;
					}
					
					if(res_pregunta14.equals(opciones[1])){
						valor_resultado = valor_resultado + 400;
					}
					
					if(res_pregunta15.equals(opciones[1])){
						valor_resultado = valor_resultado + 100;
					}
					
					// A blank question 16 is -1 and fails this test, so it contributes 0 rather
					// than blocking the result.
					if(res_pregunta16 > 3){
						valor_resultado = valor_resultado + 100;
					}
					//Fin de algoritmo de modo que valor final debe estar en 'valor_resultado'
					
					//Calcular resultado segun las respuestas ingresadas
					String categoria_riesgo = "", meta = "", tratamiento = "", estatinas = "", email_body = "";
					// Tiers use inclusive upper bounds: 50 and below, 51 to 350, 351 to 1250, and
					// above 1250. Because the score is an int and the ranges chain, exactly one
					// tier fires. A score of 350 is MEDIO, and 351 is ALTO.
					if(valor_resultado <= 50){
						categoria_riesgo = "BAJO";
						meta = "< 130";
						
						// email_body repeats the tier and target as text, and each branch below
						// appends the chosen treatment so the two always agree.
						email_body = "Categoria del Riesgo: BAJO\n\nMeta (mg / dL): < 130\n\nTratamiento Recomendado: ";
						
						// Question 17 bands are up to 70, 70 to 100, 100 to 129, and above 129,
						// with upper bounds inclusive. A value of 129.5 falls into the last band,
						// and 100 into the second.
						if(res_pregunta17 <= 70){
							tratamiento = "NO TRATAMIENTO, EVALUACION ANUAL";
							email_body = email_body + tratamiento;
						}else if(res_pregunta17 <= 100 && res_pregunta17 > 70){
							tratamiento = "NO TRATAMIENTO, EVALUACION ANUAL";
							email_body = email_body + tratamiento;
						}else if(res_pregunta17 <= 129 && res_pregunta17 > 100){
							tratamiento = "CTEV, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
						}else{
							tratamiento = "CTEV + ESTATINAS, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
							estatinas = "moderada";
						}
					}else if(valor_resultado > 50 && valor_resultado <= 350){
						email_body = "Categoria del Riesgo: MEDIO\n\nMeta (mg / dL): < 100\n\nTratamiento Recomendado: ";
						
						categoria_riesgo = "MEDIO";
						meta = "< 100";
						
						// In this tier statins start above 100, at moderate intensity, and above
						// 129 the intensity becomes moderada-alta.
						if(res_pregunta17 <= 70){
							tratamiento = "CTEV, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
						}else if(res_pregunta17 <= 100 && res_pregunta17 > 70){
							tratamiento = "CTEV, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
						}else if(res_pregunta17 <= 129 && res_pregunta17 > 100){
							tratamiento = "CTEV + ESTATINAS, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
							estatinas = "moderada";
						}else{
							tratamiento = "CTEV + ESTATINAS, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
							estatinas = "moderada-alta";
						}
					}else if(valor_resultado > 350 && valor_resultado <= 1250){
						email_body = "Categoria del Riesgo: ALTO\n\nMeta (mg / dL): < 70\n\nTratamiento Recomendado: ";
						
						categoria_riesgo = "ALTO";
						meta = "< 70";
						
						// In this tier any value above 70 gets high-intensity statins. At 70 or
						// below the treatment is CTEV alone, with estatinas left empty.
						if(res_pregunta17 <= 70){
							tratamiento = "CTEV, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
						}else if(res_pregunta17 <= 100 && res_pregunta17 > 70){
							tratamiento = "CTEV + ESTATINAS, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
							estatinas = "alta";
						}else if(res_pregunta17 <= 129 && res_pregunta17 > 100){
							tratamiento = "CTEV + ESTATINAS, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
							estatinas = "alta";
						}else{
							tratamiento = "CTEV + ESTATINAS, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
							estatinas = "alta";
						}
					}else if(valor_resultado > 1250){
						email_body = "Categoria del Riesgo: MUY ALTO\n\nMeta (mg / dL): < 70\n\nTratamiento Recomendado: ";
						
						categoria_riesgo = "MUY ALTO";
						meta = "< 70";
						
						// In the top tier every band gets the same treatment and high-intensity
						// statins, so question 17 does not change the outcome here, though it is
						// still required to get this far.
						if(res_pregunta17 <= 70){
							tratamiento = "CTEV + ESTATINAS, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
							estatinas = "alta";
						}else if(res_pregunta17 <= 100 && res_pregunta17 > 70){
							tratamiento = "CTEV + ESTATINAS, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
							estatinas = "alta";
						}else if(res_pregunta17 <= 129 && res_pregunta17 > 100){
							tratamiento = "CTEV + ESTATINAS, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
							estatinas = "alta";
						}else{
							tratamiento = "CTEV + ESTATINAS, EVALUACION SEMESTRAL";
							email_body = email_body + tratamiento;
							estatinas = "alta";
						}
					}
					//Fin de algoritmo...
					
					Intent resultado_activity = new Intent(view.getContext(), ResultadoActivity.class);
					// ResultadoActivity reads these extra keys. Note that the statin value goes
					// under "estatina", not "estatinas", and any key rename must be matched on the
					// reading side.
					resultado_activity.putExtra("categoria_riesgo", categoria_riesgo);
					resultado_activity.putExtra("meta", meta);
					resultado_activity.putExtra("tratamiento", tratamiento);
					resultado_activity.putExtra("estatina", estatinas);
					resultado_activity.putExtra("email_body", email_body);
					startActivity(resultado_activity);
				}else{
					// Only the first failure found above is reported. The OK listener does nothing
					// because an AlertDialog button already dismisses the dialog.
					AlertDialog errorDialog = new AlertDialog.Builder(CalculadoraActivity.this).create();
					errorDialog.setTitle(R.string.error_titulo);
					errorDialog.setMessage(mensaje_error);
					errorDialog.setButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					errorDialog.show();
				}
			}
		});
		
		limpiar_cuestionario = (Button) findViewById(R.id.btn_limpiar_cuestionario);
		limpiar_cuestionario.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view){
				pregunta1.setSelection(0);
				pregunta2.setSelection(0);
				pregunta3.setSelection(0);
				pregunta4.setSelection(0);
				pregunta5.setSelection(0);
				pregunta6.setSelection(0);
				pregunta7.setSelection(0);
				// Clearing text makes the next parse fail, so each field returns to the -1
				// sentinel on the next calculation.
				pregunta8.setText("");
				pregunta9.setSelection(0);
				pregunta10.setSelection(0);
				pregunta11.setSelection(0);
				pregunta12.setSelection(0);
				pregunta13.setText("");
				pregunta14.setSelection(0);
				pregunta15.setSelection(0);
				pregunta16.setText("");
				pregunta17.setText("");
			}
		});
		
	} //onCreate
	
	/**
	 * Reports only whether value parses as a 32-bit int. The caller then parses it again to get
	 * the number. Whitespace, decimals, overflow and null all fail; null fails because
	 * Integer.parseInt throws NumberFormatException for it.
	 */
	boolean tryParseInt(String value) {  
	     try {  
	         Integer.parseInt(value);   
	         return true;  
	     } catch(NumberFormatException nfe) {  
	         return false;  
	     }  
	}
	
	/**
	 * Float counterpart used for questions 13, 16 and 17. Float.parseFloat trims surrounding
	 * whitespace and accepts forms such as "1e2", but an empty string throws, so blank fields
	 * report false.
	 */
	boolean tryParseFloat(String value) {  
	     try {  
	         Float.parseFloat(value);   
	         return true;  
	     } catch(NumberFormatException nfe) {  
	         return false;  
	     }  
	}
	
}
