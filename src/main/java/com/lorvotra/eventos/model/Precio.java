/*
 * Sets the net price of one ConsumibleEvento within one ListaPrecios, joining the two by their
 * ids, with a required flag, minimum and maximum quantities, a display order and free-text notes.
 * Unlike most entities it offers no loader for either related object, so callers resolve them
 * through the service utilities.
 */
package com.lorvotra.eventos.model;

public class Precio extends ModeloBase {

	private static final long serialVersionUID = 1L;

	private long idPrecio;
	private long idListaPrecios;
	private long idConsumibleEvento;
	private boolean requerido;
	/**
	 * Stored as a double, with no rounding or sign check.
	 */
	private double precioNeto;
	private String descripcion = "";
	private String notasBackOffice = "";
	/**
	 * Quantities are plain ints that accept any value, including negatives; this class does not
	 * relate the minimum to the maximum.
	 */
	private int cantidadMinima;
	private int cantidadMaxima;
	/**
	 * Position value used for ordering; the class only stores it.
	 */
	private int orden;

	public long getIdPrecio() {
		return idPrecio;
	}

	public long getIdListaPrecios() {
		return idListaPrecios;
	}

	public void setIdListaPrecios(long idListaPrecios) {
		this.idListaPrecios = idListaPrecios;
	}

	public long getIdConsumibleEvento() {
		return idConsumibleEvento;
	}

	public void setIdConsumibleEvento(long idConsumibleEvento) {
		this.idConsumibleEvento = idConsumibleEvento;
	}

	public boolean getRequerido() {
		return requerido;
	}

	public void setRequerido(boolean requerido) {
		this.requerido = requerido;
	}

	public double getPrecioNeto() {
		return precioNeto;
	}

	public void setPrecioNeto(double precioNeto) {
		this.precioNeto = precioNeto;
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

	public int getCantidadMinima() {
		return cantidadMinima;
	}

	public void setCantidadMinima(int cantidadMinima) {
		this.cantidadMinima = cantidadMinima;
	}

	public int getCantidadMaxima() {
		return cantidadMaxima;
	}

	public void setCantidadMaxima(int cantidadMaxima) {
		this.cantidadMaxima = cantidadMaxima;
	}

	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}
}
