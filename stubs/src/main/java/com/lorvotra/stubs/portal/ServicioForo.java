/*
 * Suplencia (stubs/) del servicio de mensajes de los foros (MBMessageLocalService) del portal
 * Liferay: los dos addMessage que llama la migracion del foro. Guarda los mensajes en Portal.
 */
package com.lorvotra.stubs.portal;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.util.ObjectValuePair;
import com.liferay.portal.service.ServiceContext;
import com.liferay.portlet.messageboards.NoSuchMessageException;
import com.liferay.portlet.messageboards.model.MBMessage;

import java.io.InputStream;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ServicioForo {

	/**
	 * Un mensaje que abre un hilo nuevo.
	 */
	public MBMessage addMessage(long userId, String userName, long groupId, long categoryId, String subject, String body,
			String format, List<ObjectValuePair<String, InputStream>> files, boolean anonymous, double priority,
			boolean allowPingbacks, ServiceContext serviceContext) throws PortalException {
		return addMessage(userId, userName, groupId, categoryId, 0, 0, subject, body, format, files, anonymous, priority,
			allowPingbacks, serviceContext);
	}

	/**
	 * Una respuesta al mensaje parentMessageId del hilo threadId, o un hilo nuevo si es 0.
	 */
	public MBMessage addMessage(long userId, String userName, long groupId, long categoryId, long threadId,
			long parentMessageId, String subject, String body, String format,
			List<ObjectValuePair<String, InputStream>> files, boolean anonymous, double priority,
			boolean allowPingbacks, ServiceContext serviceContext) throws PortalException {
		new ServiciosUsuario().getUser(userId);
		if (parentMessageId == 0) {
			threadId = Portal.siguienteId();
		} else if (buscar(parentMessageId, threadId) == null) {
			throw new NoSuchMessageException("No existe el mensaje " + parentMessageId + " en el hilo " + threadId);
		}
		// files, anonymous, priority and allowPingbacks are ignored here and nothing is attached,
		// whereas Liferay stores the given files as attachments of the new message.
		Date ahora = new Date();
		Map<String, Object> datos = new LinkedHashMap<String, Object>();
		datos.put("messageId", Portal.siguienteId());
		datos.put("threadId", threadId);
		datos.put("parentMessageId", parentMessageId);
		datos.put("userId", userId);
		datos.put("userName", userName);
		datos.put("groupId", groupId);
		datos.put("categoryId", categoryId);
		datos.put("subject", subject);
		datos.put("body", body);
		datos.put("format", format);
		datos.put("createDate", serviceContext.getCreateDate(ahora));
		datos.put("modifiedDate", serviceContext.getModifiedDate(ahora));
		MBMessage mensaje = Suplente.crear(MBMessage.class, null, datos);
		Portal.modelos(MBMessage.class).add(mensaje);
		System.out.println("[portal suplente] Mensaje del foro " + datos);
		return mensaje;
	}

	private MBMessage buscar(long messageId, long threadId) {
		for (MBMessage mensaje : Portal.modelos(MBMessage.class)) {
			if (mensaje.getMessageId() == messageId && mensaje.getThreadId() == threadId) return mensaje;
		}
		return null;
	}
}
