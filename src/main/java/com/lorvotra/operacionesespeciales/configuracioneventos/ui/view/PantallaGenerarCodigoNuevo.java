/*
 * Builds a small form where the user picks how many control numbers to use, from 3 to 10, and
 * confirms with an Aceptar button. The constructor puts the grid, combo and buttons into
 * pantallaGlobal, which getPantalla hands out. cargarControlador must run before any click,
 * because it supplies the controller that gets Cancelar clicks and that buttonClick calls. On
 * Aceptar the form clears old errors, checks that a value is chosen, stores it as an int and asks
 * the controller to generate codes; the value can then be read with
 * getNumerosDeControlSeleccionado.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.util.Validator;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.VerticalLayout;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("serial")
public class PantallaGenerarCodigoNuevo implements Button.ClickListener{
	
	GridLayout pantallaGenerarCodigo;
	GridLayout izquierdoLayout;
	GridLayout derechoLayout;
	VerticalLayout erroresIzquierda;
	VerticalLayout erroresDerecha;
	VerticalLayout pantallaGlobal=new VerticalLayout();
	
	ComboBox numeroControl;
	
	Label label;
	Label codigoInscripcionLabel;
	Label numeroControlRequerido;
	Label codigoInscripcionRequerido;
	
	Controlador controlador;
	
	Button nuevoButton;
	Button cancelarButton;
	/**
	 * Choices are held as strings so the selected value can be parsed back with Integer.parseInt;
	 * each one parses to an int from 3 to 10.
	 */
	private static final List<String> numerosDeControl = Arrays.asList("3","4","5","6","7","8","9","10");
	/**
	 * Set only after an Aceptar click that passes validation; it stays 0 until then.
	 */
	private int numerosDeControlSeleccionado;

	
	public PantallaGenerarCodigoNuevo(){
		
		// One column, three rows: the field row goes in row 0 and the error area in row 1.
		pantallaGenerarCodigo = new GridLayout(1,3);
		pantallaGenerarCodigo.setMargin(true);
		pantallaGenerarCodigo.setSpacing(true);
		
		izquierdoLayout = new GridLayout(2,1);
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);
		
		pantallaGenerarCodigo.addComponent(izquierdoLayout,0,0);
		
		erroresIzquierda = new VerticalLayout();
		erroresDerecha = new VerticalLayout();
		pantallaGenerarCodigo.addComponent(erroresIzquierda,0,1);
		
		// crearIzquierda adds into izquierdoLayout, so it has to run after that grid is created.
		crearIzquierda();
				
		GridLayout botonesLayout = new GridLayout(2,1);
		
		nuevoButton = new Button("Aceptar");
		// This screen handles its own Aceptar clicks; the Cancelar button gets the controller as
		// its listener only in cargarControlador.
		nuevoButton.addClickListener(this);
		nuevoButton.setImmediate(true);
				
		cancelarButton = new Button("Cancelar");
		cancelarButton.setImmediate(true);
		
		botonesLayout.addComponent(nuevoButton, 0,0);
		botonesLayout.addComponent(cancelarButton, 1,0);
		
		crearEtiquetasError();
		pantallaGlobal.addComponent(pantallaGenerarCodigo);
		pantallaGlobal.addComponent(botonesLayout);
		
	}
	
	private void crearIzquierda(){
		
		label = new Label("numeros de control");
		
		numeroControl = new ComboBox();
		for(int i=0;i<numerosDeControl.size();i++){
			numeroControl.addItem(numerosDeControl.get(i));
		}
		
		izquierdoLayout.addComponent(label, 0,0);
		izquierdoLayout.addComponent(numeroControl, 1,0);
		
	}
	

	public void setPantallaVisible(){
		
		// Only sets the popup window caption through the controller, so cargarControlador must
		// have run first or controlador is null.
		controlador.setCaptionVentanaEmergente("Generar los ccódigos de inscripción");
		
	}
	
	private void crearEtiquetasError() {
			
		numeroControlRequerido = new Label("<span style='color:#ff0000'>El campo " +
				"umeros de control es requerido</span>");
		numeroControlRequerido.setContentMode(ContentMode.HTML);
		
		codigoInscripcionRequerido = new Label("<span style='color:#ff0000'>El campo " +
				"código de inscripción es requerido</span>");
		codigoInscripcionRequerido.setContentMode(ContentMode.HTML);
	}
	
	/**
	 * Returns only the inner grid, without the button row; getPantalla returns the whole screen.
	 */
	public GridLayout getLayout(){
		
		return pantallaGenerarCodigo;
	}
	
	public boolean comprueboValidaciones() {
		// A null selection counts as missing, so validation fails until one of the listed numbers
		// is chosen; the warning appears as a notification, not as a label in erroresIzquierda.
		if(Validator.isNull(numeroControl.getValue())){
			Notification.show("El campo números de control es requerido", Notification.Type.WARNING_MESSAGE);
			return false;
		}
		return true;
	}
	
	public void eliminarEtiquetasError() {
		
		erroresIzquierda.removeAllComponents();
		
	}
	
	public void borrarCampos(){
		
		// Selecting null clears the combo, so the next Aceptar fails validation until a number is
		// picked again.
		numeroControl.select(null);
		
	}
	
	public VerticalLayout getPantalla(){
		return pantallaGlobal;
	}
	
	public void cargarControlador(Controlador controlador){
		
		this.controlador=controlador;
		cancelarButton.addClickListener(controlador);
	}
	
	public int getNumerosDeControlSeleccionado(){
		
		return numerosDeControlSeleccionado;
		
	}

	@Override
	public void buttonClick(Button.ClickEvent event) {
		this.eliminarEtiquetasError();
		if(this.comprueboValidaciones())
		if (event.getButton().getCaption().equals("Aceptar")) {
			
			// The combo holds only strings from numerosDeControl, so once validation passes the
			// cast and the parse succeed.
			numerosDeControlSeleccionado=Integer.parseInt((String) numeroControl.getValue());
			controlador.generarCodigo();
			
		}
		
	}

}
