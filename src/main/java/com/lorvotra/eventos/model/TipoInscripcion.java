/*
 * Defines a kind of registration for an event. It holds a name, description and notes, visibility
 * and activity flags, whether a registration code or an accrediting document is asked for, a
 * display order and two organisation ids. It belongs to an Evento through idEvento and inherits
 * the audit fields of ModeloBase. It is linked to codes through the CodigoInscripcion calls and to
 * price lists through TipoInscripcionLocalServiceUtil.
 */
package com.lorvotra.eventos.model;

public class TipoInscripcion extends ModeloBase {

	private static final long serialVersionUID = 1L;

	private long idTipoInscripcion;
	private String nombre = "";
	private String descripcion = "";
	private long idEvento;
	private String notasBackOffice = "";
	/**
	 * These flags share names with the secreto and codigoInscripcionRequerido flags on Evento but
	 * are stored separately; this class never reads the event's values.
	 */
	private boolean secreto;
	private boolean codigoInscripcionRequerido;
	/**
	 * withDocumentoAcreditativo and documentoAcreditativoRequerido are set independently, and
	 * descripcionDocumentoAcreditativo is text kept alongside them.
	 */
	private boolean withDocumentoAcreditativo;
	private boolean documentoAcreditativoRequerido;
	private String descripcionDocumentoAcreditativo = "";
	private boolean activo;
	private int orden;
	/**
	 * Two separate organisation ids, each defaulting to 0 and stored without any loader here.
	 */
	private long idOrganizacion;
	private long idOrganizacionNoShow;

	public long getIdTipoInscripcion() {
		return idTipoInscripcion;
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

	public boolean getSecreto() {
		return secreto;
	}

	public void setSecreto(boolean secreto) {
		this.secreto = secreto;
	}

	public boolean getCodigoInscripcionRequerido() {
		return codigoInscripcionRequerido;
	}

	public void setCodigoInscripcionRequerido(boolean codigoInscripcionRequerido) {
		this.codigoInscripcionRequerido = codigoInscripcionRequerido;
	}

	public boolean getWithDocumentoAcreditativo() {
		return withDocumentoAcreditativo;
	}

	public void setWithDocumentoAcreditativo(boolean withDocumentoAcreditativo) {
		this.withDocumentoAcreditativo = withDocumentoAcreditativo;
	}

	public boolean getDocumentoAcreditativoRequerido() {
		return documentoAcreditativoRequerido;
	}

	public void setDocumentoAcreditativoRequerido(boolean documentoAcreditativoRequerido) {
		this.documentoAcreditativoRequerido = documentoAcreditativoRequerido;
	}

	public String getDescripcionDocumentoAcreditativo() {
		return descripcionDocumentoAcreditativo;
	}

	public void setDescripcionDocumentoAcreditativo(String descripcionDocumentoAcreditativo) {
		this.descripcionDocumentoAcreditativo = descripcionDocumentoAcreditativo;
	}

	public boolean getActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public int getOrden() {
		return orden;
	}

	public void setOrden(int orden) {
		this.orden = orden;
	}

	public long getIdOrganizacion() {
		return idOrganizacion;
	}

	public void setIdOrganizacion(long idOrganizacion) {
		this.idOrganizacion = idOrganizacion;
	}

	public long getIdOrganizacionNoShow() {
		return idOrganizacionNoShow;
	}

	public void setIdOrganizacionNoShow(long idOrganizacionNoShow) {
		this.idOrganizacionNoShow = idOrganizacionNoShow;
	}

	/**
	 * Loads the owning Evento through ModeloBase.cargar, falling back to an empty unsaved Evento.
	 */
	public Evento getEvento() {
		return cargar(Evento.class, idEvento);
	}
}
