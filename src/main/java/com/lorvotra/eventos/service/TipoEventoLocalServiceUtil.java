/*
 * Static facade over Persistencia for TipoEvento: a new unsaved instance, delete, fetch by id,
 * list by company id and save.
 */
package com.lorvotra.eventos.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.model.TipoEvento;
import com.lorvotra.eventos.service.persistence.Persistencia;

import java.util.List;

public class TipoEventoLocalServiceUtil {

	public static TipoEvento crearNuevoTipoEvento() throws SystemException {
		return new TipoEvento();
	}

	/**
	 * Acts only on the TipoEvento record; this method does not change Evento rows that refer to it
	 * by idTipoEvento.
	 */
	public static void deleteTipoEvento(long idTipoEvento) throws PortalException, SystemException {
		Persistencia.borrar(TipoEvento.class, idTipoEvento);
	}

	/**
	 * Evento.getNombreEventoTipoEvento calls this and turns its PortalException or SystemException
	 * into a fallback name.
	 */
	public static TipoEvento getTipoEvento(long idTipoEvento) throws PortalException, SystemException {
		return Persistencia.obtener(TipoEvento.class, idTipoEvento);
	}

	public static List<TipoEvento> getTipoEventosByCompanyId(long companyId) throws SystemException {
		return Persistencia.obtenerPorCompania(TipoEvento.class, companyId);
	}

	public static TipoEvento updateTipoEvento(TipoEvento tipoEvento) throws SystemException {
		return Persistencia.guardar(tipoEvento);
	}
}
