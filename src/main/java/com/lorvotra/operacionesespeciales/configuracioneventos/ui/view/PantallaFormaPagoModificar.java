/*
 * Wraps the shared payment-method form in a modify screen with Modificar and Cancelar buttons. The
 * screen handles its own Modificar click: it clears earlier errors, validates, and only when
 * validation passes asks the controller to apply the change. Cancelar is forwarded to the
 * controller. cargarDatos fills the form from an existing payment method, and cargarControlador
 * must run before setPantallaVisible or any click.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.FormaPago;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.Button.ClickEvent;
import com.vaadin.ui.Button.ClickListener;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

public class PantallaFormaPagoModificar implements ClickListener{
	
	VerticalLayout pantallaModificarFormaPago = new VerticalLayout();
	PantallaFormaPagoComun pantallaFormaPagoComun;	
	
	Button modificarButton;
	Button cancelarButton;
	Controlador controlador;
	
	
	public PantallaFormaPagoModificar(){
		
		pantallaModificarFormaPago.setMargin(true);
		pantallaModificarFormaPago.setSpacing(true);
		
		pantallaFormaPagoComun = new PantallaFormaPagoComun();
		pantallaModificarFormaPago.addComponent(pantallaFormaPagoComun.getLayout());
		
		
		GridLayout botonesLayout = new GridLayout(2, 1);
		
		modificarButton = new Button("Modificar forma de pago");
		modificarButton.addClickListener(this);
		modificarButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		
		botonesLayout.addComponent(modificarButton, 0, 0);
		botonesLayout.addComponent(cancelarButton, 1, 0);
		
		pantallaModificarFormaPago.addComponent(botonesLayout);
		
	}
	
	
	
	
	/**
	 * Only sets the popup caption, so the fields keep whatever cargarDatos last put in them; the
	 * new screen clears its fields at this point instead.
	 */
	public void setPantallaVisible(){
		controlador.setCaptionVentanaEmergente("Modificar forma de pago");
	}
	
	public VerticalLayout getPantalla(){
		return this.pantallaModificarFormaPago;
	}


	/**
	 * modificarButton is the only button registered with this listener, so every event reaching
	 * here is a Modificar click.
	 */
	public void buttonClick(ClickEvent event) {

		pantallaFormaPagoComun.eliminarEtiquetasError();
		
		if (pantallaFormaPagoComun.comprueboValidaciones()){
			controlador.modificarFormaPago();
		}
		
	}


	/**
	 * Cancelar gets the controller as its listener, while Modificar keeps this class as its
	 * listener.
	 */
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
		pantallaFormaPagoComun.cargarControlador(controlador);
		this.cancelarButton.addClickListener(controlador);

	}
	
	
	public PantallaFormaPagoComun getPantallaFormaPagoComun(){
		return this.pantallaFormaPagoComun;
	}
	
	
	
	public void cargarDatos(FormaPago formaPago){
		
		pantallaFormaPagoComun.cargarDatos(formaPago);
		
		
		
	}
	
}
