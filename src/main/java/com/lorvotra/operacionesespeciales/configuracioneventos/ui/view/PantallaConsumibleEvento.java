/*
 * Builds the list screen for an event's consumables. It shows a table with a hidden id column, a
 * Back button and New/Modify/Delete buttons, and it owns the New and Modify sub-screens. Clicking
 * a row stores both the table's Integer row key and the consumable's numeric id, and enables
 * Modify and Delete. cargarControlador routes all four buttons to the controller and passes the
 * controller on to both sub-screens. añadirConsumibleEvento, modificarDatos and
 * eliminarSeleccionado update single rows in place, while cargarConsumibleEventos rebuilds the
 * whole table.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.ConsumibleEvento;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.data.Item;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

public class PantallaConsumibleEvento {
	
	PantallaConsumibleEventoNuevo pantallaConsumibleEventoNuevo;
	PantallaConsumibleEventoModificar pantallaConsumibleEventoModificar;
	
	VerticalLayout pantallaConsumibleEvento = new VerticalLayout();

	Controlador controlador;
	
	Button botonAtras = new Button("Atrás");

	Button botonNuevoConsumibleEvento;
	Button botonModificarConsumibleEvento;
	Button botonEliminarConsumibleEvento;

	Table tablaConsumibleEventos;

	HorizontalLayout panelBotones;
	
	/**
	 * idSeleccionado is the consumable id parsed from the hidden column, and idItemSeleccionado is
	 * the table row key. Both are set together on a row click and keep their values after the row
	 * is removed.
	 */
	long idSeleccionado;
	int idItemSeleccionado;
	
	long idEventoSelecionado;

	public PantallaConsumibleEvento() {

		pantallaConsumibleEvento.addComponent(botonAtras);
		pantallaConsumibleEvento.setComponentAlignment(botonAtras,Alignment.BOTTOM_RIGHT);
		
		crearTablaConsumibleEventos();
		
		panelBotones = new HorizontalLayout();
		pantallaConsumibleEvento.addComponent(panelBotones);
		pantallaConsumibleEvento.setComponentAlignment(panelBotones,Alignment.BOTTOM_LEFT);
		
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		
		botonNuevoConsumibleEvento = new Button("Nuevo consumible evento");
		botonNuevoConsumibleEvento.setImmediate(true);		
		panelBotones.addComponent(botonNuevoConsumibleEvento);
		panelBotones.setComponentAlignment(botonNuevoConsumibleEvento,Alignment.BOTTOM_LEFT);
		
		botonModificarConsumibleEvento = new Button("Modificar consumible evento");
		botonModificarConsumibleEvento.setImmediate(true);		
		panelBotones.addComponent(botonModificarConsumibleEvento);
		panelBotones.setComponentAlignment(botonModificarConsumibleEvento,Alignment.BOTTOM_LEFT);
		// Modify and Delete start disabled because no row is selected yet; a row click enables
		// them.
		botonModificarConsumibleEvento.setEnabled(false);
		
		botonEliminarConsumibleEvento = new Button("Eliminar consumible evento");
		botonEliminarConsumibleEvento.setImmediate(true);		
		panelBotones.addComponent(botonEliminarConsumibleEvento);
		panelBotones.setComponentAlignment(botonEliminarConsumibleEvento,Alignment.BOTTOM_LEFT);
		botonEliminarConsumibleEvento.setEnabled(false);
		
		pantallaConsumibleEventoNuevo = new PantallaConsumibleEventoNuevo();
		pantallaConsumibleEventoModificar = new PantallaConsumibleEventoModificar();
	
	}
	
	private void crearTablaConsumibleEventos(){
		tablaConsumibleEventos = new Table();
		tablaConsumibleEventos.setCaption("CONSUMIBLES EVENTO");
		tablaConsumibleEventos.setImmediate(true);
		tablaConsumibleEventos.setWidth("700");
		
		// The id is stored as text and read back with Long.parseLong on click, so this column must
		// hold a numeric string.
		tablaConsumibleEventos.addContainerProperty("idConsumibleEvento", String.class, null);
		tablaConsumibleEventos.addContainerProperty("Nombre", String.class, null);
		tablaConsumibleEventos.addContainerProperty("Evento", String.class, null);
		tablaConsumibleEventos.addContainerProperty("Descripcion", String.class, null);
		
		tablaConsumibleEventos.setSelectable(true);
		tablaConsumibleEventos.setPageLength(20);
		
		tablaConsumibleEventos.setColumnCollapsingAllowed(true);
		// Hidden from view, but because collapsing is allowed, a user can show it again from the
		// column menu.
		tablaConsumibleEventos.setColumnCollapsed("idConsumibleEvento", true);

		tablaConsumibleEventos.addItemClickListener(new ItemClickEvent.ItemClickListener() {
			private static final long serialVersionUID = 1L;

			@SuppressWarnings("unchecked")
			public void itemClick(ItemClickEvent event) {
				// The cast holds because both row-adding methods key rows with an int that is
				// autoboxed to Integer.
				idItemSeleccionado = (Integer) event.getItemId();
				
				// A null or non-numeric value in the id column would make Long.parseLong throw a
				// NumberFormatException here.
				idSeleccionado = Long.parseLong((String) event.getItem().getItemProperty("idConsumibleEvento").getValue());

				botonModificarConsumibleEvento.setEnabled(true);
				botonEliminarConsumibleEvento.setEnabled(true);
				
			}
		});

		pantallaConsumibleEvento.addComponent(tablaConsumibleEventos);

	}
	
	
	public VerticalLayout getPantalla() {
		return pantallaConsumibleEvento;
	}
	
	public void setPantallaVisible(boolean visible) {

		pantallaConsumibleEvento.setVisible(visible);
	}
	
	

	public PantallaConsumibleEventoNuevo getPantallaConsumibleEventoNuevo() {
		return pantallaConsumibleEventoNuevo;
	}

	public PantallaConsumibleEventoModificar getPantallaConsumibleEventoModificar() {
		return pantallaConsumibleEventoModificar;
	}
	
	
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
		
		botonAtras.addClickListener(controlador);
		botonNuevoConsumibleEvento.addClickListener(controlador);
		botonModificarConsumibleEvento.addClickListener(controlador);
		botonEliminarConsumibleEvento.addClickListener(controlador);
		
		pantallaConsumibleEventoNuevo.cargarControlador(controlador);
		pantallaConsumibleEventoModificar.cargarControlador(controlador);
		
	}
	
	
	/**
	 * A null list throws before any row is added, because the loop is outside the try block.
	 */
	public void cargarConsumibleEventos(List<ConsumibleEvento> listaConsumibleEventos){
		tablaConsumibleEventos.removeAllItems();
		for (ConsumibleEvento consumbileEvento : listaConsumibleEventos){			
			
			// Row keys come from the current row count, so the first pass gives 0, then 1, 2 and
			// so on.
			int num = tablaConsumibleEventos.getItemIds().size();
			
			// A NullPointerException while building a row, for example from getEvento() returning
			// null, skips that row and prints the trace. The next consumable then reuses the same
			// key, because the count did not grow.
			try {
				tablaConsumibleEventos.addItem(new Object[] {
						Long.toString(consumbileEvento.getIdConsumibleEvento()),
						consumbileEvento.getNombre(),
						consumbileEvento.getEvento().getNombreEventoTipoEvento(),
						consumbileEvento.getDescripcion()
						}, new Integer(num));
			} catch (NullPointerException e) {				
				e.printStackTrace();
			}


		}
		
	}
	

	/**
	 * Appends one row. Its item id is the first free key from the row count, boxed to Integer to match the ids
	 * used by cargarConsumibleEventos.
	 */
	public void añadirConsumibleEvento (String idConsumibleEvento,String nombre, String nombreEvento,String descripcion){
		
		// For example, with keys 0, 1 and 2 and row 1 removed, the size is 2, which is already
		// taken, so the loop settles on 3.
		int num = tablaConsumibleEventos.getItemIds().size();
		// Tras eliminar filas el tamaño puede coincidir con una clave ya usada
		while (tablaConsumibleEventos.containsId(num)) {
			num++;
		}
			
		tablaConsumibleEventos.addItem(new Object[] {
				idConsumibleEvento,
				nombre,
				nombreEvento,
				descripcion
				}, num);
	}
	
	/**
	 * Returns 0 before any row has been clicked.
	 */
	public long getIdSeleccionado(){
		return idSeleccionado;
	}
	
	/**
	 * Removes the row by its table key, not by the consumable id. Disabling the buttons forces a
	 * fresh row click before the next Modify or Delete.
	 */
	public void eliminarSeleccionado(){
		tablaConsumibleEventos.removeItem(idItemSeleccionado);
		
		botonEliminarConsumibleEvento.setEnabled(false);	
		botonModificarConsumibleEvento.setEnabled(false);
	}
	
	public void modificarDatos (String nombre,String eventoNombreCompleto, String descripcion){
		
		// A row must still be selected. If its key was removed, for example by
		// eliminarSeleccionado, getItem returns null and the next line throws.
		Item item = tablaConsumibleEventos.getItem(idItemSeleccionado);
		
		// Only the three visible columns are rewritten; the hidden id column is left unchanged.
		item.getItemProperty("Nombre").setValue(nombre);
		item.getItemProperty("Evento").setValue(eventoNombreCompleto);
		item.getItemProperty("Descripcion").setValue(descripcion);
	}


	/**
	 * Stores the event id and passes it to both sub-screens, so they always share the same current
	 * event.
	 */
	public void setIdEventoSelecionado(long id){
		
		idEventoSelecionado = id;
		
		pantallaConsumibleEventoNuevo.setIdEvento(id);
		pantallaConsumibleEventoModificar.setIdEvento(id);
	}
	

}
