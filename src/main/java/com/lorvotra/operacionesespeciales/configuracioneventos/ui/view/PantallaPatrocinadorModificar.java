/*
 * Provides the dialog for editing an existing sponsor. It wraps its own PantallaPatrocinadorComun
 * form with a modify and a cancel button. Its own click handler clears old errors and validates
 * the name, and only then asks the controller to modify the sponsor; cancel goes directly to the
 * controller. cargarControlador must run before the dialog is shown or clicked, since both paths
 * call the controller.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Patrocinador;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaPatrocinadorModificar implements Button.ClickListener {
	VerticalLayout pantallaModificarPatrocinador = new VerticalLayout();
	PantallaPatrocinadorComun pantallaPatrocinadorComun;
	Button modificarButton;
	Button cancelarButton;
	Controlador controlador;
	
	public PantallaPatrocinadorModificar() {
		
		pantallaModificarPatrocinador.setMargin(true);
		pantallaModificarPatrocinador.setSpacing(true);
		
		pantallaPatrocinadorComun = new PantallaPatrocinadorComun();
		pantallaModificarPatrocinador.addComponent(pantallaPatrocinadorComun.getLayout());
		
		GridLayout botonesLayout = new GridLayout (2, 1);
		
		modificarButton = new Button("Modificar patrocinador");
		// The dialog handles this button itself so validation happens before the controller is
		// involved.
		modificarButton.addClickListener(this);
		modificarButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");    		    
		// Cancel gets no listener here; cargarControlador wires it to the controller.
		cancelarButton.setImmediate(true);
		
		botonesLayout.addComponent(modificarButton, 0,0);
		botonesLayout.addComponent(cancelarButton, 1,0);
		
		pantallaModificarPatrocinador.addComponent(botonesLayout);    		    	
	}
	
	public void setPantallaVisible() {
		// Unlike the new sponsor dialog, the fields are not cleared here; cargarDatos fills them
		// with the sponsor being edited.
		controlador.setCaptionVentanaEmergente("Modificar patrocinador");
	}
	
	public VerticalLayout getPantalla() {    		
    	return pantallaModificarPatrocinador;
    }
	
	@Override
	public void buttonClick(Button.ClickEvent event) {
		pantallaPatrocinadorComun.eliminarEtiquetasError();
		// With an empty name the error label stays visible and the controller is not called.
		if (pantallaPatrocinadorComun.comprueboValidaciones()) {
			controlador.modificarPatrocinador();
		}
	}
	
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
		pantallaPatrocinadorComun.cargarControlador(controlador);
		cancelarButton.addClickListener(controlador);
	}
	
	public PantallaPatrocinadorComun getPantallaPatrocinadorComun() {
		return pantallaPatrocinadorComun;
	}
	
	public void cargarDatos(Patrocinador patrocinador) {
		pantallaPatrocinadorComun.cargarDatos(patrocinador);
	}
}
