/*
 * Builds the pop-up form for creating an event consumable, sharing its fields with the edit screen
 * through PantallaConsumibleEventoComun. The controller must be set with cargarControlador before
 * setPantallaVisible or a click. The create button checks the shared form and calls the controller
 * only when the checks pass, and cancel clicks are handled by the controller.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaConsumibleEventoNuevo implements Button.ClickListener {
	
	VerticalLayout pantallaNuevoConsumibleEvento;
	PantallaConsumibleEventoComun pantallaConsumibleEventoComun;
	Button nuevoButton;
	Button cancelarButton;
	Controlador controlador;
	long idEvento;
	
	public PantallaConsumibleEventoNuevo(){
		pantallaNuevoConsumibleEvento = new VerticalLayout();
		pantallaNuevoConsumibleEvento.setMargin(true);
		pantallaNuevoConsumibleEvento.setSpacing(true);
		pantallaConsumibleEventoComun = new PantallaConsumibleEventoComun();
		pantallaNuevoConsumibleEvento.addComponent(pantallaConsumibleEventoComun.getLayout());
		GridLayout botonesLayout = new GridLayout(2,1);
		nuevoButton = new Button("Nuevo consumible evento");
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);
		botonesLayout.addComponent(nuevoButton, 0, 0);
		botonesLayout.addComponent(cancelarButton, 1, 0);
		pantallaNuevoConsumibleEvento.addComponent(botonesLayout);
	}
	
	public void setPantallaVisible(){
		//Los datos que se hayan en la pantalla se eliminan
		controlador.setCaptionVentanaEmergente("Nuevo consumible evento");
		pantallaConsumibleEventoComun.cargarEvento(controlador.getListEvento());
		// Clearing runs after the event list is loaded, so each opening starts from empty fields
		// even if an earlier entry was left in the form.
		pantallaConsumibleEventoComun.borrarCampos();
	}
	
	public VerticalLayout getPantalla(){
		return pantallaNuevoConsumibleEvento;
	}

	@Override
	public void buttonClick(Button.ClickEvent event) {
		// Error labels from a previous try are removed first, so a failed check only shows the
		// current errors.
		pantallaConsumibleEventoComun.eliminarEtiquetasError();
		if(pantallaConsumibleEventoComun.comprueboValidaciones())
			controlador.crearNuevoConsumibleEvento();
	}
	
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
		pantallaConsumibleEventoComun.cargarControlador(controlador);
		// Cancel clicks go straight to the controller, which implements the click listener itself.
		cancelarButton.addClickListener(controlador);
	}

	public PantallaConsumibleEventoComun getPantallaConsumibleEventoComun() {
		return pantallaConsumibleEventoComun;
	}
	
	public void setIdEvento(long id){
		idEvento = id;
		pantallaConsumibleEventoComun.setEvento(id);
	}
}
