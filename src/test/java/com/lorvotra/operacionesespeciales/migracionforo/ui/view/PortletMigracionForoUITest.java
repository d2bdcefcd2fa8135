/*
 * Drives the forum-migration Vaadin UI from end to end. Each test opens the import view with the
 * "Importar" button, uploads a CSV through the first Upload component, and then reads the
 * MBMessage models the portal stored. Two CSV layouts are covered. The default layout has fourteen
 * columns with timestamps. The layout selected by ticking the first CheckBox has seven columns,
 * with dd/MM/yyyy dates and a parent id in the last column. The assertions index the returned list
 * in the order the rows appear in the file.
 */
package com.lorvotra.operacionesespeciales.migracionforo.ui.view;

import static com.lorvotra.pruebas.PruebaUI.boton;
import static com.lorvotra.pruebas.PruebaUI.buscar;
import static com.lorvotra.pruebas.PruebaUI.iniciar;
import static com.lorvotra.pruebas.PruebaUI.subir;
import static com.lorvotra.pruebas.PruebaUI.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.liferay.portlet.messageboards.model.MBMessage;
import com.lorvotra.pruebas.PruebaUI;
import com.lorvotra.stubs.portal.Portal;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Upload;

import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class PortletMigracionForoUITest {

	/**
	 * Runs before each test, so every test starts from the state PruebaUI.portal sets up. The
	 * message-count assertions depend on that starting point.
	 */
	@Before
	public void portal() throws Exception {
		PruebaUI.portal();
	}

	/**
	 * Keeps only the calendar day of the modified date, formatted in the JVM default time zone, so
	 * the time of day in the row is ignored. For example, 2012-02-29 10:00:00 becomes
	 * "2012-02-29".
	 */
	private static String fecha(MBMessage mensaje) {
		return new SimpleDateFormat("yyyy-MM-dd").format(mensaje.getModifiedDate());
	}

	/**
	 * Rows 1 and 2 share 100 in the second column, and row 2 has 1 in the fourth column. The test
	 * expects row 2 to be a reply inside row 1's thread, with row 1 as its parent. Row 3 uses 200
	 * and gets a thread of its own. The dates include the leap day 2012-02-29.
	 */
	@Test
	public void elCsvNormalCreaHilosYRespuestasConSusFechas() throws Exception {
		PortletMigracionForoUI ui = iniciar(new PortletMigracionForoUI());
		boton(ui, "Importar").click();
		subir(buscar(ui, Upload.class).get(0), "foro.csv",
			"1,100,1,0,luis,Hola a todos,2012-02-29 10:00:00,0,0,1,10201,luis,0,Bienvenida\n"
			+ "2,100,1,1,ana,Gracias Luis,2012-03-01 09:00:00,0,0,1,10158,ana,0,Re: Bienvenida\n"
			+ "3,200,1,0,ana,Otro tema,2013-01-31 12:00:00,0,0,1,10158,ana,0,Segundo hilo\n");

		List<MBMessage> mensajes = Portal.modelos(MBMessage.class);
		assertEquals(3, mensajes.size());
		assertEquals(0, mensajes.get(0).getParentMessageId());
		assertEquals("luis", mensajes.get(0).getUserName());
		assertEquals("Bienvenida", mensajes.get(0).getSubject());
		assertEquals(mensajes.get(0).getThreadId(), mensajes.get(1).getThreadId());
		assertEquals(mensajes.get(0).getMessageId(), mensajes.get(1).getParentMessageId());
		assertNotEquals(mensajes.get(0).getThreadId(), mensajes.get(2).getThreadId());
		assertEquals("2012-02-29", fecha(mensajes.get(0)));
		assertEquals("2012-03-01", fecha(mensajes.get(1)));
		assertEquals("2013-01-31", fecha(mensajes.get(2)));
	}

	/**
	 * Only two of the three rows become messages, because the first row is not added. The test
	 * expects the two remaining rows, which share thread key 100, to still form one thread: the
	 * first surviving message is the parent of the second, and the UI text reports row 1.
	 */
	@Test
	public void unPrimerMensajeQueNoSeAnadeSeAvisaYSusRespuestasSiguenEnUnHilo() throws Exception {
		PortletMigracionForoUI ui = iniciar(new PortletMigracionForoUI());
		boton(ui, "Importar").click();
		subir(buscar(ui, Upload.class).get(0), "foro.csv",
			"1,100,1,0,nadie,Sin usuario,2012-02-29 10:00:00,0,0,1,99999,nadie,0,Fantasma\n"
			+ "2,100,1,1,luis,Respuesta,2012-03-01 09:00:00,0,0,1,10201,luis,0,Re: Fantasma\n"
			+ "3,100,1,1,ana,Otra respuesta,2012-03-02 09:00:00,0,0,1,10158,ana,0,Re: Fantasma\n");

		List<MBMessage> mensajes = Portal.modelos(MBMessage.class);
		assertEquals(2, mensajes.size());
		assertEquals(mensajes.get(0).getThreadId(), mensajes.get(1).getThreadId());
		assertEquals(mensajes.get(0).getMessageId(), mensajes.get(1).getParentMessageId());
		// The failure message is the UI's whole text, so a failing run shows what was actually
		// displayed.
		assertTrue(textos(ui), textos(ui).contains("No se ha podido migrar el mensaje de la fila 1"));
	}

	@Test
	public void elCsvDelForo1EnlazaCadaRespuestaConSuPadre() throws Exception {
		PortletMigracionForoUI ui = iniciar(new PortletMigracionForoUI());
		boton(ui, "Importar").click();
		// The box is ticked before the upload so that the importer reads these rows in the
		// seven-column layout.
		buscar(ui, CheckBox.class).get(0).setValue(true);
		// Each row holds an id, subject, body, the value 5, a date, a thread key and a parent id.
		// Rows 10, 11 and 12 chain as parent, child and grandchild under key 500. Row 13 has an
		// empty parent and key 600.
		subir(buscar(ui, Upload.class).get(0), "foro1.csv",
			"10,Primera,Texto uno,5,29/02/2012,500,\n"
			+ "11,Re: Primera,Respuesta,5,01/03/2012,500,10\n"
			+ "12,Re: Re,Respuesta a la respuesta,5,02/03/2012,500,11\n"
			+ "13,Otro hilo,Texto dos,5,31/01/2013,600,\n");

		List<MBMessage> mensajes = Portal.modelos(MBMessage.class);
		assertEquals(4, mensajes.size());
		long hilo = mensajes.get(0).getThreadId();
		assertEquals(hilo, mensajes.get(1).getThreadId());
		assertEquals(mensajes.get(0).getMessageId(), mensajes.get(1).getParentMessageId());
		assertEquals(hilo, mensajes.get(2).getThreadId());
		assertEquals(mensajes.get(1).getMessageId(), mensajes.get(2).getParentMessageId());
		assertNotEquals(hilo, mensajes.get(3).getThreadId());
		// The user id is checked only for the fourth message, and the expected value is 368276,
		// not the 5 written in the row.
		assertEquals(368276, mensajes.get(3).getUserId());
		assertEquals("2012-02-29", fecha(mensajes.get(0)));
		assertEquals("2013-01-31", fecha(mensajes.get(3)));
	}

	/**
	 * Rows 20 and 21 name parent 5 and row 22 names parent 77, and neither parent is in the file.
	 * All three rows are still stored. Row 21 becomes the reply to row 20 because both share
	 * parent 5. Row 22 gets its own thread even though its key, 700, is the same.
	 */
	@Test
	public void enElForo1UnPadreQueNoEstaEnElArchivoNoDetieneLaMigracion() throws Exception {
		PortletMigracionForoUI ui = iniciar(new PortletMigracionForoUI());
		boton(ui, "Importar").click();
		buscar(ui, CheckBox.class).get(0).setValue(true);
		subir(buscar(ui, Upload.class).get(0), "foro1.csv",
			"20,Primera,Texto uno,5,29/02/2012,700,5\n"
			+ "21,Re: Primera,Del mismo padre,5,01/03/2012,700,5\n"
			+ "22,Suelta,Padre desconocido,5,02/03/2012,700,77\n");

		List<MBMessage> mensajes = Portal.modelos(MBMessage.class);
		assertEquals(3, mensajes.size());
		assertEquals(mensajes.get(0).getThreadId(), mensajes.get(1).getThreadId());
		assertEquals(mensajes.get(0).getMessageId(), mensajes.get(1).getParentMessageId());
		assertNotEquals(mensajes.get(0).getThreadId(), mensajes.get(2).getThreadId());
	}
}
