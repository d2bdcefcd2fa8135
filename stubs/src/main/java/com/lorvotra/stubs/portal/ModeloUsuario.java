/*
 * Suplencia (stubs/) del modelo User del portal Liferay: lo que no es un simple valor de sus
 * datos (nombre completo, atributos personalizados, idioma, fecha de nacimiento, telefonos).
 */
package com.lorvotra.stubs.portal;

import com.liferay.portal.model.Phone;
import com.liferay.portal.service.ServiceContext;
import com.liferay.portlet.expando.model.ExpandoBridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ModeloUsuario {

	private final Map<String, Object> datos;

	public ModeloUsuario(Map<String, Object> datos) {
		this.datos = datos;
	}

	/**
	 * Joins only the first and last name, writing null for either one that is missing, whereas
	 * Liferay's User also puts in the middle name.
	 */
	public String getFullName() {
		return datos.get("firstName") + " " + datos.get("lastName");
	}

	public Date getBirthday() throws Exception {
		Date fecha = (Date) Suplente.convertir(datos.get("birthday"), Date.class);
		return fecha == null ? new Date(0) : fecha;
	}

	public Locale getLocale() throws Exception {
		Object idioma = datos.get("languageId");
		return (Locale) Suplente.convertir(idioma == null ? "es_ES" : idioma, Locale.class);
	}

	@SuppressWarnings("unchecked")
	public List<Phone> getPhones() {
		List<Phone> telefonos = (List<Phone>) datos.get("phones");
		return telefonos == null ? new ArrayList<Phone>() : telefonos;
	}

	public ExpandoBridge getExpandoBridge() {
		return Suplente.crear(ExpandoBridge.class, new Expando(atributos()), null);
	}

	public void setExpandoBridgeAttributes(ServiceContext serviceContext) {
		atributos().putAll(serviceContext.getExpandoBridgeAttributes());
	}

	@SuppressWarnings("unchecked")
	private Map<String, Serializable> atributos() {
		return (Map<String, Serializable>) datos.get("expando");
	}

	/**
	 * Los atributos personalizados del usuario; los no puestos se leen como "".
	 */
	public static class Expando {

		private final Map<String, Serializable> atributos;

		Expando(Map<String, Serializable> atributos) {
			this.atributos = atributos;
		}

		public Serializable getAttribute(String nombre) {
			Serializable valor = atributos.get(nombre);
			return valor == null ? "" : valor;
		}

		public void setAttribute(String nombre, Serializable valor) {
			atributos.put(nombre, valor);
		}
	}
}
