/*
 * Runs the content-by-category UI and compares the exact text of its results component: a line
 * with category ID, name and count, followed by the titles.
 */
package com.lorvotra.customcms.mostrarcontenidoweb.ui.view;

import static com.lorvotra.pruebas.PruebaUI.boton;
import static com.lorvotra.pruebas.PruebaUI.iniciar;
import static com.lorvotra.pruebas.PruebaUI.modelo;
import static com.lorvotra.pruebas.PruebaUI.textos;
import static org.junit.Assert.assertEquals;

import com.liferay.portlet.asset.model.AssetCategory;
import com.lorvotra.pruebas.PruebaUI;

import org.junit.Test;

public class PortletMostrarContenidoWebUITest {

	@Test
	public void unaCategoriaMuestraSuCuentaYSusTitulos() throws Exception {
		PruebaUI.portal();
		PortletMostrarContenidoWebUI ui = iniciar(new PortletMostrarContenidoWebUI());
		boton(ui, "Mostrar").click();

		// One category with two contents, whose titles follow the count line.
		assertEquals("51005 Medicamento: 2\nFicha: Aspirina\nIbuprofeno\n", textos(ui.resultados));
	}

	/**
	 * The timeout turns a hang into a failure after 20 seconds.
	 */
	@Test(timeout = 20000)
	public void unaCategoriaSinVocabularioNoDetieneLaBusqueda() throws Exception {
		PruebaUI.portal();
		// A category whose vocabulary does not exist must leave the output unchanged.
		modelo(AssetCategory.class, "categoryId", 51099L, "vocabularyId", 59999L, "name", "Huerfana");
		PortletMostrarContenidoWebUI ui = iniciar(new PortletMostrarContenidoWebUI());
		boton(ui, "Mostrar").click();

		assertEquals("51005 Medicamento: 2\nFicha: Aspirina\nIbuprofeno\n", textos(ui.resultados));
	}
}
