/*
 * A dialog for editing an existing event type, made of the common form plus a modify button and a
 * cancel button. The modify button is handled by this class itself: it clears old errors,
 * validates, and only when the form is valid asks the controller to modify the type. Cancel goes
 * straight to the controller. cargarControlador must run before setPantallaVisible or any click,
 * since both use the controller. The fields are not cleared here; they are filled through
 * cargarDatos.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.TipoEvento;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaTipoEventoModificar implements Button.ClickListener{
	VerticalLayout pantallaModificarTipoEvento;
	PantallaTipoEventoComun pantallaTipoEventoComun;
	Button modificarButton;
	Button cancelarButton;
	Controlador controlador;
	
	public PantallaTipoEventoModificar() {
		pantallaModificarTipoEvento = new VerticalLayout();
		pantallaModificarTipoEvento.setMargin(true);
		pantallaModificarTipoEvento.setSpacing(true);
		pantallaTipoEventoComun = new PantallaTipoEventoComun();
		pantallaModificarTipoEvento.addComponent(pantallaTipoEventoComun.getLayout());
		
		GridLayout botonesLayout = new GridLayout(2, 1);
		
		modificarButton = new Button("Modificar tipo de evento");
		modificarButton.addClickListener(this);
		modificarButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);
		
		botonesLayout.addComponent(modificarButton, 0, 0);
		botonesLayout.addComponent(cancelarButton, 1, 0);
		
		pantallaModificarTipoEvento.addComponent(botonesLayout);

	}
	
	/**
	 * Refreshes the parent-type combo from the controller's list. Any cargarDatos call must come
	 * after this so the parent id can be selected.
	 */
	public void setPantallaVisible() {
		controlador.setCaptionVentanaEmergente("Modificar tipo de evento");
		pantallaTipoEventoComun.cargarTipoEvento(controlador.getListTipoEvento());
	}
	
	public VerticalLayout getPantalla() {
		return pantallaModificarTipoEvento;
	}
	
	/**
	 * Errors are cleared before validating so that repeated failed clicks do not stack the same
	 * message.
	 */
	public void buttonClick(Button.ClickEvent event) {
		pantallaTipoEventoComun.eliminarEtiquetasError();
		if(pantallaTipoEventoComun.comprueboValidaciones()) {
			controlador.modificarTipoEvento();
		}
	}
	
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
		pantallaTipoEventoComun.cargarControlador(controlador);
		cancelarButton.addClickListener(controlador);
	}
	
	public PantallaTipoEventoComun getPantallaTipoEventoComun() {
		return pantallaTipoEventoComun;
	}
	
	public void cargarDatos(TipoEvento tipoEvento) {
		pantallaTipoEventoComun.cargarDatos(tipoEvento);
	}
}
