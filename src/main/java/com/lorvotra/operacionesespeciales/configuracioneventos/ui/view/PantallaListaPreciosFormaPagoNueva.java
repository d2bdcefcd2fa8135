package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

/**
 * Modal for creating a price-list / payment-method pair. The create button is handled here so
 * validation runs before the controller is called, while Cancelar goes straight to the controller.
 */
public class PantallaListaPreciosFormaPagoNueva implements Button.ClickListener{

	VerticalLayout pantallaNuevaListaPreciosFormaPago=new VerticalLayout();	
	PantallaListaPreciosFormaPagoComun pantallaListaPreciosFormaPagoComun;
	Button nuevaButton;
	Button cancelarButton;
	
	Controlador controlador;
	
	public PantallaListaPreciosFormaPagoNueva(){
		pantallaNuevaListaPreciosFormaPago.setMargin(true);
		pantallaNuevaListaPreciosFormaPago.setSpacing(true);

		//Añadir a la Pantalla el layout de PantallaListaPreciosFormaPagoComun
		pantallaListaPreciosFormaPagoComun=new PantallaListaPreciosFormaPagoComun();
		pantallaNuevaListaPreciosFormaPago.addComponent(pantallaListaPreciosFormaPagoComun.getLayout());
		//	Añadir los botones
		GridLayout botonesLayout=new GridLayout(2,1);
		//	Crear los botones
		nuevaButton=new Button("Nueva lista de precios - forma de pago");
		//Añadir el listener de click
		nuevaButton.addClickListener(this);
		nuevaButton.setImmediate(true);
		cancelarButton=new Button("Cancelar");
		cancelarButton.setImmediate(true);
		//	Añadir al layout
		botonesLayout.addComponent(nuevaButton,0,0);
		botonesLayout.addComponent(cancelarButton,1,0);
		pantallaNuevaListaPreciosFormaPago.addComponent(botonesLayout);
	}
	
	/**
	 * Requires cargarControlador first, since the caption and both lists come from the controller.
	 * The combos are reloaded on each show and then cleared, so no earlier selection carries over.
	 */
	public void setPantallaVisible(){
		controlador.setCaptionVentanaEmergente("Nueva lista de precios - forma de pago");
		//	Cargar los combobox
			//	Lista de precios
		pantallaListaPreciosFormaPagoComun.cargarListaPrecios(controlador.getListListaPrecios());
		//	Forma de pago
		pantallaListaPreciosFormaPagoComun.cargarFormaPago(controlador.getListFormaPago());
		//	Borrar los campos antes de mostrarlos
		pantallaListaPreciosFormaPagoComun.borrarCampos();
	}
	public VerticalLayout getPantalla(){
		return pantallaNuevaListaPreciosFormaPago;
	}

	/**
	 * Old error labels are removed before validating so a corrected field stops showing its
	 * message. The controller is only called when both combos have a value.
	 */
	@Override
	public void buttonClick(Button.ClickEvent event) {
		//	Eliminar mensaje de error
		pantallaListaPreciosFormaPagoComun.eliminarEtiquetasError();
		//	Comprobar que todos los campos obligatorios han sido completados
		if (pantallaListaPreciosFormaPagoComun.comprueboValidaciones()){
			//Crear nueva lista de precios - forma de pago
			controlador.crearNuevaListaPreciosFormaPago();
		}
		
	}
	
	
	/**
	 * Call before setPantallaVisible. Only Cancelar is wired to the controller here, because the
	 * create button already listens to this screen.
	 */
	public void cargarControlador(Controlador controlador){
		this.controlador=controlador;
		//	Cargar el controlador
		pantallaListaPreciosFormaPagoComun.cargarControlador(controlador);
		//	Añadir listener del boton Cancelar
		cancelarButton.addClickListener(controlador);
	}
	public PantallaListaPreciosFormaPagoComun getPantallaListaPreciosFormaPagoComun() {
		return pantallaListaPreciosFormaPagoComun;
	}
	
}
