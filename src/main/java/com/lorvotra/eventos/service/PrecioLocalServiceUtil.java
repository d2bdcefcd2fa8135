/*
 * Static facade over Persistencia for Precio: a new unsaved instance, delete, fetch by id, list by
 * company id and save.
 */
package com.lorvotra.eventos.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.model.Precio;
import com.lorvotra.eventos.service.persistence.Persistencia;

import java.util.List;

public class PrecioLocalServiceUtil {

	public static Precio crearNuevoPrecio() throws SystemException {
		return new Precio();
	}

	public static void deletePrecio(long idPrecio) throws PortalException, SystemException {
		Persistencia.borrar(Precio.class, idPrecio);
	}

	public static Precio getPrecio(long idPrecio) throws PortalException, SystemException {
		return Persistencia.obtener(Precio.class, idPrecio);
	}

	/**
	 * Filters only by company id; no filter on idListaPrecios or idConsumibleEvento is applied
	 * here.
	 */
	public static List<Precio> getPreciosByCompanyId(long companyId) throws SystemException {
		return Persistencia.obtenerPorCompania(Precio.class, companyId);
	}

	public static Precio updatePrecio(Precio precio) throws SystemException {
		return Persistencia.guardar(precio);
	}
}
