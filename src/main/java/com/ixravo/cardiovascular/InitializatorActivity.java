/*
 * Routes the app at launch by reading the lei_terminos flag from the private variables_cardicalc
 * preferences. If the flag equals "1" it opens the main menu; otherwise it opens the terms screen.
 * It finishes itself in every branch, so it never stays on the back stack.
 */
package com.ixravo.cardiovascular;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class InitializatorActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.initializator);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		
		// Same preference file and key that TerminosCondicionesActivity writes; a missing key
		// yields null, which is treated as the first run.
		SharedPreferences prefs = getSharedPreferences("variables_cardicalc", MODE_PRIVATE);
		// leer variables ...		
		String lei_terminos = prefs.getString("lei_terminos", null);		
		
		// ---------------------------------------------------------------------
		// primera vez que se ejecuta la aplicacion
		// ---------------------------------------------------------------------		
		if(lei_terminos==null) {						
			Intent inicio_aplicacion = new Intent(getApplicationContext(), TerminosCondicionesActivity.class);
			startActivity(inicio_aplicacion);
			finish();			
		}
		else {
			// si ya acepto los terminos y condiciones
			if(lei_terminos.equals("1")) {						
				// Only the exact string "1" counts as accepted; any other stored value sends the
				// user back to the terms.
				Intent inicio_aplicacion = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(inicio_aplicacion);
				finish();			
			}			
			else {			
				Intent inicio_aplicacion = new Intent(getApplicationContext(), TerminosCondicionesActivity.class);
				startActivity(inicio_aplicacion);
				finish();
			}	
		}
	}
}
