/*
 * Static entry points for CodigoInscripcion records, each delegating to Persistencia: create,
 * delete, fetch by id, list by company, save, and manage links between a code and TipoInscripcion
 * records. Removing such a link is done on the model, through
 * CodigoInscripcion.removeTipoInscripcion.
 */
package com.lorvotra.eventos.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.eventos.model.TipoInscripcion;
import com.lorvotra.eventos.service.persistence.Persistencia;

import java.util.List;

public class CodigoInscripcionLocalServiceUtil {

	/**
	 * Only builds an unsaved instance without reaching storage; it is stored only once passed to
	 * updateCodigoInscripcion.
	 */
	public static CodigoInscripcion crearNuevoCodigoInscripcion() throws SystemException {
		return new CodigoInscripcion();
	}

	public static void deleteCodigoInscripcion(long idCodigoInscripcion) throws PortalException, SystemException {
		Persistencia.borrar(CodigoInscripcion.class, idCodigoInscripcion);
	}

	public static CodigoInscripcion getCodigoInscripcion(long idCodigoInscripcion) throws PortalException, SystemException {
		return Persistencia.obtener(CodigoInscripcion.class, idCodigoInscripcion);
	}

	public static List<CodigoInscripcion> getCodigoInscripcionsByCompanyId(long companyId) throws SystemException {
		return Persistencia.obtenerPorCompania(CodigoInscripcion.class, companyId);
	}

	public static CodigoInscripcion updateCodigoInscripcion(CodigoInscripcion codigoInscripcion) throws SystemException {
		return Persistencia.guardar(codigoInscripcion);
	}

	/**
	 * Takes both ids directly, so neither entity has to be loaded first.
	 */
	public static void insertaTipoInscripcion(long idCodigoInscripcion, long idTipoInscripcion) throws PortalException, SystemException {
		Persistencia.enlazar(CodigoInscripcion.class, idCodigoInscripcion, TipoInscripcion.class, idTipoInscripcion);
	}

	/**
	 * Lists the registration types currently linked to the given code, as
	 * Persistencia.obtenerEnlazados reports them.
	 */
	public static List<TipoInscripcion> getTipoInscripcions(long idCodigoInscripcion) throws SystemException {
		return Persistencia.obtenerEnlazados(CodigoInscripcion.class, idCodigoInscripcion, TipoInscripcion.class);
	}
}
