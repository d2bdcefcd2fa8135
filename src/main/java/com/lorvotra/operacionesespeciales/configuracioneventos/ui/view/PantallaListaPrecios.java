/*
 * Shows a table of price lists with a back button and buttons to create, modify and delete, and
 * owns the sub-screens used to create and edit a list. Rows are keyed by Integer item ids, which
 * are separate from the price list id kept in a collapsed idListaPrecios column. Clicking a row
 * records both ids and enables the modify and delete buttons. cargarControlador wires all four
 * buttons and both sub-screens to the controller, which can then read getIdSeleccionado and call
 * eliminarSeleccionado or modificarDatos to change the selected row in place.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.ListaPrecios;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.data.Item;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

@SuppressWarnings("serial")
public class PantallaListaPrecios {

	PantallaListaPreciosNuevo pantallaListaPreciosNuevo;
	PantallaListaPreciosModificar pantallaListaPreciosModificar;
		
	VerticalLayout pantallaListaPrecios=new VerticalLayout();
	Controlador controlador;
	
	Button botonAtras= new Button("Atrás");
	Button botonNuevoListaPrecios;
	Button botonModificarListaPrecios;
	Button botonEliminarListaPrecios;
	
	Table tablaListaPrecios;
	HorizontalLayout panelBotones;
	
	/**
	 * The price list id of the last clicked row, read from its hidden column.
	 */
	long idSeleccionado;
	/**
	 * The table item id of the last clicked row; eliminarSeleccionado and modificarDatos act on
	 * this key.
	 */
	int idItemSeleccionado;
	
	public PantallaListaPrecios(){
				
		pantallaListaPrecios.addComponent(botonAtras);
		pantallaListaPrecios.setComponentAlignment(botonAtras,Alignment.BOTTOM_RIGHT);
		
		crearTablaListaPrecios();
		
		panelBotones=new HorizontalLayout();
		pantallaListaPrecios.addComponent(panelBotones);
		pantallaListaPrecios.setComponentAlignment(panelBotones,Alignment.BOTTOM_LEFT);
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		
		botonNuevoListaPrecios= new Button("Nueva lista de precios");
		botonNuevoListaPrecios.setImmediate(true);
		panelBotones.addComponent(botonNuevoListaPrecios);
		panelBotones.setComponentAlignment(botonNuevoListaPrecios,Alignment.BOTTOM_LEFT);
		
		botonModificarListaPrecios= new Button("Modificar lista de precios");
		botonModificarListaPrecios.setImmediate(true);
		panelBotones.addComponent(botonModificarListaPrecios);
		panelBotones.setComponentAlignment(botonModificarListaPrecios,Alignment.BOTTOM_LEFT);
		// Modify and delete start disabled and are enabled only by a row click, so a row has been
		// selected before either can be pressed.
		botonModificarListaPrecios.setEnabled(false);
		
		botonEliminarListaPrecios= new Button("Eliminar lista de precios");
		botonEliminarListaPrecios.setImmediate(true);
		panelBotones.addComponent(botonEliminarListaPrecios);
		panelBotones.setComponentAlignment(botonEliminarListaPrecios,Alignment.BOTTOM_LEFT);
		botonEliminarListaPrecios.setEnabled(false);
		
		pantallaListaPreciosNuevo=new PantallaListaPreciosNuevo();
		pantallaListaPreciosModificar=new PantallaListaPreciosModificar();
		
	}
	
	private void crearTablaListaPrecios(){
		
		tablaListaPrecios= new Table();
		tablaListaPrecios.setCaption("LISTA DE PRECIOS");
		tablaListaPrecios.setImmediate(true);
		tablaListaPrecios.setWidth("700");
        // Every column is a String, so the id is stored as text and turned back into a long with
        // Long.parseLong when a row is clicked.
        tablaListaPrecios.addContainerProperty("idListaPrecios", String.class, null);
        tablaListaPrecios.addContainerProperty("Nombre", String.class, null);
        tablaListaPrecios.addContainerProperty("Evento", String.class, null);
        tablaListaPrecios.addContainerProperty("Descripción", String.class, null);
        tablaListaPrecios.setSelectable(true);
        tablaListaPrecios.setPageLength(20);
        tablaListaPrecios.setColumnCollapsingAllowed(true);
        // The id column is hidden from view but stays in each item, where the click listener reads
        // it.
        tablaListaPrecios.setColumnCollapsed("idListaPrecios", true);
        
        tablaListaPrecios.addItemClickListener(new ItemClickEvent.ItemClickListener() {
			
			private static final long serialVersionUID = 1L;

			@Override
			public void itemClick(ItemClickEvent event) {
				
			    // Item ids are Integers, as added by cargarListaPrecios and añadirListaPrecios; a
			    // key of any other type would make this cast throw.
			    idItemSeleccionado=(Integer) event.getItemId();			
			    idSeleccionado=Long.parseLong((String) event.getItem().getItemProperty("idListaPrecios").getValue());
			    botonModificarListaPrecios.setEnabled(true);
				botonEliminarListaPrecios.setEnabled(true);
				
			}
		});
        
        pantallaListaPrecios.addComponent(tablaListaPrecios);
        
	}
	
	public VerticalLayout getPantalla(){
		return pantallaListaPrecios;
	}
	
public void setPantallaVisible(boolean visible){
		
		pantallaListaPrecios.setVisible(visible);
	}

	
	public PantallaListaPreciosNuevo getPantallaListaPreciosNuevo(){
		return pantallaListaPreciosNuevo;
	}
	
	public PantallaListaPreciosModificar getPantallaListaPreciosModificar(){
		return pantallaListaPreciosModificar;
	}
	
	public void cargarControlador(Controlador controlador){
		
		this.controlador=controlador;
		
		//Para los botones
		botonAtras.addClickListener(controlador);
		botonNuevoListaPrecios.addClickListener(controlador);
		botonModificarListaPrecios.addClickListener(controlador);
		botonEliminarListaPrecios.addClickListener(controlador);
		
		// Both sub-screens get the same controller as this screen.
		pantallaListaPreciosNuevo.cargarControlador(controlador);
		pantallaListaPreciosModificar.cargarControlador(controlador);
	}
	
	public void cargarListaPrecios(List<ListaPrecios> listaListaPrecios){
		
		// Every row is cleared first, so the table shows only the given list and keys start again
		// at 0.
		tablaListaPrecios.removeAllItems();
		
		for(ListaPrecios listaPrecios: listaListaPrecios){
		
			// The key is the current row count, and the table was just emptied, so rows get keys
			// 0, 1, 2 in order; a list of three gets keys 0, 1 and 2.
			int num=tablaListaPrecios.getItemIds().size();
			
			// getEvento() must return an event, because its name fills the Evento column.
			tablaListaPrecios.addItem(new Object[]{ 
					Long.toString(listaPrecios.getIdListaPrecios()),
					listaPrecios.getNombre(),
					listaPrecios.getEvento().getNombreEventoTipoEvento(),
					listaPrecios.getDescripcion()
				}, new Integer(num));
		}
		
	}


	public void añadirListaPrecios(String idListaPrecios, String nombre,String nombreEvento, String descripcion){
		// Uses the row count as key, stepped past keys in use after a delete. The int is boxed to Integer, which
		// matches the cast in the click listener.
		int num=tablaListaPrecios.getItemIds().size();
		// Tras eliminar filas el tamaño puede coincidir con una clave ya usada
		while (tablaListaPrecios.containsId(num)) {
			num++;
		}
		
	
		tablaListaPrecios.addItem(new Object[]{
				idListaPrecios,
				nombre,
				nombreEvento,
				descripcion				
			}, 	num);
		
     	}
	
	public long getIdSeleccionado(){
		return idSeleccionado;
	}
	
	/**
	 * Removes the row by its stored key and disables modify and delete, since no row is selected
	 * any more; idSeleccionado keeps its old value.
	 */
	public void eliminarSeleccionado(){
		
		tablaListaPrecios.removeItem(idItemSeleccionado);
		
		botonEliminarListaPrecios.setEnabled(false);
		botonModificarListaPrecios.setEnabled(false);
		
		
	}


	/**
	 * Updates the visible columns of the selected row in place and leaves the hidden id unchanged.
	 * It relies on idItemSeleccionado still naming a row in the table.
	 */
	public void modificarDatos(String nombre, String nombreEvento, String descripcion) {
			
		Item item=tablaListaPrecios.getItem(idItemSeleccionado);
		
		item.getItemProperty("Nombre").setValue(nombre);
		item.getItemProperty("Evento").setValue(nombreEvento);
		item.getItemProperty("Descripción").setValue(descripcion);
			
	}
		
}
