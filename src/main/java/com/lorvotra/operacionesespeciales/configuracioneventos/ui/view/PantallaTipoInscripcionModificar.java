/*
 * Wraps the registration type form with a modify button and a cancel button to make the edit
 * screen. The modify click clears old errors, validates the form and only then calls
 * modificarTipoInscripcion on the controller; the controller handles cancel itself. cargarDatos
 * passes a record to the form for editing. setPantallaVisible sets the window caption and reloads
 * the event and organisation lists.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.TipoInscripcion;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaTipoInscripcionModificar implements Button.ClickListener {

	VerticalLayout pantallaModificarTipoInscripcion = new VerticalLayout();
	PantallaTipoInscripcionComun pantallaTipoInscripcionComun;
	Button modificarButton;
	Button cancelarButton;
	Controlador controlador;

	public PantallaTipoInscripcionModificar() {

		pantallaModificarTipoInscripcion.setMargin(true);
		pantallaModificarTipoInscripcion.setSpacing(true);
		
		pantallaTipoInscripcionComun = new PantallaTipoInscripcionComun();
		pantallaModificarTipoInscripcion.addComponent(pantallaTipoInscripcionComun.getLayout());
		
		GridLayout botonesLayout = new GridLayout(2,1);
		modificarButton = new Button("Modificar tipo de inscripción");
		modificarButton.addClickListener(this);
		modificarButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);
		botonesLayout.addComponent(modificarButton,0,0);
		botonesLayout.addComponent(cancelarButton,1,0);
		pantallaModificarTipoInscripcion.addComponent(botonesLayout);
	}
	
	public void setPantallaVisible() {
		
		// Unlike the new-type screen this does not call borrarCampos, so field values are left as
		// they are.
		controlador.setCaptionVentanaEmergente("Modificar tipo de inscripcion");
		pantallaTipoInscripcionComun.cargarEvento(controlador.getListEvento());
		pantallaTipoInscripcionComun.cargarOrganizacions(controlador.getListOrganizacion());
	}
	
	public VerticalLayout getPantalla(){
		
		return pantallaModificarTipoInscripcion;
	}
	
	@Override
	public void buttonClick(Button.ClickEvent event) {
		
		pantallaTipoInscripcionComun.eliminarEtiquetasError();
		
		if (pantallaTipoInscripcionComun.comprueboValidaciones())
			controlador.modificarTipoInscripcion();
	}
	
	public void cargarControlador(Controlador controlador) {
		
		this.controlador = controlador;
		this.pantallaTipoInscripcionComun.cargarControlador(this.controlador);
		// Wired only here, so cancel does nothing until cargarControlador runs; the controller
		// must also be set before setPantallaVisible reads from it.
		this.cancelarButton.addClickListener(controlador);
	}
	
	public PantallaTipoInscripcionComun getPantallaTipoInscripcionComun(){
		return pantallaTipoInscripcionComun;
	}

	public void cargarDatos(TipoInscripcion tipoInscripcion) {
		
		pantallaTipoInscripcionComun.cargarDatos(tipoInscripcion);
	}
}
