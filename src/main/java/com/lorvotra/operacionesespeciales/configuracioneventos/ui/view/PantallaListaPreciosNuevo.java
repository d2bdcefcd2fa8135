package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

/**
 * Modal for creating a price list on top of the shared PantallaListaPreciosComun form. Its create
 * button is validated here, and Cancelar goes to the controller.
 */
public class PantallaListaPreciosNuevo implements Button.ClickListener{

	VerticalLayout pantallaNuevaListaPrecios=new VerticalLayout();	
	PantallaListaPreciosComun pantallaListaPreciosComun;
	Button nuevoButton;
	Button cancelarButton;
	
	Controlador controlador;
	
	public PantallaListaPreciosNuevo(){
		pantallaNuevaListaPrecios.setMargin(true);
		pantallaNuevaListaPrecios.setSpacing(true);

		//Añadir a la Pantalla el layout de PantallaListaPreciosComun
		pantallaListaPreciosComun=new PantallaListaPreciosComun();
		pantallaNuevaListaPrecios.addComponent(pantallaListaPreciosComun.getLayout());
		//	Añadir los botones
		GridLayout botonesLayout=new GridLayout(2,1);
		//	Crear los botones
		nuevoButton=new Button("Nueva código de inscripción");
		//Añadir el listener de click
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);
		cancelarButton=new Button("Cancelar");
		cancelarButton.setImmediate(true);
		//	Añadir al layout
		botonesLayout.addComponent(nuevoButton,0,0);
		botonesLayout.addComponent(cancelarButton,1,0);
		pantallaNuevaListaPrecios.addComponent(botonesLayout);
	}
	
	/**
	 * Requires cargarControlador first. The event combo is reloaded and then the fields are
	 * cleared, so a new list always starts empty.
	 */
	public void setPantallaVisible(){
		controlador.setCaptionVentanaEmergente("Nueva código de inscripción");
		//	Cargar el combo box de Evento
		pantallaListaPreciosComun.cargarEvento(controlador.getListEvento());
		//	Borrar los campos antes de mostrarlos
		pantallaListaPreciosComun.borrarCampos();
	}
	public VerticalLayout getPantalla(){
		return pantallaNuevaListaPrecios;
	}

	/**
	 * Error labels are cleared first, and crearNuevaListaPrecios is only called when every
	 * required field is filled.
	 */
	@Override
	public void buttonClick(Button.ClickEvent event) {
		//	Eliminar mensaje de error
		pantallaListaPreciosComun.eliminarEtiquetasError();
		//	Comprobar que todos los campos obligatorios han sido completados
		if (pantallaListaPreciosComun.comprueboValidaciones()){
			//Crear nueva lista de precios
			controlador.crearNuevaListaPrecios();
		}
		
	}
	
	
	/**
	 * Call before setPantallaVisible, which reads from this controller.
	 */
	public void cargarControlador(Controlador controlador){
		this.controlador=controlador;
		//	Cargar el controlador
		pantallaListaPreciosComun.cargarControlador(controlador);
		//	Añadir listener del boton Cancelar
		cancelarButton.addClickListener(controlador);
	}
	public PantallaListaPreciosComun getPantallaListaPreciosComun() {
		return pantallaListaPreciosComun;
	}
	
}
