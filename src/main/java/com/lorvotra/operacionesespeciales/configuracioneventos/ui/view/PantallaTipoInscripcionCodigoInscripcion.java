/*
 * Builds a Vaadin screen that lists pairs of a registration type and a registration code, with
 * Back, New and Delete buttons and an owned New sub-screen. cargarControlador registers the
 * Controlador on these buttons and passes it to the sub-screen. A row click saves the table key
 * plus both ids parsed from hidden columns and enables Delete; the controller can read the ids
 * through the two getters, and eliminarSeleccionado removes the saved row.
 * cargarTipoInscripcionCodigoInscripcions rebuilds the table from two parallel lists, labelling
 * each side with its event type and event name, and añadirTipoInscripcionCodigoInscripcion appends
 * one row with labels the caller supplies.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.model.TipoInscripcion;
import com.lorvotra.eventos.service.EventoLocalServiceUtil;
import com.lorvotra.eventos.service.TipoEventoLocalServiceUtil;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

public class PantallaTipoInscripcionCodigoInscripcion {

	PantallaTipoInscripcionCodigoInscripcionNuevo pantallaTipoInscripcionCodigoInscripcionNuevo;
	VerticalLayout pantallaTipoInscripcionCodigoInscripcion;
	Controlador controlador;
	Button botonAtras, botonNuevoTipoInscripcionCodigoInscripcion, botonEliminarTipoInscripcionCodigoInscripcion;
	Table tablaTipoInscripcionCodigoInscripcions;
	HorizontalLayout panelBotones;
	/**
	 * Registration-type id of the last clicked row, parsed from its hidden column.
	 */
	long idSeleccionadoTipoInscripcion;
	/**
	 * Registration-code id of the last clicked row, parsed from its own hidden column.
	 */
	long idSeleccionadoCodigoInscripcion;
	/**
	 * Table key of the last clicked row; it matches the Integer keys given when rows are added.
	 */
	int idItemSeleccionado;

	public PantallaTipoInscripcionCodigoInscripcion() {

		// The layout must exist before crearTablaTipoInscripcionCodigoInscripcions runs, since
		// that method adds the table to it; the vertical order is Back, table, button panel.
		pantallaTipoInscripcionCodigoInscripcion = new VerticalLayout();
		botonAtras = new Button("Atrás");
		
		pantallaTipoInscripcionCodigoInscripcion.addComponent(botonAtras);
		pantallaTipoInscripcionCodigoInscripcion.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);

		crearTablaTipoInscripcionCodigoInscripcions();

		//AÑADIR BOTON NUEVO
		panelBotones = new HorizontalLayout();
		pantallaTipoInscripcionCodigoInscripcion.addComponent(panelBotones);
		pantallaTipoInscripcionCodigoInscripcion.setComponentAlignment(panelBotones,	Alignment.BOTTOM_LEFT);
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		
		botonNuevoTipoInscripcionCodigoInscripcion = new Button("Nuevo tipo de inscripción - código de inscripción");
		botonNuevoTipoInscripcionCodigoInscripcion.setImmediate(true);
		panelBotones.addComponent(botonNuevoTipoInscripcionCodigoInscripcion);
		panelBotones.setComponentAlignment(botonNuevoTipoInscripcionCodigoInscripcion, Alignment.BOTTOM_LEFT);
		
		//AÑADIR BOTON ELIMINAR
		botonEliminarTipoInscripcionCodigoInscripcion = new Button("Eliminar tipo de inscripción - código de inscripción");
		botonEliminarTipoInscripcionCodigoInscripcion.setImmediate(true);
		panelBotones.addComponent(botonEliminarTipoInscripcionCodigoInscripcion);
		panelBotones.setComponentAlignment(botonEliminarTipoInscripcionCodigoInscripcion, Alignment.BOTTOM_LEFT);
		// Delete starts disabled; a row click enables it and eliminarSeleccionado disables it
		// again.
		botonEliminarTipoInscripcionCodigoInscripcion.setEnabled(false);
		
		// Created here so cargarControlador can hand it the controller.
		pantallaTipoInscripcionCodigoInscripcionNuevo = new PantallaTipoInscripcionCodigoInscripcionNuevo();
	}

	private void crearTablaTipoInscripcionCodigoInscripcions(){
		tablaTipoInscripcionCodigoInscripcions = new Table();
		tablaTipoInscripcionCodigoInscripcions.setCaption("TIPOS DE INSCRIPCIÓN - CÓDIGOS DE INSCRIPCIÓN");
		tablaTipoInscripcionCodigoInscripcions.setImmediate(true);
		tablaTipoInscripcionCodigoInscripcions.setWidth("700");
		
		// Both ids are held as text in columns collapsed below, and the click handler parses them
		// back to long.
		tablaTipoInscripcionCodigoInscripcions.addContainerProperty("idTipoInscripcion", String.class, null);
		tablaTipoInscripcionCodigoInscripcions.addContainerProperty("Tipo inscripción", String.class, null);
		tablaTipoInscripcionCodigoInscripcions.addContainerProperty("idCodigoInscripcion", String.class, null);
		tablaTipoInscripcionCodigoInscripcions.addContainerProperty("Código inscripción", String.class, null);

		tablaTipoInscripcionCodigoInscripcions.setSelectable(true);

		tablaTipoInscripcionCodigoInscripcions.setPageLength(20);
		tablaTipoInscripcionCodigoInscripcions.setColumnCollapsingAllowed(true);
		tablaTipoInscripcionCodigoInscripcions.setColumnCollapsed("idTipoInscripcion", true);
		tablaTipoInscripcionCodigoInscripcions.setColumnCollapsed("idCodigoInscripcion", true);
		
		tablaTipoInscripcionCodigoInscripcions.addItemClickListener(new ItemClickEvent.ItemClickListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void itemClick(ItemClickEvent event) {
				// The cast holds because both add methods key rows with Integer values.
				idItemSeleccionado = (Integer) event.getItemId();
				//Guardar idTipoInscripcion e idCodigoInscripcion, los ID estan en String
				idSeleccionadoTipoInscripcion = Long.parseLong((String) event.getItem().getItemProperty("idTipoInscripcion").getValue());
				idSeleccionadoCodigoInscripcion = Long.parseLong((String) event.getItem().getItemProperty("idCodigoInscripcion").getValue()); 
				
				botonEliminarTipoInscripcionCodigoInscripcion.setEnabled(true);
				
			}
		});
		pantallaTipoInscripcionCodigoInscripcion.addComponent(tablaTipoInscripcionCodigoInscripcions);
	}

	public VerticalLayout getPantalla() {
		return pantallaTipoInscripcionCodigoInscripcion;
	}

	public void setPantallaVisible(boolean visible) {
		pantallaTipoInscripcionCodigoInscripcion.setVisible(visible);
	}

	public PantallaTipoInscripcionCodigoInscripcionNuevo getPantallaTipoInscripcionCodigoInscripcionNuevo() {
		return pantallaTipoInscripcionCodigoInscripcionNuevo;
	}

	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;

		//ASOCIAR BOTONES A LISTENER
		botonAtras.addClickListener(controlador);
		botonNuevoTipoInscripcionCodigoInscripcion.addClickListener(controlador);
		botonEliminarTipoInscripcionCodigoInscripcion.addClickListener(controlador);

		//ASOCIAR LISTENERS PARA SU PANTALLA DE NUEVO
		pantallaTipoInscripcionCodigoInscripcionNuevo.cargarControlador(controlador);
		
	}

	public void cargarTipoInscripcionCodigoInscripcions(List<TipoInscripcion> listaTipoInscripcion, List<CodigoInscripcion> listaCodigoInscripcion){
		int num;
		// Clearing restarts keys at 0. The lists are read in parallel, so index i of each forms
		// row i, and the code list needs at least as many entries as the type list.
		tablaTipoInscripcionCodigoInscripcions.removeAllItems();
		for (int i = 0; i < listaTipoInscripcion.size(); i++) {
			num = tablaTipoInscripcionCodigoInscripcions.getItemIds().size();
			// Example: a type named General whose event Congreso has event type Feria is labelled
			// "General ( Feria Congreso )".
			String tipoInscripcion = listaTipoInscripcion.get(i).getNombre();
			try {
				Evento ev = EventoLocalServiceUtil.getEvento(listaTipoInscripcion.get(i).getIdEvento());
				// The assignment runs only after getTipoEvento returns, so if either lookup
				// throws, the label stays the bare name.
				tipoInscripcion = tipoInscripcion + " ( " + TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				tipoInscripcion = tipoInscripcion + " " + ev.getNombre() + " )";
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			// The code side gets the same label format built from its prefix; here a failed lookup
			// prints a stack trace and keeps the bare prefix.
			String codigoInscripcion = listaCodigoInscripcion.get(i).getPrefijo();
			try {
				Evento ev = EventoLocalServiceUtil.getEvento(listaCodigoInscripcion.get(i).getIdEvento());
				codigoInscripcion = codigoInscripcion + " ( " + TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				codigoInscripcion = codigoInscripcion + " " + ev.getNombre() + " )";
			} catch (PortalException e) {
				e.printStackTrace();
			} catch (SystemException e) {
				e.printStackTrace();
			}
			tablaTipoInscripcionCodigoInscripcions.addItem(new Object[]{Long.toString(listaTipoInscripcion.get(i).getIdTipoInscripcion()), tipoInscripcion, Long.toString(listaCodigoInscripcion.get(i).getIdCodigoInscripcion()), codigoInscripcion}, new Integer(num));
		}
	}

	public void añadirTipoInscripcionCodigoInscripcion(String idTipoInscripcion, String nombreTipoInscripcion, String idCodigoInscripcion, String nombreCodigoInscripcion){
		// Starts from the row count and steps past used keys: with keys 0, 1, 2 and key 0 deleted,
		// the size is 2, key 2 is taken, so the new row gets key 3.
		int num = tablaTipoInscripcionCodigoInscripcions.getItemIds().size();
		// Tras eliminar filas el tamaño puede coincidir con una clave ya usada
		while (tablaTipoInscripcionCodigoInscripcions.containsId(num)) {
			num++;
		}
		tablaTipoInscripcionCodigoInscripcions.addItem(new Object[]{idTipoInscripcion, nombreTipoInscripcion, idCodigoInscripcion, nombreCodigoInscripcion}, num);
	}

	public long getIdSeleccionadoTipoInscripcion(){
		return idSeleccionadoTipoInscripcion;
	}

	public long getIdSeleccionadoCodigoInscripcion(){
		return idSeleccionadoCodigoInscripcion;
	}
	
	public void eliminarSeleccionado(){
		// Only the table row is removed; the two stored ids keep the deleted row's values until
		// another row is clicked.
		tablaTipoInscripcionCodigoInscripcions.removeItem(idItemSeleccionado);
		botonEliminarTipoInscripcionCodigoInscripcion.setEnabled(false);
	}
}
