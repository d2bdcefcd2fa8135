package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Precio;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

/**
 * Screen to edit an existing price: the shared form plus "Modificar precio" and "Cancelar"
 * buttons. Clicks on the modify button arrive here, while cancel goes to the controller.
 */
public class PantallaPrecioModificar implements Button.ClickListener {
	VerticalLayout pantallaModificarPrecio = new VerticalLayout(); // pantalla para modificar el precio en la que se almacenan el formulario, los errores aparecidos y los botones
	PantallaPrecioComun pantallaPrecioComun; // pantalla añadida de precio común para modificar o nuevo precio
	
	Button modificarButton;
	Button cancelarButton;
	
	Controlador controlador;
	
	// constructor
	public PantallaPrecioModificar(){
		pantallaModificarPrecio.setMargin(true);
		pantallaModificarPrecio.setSpacing(true);
		
		// añadir pantalla común
		pantallaPrecioComun = new PantallaPrecioComun();			
		pantallaModificarPrecio.addComponent(pantallaPrecioComun.getLayout());
		
		// añadir botones second layout
		GridLayout botonesLayout = new GridLayout(2,1);
		modificarButton = new Button("Modificar precio");
		modificarButton.addClickListener(this);
		modificarButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		// Cancel gets its listener only in cargarControlador, because the controller is not known
		// yet in the constructor.
		cancelarButton.setImmediate(true);
		
		botonesLayout.addComponent(modificarButton,0,0);
		botonesLayout.addComponent(cancelarButton,1,0);
		
		pantallaModificarPrecio.addComponent(botonesLayout);
	}
	
	/**
	 * Needs cargarControlador first. Fields are not cleared here, and reloading the lists removes
	 * all combo items, so cargarDatos should run after this call.
	 */
	public void setPantallaVisible(){
		controlador.setCaptionVentanaEmergente("Modificar precio");
		pantallaPrecioComun.cargarListaPrecios(controlador.getListListaPrecios());
		pantallaPrecioComun.cargarConsumibleEvento(controlador.getListConsumibleEvento());
	}
	
	public VerticalLayout getPantalla(){
		return pantallaModificarPrecio;
	}
	
	@Override
	public void buttonClick(Button.ClickEvent event) {
		// se quita cualquier alerta que tuviera de la otra pulsación
		pantallaPrecioComun.eliminarEtiquetasError();
		// se comprueban las validaciones y se modifica el precio, de lo contrario no se hace nada
		if(pantallaPrecioComun.comprueboValidaciones())
			controlador.modificarPrecio();	
	}
	
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
		pantallaPrecioComun.cargarControlador(controlador);
		cancelarButton.addClickListener(controlador);
	}
	
	public PantallaPrecioComun getPantallaPrecioComun(){
		return pantallaPrecioComun;
	}

	public void cargarDatos(Precio precio) {
		pantallaPrecioComun.cargarDatos(precio);
	}
}
