/*
 * Suplencia (stubs/) del servicio de provincias del plug-in de otro proveedor (com.prodrug),
 * que no se puede obtener. Lee los datos de muestra stubs/provincias.txt: cada linea
 * "codigo;nombre" es una provincia y cada "provincia;codigo;nombre", un municipio suyo.
 */
package com.prodrug.service;

import com.liferay.portal.kernel.exception.SystemException;
import com.prodrug.model.Provincia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ProvinciaLocalServiceUtil {

	public static List<Provincia> getAllProvincias() throws SystemException {
		List<Provincia> provincias = new ArrayList<Provincia>();
		for (String[] campos : leerDatos()) {
			if (campos.length == 2) provincias.add(new Provincia(campos[0], campos[1]));
		}
		return provincias;
	}

	/**
	 * Las lineas de datos, partidas por ';'.
	 */
	static List<String[]> leerDatos() throws SystemException {
		List<String[]> lineas = new ArrayList<String[]>();
		InputStream entrada = ProvinciaLocalServiceUtil.class.getResourceAsStream("/stubs/provincias.txt");
		try {
			BufferedReader lector = new BufferedReader(new InputStreamReader(entrada, "UTF-8"));
			try {
				String linea;
				while ((linea = lector.readLine()) != null) {
					if (!linea.trim().isEmpty() && !linea.startsWith("#")) lineas.add(linea.split(";"));
				}
			} finally {
				lector.close();
			}
		} catch (IOException e) {
			throw new SystemException(e);
		}
		return lineas;
	}
}
