/*
 * Builds the main menu as a vertical layout with three captioned rows of buttons: events,
 * registrations and prices. The constructor only creates and places the thirteen buttons and wires
 * no handlers. cargarControlador later registers one controller as the click listener of every
 * button, so that single listener receives every menu click. setPantallaVisible shows or hides the
 * whole menu at once.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

public class PantallaPrincipal {
	/**
	 * Root component handed out by getPantalla; every label, row and button lives inside it.
	 */
	VerticalLayout pantallaPrincipal; // pantalla principal de la aplicación en la que se almacenan todos los botones para crear un evento, patrocinador, cv, etc.
	/**
	 * Stays null until cargarControlador is called.
	 */
	Controlador controlador;
	
	// botones para cada tabla
	Button eventoButton;
	/**
	 * CV and DyQ go in the top row next to the event buttons, not in a row of their own.
	 */
	Button CV;
	Button DyQ;
	Button patrocinadorButton;
	Button codigoInscripcionButton;
	Button tipoEventoButton;
	Button tipoInscripcionButton;
	Button codigo_tipoInscripcionButton;
	Button formaPagoButton;
	Button listaPreciosButton;
	Button precioButton;
	Button listaPrecios_FormaPagoButton;
	Button tipoInscripcion_listaPreciosButton;
	
	// constructor
	public PantallaPrincipal(){
		pantallaPrincipal = new VerticalLayout();
		
		HorizontalLayout horizontalArriba = new HorizontalLayout();
		horizontalArriba.setSpacing(true);
		horizontalArriba.setMargin(true);
		
		HorizontalLayout horizontalCentro = new HorizontalLayout();
		horizontalCentro.setSpacing(true);
		horizontalCentro.setMargin(true);
		
		HorizontalLayout horizontalAbajo = new HorizontalLayout();
		horizontalAbajo.setSpacing(true);
		horizontalAbajo.setMargin(true);
		
		// Each caption label is added just before its row, so the order of these calls puts every
		// caption directly above its buttons.
		pantallaPrincipal.addComponent(new Label("Eventos"));
		pantallaPrincipal.addComponent(horizontalArriba);
		pantallaPrincipal.addComponent(new Label("Inscripciones"));
		pantallaPrincipal.addComponent(horizontalCentro);
		pantallaPrincipal.addComponent(new Label("Precios"));
		pantallaPrincipal.addComponent(horizontalAbajo);	
		// Alignment is set after the rows are added because Vaadin only aligns a component that is
		// already in the layout.
		pantallaPrincipal.setComponentAlignment(horizontalArriba,Alignment.BOTTOM_CENTER);
		pantallaPrincipal.setComponentAlignment(horizontalCentro,Alignment.BOTTOM_CENTER);
		pantallaPrincipal.setComponentAlignment(horizontalAbajo,Alignment.BOTTOM_CENTER);
		
		// botón evento
		eventoButton = new Button("Evento");
		// Immediate mode sends each click to the server as soon as it happens; every button here
		// gets it.
		eventoButton.setImmediate(true);

		// botón patrocinador
		patrocinadorButton = new Button("Patrocinador");
		patrocinadorButton.setImmediate(true);
				
		// botón CVs;
		CV = new Button("Cv");
		CV.setImmediate(true);
		
		// botón DYQ
		DyQ = new Button("Duelos y Quebrantos");
		DyQ.setImmediate(true);
				
		// botón código inscripción
		codigoInscripcionButton = new Button("Código de inscripción");
		codigoInscripcionButton.setImmediate(true);
		
		// botón tipo evento
		tipoEventoButton = new Button("Tipo de evento");
		tipoEventoButton.setImmediate(true);
		
		// botón tipo inscripción
		tipoInscripcionButton = new Button("Tipo de inscripción");
		tipoInscripcionButton.setImmediate(true);
		
		// botón códig_tipo de inscripción
		codigo_tipoInscripcionButton = new Button("Código de inscripción-tipo de inscripción");
		codigo_tipoInscripcionButton.setImmediate(true);
		
		// botón forma de pago
		formaPagoButton = new Button("Forma de pago");
		formaPagoButton.setImmediate(true);
		
		// botón lista de precios
		listaPreciosButton = new Button("Lista de precios");
		listaPreciosButton.setImmediate(true);
		
		// botón precio
		precioButton = new Button("Precio");
		precioButton.setImmediate(true);
		
		// botón lista-forma de pago
		listaPrecios_FormaPagoButton = new Button("Lista de precios-forma de pago");
		listaPrecios_FormaPagoButton.setImmediate(true);
		
		// botón tipo_lista de precios
		tipoInscripcion_listaPreciosButton = new Button("Tipo de inscripción-lista de precios");
		tipoInscripcion_listaPreciosButton.setImmediate(true);
		
		
		// layout
		
		horizontalArriba.addComponent(tipoEventoButton);
		horizontalArriba.addComponent(eventoButton);
		horizontalArriba.addComponent(patrocinadorButton);
		horizontalArriba.addComponent(CV);
		horizontalArriba.addComponent(DyQ);
		
		// Middle row: the registration buttons.
		horizontalCentro.addComponent(tipoInscripcionButton);
		horizontalCentro.addComponent(codigoInscripcionButton);
		horizontalCentro.addComponent(codigo_tipoInscripcionButton);
		
		// Bottom row: the payment and price buttons, including the two that join price lists to
		// other tables.
		horizontalAbajo.addComponent(formaPagoButton);
		horizontalAbajo.addComponent(listaPreciosButton);
		horizontalAbajo.addComponent(precioButton);
		horizontalAbajo.addComponent(listaPrecios_FormaPagoButton);
		horizontalAbajo.addComponent(tipoInscripcion_listaPreciosButton);
	}
	
	public VerticalLayout getPantalla(){
		return pantallaPrincipal;
	}
	
	/**
	 * Hiding the root layout also hides the captions and every row, since they are all its
	 * children.
	 */
	public void setPantallaVisible(boolean visible){
		pantallaPrincipal.setVisible(visible);
	}
	
	/**
	 * Until this runs, the buttons have no listener and clicks on them reach no handler.
	 */
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
		
		// registrar los clicks sobre cada botón
		eventoButton.addClickListener(controlador);
		patrocinadorButton.addClickListener(controlador);
		codigoInscripcionButton.addClickListener(controlador);
		tipoEventoButton.addClickListener(controlador);
		tipoInscripcionButton.addClickListener(controlador);
		codigo_tipoInscripcionButton.addClickListener(controlador);
		formaPagoButton.addClickListener(controlador);
		listaPreciosButton.addClickListener(controlador);
		precioButton.addClickListener(controlador);
		listaPrecios_FormaPagoButton.addClickListener(controlador);
		tipoInscripcion_listaPreciosButton.addClickListener(controlador);
		CV.addClickListener(controlador);
		DyQ.addClickListener(controlador);
	}

}
