package com.lorvotra.eventos.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.liferay.portal.kernel.exception.PortalException;
import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.model.FormaPago;
import com.lorvotra.eventos.model.ListaPrecios;
import com.lorvotra.eventos.model.TipoEvento;
import com.lorvotra.eventos.model.TipoInscripcion;
import com.lorvotra.stubs.portal.BaseDatos;

import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServiciosEventosTest {

	@BeforeClass
	public static void baseDeDatos() throws Exception {
		BaseDatos.instalar("jdbc:h2:mem:serviciosEventos;DB_CLOSE_DELAY=-1");
	}

	@Test
	public void updateAsignaIdYDespuesModificaLaMismaFila() throws Exception {
		TipoEvento tipo = TipoEventoLocalServiceUtil.crearNuevoTipoEvento();
		tipo.setNombre("Congreso");
		tipo.setCompanyId(10);
		tipo = TipoEventoLocalServiceUtil.updateTipoEvento(tipo);

		Evento evento = EventoLocalServiceUtil.crearNuevoEvento();
		evento.setNombre("Cardiología 2026");
		evento.setIdTipoEvento(tipo.getIdTipoEvento());
		evento.setIdProvincia("08");
		evento.setFechaInicio(new Date(1700000000000L));
		evento.setCompanyId(10);
		Evento guardado = EventoLocalServiceUtil.updateEvento(evento);
		long id = guardado.getIdEvento();
		assertTrue(id > 0);

		guardado.setNombre("Cardiología 2027");
		EventoLocalServiceUtil.updateEvento(guardado);

		Evento leido = EventoLocalServiceUtil.getEvento(id);
		assertEquals("Cardiología 2027", leido.getNombre());
		assertEquals("08", leido.getIdProvincia());
		assertEquals("", leido.getIdMunicipio());
		assertEquals(new Date(1700000000000L), leido.getFechaInicio());
		assertEquals("Congreso Cardiología 2027", leido.getNombreEventoTipoEvento());
		assertEquals(1, EventoLocalServiceUtil.getEventosByCompanyId(10).size());
	}

	@Test
	public void getYDeleteDeIdDesconocidoLanzanPortalException() throws Exception {
		try {
			PatrocinadorLocalServiceUtil.getPatrocinador(0);
			fail();
		} catch (PortalException e) {
		}
		try {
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

		List<FormaPago> lista = FormaPagoLocalServiceUtil.getFormaPagosByCompanyId(20);
		assertEquals(1, lista.size());
		assertEquals("Tarjeta", lista.get(0).getNombre());

		FormaPagoLocalServiceUtil.deleteFormaPago(a.getIdFormaPago());
		assertTrue(FormaPagoLocalServiceUtil.getFormaPagosByCompanyId(20).isEmpty());
	}

	@Test
	public void lasTablasDeEnlaceInsertanListanYQuitanSoloSuPar() throws Exception {
		CodigoInscripcion codigo = CodigoInscripcionLocalServiceUtil.updateCodigoInscripcion(CodigoInscripcionLocalServiceUtil.crearNuevoCodigoInscripcion());
		TipoInscripcion t1 = TipoInscripcionLocalServiceUtil.updateTipoInscripcion(TipoInscripcionLocalServiceUtil.crearNuevoTipoInscripcion());
		TipoInscripcion t2 = TipoInscripcionLocalServiceUtil.updateTipoInscripcion(TipoInscripcionLocalServiceUtil.crearNuevoTipoInscripcion());
		ListaPrecios l1 = ListaPreciosLocalServiceUtil.updateListaPrecios(ListaPreciosLocalServiceUtil.crearNuevaListaPrecios());
		ListaPrecios l2 = ListaPreciosLocalServiceUtil.updateListaPrecios(ListaPreciosLocalServiceUtil.crearNuevaListaPrecios());
		FormaPago f1 = FormaPagoLocalServiceUtil.updateFormaPago(FormaPagoLocalServiceUtil.crearNuevaFormaPago());
		FormaPago f2 = FormaPagoLocalServiceUtil.updateFormaPago(FormaPagoLocalServiceUtil.crearNuevaFormaPago());

		CodigoInscripcionLocalServiceUtil.insertaTipoInscripcion(codigo.getIdCodigoInscripcion(), t1.getIdTipoInscripcion());
		CodigoInscripcionLocalServiceUtil.insertaTipoInscripcion(codigo.getIdCodigoInscripcion(), t2.getIdTipoInscripcion());
		CodigoInscripcionLocalServiceUtil.insertaTipoInscripcion(codigo.getIdCodigoInscripcion(), t2.getIdTipoInscripcion());
		assertEquals(2, CodigoInscripcionLocalServiceUtil.getTipoInscripcions(codigo.getIdCodigoInscripcion()).size());
		codigo.removeTipoInscripcion(t1.getIdTipoInscripcion());
		List<TipoInscripcion> tipos = CodigoInscripcionLocalServiceUtil.getTipoInscripcions(codigo.getIdCodigoInscripcion());
		assertEquals(1, tipos.size());
		assertEquals(t2.getIdTipoInscripcion(), tipos.get(0).getIdTipoInscripcion());

		TipoInscripcionLocalServiceUtil.insertaListaPrecios(t1.getIdTipoInscripcion(), l1.getIdListaPrecios());
		TipoInscripcionLocalServiceUtil.insertaListaPrecios(t1.getIdTipoInscripcion(), l2.getIdListaPrecios());
		TipoInscripcionLocalServiceUtil.deleteListaPrecios(t1.getIdTipoInscripcion(), l1.getIdListaPrecios());
		List<ListaPrecios> listas = TipoInscripcionLocalServiceUtil.getListasPrecios(t1.getIdTipoInscripcion());
		assertEquals(1, listas.size());
		assertEquals(l2.getIdListaPrecios(), listas.get(0).getIdListaPrecios());

		ListaPreciosLocalServiceUtil.insertaFormaPago(l1.getIdListaPrecios(), f1.getIdFormaPago());
		ListaPreciosLocalServiceUtil.insertaFormaPago(l1.getIdListaPrecios(), f2.getIdFormaPago());
		ListaPreciosLocalServiceUtil.deleteFormaPago(l1.getIdListaPrecios(), f2.getIdFormaPago());
		List<FormaPago> formas = ListaPreciosLocalServiceUtil.getFormasPago(l1.getIdListaPrecios());
		assertEquals(1, formas.size());
		assertEquals(f1.getIdFormaPago(), formas.get(0).getIdFormaPago());

		// Enlazar con una entidad que no existe se rechaza; borrar una entidad quita sus enlaces
		try {
			ListaPreciosLocalServiceUtil.insertaFormaPago(l1.getIdListaPrecios(), 987654);
			fail();
		} catch (PortalException e) {
		}
		FormaPagoLocalServiceUtil.deleteFormaPago(f1.getIdFormaPago());
		assertTrue(ListaPreciosLocalServiceUtil.getFormasPago(l1.getIdListaPrecios()).isEmpty());
	}
}
