package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

/**
 * The only click listener this screen handles itself is its own New button; Cancel goes to the
 * controller.
 */
public class PantallaRangoNuevo implements Button.ClickListener {

	VerticalLayout pantallaNuevoEvento = new VerticalLayout();
	PantallaRangoComun pantallaEventoComun;
	Button nuevoButton;
	Button cancelarButton;
	Controlador controlador;

	public PantallaRangoNuevo() {

		pantallaNuevoEvento.setMargin(true);
		pantallaNuevoEvento.setSpacing(true);

		pantallaEventoComun = new PantallaRangoComun();
		pantallaNuevoEvento.addComponent(pantallaEventoComun.getLayout());

		GridLayout botonesLayout = new GridLayout(2, 1);

		nuevoButton = new Button("Nuevo rango");
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);

		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);

		botonesLayout.addComponent(nuevoButton, 0, 0);
		botonesLayout.addComponent(cancelarButton, 1, 0);

		pantallaNuevoEvento.addComponent(botonesLayout);

	}

	public void setPantallaVisible() {
		controlador.setCaptionVentanaEmergente("Nuevo rango");
		pantallaEventoComun.cargarCodigoInscripcion(controlador.getListCodigoInscripcion());
		pantallaEventoComun.cargarPatrocinadores(controlador.getListPatrocinador());
		// Fields are cleared after the combos are loaded, so values left from a previous opening
		// are not shown.
		pantallaEventoComun.borrarCampos();

	}

	public VerticalLayout getPantalla() {
		return pantallaNuevoEvento;
	}

	@Override
	public void buttonClick(Button.ClickEvent event) {
		// Earlier error labels are removed first; the controller is called only when every check
		// passes.
		pantallaEventoComun.eliminarEtiquetasError();
		if (pantallaEventoComun.comprueboValidaciones()) {
			controlador.crearNuevoRango();  //guarda el nuevo rango en la pantalla principal
			
		}
		
	}

	public void cargarControlador(Controlador controlador) {

		this.controlador = controlador;
		pantallaEventoComun.cargarControlador(controlador);
		cancelarButton.addClickListener(controlador);
	}

	public PantallaRangoComun getPantallaRangoComun() {

		return pantallaEventoComun;
	}

}
