/*
 * Models an event: its type, name and description, start and end dates, location data, a
 * registration window, flags about secrecy, registration codes and payment, and two reference
 * strings. It extends ModeloBase for the audit fields. Unlike the other entities, it reaches its
 * TipoEvento in getNombreEventoTipoEvento through TipoEventoLocalServiceUtil rather than through
 * ModeloBase.cargar. CodigoInscripcion, ConsumibleEvento, ListaPrecios and TipoInscripcion point
 * back to it by idEvento.
 */
package com.lorvotra.eventos.model;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.service.TipoEventoLocalServiceUtil;

import java.util.Date;

public class Evento extends ModeloBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Read-only here: no setter exists and the class never assigns it, so an unsaved instance
	 * built with new holds 0.
	 */
	private long idEvento;
	/**
	 * Key of a TipoEvento. It stays 0 until setIdTipoEvento is called, and in that case
	 * getNombreEventoTipoEvento looks up type 0.
	 */
	private long idTipoEvento;
	private String nombre = "";
	private String descripcion = "";
	private boolean acreditable;
	private Date fechaInicio;
	private Date fechaFin;
	/**
	 * Province and municipality identifiers are kept as strings, not numeric keys, and default to
	 * empty.
	 */
	private String idProvincia = "";
	private String idMunicipio = "";
	private String geoLoc = "";
	private String direccion = "";
	private String cp = "";
	/**
	 * The registration window is separate from the event's own fechaInicio and fechaFin; all four
	 * dates start null and nothing here orders them.
	 */
	private Date fechaInicioInscripcion;
	private Date fechaFinInscripcion;
	private boolean secreto;
	/**
	 * withCodigosInscripcion and codigoInscripcionRequerido are independent booleans; no code in
	 * this class ties one to the other.
	 */
	private boolean withCodigosInscripcion;
	private boolean codigoInscripcionRequerido;
	private boolean pagoRequerido;
	private String codigoReserva = "";
	private String numeroExpediente = "";

	public long getIdEvento() {
		return idEvento;
	}

	public long getIdTipoEvento() {
		return idTipoEvento;
	}

	public void setIdTipoEvento(long idTipoEvento) {
		this.idTipoEvento = idTipoEvento;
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

	public boolean getAcreditable() {
		return acreditable;
	}

	public void setAcreditable(boolean acreditable) {
		this.acreditable = acreditable;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}

	public String getIdProvincia() {
		return idProvincia;
	}

	public void setIdProvincia(String idProvincia) {
		this.idProvincia = idProvincia;
	}

	public String getIdMunicipio() {
		return idMunicipio;
	}

	public void setIdMunicipio(String idMunicipio) {
		this.idMunicipio = idMunicipio;
	}

	public String getGeoLoc() {
		return geoLoc;
	}

	public void setGeoLoc(String geoLoc) {
		this.geoLoc = geoLoc;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	/**
	 * Accessors use the capitalised name CP while the field is cp.
	 */
	public String getCP() {
		return cp;
	}

	public void setCP(String cp) {
		this.cp = cp;
	}

	public Date getFechaInicioInscripcion() {
		return fechaInicioInscripcion;
	}

	public void setFechaInicioInscripcion(Date fechaInicioInscripcion) {
		this.fechaInicioInscripcion = fechaInicioInscripcion;
	}

	public Date getFechaFinInscripcion() {
		return fechaFinInscripcion;
	}

	public void setFechaFinInscripcion(Date fechaFinInscripcion) {
		this.fechaFinInscripcion = fechaFinInscripcion;
	}

	public boolean getSecreto() {
		return secreto;
	}

	public void setSecreto(boolean secreto) {
		this.secreto = secreto;
	}

	public boolean getWithCodigosInscripcion() {
		return withCodigosInscripcion;
	}

	public void setWithCodigosInscripcion(boolean withCodigosInscripcion) {
		this.withCodigosInscripcion = withCodigosInscripcion;
	}

	public boolean getCodigoInscripcionRequerido() {
		return codigoInscripcionRequerido;
	}

	public void setCodigoInscripcionRequerido(boolean codigoInscripcionRequerido) {
		this.codigoInscripcionRequerido = codigoInscripcionRequerido;
	}

	public boolean getPagoRequerido() {
		return pagoRequerido;
	}

	public void setPagoRequerido(boolean pagoRequerido) {
		this.pagoRequerido = pagoRequerido;
	}

	public String getCodigoReserva() {
		return codigoReserva;
	}

	public void setCodigoReserva(String codigoReserva) {
		this.codigoReserva = codigoReserva;
	}

	public String getNumeroExpediente() {
		return numeroExpediente;
	}

	public void setNumeroExpediente(String numeroExpediente) {
		this.numeroExpediente = numeroExpediente;
	}

	/**
	 * Nombre del tipo de evento, un espacio y el nombre del evento; solo el nombre si el tipo
	 * no se puede cargar.
	 */
	public String getNombreEventoTipoEvento() {
		// If the lookup throws either checked exception, the method falls back to the bare name:
		// PortalException is dropped silently, while SystemException is first printed to standard
		// error. Unchecked exceptions are not caught. For example, a type named "Congreso" and an
		// event named "Medicina" give "Congreso Medicina", and a failed lookup gives "Medicina".
		try {
			return TipoEventoLocalServiceUtil.getTipoEvento(idTipoEvento).getNombre() + " " + nombre;
		} catch (PortalException e) {
			return nombre;
		} catch (SystemException e) {
			e.printStackTrace();
			return nombre;
		}
	}
}
