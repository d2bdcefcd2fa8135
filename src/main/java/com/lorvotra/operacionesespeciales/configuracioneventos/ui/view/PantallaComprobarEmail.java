/*
 * Builds a small screen that turns an email into a derived code. The Generate button reads the
 * Email field, passes it through Hash built from the secreto field and 6, and writes the result
 * into the Clave field. The Back button is wired to the controller only in cargarControlador.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.lorvotra.operacionesespeciales.util.helper.Hash;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

public class PantallaComprobarEmail {
	
	VerticalLayout pantallaComprobarEmail;

	Button botonAtras;
	Button botonCV;
	HorizontalLayout panelBotones;
	TextField codigoTexto;
	TextField codigo;
	/**
	 * Passed as the first argument to the Hash constructor on every generarCV call.
	 */
	String secreto = "SECRETO_PLACEHOLDER";
	
	Controlador controlador;
	Label etiquetaEmail;
	Label etiquetaClave;
	
	public PantallaComprobarEmail() {

		pantallaComprobarEmail = new VerticalLayout();
		
		botonAtras = new Button("Atrás");
		pantallaComprobarEmail.addComponent(botonAtras);
		pantallaComprobarEmail.setComponentAlignment(botonAtras,Alignment.BOTTOM_RIGHT);
		
		panelBotones = new HorizontalLayout();
		pantallaComprobarEmail.addComponent(panelBotones);
		pantallaComprobarEmail.setComponentAlignment(panelBotones,Alignment.BOTTOM_LEFT);
		
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		
		etiquetaEmail = new Label("Email"); 
		etiquetaClave = new Label("Clave"); 
		
		botonCV = new Button("Generar cv");
		botonCV.setImmediate(true);		
		// An anonymous listener keeps the Generate click local to this screen instead of routing
		// it through the controller.
		botonCV.addClickListener(new Button.ClickListener() {
			// inline click-listener
			public void buttonClick(Button.ClickEvent event) {
				generarCV();
			}
		});

		codigoTexto = new TextField("Email");
		codigoTexto.setWidth("300px");
		codigoTexto.setImmediate(true);
		codigo = new TextField("Clave");
		codigo.setWidth("140px");
		// Limits what the user can type into Clave to 20 characters.
		codigo.setMaxLength(20);
		codigo.setImmediate(true);
		
		panelBotones.addComponent(botonCV);
		panelBotones.addComponent(codigoTexto);
		panelBotones.addComponent(codigo);
		
	}
	
	public VerticalLayout getPantalla(){
		return pantallaComprobarEmail;
	}
	
	/**
	 * Reads the Email field at the moment of the click and does not check for empty input. A new
	 * Hash is built on each call, and its result overwrites whatever Clave held.
	 */
	public void generarCV(){
		Hash hashC = new Hash(secreto, 6); 
	    String hash = hashC.calcularHash(codigoTexto.getValue());
	    codigo.setValue(hash);
		
	}
	
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
		// Back clicks go to the controller, which must be a Button.ClickListener.
		botonAtras.addClickListener(controlador);
	}
}
