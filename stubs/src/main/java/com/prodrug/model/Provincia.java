/*
 * Suplencia (stubs/) del modelo Provincia del plug-in de provincias y municipios de otro
 * proveedor (com.prodrug), que no se puede obtener: solo los miembros que llaman los portlets.
 */
package com.prodrug.model;

import java.io.Serializable;

public class Provincia implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String idProvincia;
	private final String nombreProvincia;

	public Provincia(String idProvincia, String nombreProvincia) {
		this.idProvincia = idProvincia;
		this.nombreProvincia = nombreProvincia;
	}

	public String getIdProvincia() {
		return idProvincia;
	}

	public String getNombreProvincia() {
		return nombreProvincia;
	}
}
