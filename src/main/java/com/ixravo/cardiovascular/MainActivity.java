/*
 * Builds the main menu from the opciones string array. ListaOpcionesAdapter renders each entry
 * with an icon chosen by matching its text against the first four entries. The click listener
 * matches the tapped entry the same way to start the calculator, tables, references or committee
 * screen. Both lookups compare text, not position, so the array's first four entries must line up
 * with these four screens in that order.
 */
package com.ixravo.cardiovascular;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class MainActivity extends ActionBarActivity {

	/**
	 * Adapter over a fixed String array; every row uses the same layout, hence a view type count
	 * of 1.
	 */
	private class ListaOpcionesAdapter extends BaseAdapter {
	
		private LayoutInflater inflater;
		private String[] data;
	
		public ListaOpcionesAdapter(Context context, String[] data) {
			super();
			this.inflater = LayoutInflater.from(context);
			this.data = data;
		}
	
		public int getCount() {
			return this.data.length;
		}
	
		public Object getItem(int position) throws IndexOutOfBoundsException {
			return this.data[position];
		}
	
		/**
		 * Returns the position itself as the id when it is inside 0..count-1, and -1 otherwise;
		 * with four entries, position 5 gives -1.
		 */
		public long getItemId(int position) throws IndexOutOfBoundsException {
	
			if (position < getCount() && position >= 0) {
				return position;
			}
			return -1;
		}
	
		public int getViewTypeCount() {
			return 1;
		}
		
		
		public View getView(final int position, View convertView, ViewGroup parent) {
		
			String opcion_texto = (String) getItem(position);
		
			// Reuses a recycled row when the list supplies one and inflates opcion_celda only when
			// it does not.
			if(convertView == null) {
				convertView = inflater.inflate(R.layout.opcion_celda, null);
			}
			TextView descripcion = (TextView) convertView.findViewById(R.id.lbl_opcion);
			descripcion.setText(opcion_texto);
			
			ImageView icono = (ImageView) convertView.findViewById(R.id.img_icono_opcion);
			// si es la primera opcion
			if(opcion_texto.equals(data[0])) {
				icono.setImageResource(R.drawable.ic_action_paste);
			}
			// si es la segunda opcion
			else if(opcion_texto.equals(data[1])) {
				icono.setImageResource(R.drawable.ic_action_select_all);
			}
			// si es la tercera opcion
			else if(opcion_texto.equals(data[2])) {
				icono.setImageResource(R.drawable.ic_action_share);
			}
			// si es la cuarta opcion
			else if(opcion_texto.equals(data[3])) {
				icono.setImageResource(R.drawable.ic_action_user);
			}

			return convertView;
		}	 
	}
	
	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setIcon(R.drawable.ic_launcher);
		
		final String[] opciones = getResources().getStringArray(R.array.opciones);
		listview = (ListView) findViewById(R.id.lst_opciones);
		ListaOpcionesAdapter adapter = new ListaOpcionesAdapter(getApplicationContext(), opciones);

		listview.setAdapter(adapter);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> listview, View view, int position, long id) {
				
				// Comparing the tapped text to opciones[0..3] sends a tap on position 2 to
				// ReferenciasActivity as long as entries are distinct; taps on entries beyond the
				// fourth start nothing.
				String opcion = opciones[position];
				
				// si se selecciono calculadora
				if(opcion.equals(opciones[0])) {
					Intent calculadora = new Intent(view.getContext(), CalculadoraActivity.class);
					startActivity(calculadora);
				}
				// si se selecciono tablas
				else if(opcion.equals(opciones[1])) {
					Intent tablas = new Intent(view.getContext(), TablasActivity.class);
					startActivity(tablas);
				}				
				// si se selecciono referencias
				else if(opcion.equals(opciones[2])) {
					Intent referencias = new Intent(view.getContext(), ReferenciasActivity.class);
					startActivity(referencias);
				}
				// si se selecciono comite
				else if(opcion.equals(opciones[3])) {
					Intent comite = new Intent(view.getContext(), ComiteActivity.class);
					startActivity(comite);
				}				
			}
	    });
	}
}
