package com.lorvotra.pruebas;

import com.liferay.portal.kernel.util.WebKeys;
import com.liferay.portal.theme.ThemeDisplay;
import com.lorvotra.stubs.portal.Portal;
import com.lorvotra.stubs.portal.Suplente;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.shared.MouseEventDetails;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.Label;
import com.vaadin.ui.Table;
import com.vaadin.ui.UI;
import com.vaadin.ui.Upload;
import com.vaadin.ui.Window;

import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Arranca una UI como el lanzador del portal suplente, sin Jetty: el portal instalado con una
 * base de datos en memoria, una sesion de Vaadin y una peticion que lleva el ThemeDisplay.
 */
public class PruebaUI {

	private static int bases;

	public static void portal() throws Exception {
		Portal.instalar(null, "jdbc:h2:mem:prueba" + (++bases) + ";DB_CLOSE_DELAY=-1");
	}

	public static <T extends UI> T iniciar(T ui) throws Exception {
		VaadinSession sesion = new VaadinSession(null) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean hasLock() {
				return true;
			}
		};
		VaadinSession.setCurrent(sesion);
		ui.setSession(sesion);
		UI.setCurrent(ui);
		final ThemeDisplay themeDisplay = Portal.themeDisplay();
		VaadinRequest peticion = (VaadinRequest) Proxy.newProxyInstance(PruebaUI.class.getClassLoader(), new Class<?>[] {VaadinRequest.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method metodo, Object[] args) {
				return metodo.getName().equals("getAttribute") && WebKeys.THEME_DISPLAY.equals(args[0]) ? themeDisplay : null;
			}
		});
		Method init = UI.class.getDeclaredMethod("init", VaadinRequest.class);
		init.setAccessible(true);
		init.invoke(ui, peticion);
		return ui;
	}

	/**
	 * Pone delante de los modelos del portal uno nuevo con esos pares de propiedad y valor.
	 */
	public static <T> void modelo(Class<T> tipo, Object... pares) {
		Map<String, Object> datos = new HashMap<String, Object>();
		for (int i = 0; i < pares.length; i += 2) datos.put((String) pares[i], pares[i + 1]);
		Portal.modelos(tipo).add(0, Suplente.crear(tipo, null, datos));
	}

	/**
	 * Los componentes de ese tipo bajo la raiz (ventanas incluidas), en orden.
	 */
	public static <T extends Component> List<T> buscar(Component raiz, Class<T> tipo) {
		List<T> encontrados = new ArrayList<T>();
		if (tipo.isInstance(raiz)) encontrados.add(tipo.cast(raiz));
		if (raiz instanceof HasComponents) {
			for (Component hijo : (HasComponents) raiz) encontrados.addAll(buscar(hijo, tipo));
		}
		return encontrados;
	}

	public static Button boton(Component raiz, String caption) {
		for (Button boton : buscar(raiz, Button.class)) {
			if (caption.equals(boton.getCaption())) return boton;
		}
		throw new AssertionError("No hay boton " + caption);
	}

	/**
	 * Sube el texto al Upload como lo haria el navegador: su receptor lo escribe y se avisa a
	 * sus oyentes de fin de subida.
	 */
	public static void subir(Upload upload, String nombre, String contenido) throws Exception {
		byte[] bytes = contenido.getBytes(StandardCharsets.UTF_8);
		OutputStream salida = upload.getReceiver().receiveUpload(nombre, "text/csv");
		if (salida != null) {
			salida.write(bytes);
			salida.close();
		}
		for (Object oyente : upload.getListeners(Upload.FinishedEvent.class)) {
			((Upload.FinishedListener) oyente).uploadFinished(new Upload.FinishedEvent(upload, nombre, "text/csv", bytes.length));
		}
	}

	/**
	 * La ventana abierta mas reciente de la UI.
	 */
	public static Window ventana(UI ui) {
		List<Window> ventanas = new ArrayList<Window>(ui.getWindows());
		return ventanas.get(ventanas.size() - 1);
	}

	/**
	 * El campo que esta a la derecha de la etiqueta en su GridLayout.
	 */
	public static Component campo(Component raiz, String etiqueta) {
		for (GridLayout rejilla : buscar(raiz, GridLayout.class)) {
			for (Component hijo : rejilla) {
				if (hijo instanceof Label && etiqueta.equals(((Label) hijo).getValue())) {
					GridLayout.Area area = rejilla.getComponentArea(hijo);
					return rejilla.getComponent(area.getColumn1() + 1, area.getRow1());
				}
			}
		}
		throw new AssertionError("No hay campo " + etiqueta);
	}

	/**
	 * Rellena los campos: pares de etiqueta y valor.
	 */
	@SuppressWarnings("unchecked")
	public static void rellenar(Component raiz, Object... pares) {
		for (int i = 0; i < pares.length; i += 2) {
			((Field<Object>) campo(raiz, (String) pares[i])).setValue(pares[i + 1]);
		}
	}

	/**
	 * El id de la fila de la tabla con una celda igual al texto, o null.
	 */
	public static Object fila(Table tabla, String texto) {
		for (Object id : tabla.getItemIds()) {
			for (Object propiedad : tabla.getContainerPropertyIds()) {
				if (texto.equals(tabla.getContainerProperty(id, propiedad).getValue())) return id;
			}
		}
		return null;
	}

	/**
	 * Pulsa la fila de la tabla con una celda igual al texto.
	 */
	public static void pulsarFila(Table tabla, String texto) {
		Object id = fila(tabla, texto);
		if (id == null) throw new AssertionError("No hay fila " + texto);
		for (Object oyente : tabla.getListeners(ItemClickEvent.class)) {
			((ItemClickEvent.ItemClickListener) oyente).itemClick(new ItemClickEvent(tabla, tabla.getItem(id), id, null, new MouseEventDetails()));
		}
	}

	/**
	 * El componente de ese tipo y con ese titulo bajo la raiz.
	 */
	public static <T extends Component> T conCaption(Component raiz, Class<T> tipo, String caption) {
		for (T componente : buscar(raiz, tipo)) {
			if (caption.equals(componente.getCaption())) return componente;
		}
		throw new AssertionError("No hay " + tipo.getSimpleName() + " " + caption);
	}

	/**
	 * Los textos de las etiquetas bajo la raiz, unidos.
	 */
	public static String textos(Component raiz) {
		StringBuilder texto = new StringBuilder();
		for (Label etiqueta : buscar(raiz, Label.class)) texto.append(etiqueta.getValue()).append('\n');
		return texto.toString();
	}

	/**
	 * Las notificaciones que la pagina de la UI tiene pendientes de mostrar.
	 */
	@SuppressWarnings("unchecked")
	public static String avisos(UI ui) throws Exception {
		java.lang.reflect.Field campo = ui.getPage().getClass().getDeclaredField("notifications");
		campo.setAccessible(true);
		StringBuilder texto = new StringBuilder();
		List<com.vaadin.ui.Notification> avisos = (List<com.vaadin.ui.Notification>) campo.get(ui.getPage());
		if (avisos != null) {
			for (com.vaadin.ui.Notification aviso : avisos) texto.append(aviso.getCaption()).append('\n');
		}
		return texto.toString();
	}
}
