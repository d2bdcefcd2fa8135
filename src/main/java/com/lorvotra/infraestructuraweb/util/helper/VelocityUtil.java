/*
 * Renders a Velocity template string against a map of variables, using one engine that the whole
 * class shares.
 */
package com.lorvotra.infraestructuraweb.util.helper;

import java.io.StringWriter;
import java.util.Map;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

public class VelocityUtil {

	private static final VelocityEngine motor = new VelocityEngine();

	static {
		// Runs once when the class loads, so the engine is initialised before any evaluate call.
		motor.init();
	}

	/**
	 * Combina la plantilla Velocity con las variables y devuelve el texto resultante.
	 */
	public static String evaluate(String template, Map<String, Object> variables) throws Exception {
		VelocityContext contexto = new VelocityContext(variables);
		StringWriter salida = new StringWriter();
		motor.evaluate(contexto, salida, "VelocityUtil", template);
		return salida.toString();
	}
}
