/*
 * Screen for creating an event: it wraps the shared PantallaEventoComun form with a create button
 * and a cancel button. The owner calls cargarControlador first to wire the controller, the cancel
 * button and the provincia list. setPantallaVisible then sets the caption, reloads event types and
 * clears the form. A valid click of the create button calls the controller's crearNuevoEvento.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

@SuppressWarnings("serial")
public class PantallaEventoNuevo implements Button.ClickListener {
	
	VerticalLayout pantallaNuevoEvento = new VerticalLayout();
	
	PantallaEventoComun pantallaEventoComun;
	
	Button nuevoButton;
	Button cancelarButton;
	
	Controlador controlador;
	
	public PantallaEventoNuevo() {
		
		pantallaNuevoEvento.setMargin(true);
		pantallaNuevoEvento.setSpacing(true);
		
		pantallaEventoComun = new PantallaEventoComun();
		pantallaNuevoEvento.addComponent(pantallaEventoComun.getLayout());
		
		GridLayout botonesLayout = new GridLayout(2, 1);
		
		nuevoButton = new Button("Nuevo evento");
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);
		
		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);
		
		botonesLayout.addComponent(nuevoButton, 0, 0);
		botonesLayout.addComponent(cancelarButton, 1, 0);
		
		pantallaNuevoEvento.addComponent(botonesLayout);
		
	}

	/**
	 * Each time the screen is shown it reloads the event types and clears the form, so no values
	 * remain from an earlier event.
	 */
	public void setPantallaVisible() {
		
		controlador.setCaptionVentanaEmergente("Nuevo evento");
		
		pantallaEventoComun.cargarTipoEvento(controlador.getListTipoEvento());
		
		// Runs after the types are loaded. It also disables localidadCombo until a provincia is
		// chosen.
		pantallaEventoComun.borrarCampos();
		
	}
	
	public VerticalLayout getPantalla() {
		
		return pantallaNuevoEvento;
		
	}

	/**
	 * Clears old error labels, then calls crearNuevoEvento only if tipo de evento and nombre both
	 * pass validation.
	 */
	@Override
	public void buttonClick(Button.ClickEvent event) {
		
			pantallaEventoComun.eliminarEtiquetasError();
		
		if (pantallaEventoComun.comprueboValidaciones()) {
			
			controlador.crearNuevoEvento();
			
		}
        
	}

	/**
	 * The controller must reach the form before cargarProvincia, because picking a provincia calls
	 * the controller.
	 */
	public void cargarControlador(Controlador controlador) {
		
		this.controlador = controlador;
		
		pantallaEventoComun.cargarControlador(controlador);
		
		cancelarButton.addClickListener(controlador);
        
        pantallaEventoComun.cargarProvincia(controlador.getListPronvincia());
		
	}
	
	public PantallaEventoComun getPantallaEventoComun() {
		
		return pantallaEventoComun;
		
	}

}
