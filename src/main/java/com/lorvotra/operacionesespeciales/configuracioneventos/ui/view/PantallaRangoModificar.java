/*
 * Puts the shared range form in a vertical layout with a modify button and a cancel button, for
 * editing an existing range. The modify button is handled here: it clears old errors, validates,
 * and only on success asks the controller to apply the change. Cancel goes straight to the
 * controller. cargarControlador must run before setPantallaVisible, which uses the controller to
 * fill the combos, and cargarDatos copies a range's values into the form.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.RangoCodigoInscripcion;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaRangoModificar implements Button.ClickListener {
	VerticalLayout pantallaModificarRango = new VerticalLayout();
	PantallaRangoComun pantallaRangoComun;
	Button modificarButton;
	Button cancelarButton;

	Controlador controlador;

	public PantallaRangoModificar() {

		pantallaModificarRango.setMargin(true);
		pantallaModificarRango.setSpacing(true);

		pantallaRangoComun = new PantallaRangoComun();
		pantallaModificarRango.addComponent(pantallaRangoComun.getLayout());

		GridLayout botonesLayout = new GridLayout(2, 1);

		modificarButton = new Button("Modificar rango");
		// This screen handles its own modify button, while cancelarButton gets only the controller
		// as listener in cargarControlador.
		modificarButton.addClickListener(this);
		modificarButton.setImmediate(true);

		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);

		botonesLayout.addComponent(modificarButton, 0, 0);
		botonesLayout.addComponent(cancelarButton, 1, 0);

		pantallaModificarRango.addComponent(botonesLayout);

	}

	/**
	 * Unlike the new-range screen, the fields are not cleared here, so values put in by
	 * cargarDatos are kept.
	 */
	public void setPantallaVisible() {
		controlador.setCaptionVentanaEmergente("Modificar rango");

		pantallaRangoComun.cargarCodigoInscripcion(controlador.getListCodigoInscripcion());
		pantallaRangoComun.cargarPatrocinadores(controlador.getListPatrocinador());

	}

	public VerticalLayout getPantalla() {
		return pantallaModificarRango;
	}

	@Override
	public void buttonClick(Button.ClickEvent event) {

		// Clearing comes first so that a failed check shows only the current error.
		pantallaRangoComun.eliminarEtiquetasError();
		if (pantallaRangoComun.comprueboValidaciones()) {
			controlador.modificarRango(); //modifica el rango de  la pantalla principal
		}

	}

	public void cargarControlador(Controlador controlador) {

		this.controlador = controlador;
		pantallaRangoComun.cargarControlador(controlador);
		cancelarButton.addClickListener(controlador);
	}

	public PantallaRangoComun getPantallaRangoComun() {
		return pantallaRangoComun;
	}

	public void cargarDatos(RangoCodigoInscripcion rango) {

		pantallaRangoComun.cargarDatos(rango);

	}

}
