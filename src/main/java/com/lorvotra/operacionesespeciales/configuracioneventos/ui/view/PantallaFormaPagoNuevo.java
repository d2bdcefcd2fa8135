/*
 * Wraps the shared payment-method form in a creation screen with Nueva forma de pago and Cancelar
 * buttons. A click on the first clears old error labels, validates, and only on success asks the
 * controller to create the payment method; Cancelar goes straight to the controller.
 * cargarControlador has to run before setPantallaVisible or any click.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.Button.ClickEvent;
import com.vaadin.ui.Button.ClickListener;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaFormaPagoNuevo implements ClickListener{
	
	VerticalLayout pantallaNuevoFormaPago = new VerticalLayout();
	PantallaFormaPagoComun pantallaFormaPagoComun;	
	
	Button nuevoButton;
	Button cancelarButton;
	Controlador controlador;
	
	
	public PantallaFormaPagoNuevo(){
		
		pantallaNuevoFormaPago.setMargin(true);
		pantallaNuevoFormaPago.setSpacing(true);
		
		pantallaFormaPagoComun = new PantallaFormaPagoComun();
		pantallaNuevoFormaPago.addComponent(pantallaFormaPagoComun.getLayout());
		
		
		GridLayout botonesLayout = new GridLayout(2, 1);
		
		nuevoButton = new Button("Nueva forma de pago");
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);
		
		
		
		botonesLayout.addComponent(nuevoButton, 0, 0);
		botonesLayout.addComponent(cancelarButton, 1, 0);
		
		pantallaNuevoFormaPago.addComponent(botonesLayout);
		
	}
	
	
	
	
	/**
	 * Clears all five fields each time the screen is shown, so values from an earlier entry do not
	 * carry over.
	 */
	public void setPantallaVisible(){
		
		controlador.setCaptionVentanaEmergente("Nueva forma de pago");
		
		pantallaFormaPagoComun.borrarCampos();
	}
	
	public VerticalLayout getPantalla(){
		return this.pantallaNuevoFormaPago;
	}


	/**
	 * Errors are cleared before validating, so two failed attempts in a row still show the
	 * required-name label only once.
	 */
	public void buttonClick(ClickEvent event) {
		
		pantallaFormaPagoComun.eliminarEtiquetasError();
		
		if (pantallaFormaPagoComun.comprueboValidaciones()){
			controlador.crearNuevaFormaPago();
		}
		
	}


	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
		pantallaFormaPagoComun.cargarControlador(controlador);
		this.cancelarButton.addClickListener(controlador);

	}
	
	
	public PantallaFormaPagoComun getPantallaFormaPagoComun(){
		return this.pantallaFormaPagoComun;
	}
	
	
	
}
