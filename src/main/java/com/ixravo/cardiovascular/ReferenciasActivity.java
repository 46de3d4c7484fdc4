/*
 * Shows the static references screen from the referencias layout, titled with the referencias
 * string resource, with the launcher icon in the action bar.
 */
package com.ixravo.cardiovascular;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class ReferenciasActivity extends ActionBarActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referencias);
        setTitle(R.string.referencias);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);        
    }	
}
