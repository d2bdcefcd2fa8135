/*
 * Base class for the event entities, carrying the audit fields and the shared cargar loader. The
 * entities' getEvento-style methods use cargar to resolve a related entity by id.
 */
package com.lorvotra.eventos.model;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.lorvotra.eventos.service.persistence.Persistencia;

import java.io.Serializable;
import java.util.Date;

/**
 * Campos de auditoría comunes a todas las entidades de eventos.
 */
public abstract class ModeloBase implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Audit fields are write-only in this class: they have setters but no getters, and being
	 * Serializable they travel with the entity.
	 */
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
	 * La entidad guardada con ese id o, si no hay ninguna, una entidad vacia sin guardar.
	 */
	protected static <T extends ModeloBase> T cargar(Class<T> clase, long id) {
		// PortalException is swallowed without output and SystemException is printed; both then
		// continue to the fallback below.
		try {
			return Persistencia.obtener(clase, id);
		} catch (PortalException e) {
		} catch (SystemException e) {
			e.printStackTrace();
		}
		try {
			// The fallback needs a no-argument constructor, which the entities get implicitly; a
			// reflection failure is rethrown unchecked as IllegalStateException.
			return clase.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
