package com.lorvotra.customcms.borrarversiones.ui.view;

import com.vaadin.ui.Component;

import java.util.Date;

public interface InterfazVista {

	/**
	 * Muestra un mensaje al usuario.
	 * 
	 * @param msg
	 * El mensaje a mostrar.
	 * 
	 * @param esError
	 * True si es un error y lo muestra coreespondientemente.
	 */
	public void mostrarMensaje(String msg, boolean esError);

	/**
	 * Limpia los mensajes de errores.
	 */
	public void limpiarErrores();

	/**
	 * Obtiene la fecha anterior a la que se eliminarán 
	 * los artículos.
	 * 
	 * @return
	 * La fecha anterior a la que se eliminarán.
	 */
	public Date getFecha();

	/**
	 * Obtiene el número mínimo de versiones a conservar.
	 * 
	 * @return
	 * El número mínimo de versiones a conservar.
	 */
	public String getNumMinVersiones();

	/**
	 * Obtiene el id desde donde se borrarán las versiones.
	 * 
	 * @return
	 * El id desde donde se borrarán las versiones.
	 */
	public String getInicio();

	/**
	 * Obtiene el id hasta donde se borrarán las versiones.
	 * 
	 * @return
	 * El id hasta donde se borrarán las versiones.
	 */
	public String getFin();

	/**
	 * Obtiene el componente que contiene la vista.
	 * 
	 * @return
	 * El componente de la vista.
	 */
	public Component getContent();
}
