/*
 * A dialog for creating an event type, made of the common form plus a create button and a cancel
 * button. This class handles its own create button: it clears previous errors, validates the form
 * and, if it passes, asks the controller to create the type. Cancel is routed straight to the
 * controller. cargarControlador has to run before setPantallaVisible or any click, because both
 * call the controller.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaTipoEventoNuevo implements Button.ClickListener {
	VerticalLayout pantallaNuevoTipoEvento;
	PantallaTipoEventoComun pantallaTipoEventoComun;
	Button nuevoButton;
	Button cancelarButton;
	Controlador controlador;
	
	public PantallaTipoEventoNuevo() {
		pantallaNuevoTipoEvento = new VerticalLayout();
		pantallaNuevoTipoEvento.setMargin(true);
		pantallaNuevoTipoEvento.setSpacing(true);
		pantallaTipoEventoComun = new PantallaTipoEventoComun();
		pantallaNuevoTipoEvento.addComponent(pantallaTipoEventoComun.getLayout());
		
		GridLayout botonesLayout = new GridLayout(2, 1);
		
		nuevoButton = new Button("Nuevo tipo de evento");
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);
		
		botonesLayout.addComponent(nuevoButton, 0, 0);
		botonesLayout.addComponent(cancelarButton, 1, 0);
		
		pantallaNuevoTipoEvento.addComponent(botonesLayout);
	}
	
	/**
	 * First reloads the parent-type combo, then empties every field so that data from an earlier
	 * entry is not left in the form when it reopens.
	 */
	public void setPantallaVisible() {
		controlador.setCaptionVentanaEmergente("Nuevo tipo de evento");
		pantallaTipoEventoComun.cargarTipoEvento(controlador.getListTipoEvento());
		pantallaTipoEventoComun.borrarCampos();
	}
	
	public VerticalLayout getPantalla() {
		return pantallaNuevoTipoEvento;
	}
	
	public void buttonClick(Button.ClickEvent event) {
		//Elimino todos los errores que hubieran de otras comprobaciones
		pantallaTipoEventoComun.eliminarEtiquetasError();
		//Compruebo las validaciones. Comprobaremos los minimos datos que no puedan ser nulos
		if(pantallaTipoEventoComun.comprueboValidaciones()) {
			//Si todos los datos son correctos creamos el tipo de evento
			controlador.crearNuevoTipoEvento();
		}
	}
	
	/**
	 * Passes the controller down to the common form and wires the cancel button to it. The create
	 * button already listens to this class.
	 */
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
		pantallaTipoEventoComun.cargarControlador(controlador);
		cancelarButton.addClickListener(controlador);
	}
	
	public PantallaTipoEventoComun getPantallaTipoEventoComun() {
		return pantallaTipoEventoComun;
	}
}
