/*
 * Provides the shared form that the new and modify sponsor dialogs each build their own copy of.
 * It is a two-by-two grid with name and description on the left, address and CIF on the right, and
 * an error area under each side. Fields are filled through cargarDatos or emptied with
 * borrarCampos and read back through the getters. On save, the dialogs call eliminarEtiquetasError
 * before comprueboValidaciones so earlier messages are cleared, and only the name is validated.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Patrocinador;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.util.Validator;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

public class PantallaPatrocinadorComun {
	/**
	 * Row 0 holds the two field groups and row 1 holds the error area under each group.
	 */
	GridLayout pantallaPatrocinadorComun = new GridLayout(2,2);
	GridLayout izquierdoLayout;
	GridLayout derechoLayout;
	VerticalLayout erroresIzquierda;
	VerticalLayout erroresDerecha;
	
	TextField nombreText;
	TextField descripcionText;
	TextField direccionText;
	TextField cifText;
	
	Label nombreLabel;
	Label descripcionLabel;
	Label direccionLabel;
	Label cifLabel;
	
	Label nombreRequerido;
		
	Controlador controlador;
	
	public PantallaPatrocinadorComun () {
		pantallaPatrocinadorComun.setMargin(true);
		pantallaPatrocinadorComun.setSpacing(true);
		
		izquierdoLayout = new GridLayout(2,2);
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);
		derechoLayout = new GridLayout(2,2);
		derechoLayout.setMargin(true);
		derechoLayout.setSpacing(true);
		pantallaPatrocinadorComun.addComponent(izquierdoLayout,0,0);
		pantallaPatrocinadorComun.addComponent(derechoLayout,1,0);
		
		erroresIzquierda = new VerticalLayout();
		erroresDerecha = new VerticalLayout();
		pantallaPatrocinadorComun.addComponent(erroresIzquierda,0,1);
		pantallaPatrocinadorComun.addComponent(erroresDerecha,1,1);		
		
		crearIzquierda();
		crearDerecha();
		// The error label is created once and reused; it is only shown once comprueboValidaciones
		// adds it.
		crearEtiquetasError();
	}
	
	private void crearIzquierda() {
		nombreLabel = new Label("Nombre del patrocinador");
		nombreText = new TextField();
		descripcionLabel = new Label("Descripción");
		descripcionText = new TextField();
		direccionLabel = new Label("Dirección");
		direccionText = new TextField();
		
		izquierdoLayout.addComponent(nombreLabel,0,0);
		izquierdoLayout.addComponent(nombreText,1,0);
		izquierdoLayout.addComponent(descripcionLabel,0,1);
		izquierdoLayout.addComponent(descripcionText,1,1);
	}
	
	private void crearDerecha() {
		direccionLabel = new Label("Dirección");
		direccionText = new TextField();
		cifLabel = new Label("CIF");
		cifText = new TextField();
		
		derechoLayout.addComponent(direccionLabel,0,0);
		derechoLayout.addComponent(direccionText,1,0);
		derechoLayout.addComponent(cifLabel,0,1);
		derechoLayout.addComponent(cifText,1,1);
	}
	
	private void crearEtiquetasError() {
		nombreRequerido = new Label("<span style='color:#ff0000'>El campo nombre es requerido</span>");
		// HTML mode makes the span's red colour render instead of showing the markup as text.
		nombreRequerido.setContentMode(ContentMode.HTML);
	}
	
	public GridLayout getLayout() {
		return pantallaPatrocinadorComun;
	}
	
	public boolean comprueboValidaciones() {
		// Uses Liferay's Validator.isNull, so an empty name fails: the error label goes under the
		// left group and false is returned.
		if (Validator.isNull(nombreText.getValue())) {
			erroresIzquierda.addComponent(nombreRequerido);
			return false;
		}
		return true;
	}
	
	/**
	 * The dialogs call this before each validation, so a repeated failed attempt shows the name
	 * error once.
	 */
	public void eliminarEtiquetasError() {
		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();
	}
	
	public void borrarCampos() {
		// The new sponsor dialog calls this each time it is shown, so a previous entry does not
		// carry over.
		nombreText.setValue("");
		descripcionText.setValue("");
		direccionText.setValue("");
		cifText.setValue("");
	}
	
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
	}
	
	/**
	 * Returned as is; the name is the one field that comprueboValidaciones checks.
	 */
	public String getNombre() {
		return nombreText.getValue();
	}
	
	/**
	 * Returns "" in place of null so callers can use the text without their own null check.
	 */
	public String getDescripcion() {
		// Comprueba campo vacio para evitar null
		if (descripcionText.getValue() == null) {
			return "";
		}
		return descripcionText.getValue();
	}
	
	public String getDireccion() {
		// Comprueba campo vacio para evitar null
		if (direccionText.getValue() == null) {
			return "";
		}
		return direccionText.getValue();
	}
	
	public String getCIF() {
		// Comprueba campo vacio para evitar null
		if (cifText.getValue() == null) {
			return "";
		}
		return cifText.getValue();
	}
	
	/**
	 * Fills the form from an existing sponsor; the modify dialog passes its sponsor here through
	 * its own cargarDatos.
	 */
	public void cargarDatos(Patrocinador patrocinador) {
		nombreText.setValue(patrocinador.getNombre());
		descripcionText.setValue(patrocinador.getDescripcion());
		direccionText.setValue(patrocinador.getDireccion());
		cifText.setValue(patrocinador.getCif());
	}
}
