/*
 * Builds the popup screen for creating a registration code, laid out like the modify screen: a
 * shared PantallaCodigoInscripcionComun form above a Create button and a Cancel button. A click on
 * Create clears old errors, validates the form, and asks the controller to create the code only if
 * validation passes. Each time the screen is shown, the event list is reloaded and the fields are
 * wiped. cargarControlador has to be called before the screen is shown or clicked.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaCodigoInscripcionNuevo implements Button.ClickListener {

	
	VerticalLayout pantallaNuevoCodigoInscripcion = new VerticalLayout();
	
	PantallaCodigoInscripcionComun pantallaCodigoInscripcionComun;

	Button nuevoButton;
	Button cancelarButton;
	
	Controlador controlador;
	
	
	
	public PantallaCodigoInscripcionNuevo(){
		
		pantallaNuevoCodigoInscripcion.setMargin(true);
		pantallaNuevoCodigoInscripcion.setSpacing(true);
	
		
		pantallaCodigoInscripcionComun = new PantallaCodigoInscripcionComun();
		pantallaNuevoCodigoInscripcion.addComponent(pantallaCodigoInscripcionComun.getLayout());
		
		GridLayout botonesLayout = new GridLayout(2,1);
		
		nuevoButton = new Button("Nuevo código de inscripción");
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);
		
		botonesLayout.addComponent(nuevoButton,0,0);
		botonesLayout.addComponent(cancelarButton,1,0);
		
		pantallaNuevoCodigoInscripcion.addComponent(botonesLayout);
	}
	
	
	/**
	 * Reloads the event choices and then clears the fields, so each opening starts from an empty
	 * form rather than the last entry.
	 */
	public void setPantallaVisible() {
		
		controlador.setCaptionVentanaEmergente("Nuevo código de inscripción");
		
		pantallaCodigoInscripcionComun.cargarEvento(controlador.getListEvento());
		pantallaCodigoInscripcionComun.borrarCampos();
	}
	
	public VerticalLayout getPantalla(){
		return pantallaNuevoCodigoInscripcion;
	}
	
	@Override
	public void buttonClick(Button.ClickEvent event) {
		
		pantallaCodigoInscripcionComun.eliminarEtiquetasError();
		
		// Nothing is sent to the controller unless the shared form's checks pass.
		if (pantallaCodigoInscripcionComun.comprueboValidaciones()){
			controlador.crearNuevoCodigoInscripcion();
		}
	}
	
	
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
		
		pantallaCodigoInscripcionComun.cargarControlador(this.controlador);
		
		// Cancel is handled by the controller, which must therefore be a Button.ClickListener.
		cancelarButton.addClickListener(controlador);
		
		
	}
	
	public PantallaCodigoInscripcionComun getPantallaCodigoInscripcionComun(){
		return pantallaCodigoInscripcionComun;
	}
	
	
}
