/*
 * Builds and sends the password mail for one recipient. It fills a template with a salutation, the
 * user's first name, the new password and the current site links from Constants. The mail then
 * goes out through Liferay's mail service with the site's sender name and subject, and any failure
 * reaches the caller as an unchecked IllegalStateException.
 */
package com.lorvotra.infraestructuraweb.util.helper;

import com.liferay.mail.service.MailServiceUtil;
import com.liferay.portal.kernel.mail.MailMessage;
import com.liferay.util.ContentUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.mail.internet.InternetAddress;

public class EnviarEmail {
	
	String nombre;
	String apellido;
	String email;
	
	public EnviarEmail(String nombre, String apellido, String email) {
		this.nombre = nombre;
		this.apellido = apellido;
		this.email = email;
	}
	
	/**
	 * The name stays empty here, so the recipient address is built without a display name.
	 */
	public EnviarEmail(String email){
		this.nombre = "";
		this.apellido = "";
		this.email = email;
	}
	
	/**
	 * The hash argument goes into the template unchanged; the UI passes the new plain password in
	 * it.
	 */
	public void enviarEmailRecordarContraseña(boolean esHombre, String hash){
		String template = ContentUtil.get("com/lorvotra/infraestructuraweb/templates/plantillasemail/emailObtenerContrasena.vm");
		
		try {
			String welcome = "";
			// esHombre selects the masculine salutation, and any other case gets the feminine one.
			if(esHombre) welcome = "Estimado";
			else welcome = "Estimada";
			
			Map<String, Object> variables = new HashMap<String, Object>();
			variables.put("dear", welcome);
			variables.put("username", this.nombre);
			variables.put("hash", hash);
			variables.put("weburl", Constants.getWebURL());
			variables.put("perfilurl",Constants.getProfileURL());
			variables.put("nombreweburl", Constants.getWebURLName());

			String body = VelocityUtil.evaluate(template, variables);
			
			InternetAddress from = new InternetAddress(Constants.getFromAddress(),
					Constants.getFromName());
			InternetAddress to = null;
			
			// A display name of first and last name is attached only when a first name is present.
			if(!this.nombre.equals("")){
				to = new InternetAddress(this.email, this.nombre + " " + this.apellido);	
			}
			else to = new InternetAddress(this.email);
			
			MailMessage message = new MailMessage(from, to,
					Constants.getSubject(), body, true);
			MailServiceUtil.sendEmail(message);
		} catch (IOException e) {

			e.printStackTrace();
			// Quien llama tiene que saber que el correo no ha salido
			throw new IllegalStateException(e);
		} catch (Exception e) {

			// Every other exception is also wrapped, so callers only need to catch
			// IllegalStateException to detect an unsent mail.
			e.printStackTrace();
			throw new IllegalStateException(e);
		}
	}
}
