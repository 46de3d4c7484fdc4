package com.ixravo.cardiovascular;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * List of the reference tables. A tap opens TablaActivity with the tapped title and its position
 * as a decimal string, the form TablaActivity reads.
 */
public class TablasActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tablas);
		setTitle(R.string.tablas);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		
		// The order of R.array.tablas_titulos follows tabla1 ... tabla16.
		final String[] tablas = getResources().getStringArray(R.array.tablas_titulos);
		ListView listview = (ListView) findViewById(R.id.lst_tablas);
		listview.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, tablas));
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> listview, View view, int position, long id) {
				Intent tabla = new Intent(view.getContext(), TablaActivity.class);
				tabla.putExtra("tabla_titulo", tablas[position]);
				tabla.putExtra("tabla_position", String.valueOf(position));
				startActivity(tabla);
			}
		});
	}
}
