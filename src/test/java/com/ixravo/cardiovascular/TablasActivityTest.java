/*
 * Opens the tables list, checks its 16 entries, and clicks the first, a middle and the last row.
 * The Intent each click starts is then used to build TablaActivity. The shown title must read
 * "Tabla" followed by position + 1, and the image must be the matching drawable: for example,
 * position 5 gives "Tabla 6" and tabla6.
 */
package com.ixravo.cardiovascular;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TablasActivityTest {

	@Test
	public void tocarUnaTablaMuestraSuTituloEImagen() {
		Activity tablas = Robolectric.setupActivity(TablasActivity.class);
		ListView lista = (ListView) tablas.findViewById(R.id.lst_tablas);
		assertEquals(16, lista.getAdapter().getCount());

		int[] posiciones = {0, 5, 15};
		// Parallel to posiciones: the drawable expected for each clicked row.
		int[] imagenes = {R.drawable.tabla1, R.drawable.tabla6, R.drawable.tabla16};
		for (int i = 0; i < posiciones.length; i++) {
			// Las filas fuera de pantalla no existen: se pide la fila al adaptador.
			lista.performItemClick(lista.getAdapter().getView(posiciones[i], null, lista), posiciones[i], posiciones[i]);
			// Consumed on each pass, so every loop turn reads only the Intent from its own click.
			Intent intent = shadowOf(tablas).getNextStartedActivity();
			assertEquals(TablaActivity.class.getName(), intent.getComponent().getClassName());

			Activity tabla = Robolectric.buildActivity(TablaActivity.class, intent).setup().get();
			assertEquals("Tabla " + (posiciones[i] + 1), ((TextView) tabla.findViewById(R.id.lbl_titulo_tabla)).getText().toString());
			ImageView imagen = (ImageView) tabla.findViewById(R.id.img_tabla_show);
			assertEquals(imagenes[i], shadowOf(imagen.getDrawable()).getCreatedFromResId());
		}
	}
}
