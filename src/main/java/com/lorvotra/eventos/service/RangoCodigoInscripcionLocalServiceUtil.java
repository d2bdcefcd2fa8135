/*
 * Static facade over Persistencia for RangoCodigoInscripcion: a new unsaved instance, delete,
 * fetch by id, list by company id and save.
 */
package com.lorvotra.eventos.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.model.RangoCodigoInscripcion;
import com.lorvotra.eventos.service.persistence.Persistencia;

import java.util.List;

public class RangoCodigoInscripcionLocalServiceUtil {

	public static RangoCodigoInscripcion crearNuevoRangoCodigoInscripcion() throws SystemException {
		return new RangoCodigoInscripcion();
	}

	public static void deleteRangoCodigoInscripcion(long idRangoCodigoInscripcion) throws PortalException, SystemException {
		Persistencia.borrar(RangoCodigoInscripcion.class, idRangoCodigoInscripcion);
	}

	public static RangoCodigoInscripcion getRangoCodigoInscripcion(long idRangoCodigoInscripcion) throws PortalException, SystemException {
		return Persistencia.obtener(RangoCodigoInscripcion.class, idRangoCodigoInscripcion);
	}

	/**
	 * Filters only by company id; no filter on idCodigoInscripcion is applied here.
	 */
	public static List<RangoCodigoInscripcion> getRangoCodigoInscripcionByCompanyId(long companyId) throws SystemException {
		return Persistencia.obtenerPorCompania(RangoCodigoInscripcion.class, companyId);
	}

	/**
	 * Returns what Persistencia.guardar gives back, and the range bounds pass through without
	 * checks.
	 */
	public static RangoCodigoInscripcion updateRangoCodigoInscripcion(RangoCodigoInscripcion rangoCodigoInscripcion) throws SystemException {
		return Persistencia.guardar(rangoCodigoInscripcion);
	}
}
