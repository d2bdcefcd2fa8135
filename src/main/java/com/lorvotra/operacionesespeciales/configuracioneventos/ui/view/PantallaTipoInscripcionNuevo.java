/*
 * Wraps the registration type form with a create button and a cancel button to make the new
 * registration type screen. The create click clears old errors, validates the form and only then
 * calls crearNuevoTipoInscripcion on the controller; cancel is forwarded to the controller.
 * cargarControlador must run before setPantallaVisible, which reads the event and organisation
 * lists from the controller.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaTipoInscripcionNuevo implements Button.ClickListener {

	VerticalLayout pantallaNuevoTipoInscripcion = new VerticalLayout();
	PantallaTipoInscripcionComun pantallaTipoInscripcionComun;
	Button nuevoButton;
	Button cancelarButton;
	Controlador controlador;

	public PantallaTipoInscripcionNuevo() {

		pantallaNuevoTipoInscripcion.setMargin(true);
		pantallaNuevoTipoInscripcion.setSpacing(true);
		
		pantallaTipoInscripcionComun = new PantallaTipoInscripcionComun();
		pantallaNuevoTipoInscripcion.addComponent(pantallaTipoInscripcionComun.getLayout());
		
		GridLayout botonesLayout = new GridLayout(2,1);
		nuevoButton = new Button("Nuevo tipo de inscripción");
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);
		botonesLayout.addComponent(nuevoButton,0,0);
		botonesLayout.addComponent(cancelarButton,1,0);
		pantallaNuevoTipoInscripcion.addComponent(botonesLayout);
	}
	
	public void setPantallaVisible() {
		
		controlador.setCaptionVentanaEmergente("Nuevo tipo de inscripción");
		pantallaTipoInscripcionComun.cargarEvento(controlador.getListEvento());
		pantallaTipoInscripcionComun.cargarOrganizacions(controlador.getListOrganizacion());
		// Clears the fields after the lists are reloaded, so each new type starts from an empty
		// form.
		pantallaTipoInscripcionComun.borrarCampos();
	}
	
	public VerticalLayout getPantalla(){
		
		return pantallaNuevoTipoInscripcion;
	}
	
	@Override
	public void buttonClick(Button.ClickEvent event) {
		
		// Removing earlier messages first means a second failed attempt shows only the current
		// errors.
		pantallaTipoInscripcionComun.eliminarEtiquetasError();
		
		if (pantallaTipoInscripcionComun.comprueboValidaciones())
			controlador.crearNuevoTipoInscripcion();
	}
	
	public void cargarControlador(Controlador controlador) {
		
		this.controlador = controlador;
		this.pantallaTipoInscripcionComun.cargarControlador(this.controlador);
		this.cancelarButton.addClickListener(controlador);
	}
	
	public PantallaTipoInscripcionComun getPantallaTipoInscripcionComun(){
		return pantallaTipoInscripcionComun;
	}
}
