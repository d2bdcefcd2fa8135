/*
 * Checks the password-recovery UI. A known address receives one mail containing a new
 * ten-character password, and the user's stored password becomes an encrypted value; an empty
 * field sends nothing.
 */
package com.lorvotra.infraestructuraweb.obtenercontrasena.ui.view;

import static com.lorvotra.pruebas.PruebaUI.boton;
import static com.lorvotra.pruebas.PruebaUI.buscar;
import static com.lorvotra.pruebas.PruebaUI.iniciar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.liferay.portal.kernel.mail.MailMessage;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.lorvotra.pruebas.PruebaUI;
import com.lorvotra.stubs.portal.Portal;
import com.lorvotra.stubs.portal.Suplente;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;

public class PortletObtenerContrasenaUITest {

	@Before
	public void portal() throws Exception {
		// Each test starts from the state this sets up; the second test relies on no mail being
		// recorded at that point.
		PruebaUI.portal();
	}

	@Test
	public void unEmailConocidoRecibeUnaNuevaContrasenaQueQuedaGuardada() throws Exception {
		PortletObtenerContrasenaUI ui = iniciar(new PortletObtenerContrasenaUI());
		buscar(ui, TextField.class).get(0).setValue("luis@lorvotra.example");
		boton(ui, "Obtener nueva contraseña").click();

		// The portal stub records sent messages as MailMessage models instead of delivering them.
		List<MailMessage> correos = Portal.modelos(MailMessage.class);
		assertEquals(1, correos.size());
		assertEquals("luis@lorvotra.example", correos.get(0).getTo()[0].getAddress());
		assertTrue(correos.get(0).getBody(), correos.get(0).getBody().contains("Estimado Luis"));
		// The new password is taken from the body as ten word characters inside a strong element.
		Matcher contrasena = Pattern.compile("<strong>(\\w{10})</strong>").matcher(correos.get(0).getBody());
		assertTrue(correos.get(0).getBody(), contrasena.find());

		// Queda guardada cifrada, y no en claro en un atributo
		User luis = UserLocalServiceUtil.getUser(10201);
		assertTrue(luis.isPasswordEncrypted());
		// Neither the stored password nor the expando attribute may equal the password that was
		// mailed.
		assertNotEquals(contrasena.group(1), Suplente.datos(luis).get("password"));
		assertNotEquals(contrasena.group(1), luis.getExpandoBridge().getAttribute("passwordEnClaro"));
	}

	@Test
	public void unCampoVacioPideUnCorreoYNoEnviaNada() throws Exception {
		PortletObtenerContrasenaUI ui = iniciar(new PortletObtenerContrasenaUI());
		boton(ui, "Obtener nueva contraseña").click();

		// The second label holds the message; with no address, the button only asks for one.
		String mensaje = buscar(ui, Label.class).get(1).getValue();
		assertTrue(mensaje, mensaje.contains("Por favor, inserte un correo."));
		assertTrue(Portal.modelos(MailMessage.class).isEmpty());
	}
}
