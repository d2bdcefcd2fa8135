package com.lorvotra.customcms.borrarversiones.ui.view;

public interface InterfazPresentador {

	/**
	 * Borra las anteriores versiones.
	 */
	public void borrarVersiones();

}
