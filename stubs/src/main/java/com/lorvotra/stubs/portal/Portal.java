/*
 * Suplencia (stubs/) del portal Liferay 6.1, anfitrion de los portlets: no es un portal (sin
 * login, paginas, permisos ni indice de busqueda). Guarda en memoria los modelos de los datos
 * de muestra, instala los servicios suplentes en PortalBeanLocatorUtil, HtmlUtil, SAXReaderUtil
 * y la base de datos, y construye el ThemeDisplay que el portal pone en cada peticion.
 */
package com.lorvotra.stubs.portal;

import com.liferay.portal.kernel.bean.BeanLocator;
import com.liferay.portal.kernel.bean.BeanLocatorException;
import com.liferay.portal.kernel.bean.PortalBeanLocatorUtil;
import com.liferay.portal.kernel.util.Html;
import com.liferay.portal.kernel.util.HtmlUtil;
import com.liferay.portal.kernel.xml.SAXReader;
import com.liferay.portal.kernel.xml.SAXReaderUtil;
import com.liferay.mail.service.MailService;
import com.liferay.portal.model.Account;
import com.liferay.portal.model.Company;
import com.liferay.portal.model.Contact;
import com.liferay.portal.model.Group;
import com.liferay.portal.model.Layout;
import com.liferay.portal.model.Organization;
import com.liferay.portal.model.Phone;
import com.liferay.portal.model.Role;
import com.liferay.portal.model.User;
import com.liferay.portal.service.OrganizationLocalService;
import com.liferay.portal.service.PhoneLocalService;
import com.liferay.portal.service.RoleLocalService;
import com.liferay.portal.service.UserLocalService;
import com.liferay.portal.service.UserService;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portlet.asset.model.AssetCategory;
import com.liferay.portlet.asset.model.AssetEntry;
import com.liferay.portlet.asset.model.AssetLink;
import com.liferay.portlet.asset.model.AssetTag;
import com.liferay.portlet.asset.model.AssetVocabulary;
import com.liferay.portlet.asset.service.AssetCategoryLocalService;
import com.liferay.portlet.asset.service.AssetEntryLocalService;
import com.liferay.portlet.asset.service.AssetLinkLocalService;
import com.liferay.portlet.asset.service.AssetTagLocalService;
import com.liferay.portlet.asset.service.AssetVocabularyLocalService;
import com.liferay.portlet.journal.model.JournalArticle;
import com.liferay.portlet.journal.model.JournalStructure;
import com.liferay.portlet.journal.model.JournalTemplate;
import com.liferay.portlet.journal.service.JournalArticleLocalService;
import com.liferay.portlet.journal.service.JournalArticleResourceLocalService;
import com.liferay.portlet.journal.service.JournalStructureLocalService;
import com.liferay.portlet.journal.service.JournalTemplateLocalService;
import com.liferay.portlet.messageboards.service.MBMessageLocalService;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Portal {

	/** Datos de muestra que se cargan si no se indica otro archivo. */
	public static final String DATOS = "/stubs/portal.xml";

	/** Interfaz del modelo de cada elemento de los datos de muestra. */
	private static final Map<String, Class<?>> TIPOS = new HashMap<String, Class<?>>();

	static {
		TIPOS.put("company", Company.class);
		TIPOS.put("group", Group.class);
		TIPOS.put("layout", Layout.class);
		TIPOS.put("organization", Organization.class);
		TIPOS.put("role", Role.class);
		TIPOS.put("user", User.class);
		TIPOS.put("contact", Contact.class);
		TIPOS.put("phone", Phone.class);
		TIPOS.put("article", JournalArticle.class);
		TIPOS.put("structure", JournalStructure.class);
		TIPOS.put("template", JournalTemplate.class);
		TIPOS.put("assetEntry", AssetEntry.class);
		TIPOS.put("category", AssetCategory.class);
		TIPOS.put("vocabulary", AssetVocabulary.class);
		TIPOS.put("tag", AssetTag.class);
		TIPOS.put("link", AssetLink.class);
	}

	private static final Map<Class<?>, List<Object>> modelos = new HashMap<Class<?>, List<Object>>();
	private static long ultimoId = 900000;

	/**
	 * Instala el portal suplente: la base de datos, los datos de muestra (el archivo datos o,
	 * si es null, los de DATOS), los servicios y las utilidades del nucleo.
	 */
	public static void instalar(String datos, String urlBaseDatos) throws Exception {
		BaseDatos.instalar(urlBaseDatos);
		modelos.clear();
		InputStream entrada = datos == null ? Portal.class.getResourceAsStream(DATOS) : Files.newInputStream(new File(datos).toPath());
		try {
			Element raiz = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(entrada).getDocumentElement();
			for (Node nodo = raiz.getFirstChild(); nodo != null; nodo = nodo.getNextSibling()) {
				if (nodo instanceof Element) cargar((Element) nodo, null);
			}
		} finally {
			entrada.close();
		}
		Company compania = modelos(Company.class).get(0);
		Suplente.datos(compania).put("group", grupo(Long.parseLong((String) Suplente.datos(compania).get("groupId"))));
		// The company's account is built from an empty data map, whereas the portal loads the
		// account it has stored for the company.
		Suplente.datos(compania).put("account", Suplente.crear(Account.class, null, new HashMap<String, Object>()));
		for (Layout layout : modelos(Layout.class)) {
			Suplente.datos(layout).put("group", grupo(layout.getGroupId()));
		}

		final Map<String, Object> servicios = new HashMap<String, Object>();
		ServiciosUsuario usuarios = new ServiciosUsuario();
		servicio(servicios, UserLocalService.class, usuarios);
		servicio(servicios, UserService.class, usuarios);
		servicio(servicios, OrganizationLocalService.class, usuarios);
		servicio(servicios, RoleLocalService.class, usuarios);
		servicio(servicios, PhoneLocalService.class, usuarios);
		servicio(servicios, MBMessageLocalService.class, new ServicioForo());
		servicio(servicios, MailService.class, new ServicioCorreo());
		ServiciosContenido contenidos = new ServiciosContenido();
		servicio(servicios, JournalArticleLocalService.class, contenidos);
		servicio(servicios, JournalArticleResourceLocalService.class, contenidos);
		servicio(servicios, JournalStructureLocalService.class, contenidos);
		servicio(servicios, JournalTemplateLocalService.class, contenidos);
		servicio(servicios, AssetEntryLocalService.class, contenidos);
		servicio(servicios, AssetCategoryLocalService.class, contenidos);
		servicio(servicios, AssetVocabularyLocalService.class, contenidos);
		servicio(servicios, AssetTagLocalService.class, contenidos);
		servicio(servicios, AssetLinkLocalService.class, contenidos);
		// This locator knows only the services put in the map above, keyed by interface name, so a
		// portlet calling any other portal service gets a BeanLocatorException here instead of a
		// working service.
		PortalBeanLocatorUtil.setBeanLocator(new BeanLocator() {
			public ClassLoader getClassLoader() {
				return Portal.class.getClassLoader();
			}

			public String[] getNames() {
				return servicios.keySet().toArray(new String[0]);
			}

			public Class<?> getType(String nombre) {
				return locate(nombre).getClass();
			}

			public <T> Map<String, T> locate(Class<T> tipo) {
				Map<String, T> encontrados = new HashMap<String, T>();
				for (Map.Entry<String, Object> servicio : servicios.entrySet()) {
					if (tipo.isInstance(servicio.getValue())) encontrados.put(servicio.getKey(), tipo.cast(servicio.getValue()));
				}
				return encontrados;
			}

			public Object locate(String nombre) {
				Object servicio = servicios.get(nombre);
				if (servicio == null) throw new BeanLocatorException("El portal suplente no tiene el servicio " + nombre);
				return servicio;
			}
		});
		new HtmlUtil().setHtml(Suplente.crear(Html.class, new Escapador(), null));
		new SAXReaderUtil().setSAXReader(Suplente.crear(SAXReader.class, new LectorXml(), null));
	}

	private static <T> void servicio(Map<String, Object> servicios, Class<T> tipo, Object impl) {
		servicios.put(tipo.getName(), Suplente.crear(tipo, impl, null));
	}

	/**
	 * El ThemeDisplay de cada peticion: compania, sitio y su pagina, usuario conectado, es_ES.
	 */
	public static ThemeDisplay themeDisplay() throws Exception {
		ThemeDisplay themeDisplay = new ThemeDisplay();
		// This is always the first company of the sample data, and the next lines always take the
		// first layout, whereas the portal picks both from the request; an empty list throws
		// IndexOutOfBoundsException.
		themeDisplay.setCompany(modelos(Company.class).get(0));
		Layout layout = modelos(Layout.class).get(0);
		themeDisplay.setLayout(layout);
		// Only a user whose data hold conectado="true" is set, and if there are several the last
		// one wins; with none the user stays unset, whereas the portal gives a guest its default
		// user.
		for (User usuario : modelos(User.class)) {
			if ("true".equals(Suplente.datos(usuario).get("conectado"))) themeDisplay.setUser(usuario);
		}
		// This is always es_ES, whereas the portal takes the language from the user or the
		// request.
		themeDisplay.setLanguageId("es_ES");
		return themeDisplay;
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> modelos(Class<T> tipo) {
		List<Object> lista = modelos.get(tipo);
		if (lista == null) {
			lista = new ArrayList<Object>();
			modelos.put(tipo, lista);
		}
		return (List<T>) lista;
	}

	public static synchronized long siguienteId() {
		return ++ultimoId;
	}

	/**
	 * Los ids de una lista separada por comas de los datos de muestra, o de un long[].
	 */
	public static long[] ids(Object valor) {
		if (valor instanceof long[]) return (long[]) valor;
		if (valor == null || valor.toString().trim().isEmpty()) return new long[0];
		String[] partes = valor.toString().split(",");
		long[] ids = new long[partes.length];
		for (int i = 0; i < partes.length; i++) ids[i] = Long.parseLong(partes[i].trim());
		return ids;
	}

	public static boolean contiene(long[] ids, long id) {
		for (long i : ids) {
			if (i == id) return true;
		}
		return false;
	}

	/**
	 * Las posiciones de start a end (sin incluir end) de la lista; -1 y -1 son todas.
	 */
	public static <T> List<T> tramo(List<T> lista, int start, int end) {
		if (start == -1 && end == -1) return lista;
		return new ArrayList<T>(lista.subList(Math.max(start, 0), Math.max(Math.max(start, 0), Math.min(end, lista.size()))));
	}

	private static Group grupo(long groupId) {
		for (Group grupo : modelos(Group.class)) {
			if (grupo.getGroupId() == groupId) return grupo;
		}
		throw new IllegalStateException("Los datos de muestra no tienen el grupo " + groupId);
	}

	/**
	 * El XML del primer elemento dentro del dado, con sus CDATA.
	 */
	private static String xml(Element elemento) {
		try {
			Node hijo = elemento.getFirstChild();
			while (!(hijo instanceof Element)) hijo = hijo.getNextSibling();
			Transformer transformador = TransformerFactory.newInstance().newTransformer();
			transformador.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter salida = new StringWriter();
			transformador.transform(new DOMSource(hijo), new StreamResult(salida));
			return salida.toString();
		} catch (TransformerException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Un modelo de los datos de muestra: los atributos del elemento son sus valores; los
	 * hijos "expando", sus atributos personalizados; los demas hijos, modelos que cuelgan de el
	 * (el primero bajo su nombre y todos bajo el nombre en plural).
	 */
	@SuppressWarnings("unchecked")
	private static Object cargar(Element elemento, Map<String, Object> padre) {
		String etiqueta = elemento.getTagName();
		Map<String, Object> datos = new LinkedHashMap<String, Object>();
		NamedNodeMap atributos = elemento.getAttributes();
		for (int i = 0; i < atributos.getLength(); i++) {
			datos.put(atributos.item(i).getNodeName(), atributos.item(i).getNodeValue());
		}
		if (padre != null && padre.containsKey("userId") && !datos.containsKey("userId")) {
			datos.put("userId", padre.get("userId"));
			datos.put("userName", padre.get("firstName") + " " + padre.get("lastName"));
		}
		Map<String, Serializable> expando = new HashMap<String, Serializable>();
		datos.put("expando", expando);
		for (Node nodo = elemento.getFirstChild(); nodo != null; nodo = nodo.getNextSibling()) {
			if (!(nodo instanceof Element)) continue;
			Element hijo = (Element) nodo;
			if (hijo.getTagName().equals("expando")) {
				expando.put(hijo.getAttribute("name"), hijo.getAttribute("value"));
			} else if (hijo.getTagName().equals("content") || hijo.getTagName().equals("mergedXsd")) {
				datos.put(hijo.getTagName(), xml(hijo));
			} else {
				Object modelo = cargar(hijo, datos);
				if (!datos.containsKey(hijo.getTagName())) datos.put(hijo.getTagName(), modelo);
				String plural = hijo.getTagName() + "s";
				if (!datos.containsKey(plural)) datos.put(plural, new ArrayList<Object>());
				((List<Object>) datos.get(plural)).add(modelo);
			}
		}
		Class<?> tipo = TIPOS.get(etiqueta);
		if (tipo == null) throw new IllegalArgumentException("Elemento desconocido en los datos de muestra: " + etiqueta);
		Object modelo = Suplente.crear(tipo, tipo == User.class ? new ModeloUsuario(datos) : null, datos);
		((List<Object>) modelos(tipo)).add(modelo);
		return modelo;
	}
}
