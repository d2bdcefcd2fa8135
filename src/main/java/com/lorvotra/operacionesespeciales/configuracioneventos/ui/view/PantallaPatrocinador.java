/*
 * Builds the sponsor list screen: a back button, a single-select table of sponsors with a hidden
 * id column, new, modify and delete buttons, and the two dialogs for creating and editing a
 * sponsor. cargarControlador must run after construction so the shared Controlador receives clicks
 * from every button here and in both dialogs. Clicking a row records two things: the table's
 * Integer item key and the sponsor id parsed from the hidden column. It also enables modify and
 * delete. eliminarSeleccionado and modificarDatos then act on the recorded row, and
 * getIdSeleccionado exposes the sponsor id.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Patrocinador;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.data.Item;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

public class PantallaPatrocinador {
	PantallaPatrocinadorNuevo pantallaPatrocinadorNuevo;
	PantallaPatrocinadorModificar pantallaPatrocinadorModificar;
	VerticalLayout pantallaPatrocinador = new VerticalLayout();
	Controlador controlador;
	Button botonAtras;
	Button botonNuevoPatrocinador;
	Button botonModificarPatrocinador;
	Button botonEliminarPatrocinador;
	Table tablaPatrocinadores;
	HorizontalLayout panelBotones;
	
	/**
	 * Sponsor id read from the hidden column of the last clicked row; it stays 0 until a row is
	 * clicked.
	 */
	long idSeleccionado;
	/**
	 * Table item key of the last clicked row, which is not the sponsor id; removal and renaming
	 * look the row up by this key.
	 */
	int idItemSeleccionado;
	
	public PantallaPatrocinador() {    		
		
		pantallaPatrocinador.setSpacing(true);
		pantallaPatrocinador.setMargin(true);
    	
		botonAtras = new Button("Atrás");
		pantallaPatrocinador.addComponent(botonAtras);
		pantallaPatrocinador.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);
		
		// Called after the back button is added, so the table sits below it in the vertical
		// layout.
		this.crearTablaPatrocinadores();
		
		panelBotones = new HorizontalLayout();
		pantallaPatrocinador.addComponent(panelBotones);
		pantallaPatrocinador.setComponentAlignment(panelBotones, Alignment.BOTTOM_LEFT);
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		
		botonNuevoPatrocinador = new Button("Nuevo patrocinador");
		botonNuevoPatrocinador.setImmediate(true);
		panelBotones.addComponent(botonNuevoPatrocinador);
		panelBotones.setComponentAlignment(botonNuevoPatrocinador, Alignment.BOTTOM_LEFT);
		
		botonModificarPatrocinador = new Button("Modificar patrocinador");
		botonModificarPatrocinador.setImmediate(true);
		panelBotones.addComponent(botonModificarPatrocinador);
		panelBotones.setComponentAlignment(botonModificarPatrocinador, Alignment.BOTTOM_LEFT);
		// Modify and delete start disabled and only a row click enables them, so they cannot be
		// pressed without a recorded selection.
		botonModificarPatrocinador.setEnabled(false);
		
		botonEliminarPatrocinador = new Button("Eliminar patrocinador");
		botonEliminarPatrocinador.setImmediate(true);
		panelBotones.addComponent(botonEliminarPatrocinador);
		panelBotones.setComponentAlignment(botonEliminarPatrocinador, Alignment.BOTTOM_LEFT);
		botonEliminarPatrocinador.setEnabled(false);
		
		pantallaPatrocinadorNuevo = new PantallaPatrocinadorNuevo();    		   
		pantallaPatrocinadorModificar = new PantallaPatrocinadorModificar();
	}
	
	private void crearTablaPatrocinadores() {
		tablaPatrocinadores = new Table();
		tablaPatrocinadores.setCaption("PATROCINADORES");
		tablaPatrocinadores.setImmediate(true);
		tablaPatrocinadores.setMultiSelect(false);

		tablaPatrocinadores.setWidth("700");

		tablaPatrocinadores.addContainerProperty("idPatrocinador", String.class, null);
		tablaPatrocinadores.addContainerProperty("Nombre", String.class, null);

		tablaPatrocinadores.setSelectable(true);
		tablaPatrocinadores.setPageLength(20);
		tablaPatrocinadores.setColumnCollapsingAllowed(true);
		// The id column stays in each item so row clicks can read it, but it is collapsed so users
		// see only the name.
		tablaPatrocinadores.setColumnCollapsed("idPatrocinador", true);
		
		tablaPatrocinadores.addItemClickListener(new ItemClickEvent.ItemClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void itemClick(ItemClickEvent event) {
				// The cast holds for rows added by this class, since cargarPatrocinadores and
				// añadirPatrocinador both use Integer keys.
				idItemSeleccionado = (Integer) event.getItemId();
				// The id is stored as text in the table, so it is parsed back; a cell holding "42"
				// yields 42L.
				idSeleccionado = Long.parseLong((String)event.getItem().getItemProperty("idPatrocinador").getValue());
				botonModificarPatrocinador.setEnabled(true);
				botonEliminarPatrocinador.setEnabled(true);						
			}
		});
		
		pantallaPatrocinador.addComponent(tablaPatrocinadores);
	}
	
	public VerticalLayout getPantalla() {
    	return pantallaPatrocinador;
    }
	
	public void setPantallaVisible(boolean visible) {
		pantallaPatrocinador.setVisible(visible);
	}
	
	public PantallaPatrocinadorNuevo getPantallaPatrocinadorNuevo() {
		return pantallaPatrocinadorNuevo;
	}
	
	public PantallaPatrocinadorModificar getPantallaPatrocinadorModificar() {
		return pantallaPatrocinadorModificar;
	}
	
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
		// One Controlador listens to all four buttons, so each click reaches it with the pressed
		// button as the event source.
		botonAtras.addClickListener(controlador);		
		botonNuevoPatrocinador.addClickListener(controlador);
		botonModificarPatrocinador.addClickListener(controlador);
		botonEliminarPatrocinador.addClickListener(controlador);
		// Both dialogs get the same controller, which they use for the popup caption and for their
		// save actions.
		pantallaPatrocinadorNuevo.cargarControlador(controlador);
		pantallaPatrocinadorModificar.cargarControlador(controlador);
	}
	
	public void cargarPatrocinadores(List<Patrocinador> listaPatrocinadores) {
		// Clearing first makes keys restart at 0, so each key equals the row's position: three
		// sponsors get keys 0, 1 and 2.
		tablaPatrocinadores.removeAllItems();
		
		for (Patrocinador patrocinador : listaPatrocinadores) {
			int num = tablaPatrocinadores.getItemIds().size();
			
			tablaPatrocinadores.addItem(new Object[] {Long.toString(patrocinador.getIdPatrocinador()),
													patrocinador.getNombre()},
										new Integer(num));
			}
		}
	
	public void añadirPatrocinador(String idPatrocinador, String nombre) {			
		int num = tablaPatrocinadores.getItemIds().size();
		// Tras eliminar filas el tamaño puede coincidir con una clave ya usada
		while (tablaPatrocinadores.containsId(num)) {
			num++;
		}
		
		// Example: with keys 0, 1 and 2, removing row 1 leaves size 2; key 2 is taken, so the new
		// row gets key 3.
		tablaPatrocinadores.addItem(new Object[] {idPatrocinador, nombre}, num);
	}

	public long getIdSeleccionado() {
		return idSeleccionado;
	}
	
	public void eliminarSeleccionado() {
		// Both buttons are disabled because the recorded key no longer names a row; a new click is
		// needed before acting again.
		tablaPatrocinadores.removeItem(idItemSeleccionado);
		botonEliminarPatrocinador.setEnabled(false);
		botonModificarPatrocinador.setEnabled(false);
	}
	
	public void modificarDatos(String nombre) {
		// Only the visible name changes; the hidden id cell stays as loaded.
		Item item = tablaPatrocinadores.getItem(idItemSeleccionado);
		item.getItemProperty("Nombre").setValue(nombre);
	}
}
