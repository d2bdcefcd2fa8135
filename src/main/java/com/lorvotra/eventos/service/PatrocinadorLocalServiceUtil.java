/*
 * Static facade over Persistencia for Patrocinador: a new unsaved instance, delete, fetch by id,
 * list by company and save.
 */
package com.lorvotra.eventos.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.model.Patrocinador;
import com.lorvotra.eventos.service.persistence.Persistencia;

import java.util.List;

public class PatrocinadorLocalServiceUtil {

	/**
	 * Builds the object in memory only; updatePatrocinador stores it.
	 */
	public static Patrocinador crearNuevoPatrocinador() throws SystemException {
		return new Patrocinador();
	}

	public static void deletePatrocinador(long idPatrocinador) throws PortalException, SystemException {
		Persistencia.borrar(Patrocinador.class, idPatrocinador);
	}

	public static Patrocinador getPatrocinador(long idPatrocinador) throws PortalException, SystemException {
		return Persistencia.obtener(Patrocinador.class, idPatrocinador);
	}

	/**
	 * Lists by company id like the other utilities' ByCompanyId methods, though its name omits
	 * that suffix.
	 */
	public static List<Patrocinador> getPatrocinadors(long companyId) throws SystemException {
		return Persistencia.obtenerPorCompania(Patrocinador.class, companyId);
	}

	public static Patrocinador updatePatrocinador(Patrocinador patrocinador) throws SystemException {
		return Persistencia.guardar(patrocinador);
	}
}
