/*
 * Runs the error-finding UI with a chosen pattern and checks which content IDs it lists, each
 * followed by a link built from its friendly URL.
 */
package com.lorvotra.customcms.encontrarerrores.ui.view;

import static com.lorvotra.pruebas.PruebaUI.boton;
import static com.lorvotra.pruebas.PruebaUI.buscar;
import static com.lorvotra.pruebas.PruebaUI.iniciar;
import static com.lorvotra.pruebas.PruebaUI.modelo;
import static com.lorvotra.pruebas.PruebaUI.textos;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.liferay.portlet.asset.model.AssetEntry;
import com.lorvotra.pruebas.PruebaUI;
import com.vaadin.ui.OptionGroup;

import org.junit.Test;

public class PortletEncontrarErroresUITest {

	@Test
	public void unPatronListaLosContenidosQueLoTienen() throws Exception {
		PruebaUI.portal();
		PortletEncontrarErroresUI ui = iniciar(new PortletEncontrarErroresUI());
		// The first option group holds the patterns; Mostrar needs one of them to be picked.
		buscar(ui, OptionGroup.class).get(0).setValue("<span");
		boton(ui, "Mostrar").click();

		String resultado = textos(ui);
		assertTrue(resultado, resultado.contains("10502 <a href='/-/canal-corazon' target='_blank' >Canal corazón</a>"));
		assertTrue(resultado, resultado.contains("10504 <a href='/-/ficha-aspirina'"));
		// Contents that lack the pattern must not appear.
		assertFalse(resultado, resultado.contains("10503"));
		assertFalse(resultado, resultado.contains("10501"));
	}

	@Test
	public void sinEtiquetaLaPideYUnActivoSinArticuloNoDetieneLaBusqueda() throws Exception {
		PruebaUI.portal();
		PortletEncontrarErroresUI ui = iniciar(new PortletEncontrarErroresUI());
		boton(ui, "Mostrar").click();
		// With nothing selected, pressing Mostrar only asks for a selection.
		assertTrue(textos(ui), textos(ui).contains("Tienes que seleccionar una etiqueta"));

		// Un activo de la categoria Canal cuyo articulo ya no existe
		modelo(AssetEntry.class, "entryId", 70099L, "classPK", 69999L, "groupId", 368404L, "categoryIds", "51001");
		buscar(ui, OptionGroup.class).get(0).setValue("<span");
		boton(ui, "Mostrar").click();
		// The entry without an article is skipped, and the search still lists the matching
		// content.
		assertTrue(textos(ui), textos(ui).contains("10502 <a href='/-/canal-corazon'"));
	}
}
