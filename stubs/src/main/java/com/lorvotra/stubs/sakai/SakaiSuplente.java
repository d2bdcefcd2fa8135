/*
 * Suplencia (stubs/) de los servicios web SOAP (Axis, rpc/encoded) de un LMS Sakai, que no se
 * puede obtener: un servidor HTTP en localhost que atiende las operaciones que envia
 * SakaiServices en /sakai-axis/SakaiLogin.jws, SakaiPortalLogin.jws, SakaiScript.jws y
 * Assignments.jws. Guarda en memoria usuarios, sesiones, tareas y miembros de sitios y grupos,
 * con los datos iniciales de stubs/sakai.properties, y responde con un fallo SOAP a una sesion
 * desconocida. SakaiServices llega a el sin cambiar su URL ejecutando la JVM con
 * -Dhttp.proxyHost=localhost -Dhttp.proxyPort=<puerto>, que Axis lee.
 * Ajuste: sakai.puerto (8099) al arrancarlo con main.
 */
package com.lorvotra.stubs.sakai;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SakaiSuplente implements HttpHandler {

	/** Un usuario de Sakai: eid (el id externo que usan las llamadas), id interno y clave. */
	static class Usuario {
		/**
		 * A fresh random id is made for each user every time the server is built, so getUserId
		 * gives different ids after a restart, while Sakai keeps a user's internal id.
		 */
		String id = UUID.randomUUID().toString();
		String eid, clave;
	}

	final Map<String, Usuario> usuarios = new LinkedHashMap<String, Usuario>();
	/**
	 * Nothing removes a session, so each one stays valid until the server stops, unlike Sakai,
	 * whose sessions expire.
	 */
	final Set<String> sesiones = new HashSet<String>();
	/** Miembros (eid y rol) de cada sitio y de cada grupo. */
	final Map<String, Map<String, String>> miembros = new HashMap<String, Map<String, String>>();
	/** Grupos de cada sitio: id y titulo. */
	final Map<String, Map<String, String>> grupos = new HashMap<String, Map<String, String>>();
	/** Tareas de cada sitio: id y titulo. */
	final Map<String, Map<String, String>> tareas = new HashMap<String, Map<String, String>>();
	private final String secretoPortal;
	private HttpServer servidor;

	public SakaiSuplente() throws IOException {
		Properties datos = new Properties();
		InputStream entrada = SakaiSuplente.class.getResourceAsStream("/stubs/sakai.properties");
		try {
			datos.load(new InputStreamReader(entrada, StandardCharsets.UTF_8));
		} finally {
			entrada.close();
		}
		secretoPortal = datos.getProperty("secreto.portal");
		for (String clave : datos.stringPropertyNames()) {
			String[] valor = datos.getProperty(clave).split(";", -1);
			if (clave.startsWith("usuario.")) {
				Usuario usuario = new Usuario();
				usuario.eid = clave.substring("usuario.".length());
				usuario.clave = valor[0];
				usuarios.put(usuario.eid, usuario);
			} else if (clave.startsWith("sitio.") || clave.startsWith("tareas.")) {
				Map<String, String> ids = new LinkedHashMap<String, String>();
				for (String par : datos.getProperty(clave).split(",")) {
					String[] partes = par.split(":");
					ids.put(partes[0], partes[1]);
				}
				(clave.startsWith("sitio.") ? grupos : tareas).put(clave.substring(clave.indexOf('.') + 1), ids);
			}
		}
	}

	/** Arranca el servidor en localhost; con puerto 0, en uno libre. Devuelve el puerto. */
	public int arrancar(int puerto) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
		servidor.createContext("/sakai-axis/", this);
		servidor.start();
		return servidor.getAddress().getPort();
	}

	public void parar() {
		servidor.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int puerto = new SakaiSuplente().arrancar(Integer.getInteger("sakai.puerto", 8099));
		System.out.println("[sakai suplente] en localhost:" + puerto + "; la JVM que llame a SakaiServices necesita -Dhttp.proxyHost=localhost -Dhttp.proxyPort=" + puerto);
	}

	public void handle(HttpExchange intercambio) throws IOException {
		String respuesta;
		int estado = 200;
		try {
			DocumentBuilderFactory fabrica = DocumentBuilderFactory.newInstance();
			fabrica.setNamespaceAware(true);
			Element cuerpo = (Element) fabrica.newDocumentBuilder().parse(intercambio.getRequestBody())
				.getDocumentElement().getElementsByTagNameNS("*", "Body").item(0);
			Element operacion = primerElemento(cuerpo);
			List<String> args = new ArrayList<String>();
			for (Node arg = operacion.getFirstChild(); arg != null; arg = arg.getNextSibling()) {
				if (arg instanceof Element) args.add(arg.getTextContent());
			}
			String nombre = operacion.getLocalName();
			Object resultado;
			synchronized (this) {
				resultado = operar(intercambio.getRequestURI().getPath(), nombre, args);
			}
			System.out.println("[sakai suplente] " + nombre + " -> " + resultado);
			String tipo = resultado instanceof Boolean ? "xsd:boolean" : "xsd:string";
			respuesta = "<ns1:" + nombre + "Response soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:ns1=\"urn:sakai\">"
				+ (resultado == null ? "" : "<" + nombre + "Return xsi:type=\"" + tipo + "\">" + escapar(resultado.toString()) + "</" + nombre + "Return>")
				+ "</ns1:" + nombre + "Response>";
		} catch (Exception e) {
			estado = 500;
			respuesta = "<soapenv:Fault><faultcode>soapenv:Server.userException</faultcode><faultstring>" + escapar(e.getMessage())
				+ "</faultstring></soapenv:Fault>";
		}
		byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>"
			+ respuesta + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
		intercambio.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		intercambio.sendResponseHeaders(estado, bytes.length);
		OutputStream salida = intercambio.getResponseBody();
		salida.write(bytes);
		salida.close();
	}

	/**
	 * Ejecuta la operacion con sus argumentos (arg0..argN). Lanza una excepcion, que se
	 * responde como fallo SOAP, si la sesion o la operacion no existen o la operacion falla.
	 */
	Object operar(String ruta, String operacion, List<String> a) {
		if (operacion.equals("login")) {
			Usuario usuario = usuarios.get(a.get(0));
			boolean valido = usuario != null && (ruta.endsWith("/SakaiPortalLogin.jws") ? a.get(1).equals(secretoPortal) : a.get(1).equals(usuario.clave));
			if (!valido) throw new IllegalArgumentException("Permiso denegado");
			String sesion = UUID.randomUUID().toString();
			sesiones.add(sesion);
			return sesion;
		}
		if (operacion.equals("deleteUser")) {
			return usuarios.remove(a.get(0)) != null ? "success" : "failure";
		}
		if (!sesiones.contains(a.get(0))) throw new IllegalStateException("La sesion " + a.get(0) + " no esta activa");
		if (operacion.equals("addNewUser")) {
			if (usuarios.containsKey(a.get(1))) throw new IllegalArgumentException("El usuario " + a.get(1) + " ya existe");
			Usuario usuario = new Usuario();
			usuario.eid = a.get(1);
			// Only the eid and the password are kept; the names, e-mail and type that Sakai stores
			// for a new user are dropped.
			usuario.clave = a.get(6);
			usuarios.put(usuario.eid, usuario);
			return "success";
		}
		if (operacion.equals("getGroupsInSite") || operacion.equals("getAssignmentsForContext")) {
			boolean sonGrupos = operacion.equals("getGroupsInSite");
			Map<String, String> ids = sonGrupos ? grupos(a.get(1)) : tareas.getOrDefault(a.get(1), new HashMap<String, String>());
			String elemento = sonGrupos ? "group" : "assignment";
			StringBuilder lista = new StringBuilder("<list>");
			for (Map.Entry<String, String> id : ids.entrySet()) {
				lista.append("<" + elemento + "><id>").append(id.getKey()).append("</id><title>").append(escapar(id.getValue())).append("</title></" + elemento + ">");
			}
			return lista.append("</list>").toString();
		}
		if (operacion.equals("setAssignmentGradeCommentforUser")) {
			// Only checks that the user exists; the grade and comment are not stored, unlike
			// Sakai, which records them on the user's submission.
			usuario(a.get(2));
			return "success";
		}
		if (operacion.equals("removeMemberFromSite")) {
			return miembrosDe(a.get(1)).remove(a.get(2)) != null ? "success" : "failure";
		}
		if (operacion.equals("removeMemberFromAuthzGroup")) {
			return miembrosDe(a.get(2)).remove(a.get(1)) != null ? "success" : "failure";
		}
		if (operacion.equals("checkForUserInAuthzGroup")) {
			return Boolean.toString(miembrosDe(a.get(1)).containsKey(a.get(2)));
		}
		Usuario usuario = usuario(operacion.equals("addMemberToSiteWithRole") ? a.get(2) : operacion.equals("addMemberToGroup") ? a.get(3) : a.get(1));
		if (operacion.equals("changeUserEmail") || operacion.equals("changeUserName")) {
			// Sakai guarda el e-mail y el nombre; aqui nada los lee
		} else if (operacion.equals("changeUserPassword")) {
			usuario.clave = a.get(2);
		} else if (operacion.equals("getUserId")) {
			return usuario.id;
		} else if (operacion.equals("removeUser")) {
			usuarios.remove(usuario.eid);
		} else if (operacion.equals("addMemberToSiteWithRole")) {
			grupos(a.get(1));
			miembrosDe(a.get(1)).put(usuario.eid, a.get(3));
		} else if (operacion.equals("addMemberToAuthzGroupWithRole")) {
			miembrosDe(a.get(2)).put(usuario.eid, a.get(3));
		} else if (operacion.equals("addMemberToGroup")) {
			if (!grupos(a.get(1)).containsKey(a.get(2))) return false;
			miembrosDe(a.get(2)).put(usuario.eid, "member");
			return true;
		} else {
			throw new UnsupportedOperationException("Operacion desconocida: " + operacion);
		}
		return "success";
	}

	private Usuario usuario(String eid) {
		Usuario usuario = usuarios.get(eid);
		if (usuario == null) throw new IllegalArgumentException("No existe el usuario " + eid);
		return usuario;
	}

	private Map<String, String> grupos(String sitio) {
		Map<String, String> susGrupos = grupos.get(sitio);
		if (susGrupos == null) throw new IllegalArgumentException("No existe el sitio " + sitio);
		return susGrupos;
	}

	private Map<String, String> miembrosDe(String grupo) {
		Map<String, String> susMiembros = miembros.get(grupo);
		if (susMiembros == null) {
			susMiembros = new LinkedHashMap<String, String>();
			miembros.put(grupo, susMiembros);
		}
		return susMiembros;
	}

	private static Element primerElemento(Node padre) {
		Node hijo = padre.getFirstChild();
		while (!(hijo instanceof Element)) hijo = hijo.getNextSibling();
		return (Element) hijo;
	}

	private static String escapar(String texto) {
		return texto == null ? "" : texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
