/*
 * Static facade over Persistencia for FormaPago: a new unsaved instance, delete, fetch by id, list
 * by company id and save.
 */
package com.lorvotra.eventos.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.model.FormaPago;
import com.lorvotra.eventos.service.persistence.Persistencia;

import java.util.List;

public class FormaPagoLocalServiceUtil {

	public static FormaPago crearNuevaFormaPago() throws SystemException {
		return new FormaPago();
	}

	/**
	 * Deletes the FormaPago record itself, whereas ListaPreciosLocalServiceUtil.deleteFormaPago,
	 * which takes two ids, only removes its link to a price list.
	 */
	public static void deleteFormaPago(long idFormaPago) throws PortalException, SystemException {
		Persistencia.borrar(FormaPago.class, idFormaPago);
	}

	public static FormaPago getFormaPago(long idFormaPago) throws PortalException, SystemException {
		return Persistencia.obtener(FormaPago.class, idFormaPago);
	}

	public static List<FormaPago> getFormaPagosByCompanyId(long companyId) throws SystemException {
		return Persistencia.obtenerPorCompania(FormaPago.class, companyId);
	}

	public static FormaPago updateFormaPago(FormaPago formaPago) throws SystemException {
		return Persistencia.guardar(formaPago);
	}
}
