/*
 * Ties a numeric range of a CodigoInscripcion, from minRango to maxRango, to a Patrocinador by
 * their ids, with ModeloBase audit fields.
 */
package com.lorvotra.eventos.model;

public class RangoCodigoInscripcion extends ModeloBase {

	private static final long serialVersionUID = 1L;

	private long idRangoCodigoInscripcion;
	private long idCodigoInscripcion;
	/**
	 * Bounds are ints stored as given; whether they are inclusive is not decided here.
	 */
	private int minRango;
	private int maxRango;
	private long idPatrocinador;

	public long getIdRangoCodigoInscripcion() {
		return idRangoCodigoInscripcion;
	}

	public long getIdCodigoInscripcion() {
		return idCodigoInscripcion;
	}

	public void setIdCodigoInscripcion(long idCodigoInscripcion) {
		this.idCodigoInscripcion = idCodigoInscripcion;
	}

	public int getMinRango() {
		return minRango;
	}

	public void setMinRango(int minRango) {
		this.minRango = minRango;
	}

	public int getMaxRango() {
		return maxRango;
	}

	public void setMaxRango(int maxRango) {
		this.maxRango = maxRango;
	}

	public long getIdPatrocinador() {
		return idPatrocinador;
	}

	public void setIdPatrocinador(long idPatrocinador) {
		this.idPatrocinador = idPatrocinador;
	}

	/**
	 * Resolves the parent code through ModeloBase.cargar, giving an empty unsaved
	 * CodigoInscripcion if the lookup throws.
	 */
	public CodigoInscripcion getCodigoInscripcionAsociado() {
		return cargar(CodigoInscripcion.class, idCodigoInscripcion);
	}
}
