/*
 * Wraps the shared pair form with a create button and a cancel button to make the screen for a new
 * registration type and price list pair. This screen handles the create click: it clears old
 * errors, validates, and only then asks the controller to create the pair. Cancel goes straight to
 * the controller. cargarControlador must run before setPantallaVisible, which reads the lists from
 * the controller.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaTipoInscripcionListaPreciosNuevo implements Button.ClickListener {

	VerticalLayout pantallaNuevoTipoInscripcionListaPrecios = new VerticalLayout();
	PantallaTipoInscripcionListaPreciosComun pantallaTipoInscripcionListaPreciosComun;
	Button nuevoButton;
	Button cancelarButton;
	Controlador controlador;

	public PantallaTipoInscripcionListaPreciosNuevo() {

		pantallaNuevoTipoInscripcionListaPrecios.setMargin(true);
		pantallaNuevoTipoInscripcionListaPrecios.setSpacing(true);
		
		pantallaTipoInscripcionListaPreciosComun = new PantallaTipoInscripcionListaPreciosComun();
		pantallaNuevoTipoInscripcionListaPrecios.addComponent(pantallaTipoInscripcionListaPreciosComun.getLayout());
		
		GridLayout botonesLayout = new GridLayout(2,1);
		nuevoButton = new Button("Nuevo tipo de inscripción - lista de precios");
		// This screen handles its own create click; the cancel button gets the controller as its
		// listener in cargarControlador.
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);
		botonesLayout.addComponent(nuevoButton,0,0);
		botonesLayout.addComponent(cancelarButton,1,0);
		pantallaNuevoTipoInscripcionListaPrecios.addComponent(botonesLayout);
	}
	
	public void setPantallaVisible() {
		
		// Reloads both combos from the controller each time the form is shown and then clears the
		// selections, so a new pair starts empty.
		controlador.setCaptionVentanaEmergente("Nuevo tipo de inscripción - lista de precios");
		pantallaTipoInscripcionListaPreciosComun.cargarTipoInscripcion(controlador.getListTipoInscripcion());
		pantallaTipoInscripcionListaPreciosComun.cargarListaPrecios(controlador.getListListaPrecios());
		pantallaTipoInscripcionListaPreciosComun.borrarCampos();
	}
	
	public VerticalLayout getPantalla(){
		
		return pantallaNuevoTipoInscripcionListaPrecios;
	}
	
	@Override
	public void buttonClick(Button.ClickEvent event) {
		
		pantallaTipoInscripcionListaPreciosComun.eliminarEtiquetasError();
		
		if (pantallaTipoInscripcionListaPreciosComun.comprueboValidaciones())
			controlador.crearNuevoTipoInscripcionListaPrecios();
	}
	
	public void cargarControlador(Controlador controlador) {
		
		this.controlador = controlador;
		this.pantallaTipoInscripcionListaPreciosComun.cargarControlador(this.controlador);
		this.cancelarButton.addClickListener(controlador);
	}
	
	public PantallaTipoInscripcionListaPreciosComun getPantallaTipoInscripcionListaPreciosComun(){
		return pantallaTipoInscripcionListaPreciosComun;
	}
}
