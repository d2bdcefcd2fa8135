/*
 * Exercises SakaiServices against a SakaiSuplente server that is started once for the whole class.
 * One test takes a user through creation, course and group membership, renaming, a password
 * change, grading, removal and deletion, all in one admin session, and checks each change with a
 * later read call. The other test covers a wrong password, an unknown user and an unknown session.
 * Results come back as strings such as "success", "true", "false" and "Error".
 */
package com.lorvotra.operacionesespeciales.util.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorvotra.stubs.sakai.SakaiSuplente;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SakaiServicesTest {

	/**
	 * Static, so both tests share one server.
	 */
	private static SakaiSuplente sakai;

	@BeforeClass
	public static void arrancarSakai() throws Exception {
		sakai = new SakaiSuplente();
		// arrancar is given 0, and the port it returns is used as the proxy port.
		int puerto = sakai.arrancar(0);
		// Axis lee el proxy de la JVM: asi SakaiServices llega a la suplencia con su propia URL
		System.setProperty("http.proxyHost", "localhost");
		// These system properties apply to the whole JVM, and pararSakai does not reset them.
		System.setProperty("http.proxyPort", Integer.toString(puerto));
	}

	@AfterClass
	public static void pararSakai() {
		sakai.parar();
	}

	@Test
	public void unaSesionCreaUnUsuarioYCadaCambioSeVeEnLasLlamadasQueLoLeen() throws Exception {
		// The steps build on one another. Each call reuses the admin session string, and each
		// membership check reads the state left by the call just before it.
		SakaiServices servicios = new SakaiServices();
		String admin = servicios.adminLogin();
		assertNotNull(admin);

		assertEquals("success", servicios.createUser(admin, "pedro", "Pedro", "Lobo", "pedro@ejemplo.example", "registered", "clave1"));
		String id = servicios.getUserId(admin, "pedro");
		// The id must look like a UUID: 36 characters made of lowercase hex digits and hyphens.
		assertTrue(id, id.matches("[0-9a-f-]{36}"));
		assertEquals("success", servicios.addUsertoCourse(admin, "curso-cardio", "pedro", "Student"));
		assertEquals("true", servicios.checkForUserInAuthzGroup(admin, "curso-cardio", "pedro"));
		assertTrue(servicios.getGroupsInSite(admin, "curso-cardio").contains("<id>grupo-show</id><title>Asistentes</title>"));
		assertEquals("true", servicios.addMemberToGroup(admin, "curso-cardio", "grupo-show", "pedro"));
		assertEquals("true", servicios.checkForUserInAuthzGroup(admin, "grupo-show", "pedro"));
		// Adding the user to a group the site does not have returns "false" rather than throwing.
		assertEquals("false", servicios.addMemberToGroup(admin, "curso-cardio", "grupo-inexistente", "pedro"));
		assertEquals("false", servicios.checkForUserInAuthzGroup(admin, "grupo-noshow", "pedro"));
		// The user joins grupo-noshow through the role-based authz call. The check just before
		// confirms the user was not yet a member.
		assertEquals("success", servicios.addMemberToAuthzGroupWithRole(admin, "pedro", "grupo-noshow", "Student"));
		assertEquals("true", servicios.checkForUserInAuthzGroup(admin, "grupo-noshow", "pedro"));

		// Each change call returns "success" followed directly by a description of what changed.
		assertEquals("successchanging user Id and user Email", servicios.changeUserEmailSakai(admin, "pedro", "lobo@ejemplo.example"));
		assertEquals("successchanging user firstname and lastname", servicios.changeUserNameSakai(admin, "pedro", "Pedro J.", "Lobo"));
		assertEquals("successchanging user password", servicios.changePasswordSakai(admin, "pedro", "clave2"));
		// After the password change, the old password yields no session and the new one does.
		assertNull(servicios.login("pedro", "clave1"));
		assertNotNull(servicios.login("pedro", "clave2"));
		// portalLogin returns a query fragment that starts with ?sakai.session=, not a bare
		// session id.
		assertTrue(servicios.portalLogin("pedro").startsWith("?sakai.session="));
		assertEquals("success", servicios.calificarTarea(admin, "tarea-asistencia", "pedro", "Asistio", "1.0"));
		assertTrue(servicios.consultarTareasDelSite(admin, "curso-cardio").contains("<id>tarea-asistencia</id><title>Asistencia al curso</title>"));

		assertEquals("success", servicios.removeMemberFromGroup(admin, "pedro", "grupo-show"));
		assertEquals("false", servicios.checkForUserInAuthzGroup(admin, "grupo-show", "pedro"));
		assertEquals("success", servicios.removeMemberFromSite(admin, "pedro", "curso-cardio"));
		assertEquals("false", servicios.checkForUserInAuthzGroup(admin, "curso-cardio", "pedro"));
		assertEquals("success", servicios.deleteUser(admin, "pedro"));
		// After deletion, looking the user up gives "Error" instead of an exception.
		assertEquals("Error", servicios.getUserId(admin, "pedro"));
	}

	@Test
	public void unaClaveErroneaNoDaSesionYUnaSesionDesconocidaFalla() throws Exception {
		SakaiServices servicios = new SakaiServices();
		// The last line shows that alumno1 logs in with clave1, so the null here comes only from
		// the wrong password.
		assertNull(servicios.login("alumno1", "otra"));
		assertNull(servicios.portalLogin("alumno1-no-existe"));
		assertEquals("Error", servicios.getUserId("sesion-desconocida", "alumno1"));
		assertFalse(servicios.getUserId(servicios.login("alumno1", "clave1"), "alumno1").equals("Error"));
	}
}
