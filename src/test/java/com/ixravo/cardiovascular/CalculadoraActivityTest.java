/*
 * Drives CalculadoraActivity's questionnaire under Robolectric and checks what each set of answers
 * produces. Helpers find a question's view by building its resource id name from a prefix and the
 * question number, then set spinner and text answers and press the result button. After the press,
 * a test reads either the Intent sent to ResultadoActivity or, when the form was refused, the
 * message of the latest alert dialog. The result tests compare the category, goal, treatment and
 * statin extras joined into one string, so each expected band fits on one line.
 */
package com.ixravo.cardiovascular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculadoraActivityTest {

	/**
	 * Spinner positions: SI and NO for yes/no questions, MASCULINO and FEMENINO for question 9.
	 * Position 0 is the blank answer: the clear test expects 0 on every spinner, and selecting 0
	 * on question 11 brings back its error.
	 */
	private static final int SI = 1, NO = 2, MASCULINO = 1, FEMENINO = 2;
	/**
	 * SPINNERS and TEXTOS together cover questions 1 to 17 once each, which lets the clear test
	 * check every answer.
	 */
	private static final int[] SPINNERS = {1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 14, 15};
	private static final int[] TEXTOS = {8, 13, 16, 17};

	/**
	 * Rebuilt by abrir before each test, so no answers carry over from one test to the next.
	 */
	private Activity calculadora;

	@Before
	public void abrir() {
		calculadora = Robolectric.setupActivity(CalculadoraActivity.class);
	}

	/**
	 * Resolves names such as "spn_pregunta4" at run time; getIdentifier returns 0 when no resource
	 * has that name.
	 */
	private View vista(String nombre, int pregunta) {
		return calculadora.findViewById(calculadora.getResources().getIdentifier(nombre + pregunta, "id", calculadora.getPackageName()));
	}

	private void elegir(int pregunta, int posicion) {
		((Spinner) vista("spn_pregunta", pregunta)).setSelection(posicion);
		// El spinner avisa la seleccion en el siguiente pase de layout.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void escribir(int pregunta, String valor) {
		((EditText) vista("txt_pregunta", pregunta)).setText(valor);
	}

	/** Responde "No" a todo salvo las preguntas en si, y escribe las cuatro respuestas numericas. */
	private void llenar(int sexo, String edad, String p13, String p16, String p17, int... si) {
		// Arrays.binarySearch needs si in ascending order, and every call passes it that way. For
		// example, si = {4, 10, 15} answers SI to 4, 10 and 15, NO to the rest, and question 9
		// gets the sex position.
		for (int pregunta : SPINNERS) {
			elegir(pregunta, pregunta == 9 ? sexo : Arrays.binarySearch(si, pregunta) >= 0 ? SI : NO);
		}
		// Question 8 is the age. An empty string for question 16 is accepted, while an empty 17 is
		// rejected.
		escribir(8, edad);
		escribir(13, p13);
		escribir(16, p16);
		escribir(17, p17);
	}

	/**
	 * Returns null when the activity showed an error dialog instead of starting a screen.
	 * getNextStartedActivity consumes the Intent, so each call sees only what the latest click
	 * started.
	 */
	private Intent verResultado() {
		calculadora.findViewById(R.id.btn_ver_resultado).performClick();
		return shadowOf(calculadora).getNextStartedActivity();
	}

	/**
	 * Returns null before any dialog has appeared. After several clicks it reports only the most
	 * recent dialog.
	 */
	private String mensajeDelDialogo() {
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void tocarUnaPreguntaMuestraSuAyuda() {
		vista("lbl_pregunta", 4).performClick();
		assertEquals(calculadora.getString(R.string.pregunta4_desc), mensajeDelDialogo());
	}

	@Test
	public void femeninoMuestraLasPreguntas11Y12YMasculinoLasOculta() {
		// Question 11 starts hidden while no sex has been chosen.
		assertEquals(View.GONE, vista("lbl_pregunta", 11).getVisibility());
		elegir(9, FEMENINO);
		for (int pregunta : new int[] {11, 12}) {
			assertEquals(View.VISIBLE, vista("lbl_pregunta", pregunta).getVisibility());
			assertEquals(View.VISIBLE, vista("spn_pregunta", pregunta).getVisibility());
		}
		elegir(9, MASCULINO);
		for (int pregunta : new int[] {11, 12}) {
			assertEquals(View.GONE, vista("lbl_pregunta", pregunta).getVisibility());
			assertEquals(View.GONE, vista("spn_pregunta", pregunta).getVisibility());
		}
	}

	@Test
	public void verResultadoMuestraElErrorDeLaPrimeraPreguntaSinResponder() {
		// On an empty form, question 1 is reported, the first one without an answer.
		assertNull(verResultado());
		assertEquals(calculadora.getString(R.string.error_pregunta1), mensajeDelDialogo());

		// Formulario completo salvo una respuesta: la pregunta 11 solo se exige para "Femenino".
		llenar(FEMENINO, "50", "61", "", "90");
		elegir(11, 0);
		assertNull(verResultado());
		assertEquals(calculadora.getString(R.string.error_pregunta11), mensajeDelDialogo());

		// llenar resets question 11 to NO, and with MASCULINO it is not required anyway. The empty
		// question 16 passes, so the error falls on 17.
		llenar(MASCULINO, "50", "61", "", "");
		assertNull(verResultado());
		assertEquals(calculadora.getString(R.string.error_pregunta17), mensajeDelDialogo());

		// La edad debe ser un numero entero.
		llenar(MASCULINO, "50.5", "61", "", "90");
		assertNull(verResultado());
		assertEquals(calculadora.getString(R.string.error_pregunta8), mensajeDelDialogo());
	}

	@Test
	public void formularioLlenoAbreElResultado() {
		// Male, 50 years old, yes only to question 1. The email body puts the three labelled lines
		// together, separated by blank lines.
		llenar(MASCULINO, "50", "61", "", "90", 1);
		Intent intent = verResultado();
		assertEquals(ResultadoActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Categoria del Riesgo: ALTO\n\nMeta (mg / dL): < 70\n\nTratamiento Recomendado: CTEV + ESTATINAS, EVALUACION SEMESTRAL",
				intent.getStringExtra("email_body"));

		// The same Intent is passed to ResultadoActivity, so the extras are also checked on
		// screen.
		Activity resultado = Robolectric.buildActivity(ResultadoActivity.class, intent).setup().get();
		assertEquals("ALTO", ((TextView) resultado.findViewById(R.id.lbl_categoria_riesgo)).getText().toString());
		assertEquals("< 70", ((TextView) resultado.findViewById(R.id.lbl_meta)).getText().toString());
		assertEquals("CTEV + ESTATINAS, EVALUACION SEMESTRAL", ((TextView) resultado.findViewById(R.id.lbl_tratamiento)).getText().toString());
		assertEquals(View.VISIBLE, resultado.findViewById(R.id.img_estatina).getVisibility());
	}

	/**
	 * An empty "estatina" extra leaves the string ending in " | " with nothing after it.
	 */
	private void resultado(String esperado, int sexo, String edad, String p13, String p16, String p17, int... si) {
		llenar(sexo, edad, p13, p16, p17, si);
		Intent intent = verResultado();
		assertEquals(esperado, intent.getStringExtra("categoria_riesgo") + " | " + intent.getStringExtra("meta") + " | "
				+ intent.getStringExtra("tratamiento") + " | " + intent.getStringExtra("estatina"));
	}

	/**
	 * The points in the comments follow from the cases: question 13 above 60 gives 50, and at 60
	 * it subtracts 50. Questions 4, 10 and 15 together add 300, question 5 adds 50 and question 3
	 * adds 1250. The bands run BAJO at 50, MEDIO from 100 through 350, ALTO from 400 through 1250,
	 * and MUY ALTO at 1300.
	 */
	@Test
	public void categoriaEnLosBordesDeLasBandas() {
		// 50 puntos: solo la pregunta 13 por encima de 60.
		resultado("BAJO | < 130 | CTEV, EVALUACION SEMESTRAL | ", MASCULINO, "30", "61", "", "129");
		// 100 puntos.
		resultado("MEDIO | < 100 | CTEV, EVALUACION SEMESTRAL | ", MASCULINO, "30", "61", "", "100", 5);
		// 350 puntos.
		resultado("MEDIO | < 100 | CTEV + ESTATINAS, EVALUACION SEMESTRAL | moderada-alta", MASCULINO, "30", "61", "", "129.5", 4, 10, 15);
		// 400 puntos.
		resultado("ALTO | < 70 | CTEV, EVALUACION SEMESTRAL | ", MASCULINO, "30", "61", "", "70", 4, 5, 10, 15);
		// 1250 puntos: la pregunta 13 en 60 resta.
		resultado("ALTO | < 70 | CTEV + ESTATINAS, EVALUACION SEMESTRAL | alta", MASCULINO, "30", "60", "", "71", 3, 5);
		// 1300 puntos.
		resultado("MUY ALTO | < 70 | CTEV + ESTATINAS, EVALUACION SEMESTRAL | alta", MASCULINO, "30", "61", "", "70", 3);
	}

	@Test
	public void tratamientoSegunLasBandasDeLdl() {
		// In BAJO, LDL 100 gives no treatment and LDL 130 gives moderate statin. In MEDIO, 101
		// gives statin, while the earlier 100 case gives CTEV only.
		resultado("BAJO | < 130 | NO TRATAMIENTO, EVALUACION ANUAL | ", MASCULINO, "30", "61", "", "100");
		resultado("BAJO | < 130 | CTEV + ESTATINAS, EVALUACION SEMESTRAL | moderada", MASCULINO, "30", "61", "", "130");
		resultado("MEDIO | < 100 | CTEV + ESTATINAS, EVALUACION SEMESTRAL | moderada", MASCULINO, "30", "61", "", "101", 5);
	}

	@Test
	public void edadSegunSexoYPreguntas11Y12SoloParaFemenino() {
		// Age moves the category at 56 for men and at 46 for women. Questions 11 and 12 count only
		// for women.
		resultado("BAJO | < 130 | NO TRATAMIENTO, EVALUACION ANUAL | ", MASCULINO, "55", "61", "", "90");
		resultado("MEDIO | < 100 | CTEV, EVALUACION SEMESTRAL | ", MASCULINO, "56", "61", "", "90");
		resultado("BAJO | < 130 | NO TRATAMIENTO, EVALUACION ANUAL | ", FEMENINO, "45", "61", "", "90");
		resultado("MEDIO | < 100 | CTEV, EVALUACION SEMESTRAL | ", FEMENINO, "46", "61", "", "90");
		resultado("BAJO | < 130 | NO TRATAMIENTO, EVALUACION ANUAL | ", MASCULINO, "30", "61", "", "90", 11, 12);
		resultado("MEDIO | < 100 | CTEV, EVALUACION SEMESTRAL | ", FEMENINO, "30", "61", "", "90", 11);
		// La pregunta 16 suma por encima de 3.
		resultado("BAJO | < 130 | NO TRATAMIENTO, EVALUACION ANUAL | ", MASCULINO, "30", "61", "3", "90");
		resultado("MEDIO | < 100 | CTEV, EVALUACION SEMESTRAL | ", MASCULINO, "30", "61", "3.5", "90");
	}

	@Test
	public void limpiarDejaTodasLasRespuestasEnBlanco() {
		// FEMENINO makes question 11 visible before the clear.
		llenar(FEMENINO, "50", "61", "4", "90", 1, 11);
		calculadora.findViewById(R.id.btn_limpiar_cuestionario).performClick();
		// The idle delivers the spinner callbacks from the reset, and those callbacks hide
		// question 11 again.
		shadowOf(Looper.getMainLooper()).idle();
		for (int pregunta : SPINNERS) {
			assertEquals(0, ((Spinner) vista("spn_pregunta", pregunta)).getSelectedItemPosition());
		}
		for (int pregunta : TEXTOS) {
			assertTrue(((EditText) vista("txt_pregunta", pregunta)).getText().toString().isEmpty());
		}
		assertEquals(View.GONE, vista("lbl_pregunta", 11).getVisibility());
	}
}
