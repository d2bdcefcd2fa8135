/*
 * Suplencia (stubs/) del portal Liferay: un proxy de una interfaz del portal (un servicio o un
 * modelo) que pasa cada llamada al metodo del mismo nombre y parametros de un objeto suplente,
 * si lo tiene, y si no lee (getX, isX) o escribe (setX) el valor "x" en un mapa de datos.
 * Lo que no tiene ni lo uno ni lo otro no lo llama el plug-in y falla con
 * UnsupportedOperationException.
 */
package com.lorvotra.stubs.portal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

public class Suplente implements InvocationHandler {

	private final Object impl;
	private final Map<String, Object> datos;

	private Suplente(Object impl, Map<String, Object> datos) {
		this.impl = impl;
		this.datos = datos;
	}

	public static <T> T crear(Class<T> tipo, Object impl, Map<String, Object> datos) {
		return tipo.cast(Proxy.newProxyInstance(Suplente.class.getClassLoader(), new Class<?>[] {tipo}, new Suplente(impl, datos)));
	}

	/**
	 * Los datos de un modelo creado con crear.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> datos(Object modelo) {
		return ((Suplente) Proxy.getInvocationHandler(modelo)).datos;
	}

	/**
	 * El objeto suplente de un proxy creado con crear.
	 */
	public static Object impl(Object proxy) {
		return ((Suplente) Proxy.getInvocationHandler(proxy)).impl;
	}

	public Object invoke(Object proxy, Method metodo, Object[] args) throws Throwable {
		String nombre = metodo.getName();
		if (nombre.equals("equals")) return proxy == args[0];
		if (nombre.equals("hashCode")) return System.identityHashCode(proxy);
		if (nombre.equals("toString")) return metodo.getDeclaringClass().getSimpleName() + datos;
		if (impl != null) {
			try {
				Method propio = impl.getClass().getMethod(nombre, metodo.getParameterTypes());
				return propio.invoke(impl, args);
			} catch (NoSuchMethodException e) {
				// lo atiende el mapa de datos
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
		if (datos != null) {
			int n = args == null ? 0 : args.length;
			// getX(Locale): el valor es el mismo en todos los idiomas
			if (nombre.startsWith("get") && (n == 0 || n == 1 && args[0] instanceof Locale)) return convertir(datos.get(propiedad(nombre, 3)), metodo.getReturnType());
			if (nombre.startsWith("is") && n == 0) return convertir(datos.get(propiedad(nombre, 2)), metodo.getReturnType());
			if (nombre.startsWith("set") && n == 1) {
				datos.put(propiedad(nombre, 3), args[0]);
				return null;
			}
		}
		throw new UnsupportedOperationException(metodo.toString());
	}

	private static String propiedad(String metodo, int prefijo) {
		return Character.toLowerCase(metodo.charAt(prefijo)) + metodo.substring(prefijo + 1);
	}

	/**
	 * El valor guardado (los datos de muestra guardan texto) en el tipo que pide el metodo.
	 */
	static Object convertir(Object valor, Class<?> tipo) throws ParseException {
		if (valor == null || valor.equals("")) {
			if (tipo == long.class) return 0L;
			if (tipo == int.class) return 0;
			if (tipo == double.class) return 0.0;
			if (tipo == boolean.class) return false;
			return tipo == String.class ? valor : null;
		}
		if (tipo.isInstance(valor) || !(valor instanceof String)) return valor;
		String texto = (String) valor;
		if (tipo == long.class || tipo == Long.class) return Long.parseLong(texto);
		if (tipo == int.class || tipo == Integer.class) return Integer.parseInt(texto);
		if (tipo == double.class || tipo == Double.class) return Double.parseDouble(texto);
		if (tipo == boolean.class || tipo == Boolean.class) return Boolean.parseBoolean(texto);
		if (tipo == Locale.class) return new Locale(texto.substring(0, 2), texto.substring(3));
		if (tipo == java.util.Date.class) {
			return new SimpleDateFormat(texto.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(texto);
		}
		throw new IllegalArgumentException("No se puede convertir " + texto + " a " + tipo);
	}
}
