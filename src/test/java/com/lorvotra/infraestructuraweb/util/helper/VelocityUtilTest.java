package com.lorvotra.infraestructuraweb.util.helper;

import static org.junit.Assert.assertTrue;

import com.liferay.util.ContentUtil;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class VelocityUtilTest {

	@Test
	public void laPlantillaDeContrasenaLlevaUsuarioYContrasena() throws Exception {
		String plantilla = ContentUtil.get("com/lorvotra/infraestructuraweb/templates/plantillasemail/emailObtenerContrasena.vm");
		Map<String, Object> variables = new HashMap<String, Object>();
		variables.put("dear", "Estimada");
		variables.put("username", "Lucía");
		variables.put("hash", "k8Zt2qXw");
		variables.put("weburl", "");
		variables.put("perfilurl", "");
		variables.put("nombreweburl", "portalcuatro");

		String cuerpo = VelocityUtil.evaluate(plantilla, variables);

		assertTrue(cuerpo, cuerpo.contains("Estimada Lucía"));
		assertTrue(cuerpo, cuerpo.contains("k8Zt2qXw"));
		assertTrue(cuerpo, !cuerpo.contains("$"));
	}
}
