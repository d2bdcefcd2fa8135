/*
 * Builds the popup screen for editing an existing registration code. A shared form from
 * PantallaCodigoInscripcionComun sits above a one-row grid with Modify and Cancel buttons. The
 * Modify click is handled here: it clears old error labels, runs the form's validations, and asks
 * the controller to save only if they pass. cargarControlador must run before setPantallaVisible
 * or any click, because both use the controller field and the Cancel button is only wired to the
 * controller there.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

/**
 * Registered only on the Modify button, so buttonClick never sees Cancel clicks, which go to the
 * controller.
 */
public class PantallaCodigoInscripcionModificar implements Button.ClickListener{

	
	VerticalLayout pantallaModificarCodigoInscripcion = new VerticalLayout();
	
	PantallaCodigoInscripcionComun pantallaCodigoInscripcionComun;

	Button modificarButton;
	Button cancelarButton;
	
	Controlador controlador;
	

	public PantallaCodigoInscripcionModificar(){
		
		pantallaModificarCodigoInscripcion.setMargin(true);
		pantallaModificarCodigoInscripcion.setSpacing(true);
	
		pantallaCodigoInscripcionComun = new PantallaCodigoInscripcionComun();
		pantallaModificarCodigoInscripcion.addComponent(pantallaCodigoInscripcionComun.getLayout());
		
		GridLayout botonesLayout = new GridLayout(2,1);
		
		modificarButton = new Button("Modificar código de inscripción");
		modificarButton.addClickListener(this);
		modificarButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);
		
		botonesLayout.addComponent(modificarButton,0,0);
		botonesLayout.addComponent(cancelarButton,1,0);
		
		pantallaModificarCodigoInscripcion.addComponent(botonesLayout);
	
	}
	
	/**
	 * Sets the caption and reloads the event choices but does not clear the fields, so data put in
	 * by cargarDatos stays visible.
	 */
	public void setPantallaVisible() {
		
		controlador.setCaptionVentanaEmergente("Modificar código de inscripción");
		
		pantallaCodigoInscripcionComun.cargarEvento(controlador.getListEvento());
	}
	
	public VerticalLayout getPantalla(){
		return pantallaModificarCodigoInscripcion;
	}
	
	@Override
	public void buttonClick(Button.ClickEvent event) {
		
		// Error labels from an earlier attempt are removed first, so only the result of this
		// validation is shown.
		pantallaCodigoInscripcionComun.eliminarEtiquetasError();
		
		if (pantallaCodigoInscripcionComun.comprueboValidaciones()){
			controlador.modificarCodigoInscripcion();
		}
	}
	
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
		
		pantallaCodigoInscripcionComun.cargarControlador(this.controlador);
		
		// The controller itself receives Cancel clicks, so it has to implement
		// Button.ClickListener.
		cancelarButton.addClickListener(controlador);
		
		
	}
	
	
	public PantallaCodigoInscripcionComun getPantallaCodigoInscripcionComun(){
		return pantallaCodigoInscripcionComun;
	}
	
	/**
	 * Fills the shared form with an existing code, the data that setPantallaVisible leaves
	 * untouched.
	 */
	public void cargarDatos(CodigoInscripcion codigo){
		pantallaCodigoInscripcionComun.cargarDatos(codigo);
	}
	
	
}
