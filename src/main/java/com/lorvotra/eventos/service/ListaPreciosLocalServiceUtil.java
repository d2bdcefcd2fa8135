/*
 * Static facade over Persistencia for ListaPrecios: create, delete, fetch, list by company id and
 * save. It also has calls that link, unlink and list the FormaPago records attached to one price
 * list.
 */
package com.lorvotra.eventos.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.model.FormaPago;
import com.lorvotra.eventos.model.ListaPrecios;
import com.lorvotra.eventos.service.persistence.Persistencia;

import java.util.List;

public class ListaPreciosLocalServiceUtil {

	public static ListaPrecios crearNuevaListaPrecios() throws SystemException {
		return new ListaPrecios();
	}

	public static void deleteListaPrecios(long idListaPrecios) throws PortalException, SystemException {
		Persistencia.borrar(ListaPrecios.class, idListaPrecios);
	}

	public static ListaPrecios getListaPrecios(long idListaPrecios) throws PortalException, SystemException {
		return Persistencia.obtener(ListaPrecios.class, idListaPrecios);
	}

	public static List<ListaPrecios> getListaPreciosByCompanyId(long companyId) throws SystemException {
		return Persistencia.obtenerPorCompania(ListaPrecios.class, companyId);
	}

	public static ListaPrecios updateListaPrecios(ListaPrecios listaPrecios) throws SystemException {
		return Persistencia.guardar(listaPrecios);
	}

	public static void insertaFormaPago(long idListaPrecios, long idFormaPago) throws PortalException, SystemException {
		Persistencia.enlazar(ListaPrecios.class, idListaPrecios, FormaPago.class, idFormaPago);
	}

	/**
	 * Despite its name, it removes only the link between the two ids and leaves the FormaPago
	 * record in place. Unlike insertaFormaPago, it declares no PortalException.
	 */
	public static void deleteFormaPago(long idListaPrecios, long idFormaPago) throws SystemException {
		Persistencia.desenlazar(ListaPrecios.class, idListaPrecios, FormaPago.class, idFormaPago);
	}

	/**
	 * Returns the payment methods currently linked to the given price list, as
	 * Persistencia.obtenerEnlazados reports them.
	 */
	public static List<FormaPago> getFormasPago(long idListaPrecios) throws SystemException {
		return Persistencia.obtenerEnlazados(ListaPrecios.class, idListaPrecios, FormaPago.class);
	}
}
