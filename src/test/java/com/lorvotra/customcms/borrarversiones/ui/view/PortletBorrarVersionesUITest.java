/*
 * Drives the version-pruning UI through the PruebaUI helpers, then checks which journal articles
 * remain in one site and what messages are shown.
 */
package com.lorvotra.customcms.borrarversiones.ui.view;

import static com.lorvotra.pruebas.PruebaUI.boton;
import static com.lorvotra.pruebas.PruebaUI.conCaption;
import static com.lorvotra.pruebas.PruebaUI.iniciar;
import static com.lorvotra.pruebas.PruebaUI.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.liferay.portlet.journal.service.JournalArticleLocalServiceUtil;
import com.lorvotra.pruebas.PruebaUI;
import com.vaadin.ui.PopupDateField;
import com.vaadin.ui.TextField;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;

public class PortletBorrarVersionesUITest {

	/**
	 * Site group whose articles the assertions count and read.
	 */
	private static final long SITIO = 368404;

	private PortletBorrarVersionesUI ui;

	@Before
	public void portal() throws Exception {
		PruebaUI.portal();
		// Each test starts from the state PruebaUI.portal() sets up, with a new UI.
		ui = iniciar(new PortletBorrarVersionesUI());
	}

	/**
	 * Fills in the content range, a fixed cutoff date and a minimum of 2 versions, then presses
	 * Borrar.
	 */
	private void borrar(String inicio, String fin) throws Exception {
		conCaption(ui, TextField.class, "Inicio").setValue(inicio);
		conCaption(ui, TextField.class, "Fin").setValue(fin);
		conCaption(ui, PopupDateField.class, "Fecha").setValue(new SimpleDateFormat("yyyy-MM-dd").parse("2026-11-10"));
		conCaption(ui, TextField.class, "Mínimo Versiones").setValue("2");
		boton(ui, "Borrar").click();
	}

	@Test
	public void podarUnRangoDejaElMinimoDeVersionesYBorraLasAntiguas() throws Exception {
		// Los dos primeros contenidos: 10501 tiene dos versiones posteriores a la fecha, 10502 ninguna
		borrar("1", "2");

		// Each of the two contents keeps two versions, with 1.1 returned first, and the message
		// reports version 1.0 as removed for both; 10503 is not among the first two and keeps its
		// two versions.
		assertEquals(2, JournalArticleLocalServiceUtil.getArticles(SITIO, "10501").size());
		assertEquals(1.1, JournalArticleLocalServiceUtil.getArticles(SITIO, "10501").get(0).getVersion(), 0);
		assertEquals(2, JournalArticleLocalServiceUtil.getArticles(SITIO, "10502").size());
		assertEquals(1.1, JournalArticleLocalServiceUtil.getArticles(SITIO, "10502").get(0).getVersion(), 0);
		assertEquals(2, JournalArticleLocalServiceUtil.getArticles(SITIO, "10503").size());
		String mensaje = textos(ui);
		assertTrue(mensaje, mensaje.contains("ID: 10501, ver: 1.0"));
		assertTrue(mensaje, mensaje.contains("ID: 10502, ver: 1.0"));
	}

	@Test
	public void unFinMenorQueElInicioMuestraSuErrorYNoBorraNada() throws Exception {
		borrar("3", "2");

		String mensaje = textos(ui);
		assertTrue(mensaje, mensaje.contains("El fin no puede set menor que el inicio"));
		// With start 3 and end 2, nothing is deleted: the site still has all 12 articles.
		assertEquals(12, JournalArticleLocalServiceUtil.getArticles(SITIO).size());
	}
}
