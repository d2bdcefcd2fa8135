/*
 * Holds per-site mail settings in static fields that setUpVars overwrites for the whole class,
 * plus getters that EnviarEmail reads while building a password mail. The caller must run
 * setUpVars with the current site name before reading these values. The values then persist until
 * the next call and are shared by every caller in the same class loader, so the latest call
 * decides what any later mail uses. Only the sender address is fixed; the sender name, subject,
 * site name and links change by site.
 */
package com.lorvotra.infraestructuraweb.util.helper;

public class Constants {

	private static final String D_LIFERAY = "liferay.com";
	private static final String D_DAN = "dev.desarrollo.example";

	private static final String S_LIFERAY = "liferay.com";
	private static final String S_LIVEMED = "panelcontrol.portal-dos.example";
	private static final String S_MEDICALECONOMICS = "panelcontrol.revista-ocho.example";
	private static final String S_EFC = "control.sociedad-uno.example";
	private static final String S_SEMST = "pcontrol.sociedad-uno.example";
	private static final String S_WEBDELASALUD = "staging.portal-cuatro.example";
	private static final String S_SEDAP = "sociedad-cinco.congresos-siete.example";
	private static final String S_SMT = "panelcontrol.sociedad-uno.example";
	private static final String S_DRUGFARMA = "panelcontrol.portal-dos.example";

	private static final String P_LIVEMED = "panelcontrol.portal-dos.example";
	private static final String P_DRUGFARMA = "panelcontrol.editorial-siete.example";
	private static final String P_EFC = "panelcontroltres.editorial-tres.example";
	private static final String P_SEMST = "panelcontrol.sociedad-uno.example";
	private static final String P_WEBDELASALUD = "panelcontrol.portal-cuatro.example";
	private static final String P_SEDAP = "sociedad-cinco.congresos-siete.example";
	private static final String P_SMT = "panelcontrol.sociedad-seis.example";

	/**
	 * This is the only final sender field, so every site mails from the same address and only the
	 * display name changes.
	 */
	private static final String fromAddress = "portal@correo.example";

	/**
	 * These defaults equal the fallback branch of setUpVars and are what the getters return if
	 * setUpVars has never run.
	 */
	private static String web = "portalcuatro";
	private static String fromName = "portalcuatro";
	private static String subject = "Cambio de contraseña";

	/**
	 * The web and profile links default to empty, so a mail sent under default settings carries
	 * empty links in its template.
	 */
	private static String webURL = "";
	private static String webURLName = "portalcuatro";
	private static String profileURL = "";

	/**
	 * The site name is compared with String.equals, so a match must be exact and case-sensitive,
	 * and nombreSitio must not be null. Every branch assigns all six mutable fields, so nothing
	 * from a previously matched site survives the call. A name that matches no branch restores the
	 * defaults.
	 */
	public static void setUpVars(String nombreSitio) {
		// Congress sites are matched on their full group name, including the " LFR_ORGANIZATION"
		// suffix.
		if (nombreSitio.equals("CongresoSEMST2014 LFR_ORGANIZATION")) {
			Constants.web = "congreso2014.sociedad-uno.example";
			Constants.fromName = "congreso2014.sociedad-uno.example";
			Constants.subject = "congreso2014.sociedad-uno.example: Cambio de contraseña";
			Constants.webURL = "http://congreso2014.sociedad-uno.example/";
			Constants.profileURL = "http://congreso2014.sociedad-uno.example/group/congreso2014/perfil-usuario";
			Constants.webURLName = "XV Congreso Sociedad Uno";
		} else if (nombreSitio.equals("CongresoSEMST2012 LFR_ORGANIZATION")) {
			Constants.web = "congreso2012.sociedad-uno.example/";
			Constants.fromName = "congreso2012.sociedad-uno.example";
			Constants.subject = "congreso2012.sociedad-uno.example: Cambio de contraseña";
			Constants.webURL = "http://congreso2012.sociedad-uno.example/";
			Constants.profileURL = "http://congreso2012.sociedad-uno.example/group/congreso2012/perfil-usuario";
			Constants.webURLName = "XIV Congreso Sociedad Uno";
		} else if (nombreSitio.equals("Liferay.com")) {
			Constants.web = "Liferay.com";
			Constants.fromName = "Liferay.com";
			Constants.subject = "Liferay.com: Cambio de contraseña";
			Constants.webURL = "http://192.168.10.1:8080/web/guest";
			Constants.profileURL = "http://192.168.10.1:8080/web/guest/dev-s";
			Constants.webURLName = "Liferay.com";
		} else if (nombreSitio.equals("dev.desarrollo.gdf")) {
			Constants.web = "DevDesarrollo.example";
			Constants.fromName = "DevDesarrollo.example";
			Constants.subject = "DevDesarrollo.example: Cambio de contraseña";
			Constants.webURL = "http://dev.desarrollo.example:8080/";
			Constants.profileURL = "http://dev.desarrollo.example:8080/";
			Constants.webURLName = "DevDesarrollo.example";
		} else if (nombreSitio.equals("www.livemed.es")) {
			Constants.web = "PortalDos.example";
			Constants.fromName = "PortalDos.example";
			Constants.subject = "PortalDos.example: Cambio de contraseña";
			Constants.webURL = "http://www.portal-dos.example/";
			Constants.profileURL = "http://www.portal-dos.example/group/portaldos/perfil-usuario";
			Constants.webURLName = "PortalDos.example";
		} else if (nombreSitio.equals("panelcontrol.medicaleconomics.es")) {
			// This branch blanks all six fields, so mails for this site get an empty sender name,
			// subject and links, and the UI's sent message names no site.
			Constants.web = "";
			Constants.fromName = "";
			Constants.subject = "";
			Constants.webURL = "";
			Constants.profileURL = "";
			Constants.webURLName = "";
		} else if (nombreSitio.equals("efc.spaeditores.com")) {
			Constants.web = "revista.editorial-tres.example";
			Constants.fromName = "Revista Tres";
			Constants.subject = "Revista Tres: Cambio de contraseña";
			Constants.webURL = "http://revista.editorial-tres.example/";
			Constants.profileURL = "http://revista.editorial-tres.example/group/tres/perfil-usuario";
			Constants.webURLName = "Revista Tres";
		} else if (nombreSitio.equals("www.saludemia.com")) {
			Constants.web = "portal-cuatro.example";
			Constants.fromName = "portal-cuatro.example";
			Constants.subject = "portal-cuatro.example: Cambio de contraseña";
			Constants.webURL = "http://www.portal-cuatro.example";
			Constants.profileURL = "http://www.portal-cuatro.example/group/wds/mi-perfil";
			Constants.webURLName = "portal-cuatro.example";
		} else if (nombreSitio.equals("CongresoSEDAP2012 LFR_ORGANIZATION")) {
			// The two congress branches that follow share the same web value, but each sets its
			// own sender name, subject and links.
			Constants.web = "sociedad-cinco.congresos-siete.example";
			Constants.fromName = "XV Congreso Sociedad Cinco";
			Constants.subject = "XV Congreso Sociedad Cinco: Cambio de contraseña";
			Constants.webURL = "http://sociedad-cinco2012.congresos-siete.example/inicio";
			Constants.webURLName = "XV Congreso Sociedad Cinco";
			Constants.profileURL = "http://sociedad-cinco2012.congresos-siete.example/group/congreso2013/perfil-usuario";
		} else if (nombreSitio.equals("CongresoSEDAP2013 LFR_ORGANIZATION")) {
			Constants.web = "sociedad-cinco.congresos-siete.example";
			Constants.fromName = "XVI Congreso Sociedad Cinco";
			Constants.subject = "XVI Congreso Sociedad Cinco: Cambio de contraseña";
			Constants.webURL = "http://sociedad-cinco.congresos-siete.example/web/congreso2013/inicio";
			Constants.webURLName = "XVI Congreso Sociedad Cinco";
			Constants.profileURL = "http://sociedad-cinco.congresos-siete.example/group/congreso2013/perfil-usuario";
		} else if (nombreSitio.equals("CongresoSMT2013 LFR_ORGANIZATION")) {
			// In the shown code web feeds only the UI's sent message, so a display name works here
			// as well as a host.
			Constants.web = "V Congreso Sociedad Seis";
			Constants.fromName = "V Congreso Sociedad Seis";
			Constants.subject = "V Congreso Sociedad Seis: Cambio de contraseña";
			Constants.webURL = "http://congreso2013.sociedad-seis.example/";
			Constants.webURLName = "V Congreso Sociedad Seis";
			Constants.profileURL = "http://congreso2013.sociedad-seis.example/group/congreso2013/perfil-usuario";
		} else if (nombreSitio.equals("www.drugfarma.com")) {
			Constants.web = "";
			Constants.fromName = "";
			Constants.subject = "";
			Constants.webURL = "";
			Constants.webURLName = "";
			Constants.profileURL = "";
		} else {
			// This fallback also handles the empty name the UI passes when its group lookup fails,
			// since "" matches no branch.
			Constants.web = "portalcuatro";
			Constants.fromName = "portalcuatro";
			Constants.subject = "Cambio de contraseña";
			Constants.webURL = "";
			Constants.webURLName = "portalcuatro";
			Constants.profileURL = "";
		}
	}

	/**
	 * The getters return whatever the latest setUpVars call left, with no per-request copy.
	 */
	public static String getWeb() {
		return web;
	}

	public static String getFromName() {
		return fromName;
	}

	public static String getFromAddress() {
		return fromAddress;
	}

	public static String getSubject() {
		return subject;
	}

	public static String getWebURL() {
		return webURL;
	}

	public static String getProfileURL() {
		return profileURL;
	}

	public static String getWebURLName() {
		return webURLName;
	}

}
