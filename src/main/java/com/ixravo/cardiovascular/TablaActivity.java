/*
 * Shows one reference table image chosen by the string extra tabla_position, with its heading
 * taken from tabla_titulo. The position is a zero-based index sent as text and mapped to one of
 * sixteen drawables named tabla1 through tabla16.
 */
package com.ixravo.cardiovascular;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ImageView;
import android.widget.TextView;

public class TablaActivity extends ActionBarActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabla);
        
        // Both extras must be present: getExtras must be non-null and tabla_position non-null,
        // because equals is called on it.
        Bundle b = getIntent().getExtras();
        String titulo = b.getString("tabla_titulo");
        String tabla_position = b.getString("tabla_position");
        
        // The action bar title is the fixed tabla string; the per-table title goes into the
        // heading view instead.
        setTitle(R.string.tabla);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_launcher);
        
        TextView titulo_tabla = (TextView) findViewById(R.id.lbl_titulo_tabla);
        titulo_tabla.setText(titulo);
        
        ImageView img_tabla = (ImageView) findViewById(R.id.img_tabla_show);
        
        // Each check is a separate if, but the texts differ, so at most one matches. The drawable
        // number is the position plus one, so "3" shows tabla4 and "15" shows tabla16. Any other
        // text, such as "16" or "03", matches nothing and leaves the image the layout defines.
        if(tabla_position.equals("0")) {
        	img_tabla.setImageResource(R.drawable.tabla1);
        }
        if(tabla_position.equals("1")) {
        	img_tabla.setImageResource(R.drawable.tabla2);
        }
        if(tabla_position.equals("2")) {
        	img_tabla.setImageResource(R.drawable.tabla3);
        }
        if(tabla_position.equals("3")) {
        	img_tabla.setImageResource(R.drawable.tabla4);
        }
        
        if(tabla_position.equals("4")) {
        	img_tabla.setImageResource(R.drawable.tabla5);
        }
        if(tabla_position.equals("5")) {
        	img_tabla.setImageResource(R.drawable.tabla6);
        }
        if(tabla_position.equals("6")) {
        	img_tabla.setImageResource(R.drawable.tabla7);
        }
        if(tabla_position.equals("7")) {
        	img_tabla.setImageResource(R.drawable.tabla8);
        }   
        if(tabla_position.equals("8")) {
        	img_tabla.setImageResource(R.drawable.tabla9);
        }     
        if(tabla_position.equals("9")) {
        	img_tabla.setImageResource(R.drawable.tabla10);
        }
        if(tabla_position.equals("10")) {
        	img_tabla.setImageResource(R.drawable.tabla11);
        }
        if(tabla_position.equals("11")) {
        	img_tabla.setImageResource(R.drawable.tabla12);
        }
        if(tabla_position.equals("12")) {
        	img_tabla.setImageResource(R.drawable.tabla13);
        }
        if(tabla_position.equals("13")) {
        	img_tabla.setImageResource(R.drawable.tabla14);
        }
        if(tabla_position.equals("14")) {
        	img_tabla.setImageResource(R.drawable.tabla15);
        }
        if(tabla_position.equals("15")) {
        	img_tabla.setImageResource(R.drawable.tabla16);
        }        
    }
}
