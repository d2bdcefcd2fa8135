package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

/**
 * Screen to create a price: the shared form plus "Nuevo precio" and "Cancelar" buttons. Clicks on
 * the create button arrive here, while cancel goes to the controller.
 */
public class PantallaPrecioNuevo implements Button.ClickListener {
	VerticalLayout pantallaNuevoPrecio = new VerticalLayout(); // pantalla para crear un precio en la que se almacenan el formulario, los errores aparecidos y los botones
	PantallaPrecioComun pantallaPrecioComun; // pantalla añadida de precio común para modificar o nuevo precio
	
	Button nuevoButton;
	Button cancelarButton;
	
	Controlador controlador;
	
	// constructor
	public PantallaPrecioNuevo(){
		pantallaNuevoPrecio.setMargin(true);
		pantallaNuevoPrecio.setSpacing(true);
		
		// añadir pantalla común
		pantallaPrecioComun = new PantallaPrecioComun();			
		pantallaNuevoPrecio.addComponent(pantallaPrecioComun.getLayout());
		
		// añadir botones second layout
		GridLayout botonesLayout = new GridLayout(2,1);
		nuevoButton = new Button("Nuevo precio");
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);
		cancelarButton = new Button("Cancelar");
		// Cancel is wired in cargarControlador, once the controller exists.
		cancelarButton.setImmediate(true);
		
		botonesLayout.addComponent(nuevoButton,0,0);
		botonesLayout.addComponent(cancelarButton,1,0);
		
		pantallaNuevoPrecio.addComponent(botonesLayout);
	}
	
	/**
	 * Needs cargarControlador first. The fields are cleared after the lists are loaded, so each
	 * new price starts from an empty form.
	 */
	public void setPantallaVisible(){
		controlador.setCaptionVentanaEmergente("Nuevo precio");
		pantallaPrecioComun.cargarListaPrecios(controlador.getListListaPrecios());
		pantallaPrecioComun.cargarConsumibleEvento(controlador.getListConsumibleEvento());
		pantallaPrecioComun.borrarCampos();		
	}
	
	public VerticalLayout getPantalla(){
		return pantallaNuevoPrecio;
	}
	
	@Override
	public void buttonClick(Button.ClickEvent event) {
		// se quita cualquier alerta que tuviera de la otra pulsación
		pantallaPrecioComun.eliminarEtiquetasError();
		// se comprueban las validaciones y se crea el precio, de lo contrario no se hace nada
		if(pantallaPrecioComun.comprueboValidaciones())
			controlador.crearNuevoPrecio();
			
		
	}
	
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
		pantallaPrecioComun.cargarControlador(controlador);
		cancelarButton.addClickListener(controlador);
	}
	
	public PantallaPrecioComun getPantallaPrecioComun(){
		return pantallaPrecioComun;
	}

	

}
