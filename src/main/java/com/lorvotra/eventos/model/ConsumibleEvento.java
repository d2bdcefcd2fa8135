/*
 * Describes an item offered within an event, with a name, description, back-office notes and an
 * availability window given by two dates, plus the inherited audit fields. The owning Evento is
 * reached through idEvento and loaded on demand by getEvento.
 */
package com.lorvotra.eventos.model;

import java.util.Date;

public class ConsumibleEvento extends ModeloBase {

	private static final long serialVersionUID = 1L;

	private long idConsumibleEvento;
	private String nombre = "";
	private String descripcion = "";
	private String notasBackOffice = "";
	private long idEvento;
	/**
	 * Both availability dates start as null and are stored as given; this class does not compare
	 * them.
	 */
	private Date fechaInicioDisponibilidad;
	private Date fechaFinDisponibilidad;

	public long getIdConsumibleEvento() {
		return idConsumibleEvento;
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

	public Date getFechaInicioDisponibilidad() {
		return fechaInicioDisponibilidad;
	}

	public void setFechaInicioDisponibilidad(Date fechaInicioDisponibilidad) {
		this.fechaInicioDisponibilidad = fechaInicioDisponibilidad;
	}

	public Date getFechaFinDisponibilidad() {
		return fechaFinDisponibilidad;
	}

	public void setFechaFinDisponibilidad(Date fechaFinDisponibilidad) {
		this.fechaFinDisponibilidad = fechaFinDisponibilidad;
	}

	/**
	 * Each call loads again through ModeloBase.cargar with nothing cached, and a lookup that
	 * throws yields an empty unsaved Evento.
	 */
	public Evento getEvento() {
		return cargar(Evento.class, idEvento);
	}
}
