/*
 * Static facade over Persistencia for TipoInscripcion: create, delete, fetch, list by company id
 * and save. It also has calls that link, unlink and list the ListaPrecios records attached to one
 * registration type.
 */
package com.lorvotra.eventos.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.model.ListaPrecios;
import com.lorvotra.eventos.model.TipoInscripcion;
import com.lorvotra.eventos.service.persistence.Persistencia;

import java.util.List;

public class TipoInscripcionLocalServiceUtil {

	public static TipoInscripcion crearNuevoTipoInscripcion() throws SystemException {
		return new TipoInscripcion();
	}

	public static void deleteTipoInscripcion(long idTipoInscripcion) throws PortalException, SystemException {
		Persistencia.borrar(TipoInscripcion.class, idTipoInscripcion);
	}

	public static TipoInscripcion getTipoInscripcion(long idTipoInscripcion) throws PortalException, SystemException {
		return Persistencia.obtener(TipoInscripcion.class, idTipoInscripcion);
	}

	public static List<TipoInscripcion> getTipoInscripcionsByCompanyId(long companyId) throws SystemException {
		return Persistencia.obtenerPorCompania(TipoInscripcion.class, companyId);
	}

	public static TipoInscripcion updateTipoInscripcion(TipoInscripcion tipoInscripcion) throws SystemException {
		return Persistencia.guardar(tipoInscripcion);
	}

	/**
	 * Takes the registration type first and the price list second, the same order passed to
	 * Persistencia.enlazar.
	 */
	public static void insertaListaPrecios(long idTipoInscripcion, long idListaPrecios) throws PortalException, SystemException {
		Persistencia.enlazar(TipoInscripcion.class, idTipoInscripcion, ListaPrecios.class, idListaPrecios);
	}

	/**
	 * Removes only the link, while the ListaPrecios record itself is deleted through
	 * ListaPreciosLocalServiceUtil.deleteListaPrecios.
	 */
	public static void deleteListaPrecios(long idTipoInscripcion, long idListaPrecios) throws SystemException {
		Persistencia.desenlazar(TipoInscripcion.class, idTipoInscripcion, ListaPrecios.class, idListaPrecios);
	}

	/**
	 * Lists the price lists linked to this registration type through
	 * Persistencia.obtenerEnlazados.
	 */
	public static List<ListaPrecios> getListasPrecios(long idTipoInscripcion) throws SystemException {
		return Persistencia.obtenerEnlazados(TipoInscripcion.class, idTipoInscripcion, ListaPrecios.class);
	}
}
