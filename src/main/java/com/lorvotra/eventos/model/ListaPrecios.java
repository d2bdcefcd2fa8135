/*
 * Represents a named price list that belongs to an event through idEvento and applies over a
 * window of two dates, with audit fields from ModeloBase. Precio rows refer to it by
 * idListaPrecios. Payment methods and registration types are attached to it through the link calls
 * in the service utilities.
 */
package com.lorvotra.eventos.model;

import java.util.Date;

public class ListaPrecios extends ModeloBase {

	private static final long serialVersionUID = 1L;

	private long idListaPrecios;
	private String nombre = "";
	private String descripcion = "";
	private String notasBackOffice = "";
	private long idEvento;
	/**
	 * Application window dates start null and are stored without checks.
	 */
	private Date fechaInicioAplicacion;
	private Date fechaFinAplicacion;

	public long getIdListaPrecios() {
		return idListaPrecios;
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

	public String getNotasBackOffice() {
		return notasBackOffice;
	}

	public void setNotasBackOffice(String notasBackOffice) {
		this.notasBackOffice = notasBackOffice;
	}

	public long getIdEvento() {
		return idEvento;
	}

	public void setIdEvento(long idEvento) {
		this.idEvento = idEvento;
	}

	public Date getFechaInicioAplicacion() {
		return fechaInicioAplicacion;
	}

	public void setFechaInicioAplicacion(Date fechaInicioAplicacion) {
		this.fechaInicioAplicacion = fechaInicioAplicacion;
	}

	public Date getFechaFinAplicacion() {
		return fechaFinAplicacion;
	}

	public void setFechaFinAplicacion(Date fechaFinAplicacion) {
		this.fechaFinAplicacion = fechaFinAplicacion;
	}

	/**
	 * Loads through ModeloBase.cargar and yields an empty unsaved Evento if the lookup throws.
	 */
	public Evento getEvento() {
		return cargar(Evento.class, idEvento);
	}
}
