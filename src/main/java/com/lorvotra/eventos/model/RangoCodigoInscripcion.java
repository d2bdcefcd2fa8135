package com.lorvotra.eventos.model;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.service.CodigoInscripcionLocalServiceUtil;

public class RangoCodigoInscripcion extends ModeloBase {

	private static final long serialVersionUID = 1L;

	private long idRangoCodigoInscripcion;
	private long idCodigoInscripcion;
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

	public CodigoInscripcion getCodigoInscripcionAsociado() {
		try {
			return CodigoInscripcionLocalServiceUtil.getCodigoInscripcion(idCodigoInscripcion);
		} catch (PortalException e) {
			return new CodigoInscripcion();
		} catch (SystemException e) {
			e.printStackTrace();
			return new CodigoInscripcion();
		}
	}
}
