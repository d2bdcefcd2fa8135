package com.lorvotra.customcms.borrarversiones.ui.view;

import java.util.Date;

public interface InterfazModelo {

	/**
	 * Borra todas las versione anteriores a la fecha indicada.<br>
	 * Deja un mínimo de versiones y aunque haya versiones con 
	 * fecha anterior a la fecha, no las borrará si ya ha llegado
	 * al número mínimo de versiones.
	 *   
	 * @param inicio
	 * El id desde donde se va a borrar las versiones.
	 * 
	 * @param fin
	 * El id hasta donde se van a borrar las versiones.
	 * 
	 * @param fecha
	 * La fecha anterior a la que se borrará.
	 * 
	 * @param numMinVersiones
	 * El número mínimo de versiones a conservar
	 * 
	 * @throws Exception
	 * Excpeción
	 */
	public void borrarVersiones(int inicio, int fin, Date fecha, int numMinVersiones) throws Exception;

	/**
	 * Obtiene un mensaje con el listado de los artículos eliminados.
	 * 
	 * @return
	 * Un mensaje con el listado de los artículos eliminados.
	 */
	public String getMsgElim();

}
