/*
 * Displays a calculated result passed in as intent extras. The risk category, goal, treatment and
 * statin intensity fill the views; the category chooses a background color, and the statin value
 * chooses an image or hides that section. One button hands the supplied email_body to a plain-text
 * send intent, and the other starts CalculadoraActivity for a new questionnaire.
 */
package com.ixravo.cardiovascular;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ResultadoActivity extends ActionBarActivity {

	TextView lbl_categoria_riesgo, lbl_meta, lbl_tratamiento, lbl_estatina_titulo;
	ImageView img_estatina;
	Button btn_email, btn_nuevo_cuestionario;
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultado);
        
        // The launching intent must carry extras, and categoria_riesgo and estatina must be
        // non-null, since equals is called on each of them below.
        Bundle b = getIntent().getExtras();

		// obtener los parametros
        final String categoria_riesgo = b.getString("categoria_riesgo");
        String meta = b.getString("meta");
        String tratamiento = b.getString("tratamiento");
        String estatina = b.getString("estatina");
        final String email_body = b.getString("email_body");
        
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		
		lbl_categoria_riesgo = (TextView) findViewById(R.id.lbl_categoria_riesgo);
		lbl_categoria_riesgo.setText(categoria_riesgo);
		
		// Only the four exact uppercase labels set a color; any other category text keeps the
		// layout's background.
		if(categoria_riesgo.equals("BAJO")) {
			lbl_categoria_riesgo.setBackgroundColor(getResources().getColor(R.color.bajo));
		}
		else if(categoria_riesgo.equals("MEDIO")) {
			lbl_categoria_riesgo.setBackgroundColor(getResources().getColor(R.color.medio));
		}
		else if(categoria_riesgo.equals("ALTO")) {
			lbl_categoria_riesgo.setBackgroundColor(getResources().getColor(R.color.alto));
		}
		else if(categoria_riesgo.equals("MUY ALTO")) {
			lbl_categoria_riesgo.setBackgroundColor(getResources().getColor(R.color.muy_alto));
		}
		
		lbl_meta = (TextView) findViewById(R.id.lbl_meta);
		lbl_meta.setText(meta);
		
		lbl_tratamiento = (TextView) findViewById(R.id.lbl_tratamiento);
		lbl_tratamiento.setText(tratamiento);
		
		lbl_estatina_titulo = (TextView) findViewById(R.id.lbl_estatina_titulo);
		img_estatina = (ImageView) findViewById(R.id.img_estatina);
		
		// An empty estatina hides both the title and the image. A non-empty value that matches
		// none of the three known intensities still shows them, with whatever image the layout
		// set.
		if(estatina.equals("")) {
			lbl_estatina_titulo.setVisibility(View.GONE);
			img_estatina.setVisibility(View.GONE);			
		}
		else {
			if(estatina.equals("alta")) {
				img_estatina.setImageDrawable(getResources().getDrawable(R.drawable.estatina_alta));
			}
			else if(estatina.equals("moderada-alta")) {
				img_estatina.setImageDrawable(getResources().getDrawable(R.drawable.estatina_alta_media));
			}
			else if(estatina.equals("moderada")) {
				img_estatina.setImageDrawable(getResources().getDrawable(R.drawable.estatina_moderada));
			}
			lbl_estatina_titulo.setVisibility(View.VISIBLE);
			img_estatina.setVisibility(View.VISIBLE);						
		}
		
		btn_email = (Button) findViewById(R.id.btn_enviar_email);
		btn_email.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View view) {
				// ACTION_SEND with type text/plain lets the system offer apps that accept shared
				// text; the subject comes from a string resource, and the body is the precomputed
				// email_body extra.
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
				emailIntent.setData(Uri.parse("mailto:"));
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"recipient@example.com"}); // recipients
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.resultado_cardicalc_subject));
				emailIntent.putExtra(Intent.EXTRA_TEXT, email_body);

				startActivity(emailIntent);				
			}
		});
		
		btn_nuevo_cuestionario = (Button) findViewById(R.id.btn_nuevo_cuestionario);
		btn_nuevo_cuestionario.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View view) {
				// Starts a fresh calculator on top of this screen; this activity is not finished,
				// so Back returns to the result.
				Intent calculadora = new Intent(view.getContext(), CalculadoraActivity.class);
				startActivity(calculadora);				
			}
		});
	}		
}
