/*
 * Builds the payment-method list tab: a table of payment methods above a row of Nuevo, Modificar
 * and Eliminar buttons, plus one new-screen and one modify-screen instance. The controller arrives
 * through cargarControlador, which registers it on all four buttons and forwards it to both
 * subscreens. Clicking a row records its table key and its payment-method id and enables Modificar
 * and Eliminar. eliminarSeleccionado and modificarDatos then act on that recorded row. Rows are
 * filled in bulk by cargarFormasPago or appended one at a time by añadirFormaPago, both keyed by
 * Integer item ids.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.FormaPago;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.data.Item;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

public class PantallaFormaPago {
	
	//Contenido pestaña "Formas de pago"
	PantallaFormaPagoNuevo pantallaFormaPagoNuevo;
	PantallaFormaPagoModificar pantallaFormaPagoModificar;
	VerticalLayout pantallaFormaPago = new VerticalLayout();
	Controlador controlador;
	Button botonAtras = new Button("Atrás");
	Button botonNuevoFormaPago;
	Button botonModificarFormaPago;
	Button botonEliminarFormaPago;
	Table tablaFormaPagos;	
	HorizontalLayout panelBotones;
	/**
	 * Payment-method id parsed from the hidden idFormaPago column of the last clicked row;
	 * eliminarSeleccionado does not reset it.
	 */
	long idSeleccionado;
	/**
	 * Integer table key of the last clicked row, as given by cargarFormasPago or añadirFormaPago;
	 * eliminarSeleccionado and modificarDatos use it to find the row.
	 */
	int idItemSeleccionado;
	
	public PantallaFormaPago(){
		
		
		pantallaFormaPago.addComponent(botonAtras);
		pantallaFormaPago.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);
		
		crearTablaFormaPagos();
		
		
		panelBotones = new HorizontalLayout();
		pantallaFormaPago.addComponent(panelBotones);
		pantallaFormaPago.setComponentAlignment(panelBotones, Alignment.BOTTOM_LEFT);
		
		
		
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		
		
		botonNuevoFormaPago = new Button("Nueva forma de pago");
		botonNuevoFormaPago.setImmediate(true);
		
		panelBotones.addComponent(botonNuevoFormaPago);
		panelBotones.setComponentAlignment(botonNuevoFormaPago, Alignment.BOTTOM_LEFT);
		

		
		botonModificarFormaPago = new Button("Modificar forma de pago");
		botonModificarFormaPago.setImmediate(true);
		panelBotones.addComponent(botonModificarFormaPago);
		panelBotones.setComponentAlignment(botonModificarFormaPago, Alignment.BOTTOM_LEFT);
		// Modificar and Eliminar stay disabled until a row click sets idItemSeleccionado, so
		// neither can run before a row has been chosen.
		botonModificarFormaPago.setEnabled(false);
		
		
		
		
		
		
		
		botonEliminarFormaPago = new Button("Eliminar forma de pago");
		botonEliminarFormaPago.setImmediate(true);
		panelBotones.addComponent(botonEliminarFormaPago);
		panelBotones.setComponentAlignment(botonEliminarFormaPago, Alignment.BOTTOM_LEFT);
		botonEliminarFormaPago.setEnabled(false);
		
		
		
		
		
		// Both subscreens are built here but only receive the controller later, through
		// cargarControlador.
		pantallaFormaPagoNuevo = new PantallaFormaPagoNuevo();
		pantallaFormaPagoModificar = new PantallaFormaPagoModificar();
	}
	
	
	
	private void crearTablaFormaPagos(){
		
		tablaFormaPagos = new Table(); 
		tablaFormaPagos.setCaption ("FORMAS DE PAGO");
		tablaFormaPagos.setImmediate(true); 
		tablaFormaPagos.setWidth("700");
		
		// The id is stored as text and parsed back with Long.parseLong on each row click, so it
		// must hold a numeric string.
		tablaFormaPagos.addContainerProperty ("idFormaPago", String.class, null); 
		tablaFormaPagos.addContainerProperty ("Nombre", String.class, null); 
		tablaFormaPagos.addContainerProperty ("Descripción", String.class, null);
		
		tablaFormaPagos.setSelectable(true);
		tablaFormaPagos.setPageLength(20);
		
		tablaFormaPagos.setColumnCollapsingAllowed(true);
		// The id column stays in the container so row clicks can read it, but it is collapsed out
		// of view.
		tablaFormaPagos.setColumnCollapsed("idFormaPago", true);
				
		
		 tablaFormaPagos.addItemClickListener(new ItemClickEvent.ItemClickListener() {   
			 
			 private static final long serialVersionUID = 1L;

			 public void itemClick(ItemClickEvent event) {  
				 	
			        // The cast unboxes the item key, which works because every row is added with
			        // an Integer key.
			        idItemSeleccionado = (int) event.getItemId();
			        idSeleccionado = Long.parseLong((String) event.getItem().getItemProperty("idFormaPago").getValue());
				 	
				 	botonModificarFormaPago.setEnabled(true);
				 	botonEliminarFormaPago.setEnabled(true);
			    } 
		 });
		
		
		 pantallaFormaPago.addComponent(tablaFormaPagos);
	}
	
	
	
	public VerticalLayout getPantalla(){
		return this.pantallaFormaPago;
	}
	
	public void setPantallaVisible (boolean visible){
		pantallaFormaPago.setVisible(visible);
	}
	
	
	public PantallaFormaPagoNuevo getPantallaFormaPagoNuevo(){
		return this.pantallaFormaPagoNuevo;
	}
	
	public PantallaFormaPagoModificar getPantallaFormaPagoModificar(){
		return this.pantallaFormaPagoModificar;
	}
	
	/**
	 * Must run before any button reacts: until then none of the four has a listener, and the
	 * subscreens hold no controller.
	 */
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
		botonAtras.addClickListener(controlador);
		botonNuevoFormaPago.addClickListener(controlador);
		botonModificarFormaPago.addClickListener(controlador);
		botonEliminarFormaPago.addClickListener(controlador);
		
		this.pantallaFormaPagoNuevo.cargarControlador(controlador);
		this.pantallaFormaPagoModificar.cargarControlador(controlador);
	}
	
	
	
	public void cargarFormasPago(List<FormaPago> listaFormaPagos){
		
		// Clearing first keeps the size-based numbering below sequential: three payment methods
		// get keys 0, 1 and 2.
		tablaFormaPagos.removeAllItems();
		
		for (FormaPago formaPago : listaFormaPagos){
			
			int num = tablaFormaPagos.getItemIds().size();
			tablaFormaPagos.addItem(new Object[]{ Long.toString(formaPago.getIdFormaPago()), formaPago.getNombre(), formaPago.getDescripcion()}, new Integer(num));	
		
		}
		
	}
	
	
	/**
	 * Appends one row without reloading the table. The key is one past the largest existing key:
	 * with keys 0 and 2 left after removing 1, the new key is 3 rather than the size, 2. An empty
	 * table gives 0.
	 */
	public void añadirFormaPago(String idFormaPago, String nombre, String descripcion){
		
		// Tras eliminar filas el tamaño puede coincidir con un identificador ya usado
		int num = 0;
		for (Object itemId : tablaFormaPagos.getItemIds()){
			num = Math.max(num, (Integer) itemId + 1);
		}
		
		
		tablaFormaPagos.addItem(new Object[]{ idFormaPago, nombre, descripcion}, new Integer(num));	
		
	}

	
	public long getIdSeleccionado(){
		return this.idSeleccionado;
	}
	
	
	public void eliminarSeleccionado(){		
		
		// Only the table row is removed. Both buttons are disabled again because the recorded row
		// no longer exists.
		tablaFormaPagos.removeItem(idItemSeleccionado);
		
		botonEliminarFormaPago.setEnabled(false);
		botonModificarFormaPago.setEnabled(false);
		
	}
	
	
	/**
	 * Updates only the visible Nombre and Descripción cells of the last clicked row; the hidden id
	 * column is left as it was.
	 */
	public void modificarDatos(String nombre, String descripcion){
		
		Item item = tablaFormaPagos.getItem(idItemSeleccionado);
		
		item.getItemProperty("Nombre").setValue(nombre);
		item.getItemProperty("Descripción").setValue(descripcion);
		
	}
	
	
	
}
