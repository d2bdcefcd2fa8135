/*
 * Shows a one-column table of generated code strings above the Eliminar código and Exportar en CSV
 * buttons. cargarControlador must be called before cargarCodigos, which replaces every row and
 * then hands the export button to the controller. A row click stores that row's key and code text
 * and enables deletion. Deleting removes the row from the table and disables the button again.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Button.ClickEvent;
import com.vaadin.ui.Button.ClickListener;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;

/**
 * Lists generated codes. Eliminar código is handled here through buttonClick; the CSV export is
 * prepared when the codes are loaded; Atrás goes straight to the controller.
 */
public class PantallaGenerarCodigo implements  ClickListener{
	

	PantallaRangoModificar pantallaRangoModificar;
	VerticalLayout pantallaGenerarCodigo;
	Controlador controlador;
	Button botonAtras;
	Button botonEliminarCodigo;
	Button botonExportarCSV;
	Table tablaGenerarCodigo;
	HorizontalLayout panelBotones;
	/**
	 * Code text of the last clicked row, returned to callers by getIdSeleccionado.
	 */
	String idSeleccionado;
	/**
	 * Integer key of the last clicked row, in the 1-based numbering that cargarCodigos uses.
	 */
	int idItemSeleccionado;
	
	String eventoActual = "";
	String prefijoActual ="";
	String nombreCombo = "";
	
	public PantallaGenerarCodigo(){
		
		pantallaGenerarCodigo = new VerticalLayout();
		
		botonAtras = new Button("Atrás");
		pantallaGenerarCodigo.addComponent(botonAtras);
		pantallaGenerarCodigo.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);
		
		crearTablaCodigos();
		
		
		panelBotones = new HorizontalLayout();
		pantallaGenerarCodigo.addComponent(panelBotones);
		pantallaGenerarCodigo.setComponentAlignment(panelBotones, Alignment.BOTTOM_LEFT);
		
		
		
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		
		
		
		botonEliminarCodigo = new Button("Eliminar código");
		botonEliminarCodigo.setImmediate(true);
		botonEliminarCodigo.addClickListener(this);
		panelBotones.addComponent(botonEliminarCodigo);
		panelBotones.setComponentAlignment(botonEliminarCodigo, Alignment.BOTTOM_LEFT);
		// Stays disabled until a row click sets idItemSeleccionado.
		botonEliminarCodigo.setEnabled(false);
		
	
				
		
		botonExportarCSV = new Button("Exportar en CSV");
		botonExportarCSV.setImmediate(true);
		panelBotones.addComponent(botonExportarCSV);
		panelBotones.setComponentAlignment(botonExportarCSV, Alignment.BOTTOM_LEFT);
		// No listener is added here; the export is set up by the controller's exportarCSV call in
		// cargarCodigos.
		botonExportarCSV.setEnabled(true);
		
		
	}
	
	
	
	
	private void crearTablaCodigos() {
		tablaGenerarCodigo = new Table(); 
		tablaGenerarCodigo.setCaption ("Generar codigos ");
		tablaGenerarCodigo.setImmediate(true); 
		tablaGenerarCodigo.setWidth("700");
		
		tablaGenerarCodigo.addContainerProperty ("Codigos generados", String.class, null); 
	
		
		tablaGenerarCodigo.setSelectable(true);
		tablaGenerarCodigo.setPageLength(20);
	
				
		
		 tablaGenerarCodigo.addItemClickListener(new ItemClickEvent.ItemClickListener() {   
			 
			 private static final long serialVersionUID = 1L;

			 public void itemClick(ItemClickEvent event) {  
				 	
			        idItemSeleccionado = (int) event.getItemId();
			        // Stores the code string itself, not the row number.
			        idSeleccionado = (String) event.getItem().getItemProperty("Codigos generados").getValue();
				
				 	botonEliminarCodigo.setEnabled(true);
			    } 
		 });
		pantallaGenerarCodigo.addComponent(tablaGenerarCodigo);
		
	}




	public VerticalLayout getPantalla(){
		return this.pantallaGenerarCodigo;
	}
	
	
	public PantallaRangoModificar getPantallaRangoModificar(){
		return this.pantallaRangoModificar;
	}
	
	/**
	 * Only Atrás is routed to the controller; Eliminar código keeps this class as its listener.
	 */
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
		botonAtras.addClickListener(controlador);
	}




	public String getNombreCombo() {
		return nombreCombo;
	}
	
	public void generarCodigos(){
		
	}
	
	
	/**
	 * Rows are keyed 1 to n, so three codes get keys 1, 2 and 3. An empty list leaves the table
	 * empty but still calls the controller.
	 */
	public void cargarCodigos(ArrayList<String> listaCodigos){	
		tablaGenerarCodigo.removeAllItems();
		for(int i = 0 ; i < listaCodigos.size() ; i++ ){
			int j = i +1 ;
			tablaGenerarCodigo.addItem(new Object[]{listaCodigos.get(i).toString() },j);
		}
		// The CSV of these codes is ready before the first click on "Exportar en CSV"
		controlador.exportarCSV(botonExportarCSV);
	}
	
	
	public String getIdSeleccionado(){
		return this.idSeleccionado;
	}
	
	
	/**
	 * The change stays in the table; this method does not call the controller.
	 */
	public void eliminarSeleccionado(){		
		
		tablaGenerarCodigo.removeItem(idItemSeleccionado);
		
		botonEliminarCodigo.setEnabled(false);
		
	}


	/**
	 * The button is identified by its caption, so changing the Eliminar código caption would stop
	 * this branch from running.
	 */
	public void buttonClick(ClickEvent event) {
		
		if (event.getButton().getCaption().equals("Eliminar código"))
			eliminarSeleccionado();
		
	}
	
	
	
}
