/*
 * Suplencia (stubs/) de la implementacion de Html que el portal Liferay pone en HtmlUtil:
 * solo el escapado de texto y de atributos que llaman los portlets.
 */
package com.lorvotra.stubs.portal;

public class Escapador {

	public String escape(String texto) {
		if (texto == null) return null;
		StringBuilder salida = new StringBuilder(texto.length());
		for (char c : texto.toCharArray()) {
			switch (c) {
				case '&': salida.append("&amp;"); break;
				case '<': salida.append("&lt;"); break;
				case '>': salida.append("&gt;"); break;
				case '"': salida.append("&#034;"); break;
				case '\'': salida.append("&#039;"); break;
				default: salida.append(c);
			}
		}
		return salida.toString();
	}

	public String escapeAttribute(String texto) {
		return escape(texto);
	}
}
