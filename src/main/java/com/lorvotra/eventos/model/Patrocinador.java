/*
 * Holds a sponsor's name, description, address and cif string, plus ModeloBase audit fields;
 * RangoCodigoInscripcion refers to it through idPatrocinador.
 */
package com.lorvotra.eventos.model;

public class Patrocinador extends ModeloBase {

	private static final long serialVersionUID = 1L;

	/**
	 * No setter exists for the id, so an instance built with new keeps 0.
	 */
	private long idPatrocinador;
	private String nombre = "";
	private String descripcion = "";
	private String direccion = "";
	private String cif = "";

	public long getIdPatrocinador() {
		return idPatrocinador;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getCif() {
		return cif;
	}

	public void setCif(String cif) {
		this.cif = cif;
	}
}
