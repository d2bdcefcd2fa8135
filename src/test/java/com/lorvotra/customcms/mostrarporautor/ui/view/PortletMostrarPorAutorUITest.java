/*
 * Runs the by-author UI. A member is chosen from an option group keyed by user ID, and the results
 * text lists that member's contents under headings that are printed even when empty.
 */
package com.lorvotra.customcms.mostrarporautor.ui.view;

import static com.lorvotra.pruebas.PruebaUI.boton;
import static com.lorvotra.pruebas.PruebaUI.buscar;
import static com.lorvotra.pruebas.PruebaUI.iniciar;
import static com.lorvotra.pruebas.PruebaUI.modelo;
import static com.lorvotra.pruebas.PruebaUI.textos;
import static org.junit.Assert.assertEquals;

import com.liferay.portlet.asset.model.AssetCategory;
import com.liferay.portlet.asset.model.AssetEntry;
import com.lorvotra.pruebas.PruebaUI;
import com.vaadin.ui.OptionGroup;

import org.junit.Test;

public class PortletMostrarPorAutorUITest {

	@Test
	public void unMiembroListaLosContenidosCuyaVersionActualEscribio() throws Exception {
		PruebaUI.portal();
		PortletMostrarPorAutorUI ui = iniciar(new PortletMostrarPorAutorUI());
		OptionGroup miembros = buscar(ui, OptionGroup.class).get(0);
		// The items are user IDs as long values, and each caption is the member's display name.
		assertEquals("Luis Martín", miembros.getItemCaption(10201L));
		miembros.setValue(10201L);
		boton(ui, "Mostrar").click();

		// Luis escribio versiones de 10501, pero la actual es de Marta
		assertEquals("Canales:\n10502 Canal corazón\nEnfermedades:\nFichas:\nNoticias:\n", textos(ui.resultados));
	}

	/**
	 * The timeout turns a hang into a failure after 20 seconds.
	 */
	@Test(timeout = 20000)
	public void sinAutorLoPideYNiUnaCategoriaSinVocabularioNiUnActivoSinArticuloDetienenLaLista() throws Exception {
		PruebaUI.portal();
		PortletMostrarPorAutorUI ui = iniciar(new PortletMostrarPorAutorUI());
		boton(ui, "Mostrar").click();
		// Without a member, the results hold only the request to choose one.
		assertEquals("Tienes que seleccionar un autor\n", textos(ui.resultados));

		// Adds a category whose vocabulary is missing and an asset entry whose article is missing;
		// the listing must come out the same as in the first test.
		modelo(AssetCategory.class, "categoryId", 51099L, "vocabularyId", 59999L, "name", "Huerfana");
		modelo(AssetEntry.class, "entryId", 70099L, "classPK", 69999L, "groupId", 368404L, "categoryIds", "51001");
		buscar(ui, OptionGroup.class).get(0).setValue(10201L);
		boton(ui, "Mostrar").click();
		assertEquals("Canales:\n10502 Canal corazón\nEnfermedades:\nFichas:\nNoticias:\n", textos(ui.resultados));
	}
}
