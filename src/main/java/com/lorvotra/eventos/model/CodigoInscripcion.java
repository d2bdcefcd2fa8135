/*
 * Holds one registration-code definition tied to an event by idEvento: back-office notes, a
 * prefix, hash settings and two flags, with the audit fields and loader inherited from ModeloBase.
 * getEvento resolves the event through ModeloBase.cargar, and removeTipoInscripcion drops a link
 * to a TipoInscripcion through Persistencia. Adding such a link is done from
 * CodigoInscripcionLocalServiceUtil.insertaTipoInscripcion instead.
 */
package com.lorvotra.eventos.model;

import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.service.persistence.Persistencia;

public class CodigoInscripcion extends ModeloBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Has a getter but no setter, and nothing in this class assigns it, so an instance built with
	 * new reports 0.
	 */
	private long idCodigoInscripcion;
	private long idEvento;
	/**
	 * Text fields start as empty strings, so their getters return "" rather than null until a
	 * setter stores something else.
	 */
	private String notasBackOffice = "";
	private String prefijo = "";
	private String algoritmoHash = "";
	private String fraseHash = "";
	private boolean withCodigoInscripcionUnico;
	private boolean activo;

	public long getIdCodigoInscripcion() {
		return idCodigoInscripcion;
	}

	public long getIdEvento() {
		return idEvento;
	}

	public void setIdEvento(long idEvento) {
		this.idEvento = idEvento;
	}

	public String getNotasBackOffice() {
		return notasBackOffice;
	}

	public void setNotasBackOffice(String notasBackOffice) {
		this.notasBackOffice = notasBackOffice;
	}

	public String getPrefijo() {
		return prefijo;
	}

	public void setPrefijo(String prefijo) {
		this.prefijo = prefijo;
	}

	public String getAlgoritmoHash() {
		return algoritmoHash;
	}

	public void setAlgoritmoHash(String algoritmoHash) {
		this.algoritmoHash = algoritmoHash;
	}

	public String getFraseHash() {
		return fraseHash;
	}

	public void setFraseHash(String fraseHash) {
		this.fraseHash = fraseHash;
	}

	public boolean getWithCodigoInscripcionUnico() {
		return withCodigoInscripcionUnico;
	}

	public void setWithCodigoInscripcionUnico(boolean withCodigoInscripcionUnico) {
		this.withCodigoInscripcionUnico = withCodigoInscripcionUnico;
	}

	public boolean getActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public Evento getEvento() {
		return cargar(Evento.class, idEvento);
	}

	/**
	 * Unlinks using this object's own idCodigoInscripcion, so it reaches a stored link only on an
	 * instance that carries its saved id; on an instance built with new that id is 0.
	 */
	public void removeTipoInscripcion(long idTipoInscripcion) throws SystemException {
		Persistencia.desenlazar(CodigoInscripcion.class, idCodigoInscripcion, TipoInscripcion.class, idTipoInscripcion);
	}
}
