/*
 * Opens the main menu, checks that each of its four rows has the expected icon and title, and
 * clicks every row to check the screen it starts. The started Intent is then used to build that
 * screen, whose title must match the row title.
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
public class MainActivityTest {

	@Test
	public void cuatroOpcionesAbrenSuPantalla() {
		Activity menu = Robolectric.setupActivity(MainActivity.class);
		ListView lista = (ListView) menu.findViewById(R.id.lst_opciones);
		assertEquals(4, lista.getAdapter().getCount());

		Class<?>[] destinos = {CalculadoraActivity.class, TablasActivity.class, ReferenciasActivity.class, ComiteActivity.class};
		int[] iconos = {R.drawable.ic_action_paste, R.drawable.ic_action_select_all, R.drawable.ic_action_share, R.drawable.ic_action_user};
		String[] titulos = {"Calculadora", "Tablas", "Referencias", "Comité"};
		for (int i = 0; i < 4; i++) {
			// getChildAt reaches all four rows because they are all laid out at once.
			ImageView icono = (ImageView) lista.getChildAt(i).findViewById(R.id.img_icono_opcion);
			assertEquals(iconos[i], shadowOf(icono.getDrawable()).getCreatedFromResId());
			assertEquals(titulos[i], ((TextView) lista.getChildAt(i).findViewById(R.id.lbl_opcion)).getText().toString());

			// The shadow's performItemClick calls the list's item click listener for that
			// position.
			shadowOf(lista).performItemClick(i);
			Intent intent = shadowOf(menu).getNextStartedActivity();
			assertEquals(destinos[i].getName(), intent.getComponent().getClassName());
			// La pantalla abre con su titulo.
			Activity pantalla = Robolectric.buildActivity(destinos[i].asSubclass(Activity.class), intent).setup().get();
			assertEquals(titulos[i], pantalla.getTitle().toString());
		}
	}
}
