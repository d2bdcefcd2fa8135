/*
 * Builds the form shared by the new and modify payment-method screens. It is a 2x2 grid: the top
 * row holds name, description and back-office notes on the left and discount and surcharge on the
 * right, and the bottom row holds one error area under each side. Callers fill the fields with
 * cargarDatos, clear them with borrarCampos, and read them through getters that turn null into an
 * empty string. Validation runs after eliminarEtiquetasError, so each check starts with empty
 * error areas.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.FormaPago;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.util.Validator;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

public class PantallaFormaPagoComun {

	
	/**
	 * Column 0 is the left side and column 1 the right; row 1 is kept for error labels.
	 */
	GridLayout pantallaFormaPagoComun = new GridLayout(2, 2);

	VerticalLayout erroresIzquierda;
	VerticalLayout erroresDerecha;
	GridLayout izquierdoLayout, derechoLayout;
	
	TextField nombreText, descripcionText, notasBackOfficeText, descuentoText, recargoText;
	Label notasBackOfficeLabel, nombreLabel, descripcionLabel, descuentoLabel, recargoLabel, nombreRequerido;

	Controlador controlador;


	
	public PantallaFormaPagoComun(){
		
		pantallaFormaPagoComun.setMargin(true);
		pantallaFormaPagoComun.setSpacing(true);
		
		izquierdoLayout = new GridLayout(2, 3);
		
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);
		
		derechoLayout = new GridLayout(2, 2);
		
		derechoLayout.setMargin(true);
		derechoLayout.setSpacing(true);
		
		pantallaFormaPagoComun.addComponent(izquierdoLayout, 0, 0);
		pantallaFormaPagoComun.addComponent(derechoLayout, 1, 0);
		
		
		erroresIzquierda = new VerticalLayout();
		erroresDerecha = new VerticalLayout();
		
		pantallaFormaPagoComun.addComponent(erroresIzquierda, 0, 1);
		pantallaFormaPagoComun.addComponent(erroresDerecha, 1, 1);

		
		crearIzquierda();
		crearDerecha();	
		// Error labels are created once here and are only added to an error area when a check
		// fails.
		crearEtiquetasError();
	
	}
	
	
	private void crearIzquierda(){
		
		nombreLabel = new Label ("Nombre");
		nombreText = new TextField();
		
		descripcionLabel = new Label ("Descripción");
		descripcionText = new TextField();
		
		notasBackOfficeLabel = new Label ("Notas back office");
		notasBackOfficeText = new TextField();
		
		izquierdoLayout.addComponent(nombreLabel, 0,0);
		izquierdoLayout.addComponent(nombreText, 1,0);
		izquierdoLayout.addComponent(descripcionLabel, 0,1);
		izquierdoLayout.addComponent(descripcionText, 1,1);
		izquierdoLayout.addComponent(notasBackOfficeLabel, 0,2);
		izquierdoLayout.addComponent(notasBackOfficeText, 1,2);

		
	}
	
	
	private void crearDerecha(){
		
		descuentoLabel = new Label ("Descuento");
		descuentoText = new TextField();
		
		recargoLabel = new Label ("Recargo");
		recargoText = new TextField();
		
		derechoLayout.addComponent(descuentoLabel, 0,0);
		derechoLayout.addComponent(descuentoText, 1,0);
		derechoLayout.addComponent(recargoLabel, 0,1);
		derechoLayout.addComponent(recargoText, 1,1);
		
	}
	
	
	private void crearEtiquetasError(){
	
		// HTML content mode lets the span's red colour render instead of showing as literal
		// markup.
		nombreRequerido = new Label("<span style='color:#ff0000'>El campo nombre es requerido</span>");
		nombreRequerido.setContentMode(ContentMode.HTML);
		
	}
	
	
	public GridLayout getLayout(){
		
		return this.pantallaFormaPagoComun;	
	}
	
	
	
	/**
	 * Only the name is checked. On failure the required-name label is added to the left error area
	 * and false is returned. Nothing here removes the label, so callers clear it with
	 * eliminarEtiquetasError beforehand.
	 */
	public boolean comprueboValidaciones(){
		
		if (Validator.isNull(this.nombreText.getValue())){
			erroresIzquierda.addComponent(nombreRequerido);
			return false;
		}
		
		return true;
		
	}
	
	

	/**
	 * Empties both error areas; the label objects survive, so a later failed check can add
	 * nombreRequerido again.
	 */
	public void eliminarEtiquetasError(){
		
		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();
		
	}
	
	
	public void borrarCampos(){
		
		nombreText.setValue("");
		descripcionText.setValue("");
		notasBackOfficeText.setValue("");
		descuentoText.setValue("");
		recargoText.setValue("");
	
	}
	
	
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
		
	}
	
	
	
	/**
	 * A null field value is returned as an empty string, so none of these five getters returns
	 * null.
	 */
	public String getNombre(){
		if (nombreText.getValue() == null){return "";}
		else {return this.nombreText.getValue();}
	}
	
	public String getDescripcion(){
		if (descripcionText.getValue() == null){return "";}
		else {return this.descripcionText.getValue();}
	}
	
	public String getNotasBackOffice(){
		if (notasBackOfficeText.getValue() == null){return "";}
		else {return this.notasBackOfficeText.getValue();}
	}
	
	public String getDescuento(){
		if (descuentoText.getValue() == null){return "";}
		else {return this.descuentoText.getValue();}
	}
	
	public String getRecargo(){
		if (recargoText.getValue() == null){return "";}
		else {return this.recargoText.getValue();}
	}
	
	

	
	/**
	 * Copies all five values from the payment method into the fields, replacing anything typed
	 * earlier.
	 */
	public void cargarDatos(FormaPago formaPago){
		
		nombreText.setValue(formaPago.getNombre());
		descripcionText.setValue(formaPago.getDescripcion());
		notasBackOfficeText.setValue(formaPago.getNotasBackOffice());
		descuentoText.setValue(formaPago.getDescuento());
		recargoText.setValue(formaPago.getRecargo());		
		
	}
	
	
}
