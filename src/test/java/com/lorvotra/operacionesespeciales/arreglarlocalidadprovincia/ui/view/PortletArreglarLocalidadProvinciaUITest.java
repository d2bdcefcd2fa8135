/*
 * Presses the two repair buttons of the user-data UI in turn and reads users' expando attributes.
 * Locality codes end up with three digits and province codes with two, padded with leading zeros,
 * and the ID numbers lose their hyphens; each modified user adds one label.
 */
package com.lorvotra.operacionesespeciales.arreglarlocalidadprovincia.ui.view;

import static com.lorvotra.pruebas.PruebaUI.boton;
import static com.lorvotra.pruebas.PruebaUI.buscar;
import static com.lorvotra.pruebas.PruebaUI.iniciar;
import static org.junit.Assert.assertEquals;

import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portlet.expando.model.ExpandoBridge;
import com.lorvotra.pruebas.PruebaUI;
import com.vaadin.ui.Label;

import org.junit.Before;
import org.junit.Test;

public class PortletArreglarLocalidadProvinciaUITest {

	@Before
	public void portal() throws Exception {
		PruebaUI.portal();
	}

	private static ExpandoBridge expando(long userId) throws Exception {
		// The user is fetched again on each call, so every read sees the latest update.
		return UserLocalServiceUtil.getUser(userId).getExpandoBridge();
	}

	@Test
	public void losBotonesRellenanConCerosYQuitanLosGuionesDelDni() throws Exception {
		PortletArreglarLocalidadProvinciaUI ui = iniciar(new PortletArreglarLocalidadProvinciaUI());

		boton(ui, "Arreglar provincias/localidades").click();
		assertEquals("019", expando(10201).getAttribute("dirPrivLocalidad"));
		assertEquals("08", expando(10201).getAttribute("dirPrivProvincia"));
		assertEquals("007", expando(10203).getAttribute("dirPrivLocalidad"));
		assertEquals("46", expando(10203).getAttribute("dirPrivProvincia"));
		assertEquals("079", expando(10158).getAttribute("dirPrivLocalidad"));
		// Solo se listan los usuarios modificados (el importador del foro no tiene codigos)
		assertEquals(3, buscar(ui, Label.class).size());

		boton(ui, "Arreglar DNI").click();
		assertEquals("X1234567L", expando(10201).getAttribute("nifNie"));
		assertEquals("12345678Z", expando(10158).getAttribute("nifNie"));
		// The second button adds four labels to the three left by the first.
		assertEquals(3 + 4, buscar(ui, Label.class).size());
	}
}
