/*
 * Static facade over Persistencia for Evento: a new unsaved instance, delete, fetch by id, list by
 * company id and save.
 */
package com.lorvotra.eventos.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.service.persistence.Persistencia;

import java.util.List;

public class EventoLocalServiceUtil {

	public static Evento crearNuevoEvento() throws SystemException {
		return new Evento();
	}

	/**
	 * Deletes by id through Persistencia.borrar; this method does nothing with entities that point
	 * to the event by idEvento.
	 */
	public static void deleteEvento(long idEvento) throws PortalException, SystemException {
		Persistencia.borrar(Evento.class, idEvento);
	}

	public static Evento getEvento(long idEvento) throws PortalException, SystemException {
		return Persistencia.obtener(Evento.class, idEvento);
	}

	public static List<Evento> getEventosByCompanyId(long companyId) throws SystemException {
		return Persistencia.obtenerPorCompania(Evento.class, companyId);
	}

	public static Evento updateEvento(Evento evento) throws SystemException {
		return Persistencia.guardar(evento);
	}
}
