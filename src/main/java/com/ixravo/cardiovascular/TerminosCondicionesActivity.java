/*
 * Shows the terms screen. When the accept button is pressed, it stores lei_terminos = "1" in the
 * variables_cardicalc preferences read by InitializatorActivity, then opens the main menu and
 * closes itself.
 */
package com.ixravo.cardiovascular;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

public class TerminosCondicionesActivity extends ActionBarActivity {

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terminos);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);

		Button btn_aceptar = (Button) findViewById(R.id.btn_aceptar);
		
		btn_aceptar.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View view) {
				
				// obtener las variables del sistema guardadas
				SharedPreferences preferences = getApplication().getSharedPreferences("variables_cardicalc", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();
				
				// marco que leyo los terminos y condiciones
				editor.putString("lei_terminos", "1");
				// commit writes synchronously, so the flag is saved before MainActivity starts and
				// the next launch skips this screen.
				editor.commit();
				
				Intent inicio_aplicacion = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(inicio_aplicacion);
				// Finishing removes the terms screen from the back stack, so Back from the menu
				// does not return to it.
				finish();								
			}
		});
	}
}
