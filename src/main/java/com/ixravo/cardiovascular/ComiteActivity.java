/*
 * Shows the static committee screen from the comite layout, titled with the comite string
 * resource, with the launcher icon shown in the action bar.
 */
package com.ixravo.cardiovascular;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

public class ComiteActivity extends ActionBarActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comite);
        setTitle(R.string.comite);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);        
    }
}
