/*
 * Suplencia (stubs/) del SAXReader que el portal Liferay pone en SAXReaderUtil, sobre el DOM
 * del JDK: leer un texto XML (con sus CDATA), crear elementos y documentos, y de los elementos
 * solo lo que llaman los portlets.
 */
package com.lorvotra.stubs.portal;

import com.liferay.portal.kernel.xml.Document;
import com.liferay.portal.kernel.xml.DocumentException;
import com.liferay.portal.kernel.xml.Element;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class LectorXml {

	public Document read(String xml) throws DocumentException {
		try {
			return documento(constructor().parse(new InputSource(new StringReader(xml))).getDocumentElement());
		} catch (Exception e) {
			throw new DocumentException(e.getMessage(), e);
		}
	}

	public Element createElement(String nombre) {
		try {
			return elemento(constructor().newDocument().createElement(nombre));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public Document createDocument(Element raiz) {
		return documento(nodo(raiz));
	}

	private static DocumentBuilder constructor() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder();
	}

	private static Document documento(org.w3c.dom.Element raiz) {
		return Suplente.crear(Document.class, new Documento(raiz), null);
	}

	static Element elemento(org.w3c.dom.Element nodo) {
		return Suplente.crear(Element.class, new Elemento(nodo), null);
	}

	private static org.w3c.dom.Element nodo(Element elemento) {
		return ((Elemento) Suplente.impl(elemento)).nodo;
	}

	/**
	 * Un documento: solo su elemento raiz.
	 */
	public static class Documento {

		private final org.w3c.dom.Element raiz;

		Documento(org.w3c.dom.Element raiz) {
			this.raiz = raiz;
		}

		public Element getRootElement() {
			return elemento(raiz);
		}
	}

	/**
	 * Un elemento del DOM con los metodos de Element que llaman los portlets.
	 */
	public static class Elemento {

		private final org.w3c.dom.Element nodo;

		Elemento(org.w3c.dom.Element nodo) {
			this.nodo = nodo;
		}

		public String getName() {
			return nodo.getTagName();
		}

		public List<Element> elements() {
			List<Element> hijos = new ArrayList<Element>();
			for (Node hijo = nodo.getFirstChild(); hijo != null; hijo = hijo.getNextSibling()) {
				if (hijo instanceof org.w3c.dom.Element) hijos.add(elemento((org.w3c.dom.Element) hijo));
			}
			return hijos;
		}

		public String attributeValue(String nombre, String porDefecto) {
			return nodo.hasAttribute(nombre) ? nodo.getAttribute(nombre) : porDefecto;
		}

		/**
		 * El texto (CDATA incluido) del primer hijo con ese nombre, o null si no lo hay.
		 */
		public String elementText(String nombre) {
			for (Element hijo : elements()) {
				if (hijo.getName().equals(nombre)) return nodo(hijo).getTextContent();
			}
			return null;
		}

		public Element addAttribute(String nombre, String valor) {
			nodo.setAttribute(nombre, valor);
			return elemento(nodo);
		}

		public void add(Element hijo) {
			nodo.appendChild(nodo.getOwnerDocument().adoptNode(nodo(hijo)));
		}
	}
}
