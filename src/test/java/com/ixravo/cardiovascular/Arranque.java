package com.ixravo.cardiovascular;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Arranque de la aplicacion en el anfitrion (Robolectric), como lo haria el launcher: toma la
 * intencion MAIN/LAUNCHER del manifiesto, abre esa actividad e imprime la pantalla que aparece.
 * No es una prueba: mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

	@Test
	public void iniciar() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Cada actividad que termina al abrir otra (como el enrutador inicial) cede su lugar.
		while (intent != null) {
			Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity actividad = Robolectric.buildActivity(clase, intent).setup().get();
			System.out.println("Pantalla: " + clase.getSimpleName() + " (" + actividad.getTitle() + ")");
			intent = actividad.isFinishing() ? shadowOf(actividad).getNextStartedActivity() : null;
		}
	}
}
