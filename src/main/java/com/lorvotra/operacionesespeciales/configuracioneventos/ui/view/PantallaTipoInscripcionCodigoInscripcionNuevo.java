/*
 * Wraps the shared type-and-code form with a create button and a cancel button to build the screen
 * for a new pairing, which is shown in the controller's pop-up window. cargarControlador must run
 * before the screen is shown or clicked, because setPantallaVisible and buttonClick call the
 * controller, and the cancel button only gets its listener there. Each time setPantallaVisible
 * runs, it refreshes both combo lists from the controller and clears the selection.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.Button.ClickEvent;
import com.vaadin.ui.Button.ClickListener;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaTipoInscripcionCodigoInscripcionNuevo implements ClickListener {

	VerticalLayout pantallaNuevoTipoInscripcionCodigoInscripcion = new VerticalLayout();

	PantallaTipoInscripcionCodigoInscripcionComun pantallaTipoInscripcionCodigoInscripcionComun;
	
	Button nuevoButton;
	Button cancelarButton;

	Controlador controlador;

	public PantallaTipoInscripcionCodigoInscripcionNuevo() {

		pantallaNuevoTipoInscripcionCodigoInscripcion.setMargin(true);
		pantallaNuevoTipoInscripcionCodigoInscripcion.setSpacing(true);
		
		pantallaTipoInscripcionCodigoInscripcionComun = new PantallaTipoInscripcionCodigoInscripcionComun();
		
		pantallaNuevoTipoInscripcionCodigoInscripcion.addComponent(pantallaTipoInscripcionCodigoInscripcionComun.getLayout());
		
		GridLayout botonesLayout = new GridLayout(2, 1);

		nuevoButton = new Button("Nuevo tipo de inscripción - código de inscripción");
		// Only the create button registers this listener, so buttonClick does not check which
		// button fired.
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);

		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);

		botonesLayout.addComponent(nuevoButton, 0, 0);
		botonesLayout.addComponent(cancelarButton, 1, 0);

		pantallaNuevoTipoInscripcionCodigoInscripcion.addComponent(botonesLayout);

	}

	public void setPantallaVisible() {
		
		controlador.setCaptionVentanaEmergente("Nuevo tipo de inscripción - código de inscripción");
		
		pantallaTipoInscripcionCodigoInscripcionComun.cargarTipoInscripcion(controlador.getListTipoInscripcion());
		pantallaTipoInscripcionCodigoInscripcionComun.cargarCodigoInscripcion(controlador.getListCodigoInscripcion());
		// Runs after the lists are reloaded, leaving both combos unselected for a fresh entry.
		pantallaTipoInscripcionCodigoInscripcionComun.borrarCampos();
		
	}

	public VerticalLayout getPantalla() {
		
		return pantallaNuevoTipoInscripcionCodigoInscripcion;
		
	}

	@Override
	public void buttonClick(ClickEvent event) {

		// Old messages are cleared first so only the result of this attempt is shown; the
		// controller is asked to create the pairing only when both combos have a value.
		pantallaTipoInscripcionCodigoInscripcionComun.eliminarEtiquetasError();

		if (pantallaTipoInscripcionCodigoInscripcionComun.comprueboValidaciones()) {

			controlador.crearNuevoTipoInscripcionCodigoInscripcion();

		}

	}

	public void cargarControlador(Controlador controlador) {

		this.controlador = controlador;
		pantallaTipoInscripcionCodigoInscripcionComun.cargarControlador(controlador);
		// Cancel clicks go straight to the controller, which is therefore itself a ClickListener;
		// each call to this method adds it to the button again.
		cancelarButton.addClickListener(controlador);

	}

	public PantallaTipoInscripcionCodigoInscripcionComun getPantallaTipoInscripcionCodigoInscripcionComun() {
		return pantallaTipoInscripcionCodigoInscripcionComun;
	}
	

}
