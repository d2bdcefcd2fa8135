/*
 * Exercises the event local service utilities against an in-memory H2 database that is installed
 * once for the class. Every test here shares that database, so each one works only with the rows
 * it creates, identified by their keys or by company IDs that no other test uses.
 */
package com.lorvotra.eventos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.liferay.portal.kernel.exception.PortalException;
import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.eventos.model.FormaPago;
import com.lorvotra.eventos.model.TipoInscripcion;
import com.lorvotra.stubs.portal.BaseDatos;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServiciosEventosTest {

	@BeforeClass
	public static void baseDeDatos() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
		// so rows survive from one connection to the next.
		BaseDatos.instalar("jdbc:h2:mem:serviciosEventos;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void getYDeleteDeIdDesconocidoLanzanPortalException() throws Exception {
		try {
			PatrocinadorLocalServiceUtil.getPatrocinador(0);
			// fail() runs only if the lookup returned instead of throwing PortalException.
			fail();
		} catch (PortalException e) {
		}
		try {
			// Deleting an unknown id must throw as well, rather than doing nothing.
			FormaPagoLocalServiceUtil.deleteFormaPago(987654);
			fail();
		} catch (PortalException e) {
		}
		// Las navegaciones devuelven una entidad vacia en lugar de null
		TipoInscripcion tipo = TipoInscripcionLocalServiceUtil.crearNuevoTipoInscripcion();
		assertEquals("", tipo.getEvento().getNombre());
	}

	@Test
	public void lasListasDeCompaniaSoloDevuelvenSusFilas() throws Exception {
		FormaPago a = FormaPagoLocalServiceUtil.crearNuevaFormaPago();
		a.setNombre("Tarjeta");
		a.setCompanyId(20);
		FormaPagoLocalServiceUtil.updateFormaPago(a);
		FormaPago b = FormaPagoLocalServiceUtil.crearNuevaFormaPago();
		b.setNombre("Transferencia");
		b.setCompanyId(21);
		FormaPagoLocalServiceUtil.updateFormaPago(b);

		// Only company 20's row comes back, even though company 21's was saved too.
		List<FormaPago> lista = FormaPagoLocalServiceUtil.getFormaPagosByCompanyId(20);
		assertEquals(1, lista.size());
		assertEquals("Tarjeta", lista.get(0).getNombre());

		FormaPagoLocalServiceUtil.deleteFormaPago(a.getIdFormaPago());
		// Once its only row is deleted, the company's list is empty.
		assertTrue(FormaPagoLocalServiceUtil.getFormaPagosByCompanyId(20).isEmpty());
	}

	@Test
	public void unEnlaceRepetidoNoSeDuplicaYQuitarloSoloQuitaSuPar() throws Exception {
		// Each update of a freshly created entity must return it with its key set, because the
		// link calls below use those keys.
		CodigoInscripcion codigo = CodigoInscripcionLocalServiceUtil.updateCodigoInscripcion(CodigoInscripcionLocalServiceUtil.crearNuevoCodigoInscripcion());
		TipoInscripcion t1 = TipoInscripcionLocalServiceUtil.updateTipoInscripcion(TipoInscripcionLocalServiceUtil.crearNuevoTipoInscripcion());
		TipoInscripcion t2 = TipoInscripcionLocalServiceUtil.updateTipoInscripcion(TipoInscripcionLocalServiceUtil.crearNuevoTipoInscripcion());

		CodigoInscripcionLocalServiceUtil.insertaTipoInscripcion(codigo.getIdCodigoInscripcion(), t1.getIdTipoInscripcion());
		CodigoInscripcionLocalServiceUtil.insertaTipoInscripcion(codigo.getIdCodigoInscripcion(), t2.getIdTipoInscripcion());
		CodigoInscripcionLocalServiceUtil.insertaTipoInscripcion(codigo.getIdCodigoInscripcion(), t2.getIdTipoInscripcion());
		// The repeated pair must not add a second row, so the list has two entries.
		assertEquals(2, CodigoInscripcionLocalServiceUtil.getTipoInscripcions(codigo.getIdCodigoInscripcion()).size());
		// The removal goes through the model object and must drop only t1's pair.
		codigo.removeTipoInscripcion(t1.getIdTipoInscripcion());
		List<TipoInscripcion> tipos = CodigoInscripcionLocalServiceUtil.getTipoInscripcions(codigo.getIdCodigoInscripcion());
		assertEquals(1, tipos.size());
		assertEquals(t2.getIdTipoInscripcion(), tipos.get(0).getIdTipoInscripcion());
	}
}
