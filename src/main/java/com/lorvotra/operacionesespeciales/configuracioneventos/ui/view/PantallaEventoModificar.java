/*
 * Screen for editing an existing event: it wraps the shared PantallaEventoComun form with a modify
 * button and a cancel button in a vertical layout. The owner calls cargarControlador first, which
 * stores the controller, passes it to the form, wires the cancel button and loads provincias. It
 * then calls setPantallaVisible and cargarDatos. On a click of the modify button, the form's
 * errors are cleared and, if validation passes, the controller's modificarEvento runs.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Evento;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

@SuppressWarnings("serial")
public class PantallaEventoModificar implements Button.ClickListener {
	
	VerticalLayout pantallaModificarEvento = new VerticalLayout();
	
	PantallaEventoComun pantallaEventoComun;
	
	Button modificarButton;
	Button cancelarButton;
	
	Controlador controlador;
	
	public PantallaEventoModificar() {
		
		pantallaModificarEvento.setMargin(true);
		pantallaModificarEvento.setSpacing(true);
		
		pantallaEventoComun = new PantallaEventoComun();
		pantallaModificarEvento.addComponent(pantallaEventoComun.getLayout());
		
		GridLayout botonesLayout = new GridLayout(2, 1);
		
		modificarButton = new Button("Modificar evento");
		// This screen handles the modify click itself through buttonClick.
		modificarButton.addClickListener(this);
		modificarButton.setImmediate(true);
		
		cancelarButton = new Button("Cancelar");
		// The cancel listener is added only in cargarControlador, which passes it to the
		// controller.
		cancelarButton.setImmediate(true);
		
		botonesLayout.addComponent(modificarButton, 0, 0);
		botonesLayout.addComponent(cancelarButton, 1, 0);
		
		pantallaModificarEvento.addComponent(botonesLayout);
		
	}

	/**
	 * Sets the window caption and reloads the event types. Unlike the new-event screen it keeps
	 * the field values, so cargarDatos can fill them.
	 */
	public void setPantallaVisible() {
		
		controlador.setCaptionVentanaEmergente("Modificar evento");
		
		pantallaEventoComun.cargarTipoEvento(controlador.getListTipoEvento());
		
	}
	
	public VerticalLayout getPantalla() {
		
		return pantallaModificarEvento;
		
	}

	/**
	 * Only modificarButton has this screen as its listener, so every event here comes from it.
	 */
	@Override
	public void buttonClick(Button.ClickEvent event) {
		
		// Errors are cleared before validating so only the current result is shown.
		pantallaEventoComun.eliminarEtiquetasError();
		
		if (pantallaEventoComun.comprueboValidaciones()) {
			
			controlador.modificarEvento();
			
		}
        
	}

	/**
	 * The controller is passed to the form before cargarProvincia, so the provincia listener can
	 * fetch municipios through it.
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
	
	public void cargarDatos(Evento evento) {
		
		pantallaEventoComun.cargarDatos(evento);
		
	}
	
}
