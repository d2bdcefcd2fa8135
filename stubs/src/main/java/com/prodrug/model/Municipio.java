/*
 * Suplencia (stubs/) del modelo Municipio del plug-in de provincias y municipios de otro
 * proveedor (com.prodrug), que no se puede obtener: solo los miembros que llaman los portlets.
 */
package com.prodrug.model;

import java.io.Serializable;

public class Municipio implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String idMunicipio;
	private final String nombreMunicipio;

	public Municipio(String idMunicipio, String nombreMunicipio) {
		this.idMunicipio = idMunicipio;
		this.nombreMunicipio = nombreMunicipio;
	}

	public String getIdMunicipio() {
		return idMunicipio;
	}

	public String getNombreMunicipio() {
		return nombreMunicipio;
	}
}
