package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.ListaPrecios;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.VerticalLayout;

/**
 * Clase que controla todos los elementos referentes a la pantalla modal donde se guardan los datos de la lista de precios a modificar
 * @see PantallaListaPreciosComun
 */
public class PantallaListaPreciosModificar implements Button.ClickListener{
	
	/**
	 * The form is the shared PantallaListaPreciosComun, with the modify and cancel buttons placed
	 * in a row beneath it.
	 */
	VerticalLayout pantallaModificarListaPrecios=new VerticalLayout();	
	PantallaListaPreciosComun pantallaListaPreciosComun;
	Button modificarButton;
	Button cancelarButton;
	
	Controlador controlador;
	
	public PantallaListaPreciosModificar(){
		pantallaModificarListaPrecios.setMargin(true);
		pantallaModificarListaPrecios.setSpacing(true);

		//Añadir a la Pantalla el layout de PantallaListaPreciosComun
		pantallaListaPreciosComun=new PantallaListaPreciosComun();
		pantallaModificarListaPrecios.addComponent(pantallaListaPreciosComun.getLayout());
		//	Añadir los botones
		GridLayout botonesLayout=new GridLayout(2,1);
		//	Crear los botones
		modificarButton=new Button("Modificar lista de precios");
		//Añadir el listener de click
		modificarButton.addClickListener(this);
		modificarButton.setImmediate(true);
		cancelarButton=new Button("Cancelar");
		cancelarButton.setImmediate(true);
		//	Añadir al layout
		botonesLayout.addComponent(modificarButton,0,0);
		botonesLayout.addComponent(cancelarButton,1,0);
		pantallaModificarListaPrecios.addComponent(botonesLayout);
	}
	
	/**
	 * Requires cargarControlador first. Only the event combo is reloaded, and the fields are not
	 * cleared here, unlike in PantallaListaPreciosNuevo.
	 */
	public void setPantallaVisible(){
		controlador.setCaptionVentanaEmergente("Modificar lista de precios");
		//	Cargar el combo box de Evento
		pantallaListaPreciosComun.cargarEvento(controlador.getListEvento());
	}
	public VerticalLayout getPantalla(){
		return pantallaModificarListaPrecios;
	}

	/**
	 * Error labels are cleared before validating, and modificarListaPrecios is only called when
	 * the required fields pass.
	 */
	@Override
	public void buttonClick(Button.ClickEvent event) {
		//	Eliminar mensaje de error
		pantallaListaPreciosComun.eliminarEtiquetasError();
		//	Comprobar que todos los campos obligatorios han sido completados
		if (pantallaListaPreciosComun.comprueboValidaciones()){
			//Modificar la lista de precios
			controlador.modificarListaPrecios();
		}
		
	}
	
	
	/**
	 * Cancelar goes to the controller. The modify button has listened to this screen since the
	 * constructor, so its validation runs first.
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
	public void cargarDatos(ListaPrecios listaPrecios) {
		//	Cargar los datos en la pantalla común de la lista de precios
		pantallaListaPreciosComun.cargarDatos(listaPrecios);
	}
	
}
