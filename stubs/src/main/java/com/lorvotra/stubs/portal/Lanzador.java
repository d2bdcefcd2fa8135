/*
 * Suplencia (stubs/) del portal Liferay: arranca Jetty en localhost e instala el portal
 * suplente. Lee WEB-INF/portlet.xml y sirve la UI de cada portlet (su init-param UI) con un
 * VaadinServlet en /<portlet-name>/, y /VAADIN/* desde los jar de Vaadin. Un filtro pone el
 * ThemeDisplay en el atributo THEME_DISPLAY de cada peticion, como el portal.
 * Ajustes (propiedades del sistema): portal.puerto (8080), portal.datos (archivo de datos de
 * muestra; por defecto stubs/src/main/resources/stubs/portal.xml), portal.bd (archivo de la
 * base H2; target/portal-bd), portal.correo (carpeta del correo; target/correo).
 */
package com.lorvotra.stubs.portal;

import com.liferay.portal.kernel.util.WebKeys;
import com.vaadin.server.VaadinServlet;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Lanzador {

	public static final String PORTLETS = "src/main/webapp/WEB-INF/portlet.xml";

	public static void main(String[] args) throws Exception {
		int puerto = Integer.getInteger("portal.puerto", 8080);
		String bd = new File(System.getProperty("portal.bd", "target/portal-bd")).getAbsolutePath();
		Portal.instalar(System.getProperty("portal.datos"), "jdbc:h2:file:" + bd);

		ServletContextHandler contexto = new ServletContextHandler(ServletContextHandler.SESSIONS);
		contexto.setContextPath("/");
		contexto.addFilter(new FilterHolder(new Filter() {
			public void init(FilterConfig config) {
			}

			public void doFilter(ServletRequest peticion, ServletResponse respuesta, FilterChain cadena) throws IOException, ServletException {
				try {
					peticion.setAttribute(WebKeys.THEME_DISPLAY, Portal.themeDisplay());
				} catch (Exception e) {
					throw new ServletException(e);
				}
				cadena.doFilter(peticion, respuesta);
			}

			public void destroy() {
			}
		}), "/*", EnumSet.of(DispatcherType.REQUEST));

		NodeList portlets = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(PORTLETS)).getElementsByTagName("portlet");
		String ui = null;
		for (int i = 0; i < portlets.getLength(); i++) {
			Element portlet = (Element) portlets.item(i);
			String nombre = portlet.getElementsByTagName("portlet-name").item(0).getTextContent().trim();
			NodeList parametros = portlet.getElementsByTagName("init-param");
			ServletHolder servlet = new ServletHolder(nombre, VaadinServlet.class);
			for (int j = 0; j < parametros.getLength(); j++) {
				Element parametro = (Element) parametros.item(j);
				String valor = parametro.getElementsByTagName("value").item(0).getTextContent().trim();
				servlet.setInitParameter(parametro.getElementsByTagName("name").item(0).getTextContent().trim(), valor);
				ui = valor;
			}
			contexto.addServlet(servlet, "/" + nombre + "/*");
			System.out.println("[portal suplente] http://localhost:" + puerto + "/" + nombre + "/");
		}
		ServletHolder recursos = new ServletHolder("VAADIN", VaadinServlet.class);
		recursos.setInitParameter("UI", ui);
		contexto.addServlet(recursos, "/VAADIN/*");

		Server servidor = new Server(new InetSocketAddress("localhost", puerto));
		servidor.setHandler(contexto);
		servidor.start();
		servidor.join();
	}
}
