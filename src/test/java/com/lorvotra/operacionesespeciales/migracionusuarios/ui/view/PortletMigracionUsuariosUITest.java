/*
 * Tests the user-migration Vaadin UI in both directions against the portal prepared by PruebaUI
 * before each test. The export test narrows the organizations with the text field, picks one in
 * the OptionGroup, and reads back the file behind the FileDownloader of the "Exportar usuarios"
 * button. The import test picks an organization and a role, uploads two rows, and checks the
 * results through Liferay local services, expando attributes and the last result labels.
 */
package com.lorvotra.operacionesespeciales.migracionusuarios.ui.view;

import static com.lorvotra.pruebas.PruebaUI.boton;
import static com.lorvotra.pruebas.PruebaUI.buscar;
import static com.lorvotra.pruebas.PruebaUI.iniciar;
import static com.lorvotra.pruebas.PruebaUI.subir;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import au.com.bytecode.opencsv.CSVReader;

import com.liferay.portal.model.User;
import com.liferay.portal.service.OrganizationLocalServiceUtil;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.lorvotra.pruebas.PruebaUI;
import com.lorvotra.stubs.portal.Portal;
import com.lorvotra.stubs.portal.Suplente;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.FileResource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Label;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Upload;

import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class PortletMigracionUsuariosUITest {

	@Before
	public void portal() throws Exception {
		PruebaUI.portal();
	}

	@Test
	public void exportarUnaOrganizacionEscribeElCsvDeSusUsuariosConCabecera() throws Exception {
		PortletMigracionUsuariosUI ui = iniciar(new PortletMigracionUsuariosUI());
		boton(ui, "Exportar").click();
		buscar(ui, TextField.class).get(0).setValue("invitados");
		OptionGroup organizaciones = buscar(ui, OptionGroup.class).get(0);
		// La ultima organizacion tambien se ofrece
		assertEquals(3, organizaciones.getItemIds().size());
		organizaciones.setValue(20003L);

		// Once an organization is chosen the button is expected to be enabled, and its first
		// extension must be the FileDownloader whose FileResource file holds the CSV.
		Button exportar = boton(ui, "Exportar usuarios");
		assertTrue(exportar.isEnabled());
		FileDownloader descarga = (FileDownloader) exportar.getExtensions().iterator().next();
		CSVReader lector = new CSVReader(new FileReader(((FileResource) descarga.getFileDownloadResource()).getSourceFile()));
		List<String[]> filas = lector.readAll();
		// The reader is closed before any assertion runs, so a failing check does not leave the
		// file open.
		lector.close();
		// The file holds a header row followed by one row per user. In the header, the first cell
		// is "male" and cell 32 is "observaciones".
		assertEquals(3, filas.size());
		assertEquals("male", filas.get(0)[0]);
		assertEquals("observaciones", filas.get(0)[32]);
		// copyOf cuts the user row down to its first five cells: the male flag, first name, last
		// name, screen name and e-mail.
		assertArrayEquals(new String[] {"true", "Luis", "Martín", "luis", "luis@lorvotra.example"}, java.util.Arrays.copyOf(filas.get(1), 5));
		// Ninguna contraseña sale en claro
		assertEquals("", filas.get(1)[6]);
		assertEquals("", filas.get(1)[33]);
		assertEquals("Ponente", filas.get(1)[32]);
		assertEquals("marta", filas.get(2)[3]);
	}

	@Test
	public void importarUnCsvCreaLosUsuariosConOrganizacionRolYAtributos() throws Exception {
		PortletMigracionUsuariosUI ui = iniciar(new PortletMigracionUsuariosUI());
		boton(ui, "Importar").click();
		List<OptionGroup> opciones = buscar(ui, OptionGroup.class);
		// The first OptionGroup picks the organization and the second picks the role. Role 30001
		// must not be offered, so 30003 is chosen.
		opciones.get(0).setValue(20003L);
		assertFalse(opciones.get(1).getItemIds().contains(30001L));
		opciones.get(1).setValue(30003L);
		// The birth cells 29, 02 and 1972 must give 1972-02-29. The locality cell 079 must keep
		// its leading zero, because it is stored as text.
		subir(buscar(ui, Upload.class).get(0), "usuarios.csv",
			"true,Pedro,Lobo,pedro,pedro@ejemplo.example,29,02,1972,secreto1,Calle Mayor 1,28001,28,079,España,Socio fundador,Díaz,600999888,S-17,Madrid,Madrid,1,1\n"
			+ "false,Ana,Otra,ana2,ana@lorvotra.example,01,01,1980,clave,,,,,,,,,,,,0,2\n");

		User pedro = UserLocalServiceUtil.getUserByEmailAddress(10154, "pedro@ejemplo.example");
		assertEquals("Pedro Lobo", pedro.getFullName());
		assertTrue(pedro.isMale());
		assertEquals("1972-02-29", new SimpleDateFormat("yyyy-MM-dd").format(pedro.getBirthday()));
		assertEquals(20003, OrganizationLocalServiceUtil.getUserOrganizations(pedro.getUserId()).get(0).getOrganizationId());
		assertArrayEquals(new long[] {30003}, (long[]) Suplente.datos(pedro).get("roleIds"));
		assertEquals("Socio fundador", pedro.getExpandoBridge().getAttribute("observaciones"));
		// The row carried a password, yet the plain-password attribute is expected to stay empty.
		assertEquals("", pedro.getExpandoBridge().getAttribute("passwordEnClaro"));
		assertEquals("079", pedro.getExpandoBridge().getAttribute("dirPrivLocalidad"));
		// The comparison is with Boolean true, so the attribute has to hold a Boolean and not the
		// text "1".
		assertEquals(true, pedro.getExpandoBridge().getAttribute("ADEAIsFamiliar"));

		// El segundo repite el e-mail de otro usuario: no se crea y se dice en rojo
		List<Label> resultados = buscar(ui, Label.class);
		// The last two labels are joined so the checks do not depend on which label holds the
		// success message and which holds the failure.
		String texto = resultados.get(resultados.size() - 2).getValue() + resultados.get(resultados.size() - 1).getValue();
		assertTrue(texto, texto.contains("Pedro Lobo ha sido añadido correctamente"));
		assertTrue(texto, texto.contains("no se ha podido añadir"));
		// A total of five users means only the first row added a user to those already in the
		// portal.
		assertEquals(5, Portal.modelos(User.class).size());
	}
}
