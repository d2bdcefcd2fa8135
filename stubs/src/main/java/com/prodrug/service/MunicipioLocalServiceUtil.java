/*
 * Suplencia (stubs/) del servicio de municipios del plug-in de otro proveedor (com.prodrug),
 * que no se puede obtener. Lee los mismos datos de muestra que ProvinciaLocalServiceUtil.
 */
package com.prodrug.service;

import com.liferay.portal.kernel.exception.SystemException;
import com.prodrug.model.Municipio;

import java.util.ArrayList;
import java.util.List;

public class MunicipioLocalServiceUtil {

	public static List<Municipio> getMunicipios(String idProvincia) throws SystemException {
		List<Municipio> municipios = new ArrayList<Municipio>();
		for (String[] campos : ProvinciaLocalServiceUtil.leerDatos()) {
			if (campos.length == 3 && campos[0].equals(idProvincia)) municipios.add(new Municipio(campos[1], campos[2]));
		}
		return municipios;
	}
}
