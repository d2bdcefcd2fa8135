/*
 * Suplencia (stubs/) del servicio de correo (MailService) del portal Liferay: no envia nada;
 * escribe cada mensaje (remitente, destinatarios, asunto y cuerpo) en un archivo de la carpeta
 * del ajuste portal.correo (por defecto target/correo) y en el registro, y lo guarda en Portal.
 */
package com.lorvotra.stubs.portal;

import com.liferay.portal.kernel.mail.MailMessage;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ServicioCorreo {

	public void sendEmail(MailMessage mensaje) {
		String texto = "From: " + mensaje.getFrom() + "\nTo: " + Arrays.toString(mensaje.getTo()) + "\nSubject: "
			+ mensaje.getSubject() + "\nHTML: " + mensaje.isHTMLFormat() + "\n\n" + mensaje.getBody() + "\n";
		Portal.modelos(MailMessage.class).add(mensaje);
		System.out.println("[portal suplente] Correo enviado:\n" + texto);
		File carpeta = new File(System.getProperty("portal.correo", "target/correo"));
		carpeta.mkdirs();
		try {
			Files.write(new File(carpeta, "correo-" + Portal.siguienteId() + ".txt").toPath(), texto.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
