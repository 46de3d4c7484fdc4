/*
 * Builds ResultadoActivity from a hand-made Intent carrying the five extras CalculadoraActivity
 * sends, so the display can be checked without filling in the questionnaire. The tests cover the
 * category text and its background colour, whether the statin section shows and which image it
 * uses, and the two buttons. One button builds an email from the "email_body" extra; the other
 * starts a new questionnaire.
 */
package com.ixravo.cardiovascular;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultadoActivityTest {

	/**
	 * Only the category and statin vary. The goal and treatment are fixed, so the text assertions
	 * hold for every case.
	 */
	private static Activity resultado(String categoria, String estatina) {
		Intent intent = new Intent()
				.putExtra("categoria_riesgo", categoria)
				.putExtra("meta", "< 70")
				.putExtra("tratamiento", "CTEV, EVALUACION SEMESTRAL")
				.putExtra("estatina", estatina)
				.putExtra("email_body", "cuerpo del correo");
		return Robolectric.buildActivity(ResultadoActivity.class, intent).setup().get();
	}

	private static String texto(Activity actividad, int id) {
		return ((TextView) actividad.findViewById(id)).getText().toString();
	}

	@Test
	public void muestraCategoriaMetaYTratamientoConElColorDeLaCategoria() {
		String[] categorias = {"BAJO", "MEDIO", "ALTO", "MUY ALTO"};
		// Parallel to categorias: the colour resource expected as the label background for each
		// category.
		int[] colores = {R.color.bajo, R.color.medio, R.color.alto, R.color.muy_alto};
		for (int i = 0; i < categorias.length; i++) {
			Activity actividad = resultado(categorias[i], "");
			assertEquals(categorias[i], texto(actividad, R.id.lbl_categoria_riesgo));
			assertEquals("< 70", texto(actividad, R.id.lbl_meta));
			assertEquals("CTEV, EVALUACION SEMESTRAL", texto(actividad, R.id.lbl_tratamiento));
			// The cast requires the background to be a plain ColorDrawable; any other drawable
			// fails with ClassCastException.
			ColorDrawable fondo = (ColorDrawable) actividad.findViewById(R.id.lbl_categoria_riesgo).getBackground();
			assertEquals(actividad.getResources().getColor(colores[i]), fondo.getColor());
		}
	}

	@Test
	public void estatinaVaciaOcultaTituloEImagenYLasDemasLosMuestran() {
		// An empty statin hides both the title and the image.
		Activity sin_estatina = resultado("BAJO", "");
		assertEquals(View.GONE, sin_estatina.findViewById(R.id.lbl_estatina_titulo).getVisibility());
		assertEquals(View.GONE, sin_estatina.findViewById(R.id.img_estatina).getVisibility());

		String[] estatinas = {"alta", "moderada-alta", "moderada"};
		// "moderada-alta" maps to the estatina_alta_media drawable, not to a name built from the
		// string.
		int[] imagenes = {R.drawable.estatina_alta, R.drawable.estatina_alta_media, R.drawable.estatina_moderada};
		for (int i = 0; i < estatinas.length; i++) {
			Activity actividad = resultado("ALTO", estatinas[i]);
			assertEquals(View.VISIBLE, actividad.findViewById(R.id.lbl_estatina_titulo).getVisibility());
			ImageView imagen = (ImageView) actividad.findViewById(R.id.img_estatina);
			assertEquals(View.VISIBLE, imagen.getVisibility());
			assertEquals(imagenes[i], shadowOf(imagen.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void enviarEmailYNuevoCuestionario() {
		Activity actividad = resultado("MEDIO", "moderada");
		actividad.findViewById(R.id.btn_enviar_email).performClick();
		// A text/plain ACTION_SEND whose subject comes from a string resource and whose body is
		// the "email_body" extra unchanged.
		Intent email = shadowOf(actividad).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("text/plain", email.getType());
		assertEquals(actividad.getString(R.string.resultado_cardicalc_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("cuerpo del correo", email.getStringExtra(Intent.EXTRA_TEXT));

		actividad.findViewById(R.id.btn_nuevo_cuestionario).performClick();
		// The earlier getNextStartedActivity call consumed the email Intent, so this one sees only
		// the Intent started by the new-questionnaire button.
		assertEquals(CalculadoraActivity.class.getName(), shadowOf(actividad).getNextStartedActivity().getComponent().getClassName());
	}
}
