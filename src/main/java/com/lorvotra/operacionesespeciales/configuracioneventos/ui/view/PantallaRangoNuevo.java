/*
 * Puts the shared range form in a vertical layout with a create button and a cancel button, for
 * adding a range. Clicking create clears old errors and validates, and only if the check passes
 * does it ask the controller to create the range; cancel is handed to the controller.
 * cargarControlador must run before setPantallaVisible, which reloads both combos and then empties
 * the fields each time the screen opens.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaRangoNuevo implements Button.ClickListener {

	VerticalLayout pantallaNuevoRango = new VerticalLayout();
	PantallaRangoComun pantallaRangoComun;
	Button nuevoButton;
	Button cancelarButton;
	Controlador controlador;

	public PantallaRangoNuevo() {

		pantallaNuevoRango.setMargin(true);
		pantallaNuevoRango.setSpacing(true);

		pantallaRangoComun = new PantallaRangoComun();
		pantallaNuevoRango.addComponent(pantallaRangoComun.getLayout());

		GridLayout botonesLayout = new GridLayout(2, 1);

		nuevoButton = new Button("Nuevo rango");
		// This screen handles its own create button, while cancelarButton is wired to the
		// controller in cargarControlador.
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);

		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);

		botonesLayout.addComponent(nuevoButton, 0, 0);
		botonesLayout.addComponent(cancelarButton, 1, 0);

		pantallaNuevoRango.addComponent(botonesLayout);

	}

	public void setPantallaVisible() {
		controlador.setCaptionVentanaEmergente("Nuevo rango");
		pantallaRangoComun.cargarCodigoInscripcion(controlador.getListCodigoInscripcion());
		pantallaRangoComun.cargarPatrocinadores(controlador.getListPatrocinador());
		// Runs after the combos are loaded, so the form opens with no code or sponsor selected and
		// empty min and max fields.
		pantallaRangoComun.borrarCampos();

	}

	public VerticalLayout getPantalla() {
		return pantallaNuevoRango;
	}

	@Override
	public void buttonClick(Button.ClickEvent event) {
		pantallaRangoComun.eliminarEtiquetasError();
		// The controller is called only when every field passed, so it can read the numbers
		// without parse errors.
		if (pantallaRangoComun.comprueboValidaciones()) {
			controlador.crearNuevoRango();  //guarda el nuevo rango en la pantalla principal
			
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

}
