/*
 * Checks the start-up routing. InitializatorActivity reads "lei_terminos" from the
 * "variables_cardicalc" preferences, starts TerminosCondicionesActivity or MainActivity, and
 * finishes itself. Accepting the terms stores the mark, so the next start goes straight to the
 * menu. Robolectric resets application state between tests, so a test sees a stored value only if
 * guardarTerminos writes it.
 */
package com.ixravo.cardiovascular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

	private static String siguiente(Activity actividad) {
		return shadowOf(actividad).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * commit writes before returning, so the value is already there when the activity is created.
	 */
	private static void guardarTerminos(String valor) {
		RuntimeEnvironment.getApplication().getSharedPreferences("variables_cardicalc", Context.MODE_PRIVATE)
				.edit().putString("lei_terminos", valor).commit();
	}

	@Test
	public void primerInicioAbreTerminos() {
		Activity inicio = Robolectric.setupActivity(InitializatorActivity.class);
		assertEquals(TerminosCondicionesActivity.class.getName(), siguiente(inicio));
		assertTrue(inicio.isFinishing());
	}

	@Test
	public void inicioConTerminosAceptadosAbreMenu() {
		guardarTerminos("1");
		assertEquals(MainActivity.class.getName(), siguiente(Robolectric.setupActivity(InitializatorActivity.class)));
	}

	@Test
	public void valorDistintoDeUnoVuelveATerminos() {
		// "0" counts as not accepted and leads back to the terms.
		guardarTerminos("0");
		assertEquals(TerminosCondicionesActivity.class.getName(), siguiente(Robolectric.setupActivity(InitializatorActivity.class)));
	}

	@Test
	public void aceptarGuardaLaMarcaYAbreMenu() {
		Activity terminos = Robolectric.setupActivity(TerminosCondicionesActivity.class);
		terminos.findViewById(R.id.btn_aceptar).performClick();
		assertEquals(MainActivity.class.getName(), siguiente(terminos));
		assertTrue(terminos.isFinishing());
		// El siguiente arranque ya no pasa por los terminos.
		assertEquals(MainActivity.class.getName(), siguiente(Robolectric.setupActivity(InitializatorActivity.class)));
	}
}
