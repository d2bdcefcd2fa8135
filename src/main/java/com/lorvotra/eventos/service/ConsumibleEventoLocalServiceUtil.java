/*
 * Static facade over Persistencia for ConsumibleEvento: build a new instance, delete, fetch by id,
 * list by company id and save.
 */
package com.lorvotra.eventos.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.model.ConsumibleEvento;
import com.lorvotra.eventos.service.persistence.Persistencia;

import java.util.List;

public class ConsumibleEventoLocalServiceUtil {

	/**
	 * Returns a new in-memory object without touching Persistencia; it is stored only when handed
	 * to updateConsumibleEvento.
	 */
	public static ConsumibleEvento crearNuevoConsumibleEvento() throws SystemException {
		return new ConsumibleEvento();
	}

	public static void deleteConsumibleEvento(long idConsumibleEvento) throws PortalException, SystemException {
		Persistencia.borrar(ConsumibleEvento.class, idConsumibleEvento);
	}

	public static ConsumibleEvento getConsumibleEvento(long idConsumibleEvento) throws PortalException, SystemException {
		return Persistencia.obtener(ConsumibleEvento.class, idConsumibleEvento);
	}

	public static List<ConsumibleEvento> getConsumibleEventosByCompanyId(long companyId) throws SystemException {
		return Persistencia.obtenerPorCompania(ConsumibleEvento.class, companyId);
	}

	/**
	 * Returns the object that Persistencia.guardar gives back, so the caller receives that result
	 * rather than relying on its argument.
	 */
	public static ConsumibleEvento updateConsumibleEvento(ConsumibleEvento consumibleEvento) throws SystemException {
		return Persistencia.guardar(consumibleEvento);
	}
}
