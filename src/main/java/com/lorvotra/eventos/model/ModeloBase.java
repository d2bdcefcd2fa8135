package com.lorvotra.eventos.model;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.service.EventoLocalServiceUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * Campos de auditoría comunes a todas las entidades de eventos.
 */
public abstract class ModeloBase implements Serializable {

	private static final long serialVersionUID = 1L;

	private long userId;
	private String userName = "";
	private Date createDate;
	private Date modifiedDate;
	private long companyId;
	private long groupId;

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setModifiedDate(Date modifiedDate) {
		this.modifiedDate = modifiedDate;
	}

	public void setCompanyId(long companyId) {
		this.companyId = companyId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	/**
	 * El evento guardado con ese id o, si no hay ninguno, un evento vacio sin guardar.
	 */
	protected static Evento cargarEvento(long idEvento) {
		try {
			return EventoLocalServiceUtil.getEvento(idEvento);
		} catch (PortalException e) {
			return new Evento();
		} catch (SystemException e) {
			e.printStackTrace();
			return new Evento();
		}
	}
}
