/*
 * Provides the dialog for creating a sponsor, built like the modify dialog: its own shared form
 * plus create and cancel buttons. Showing it sets the popup caption through the controller and
 * empties the form. The create button validates the name locally and only on success asks the
 * controller to create the sponsor. cargarControlador must run first, because showing and saving
 * both call the controller.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaPatrocinadorNuevo implements Button.ClickListener {
	VerticalLayout pantallaNuevoPatrocinador = new VerticalLayout();
	PantallaPatrocinadorComun pantallaPatrocinadorComun;
	Button nuevoButton;
	Button cancelarButton;
	Controlador controlador;
	
	public PantallaPatrocinadorNuevo() {
		
		pantallaNuevoPatrocinador.setMargin(true);
		pantallaNuevoPatrocinador.setSpacing(true);
		
		pantallaPatrocinadorComun = new PantallaPatrocinadorComun();
		pantallaNuevoPatrocinador.addComponent(pantallaPatrocinadorComun.getLayout());
		
		GridLayout botonesLayout = new GridLayout (2, 1);
		
		nuevoButton = new Button("Nuevo patrocinador");
		// Handled here so that a form with an empty name never reaches the controller.
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");    		    
		cancelarButton.setImmediate(true);
		
		botonesLayout.addComponent(nuevoButton, 0,0);
		botonesLayout.addComponent(cancelarButton, 1,0);
		
		pantallaNuevoPatrocinador.addComponent(botonesLayout);    		    	
	}
	
	public void setPantallaVisible() {
		controlador.setCaptionVentanaEmergente("Nuevo patrocinador");
		// Emptying the form each time it is shown keeps values typed for an earlier sponsor out of
		// the new one.
		pantallaPatrocinadorComun.borrarCampos();
	}
	
	public VerticalLayout getPantalla() {    		
    	return pantallaNuevoPatrocinador;
    }

	@Override
	public void buttonClick(Button.ClickEvent event) {
		pantallaPatrocinadorComun.eliminarEtiquetasError();
		// On success the controller does the creation; on failure only the name error is shown.
		if (pantallaPatrocinadorComun.comprueboValidaciones()) {
			controlador.crearNuevoPatrocinador();
		}
	}
	
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
		pantallaPatrocinadorComun.cargarControlador(controlador);
		// Cancel is handled by the same controller that listens to the list screens' buttons.
		cancelarButton.addClickListener(controlador);
	}
	
	public PantallaPatrocinadorComun getPantallaPatrocinadorComun() {
		return pantallaPatrocinadorComun;
	}
}
