/*
 * Names and describes an event category with a string identifier, plus audit fields; Evento points
 * to it by idTipoEvento and uses its name in getNombreEventoTipoEvento.
 */
package com.lorvotra.eventos.model;

public class TipoEvento extends ModeloBase {

	private static final long serialVersionUID = 1L;

	private long idTipoEvento;
	private String nombre = "";
	private String descripcion = "";
	/**
	 * Held as a bare long; this class neither loads nor checks the entity it names.
	 */
	private long idSupertipo;
	private String identificador = "";

	public long getIdTipoEvento() {
		return idTipoEvento;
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

	public long getIdSupertipo() {
		return idSupertipo;
	}

	public void setIdSupertipo(long idSupertipo) {
		this.idSupertipo = idSupertipo;
	}

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}
}
