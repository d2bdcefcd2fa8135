/*
 * Builds the pop-up form for editing an existing event consumable: a shared
 * PantallaConsumibleEventoComun form above a two-button row. cargarControlador must run before
 * setPantallaVisible or any click, because both use the controller field. The edit button checks
 * the shared form and asks the controller to save only when the checks pass, while cancel clicks
 * go straight to the controller.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.ConsumibleEvento;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaConsumibleEventoModificar implements Button.ClickListener {
	
	VerticalLayout pantallaModificarConsumibleEvento;
	PantallaConsumibleEventoComun pantallaConsumibleEventoComun;
	Button modificarButton;
	Button cancelarButton;
	Controlador controlador;
	long idEvento;
	
	public PantallaConsumibleEventoModificar(){
		pantallaModificarConsumibleEvento = new VerticalLayout();
		pantallaModificarConsumibleEvento.setMargin(true);
		pantallaModificarConsumibleEvento.setSpacing(true);
		pantallaConsumibleEventoComun = new PantallaConsumibleEventoComun();
		pantallaModificarConsumibleEvento.addComponent(pantallaConsumibleEventoComun.getLayout());
		GridLayout botonesLayout = new GridLayout(2,1);
		modificarButton = new Button("Modificar consumible evento");
		// The screen handles the edit click itself in buttonClick; the cancel button only gets its
		// listener later, in cargarControlador.
		modificarButton.addClickListener(this);
		modificarButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);
		botonesLayout.addComponent(modificarButton, 0, 0);
		botonesLayout.addComponent(cancelarButton, 1, 0);
		pantallaModificarConsumibleEvento.addComponent(botonesLayout);
	}
	
	/**
	 * Sets the window caption and refills the event choices from the controller; the fields are
	 * not cleared here, so data put in by cargarDatos stays on screen.
	 */
	public void setPantallaVisible(){
		controlador.setCaptionVentanaEmergente("Modificar consumible evento");
		pantallaConsumibleEventoComun.cargarEvento(controlador.getListEvento());
	}
	
	public VerticalLayout getPantalla(){
		return pantallaModificarConsumibleEvento;
	}

	@Override
	public void buttonClick(Button.ClickEvent event) {
		// Error labels from an earlier attempt are removed before checking again, so only errors
		// from this click are shown.
		pantallaConsumibleEventoComun.eliminarEtiquetasError();
		if(pantallaConsumibleEventoComun.comprueboValidaciones())
			controlador.modificarConsumibleEvento();
	}
	
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
		pantallaConsumibleEventoComun.cargarControlador(controlador);
		// Cancel is handled by the controller, which is itself a click listener.
		cancelarButton.addClickListener(controlador);
	}

	public PantallaConsumibleEventoComun getPantallaConsumibleEventoComun() {
		return pantallaConsumibleEventoComun;
	}

	public void cargarDatos(ConsumibleEvento consumibleEvento){
		pantallaConsumibleEventoComun.cargarDatos(consumibleEvento);
	}
	
	public void setIdEvento(long id){
		idEvento = id;
		pantallaConsumibleEventoComun.setEvento(id);
	}
}
