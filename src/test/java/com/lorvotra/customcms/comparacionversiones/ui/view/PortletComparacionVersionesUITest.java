/*
 * Drives the version-comparison UI with a content ID. It checks which two versions are preselected
 * and how each structure field is rendered, with red styling marking a field whose value changed.
 */
package com.lorvotra.customcms.comparacionversiones.ui.view;

import static com.lorvotra.pruebas.PruebaUI.avisos;
import static com.lorvotra.pruebas.PruebaUI.boton;
import static com.lorvotra.pruebas.PruebaUI.buscar;
import static com.lorvotra.pruebas.PruebaUI.conCaption;
import static com.lorvotra.pruebas.PruebaUI.iniciar;
import static com.lorvotra.pruebas.PruebaUI.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorvotra.pruebas.PruebaUI;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TextField;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class PortletComparacionVersionesUITest {

	private PortletComparacionVersionesUI ui;

	@Before
	public void portal() throws Exception {
		PruebaUI.portal();
		ui = iniciar(new PortletComparacionVersionesUI());
	}

	/**
	 * Enters the content ID and presses Comparar; repeated calls reuse the same UI.
	 */
	private void comparar(String id) {
		conCaption(ui, TextField.class, "ID del contenido").setValue(id);
		boton(ui, "Comparar").click();
	}

	@Test
	public void dosVersionesDeUnArticuloEstructuradoMuestranSusCamposMarcandoElQueCambia() throws Exception {
		comparar("10501");

		// The newest version is expected first and the one before it second.
		assertEquals("1.2", conCaption(ui, ComboBox.class, "Primera versión").getValue());
		assertEquals("1.1", conCaption(ui, ComboBox.class, "Segunda versión").getValue());
		// Field panels are captioned with field names; in each panel the first label shows the
		// first version's value and the second label the other version's.
		List<Label> titular = buscar(conCaption(ui, Panel.class, "titular"), Label.class);
		assertTrue(titular.get(0).getValue().contains("Nueva unidad de arritmias"));
		// The unchanged headline carries no red style, while the changed body does.
		assertFalse(titular.get(0).getValue().contains("color:#FF0000"));
		List<Label> cuerpo = buscar(conCaption(ui, Panel.class, "cuerpo"), Label.class);
		assertTrue(cuerpo.get(0).getValue().contains("color:#FF0000"));
		assertTrue(cuerpo.get(0).getValue().contains("abre hoy su unidad"));
		assertTrue(cuerpo.get(1).getValue().contains("abre una unidad de arritmias"));
		assertTrue(cuerpo.get(0).getValue().contains("/documents/unidad.jpg"));
		assertTrue(textos(ui).contains("Plantilla de noticia"));
	}

	@Test
	public void otroArticuloSinEstructuraSoloOfreceSusVersionesYNoDaError() throws Exception {
		comparar("10501");
		// Comparing a second content in the same UI must replace the version lists rather than add
		// to those of 10501, leaving two entries in each.
		comparar("10503");

		assertEquals(2, conCaption(ui, ComboBox.class, "Primera versión").size());
		assertEquals(2, conCaption(ui, ComboBox.class, "Segunda versión").size());
		assertFalse(avisos(ui), avisos(ui).contains("Error inesperado"));
		// An article without a structure reports that in the UI instead of raising the generic
		// error notification.
		assertTrue(textos(ui).contains("Estructura no encontrada"));
	}
}
