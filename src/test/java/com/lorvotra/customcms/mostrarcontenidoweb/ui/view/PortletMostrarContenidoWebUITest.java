package com.lorvotra.customcms.mostrarcontenidoweb.ui.view;

import static com.lorvotra.pruebas.PruebaUI.boton;
import static com.lorvotra.pruebas.PruebaUI.iniciar;
import static com.lorvotra.pruebas.PruebaUI.textos;
import static org.junit.Assert.assertEquals;

import com.lorvotra.pruebas.PruebaUI;

import org.junit.Test;

public class PortletMostrarContenidoWebUITest {

	@Test
	public void unaCategoriaMuestraSuCuentaYSusTitulos() throws Exception {
		PruebaUI.portal();
		PortletMostrarContenidoWebUI ui = iniciar(new PortletMostrarContenidoWebUI());
		boton(ui, "Mostrar").click();

		assertEquals("51005 Medicamento: 2\nFicha: Aspirina\nIbuprofeno\n", textos(ui.resultados));
	}
}
