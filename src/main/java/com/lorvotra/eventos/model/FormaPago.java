/*
 * Describes a payment method by name, description and back-office notes, with a discount and a
 * surcharge, plus the audit fields from ModeloBase; ListaPreciosLocalServiceUtil links it to price
 * lists.
 */
package com.lorvotra.eventos.model;

public class FormaPago extends ModeloBase {

	private static final long serialVersionUID = 1L;

	private long idFormaPago;
	private String nombre = "";
	private String descripcion = "";
	private String notasBackOffice = "";
	/**
	 * Discount and surcharge are held as free text that defaults to empty; nothing in this class
	 * parses them into numbers.
	 */
	private String descuento = "";
	private String recargo = "";

	public long getIdFormaPago() {
		return idFormaPago;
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

	public String getDescuento() {
		return descuento;
	}

	public void setDescuento(String descuento) {
		this.descuento = descuento;
	}

	public String getRecargo() {
		return recargo;
	}

	public void setRecargo(String recargo) {
		this.recargo = recargo;
	}
}
