/*
 * Builds a Vaadin screen that lists registration types in a selectable table with Back, New,
 * Modify and Delete buttons, and owns the New and Modify sub-screens. The Controlador is attached
 * afterwards through cargarControlador, which registers it as click listener on these buttons and
 * hands it to both sub-screens. Clicking a row stores that row's table key and its parsed
 * registration-type id, and enables Modify and Delete. The controller can read the id with
 * getIdSeleccionado, and eliminarSeleccionado and modificarDatos then act on the stored key. Rows
 * are keyed by Integer positions: cargarTipoInscripcions rebuilds them all from a list, and
 * añadirTipoInscripcion appends one.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.TipoInscripcion;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.service.OrganizationLocalServiceUtil;
import com.vaadin.data.Item;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

public class PantallaTipoInscripcion {

	PantallaTipoInscripcionNuevo pantallaTipoInscripcionNuevo;
	PantallaTipoInscripcionModificar pantallaTipoInscripcionModificar;
	VerticalLayout pantallaTipoInscripcion;
	Controlador controlador;
	Button botonAtras, botonNuevoTipoInscripcion, botonModificarTipoInscripcion, botonEliminarTipoInscripcion;
	Table tablaTipoInscripcions;
	HorizontalLayout panelBotones;
	/**
	 * Registration-type id of the last clicked row, parsed from its hidden text column; it keeps
	 * this value after that row is deleted, until another row is clicked.
	 */
	long idSeleccionado;
	/**
	 * Table key of the last clicked row; the Integer keys used when adding rows autobox to and
	 * from this int, so removeItem and getItem find the same row.
	 */
	int idItemSeleccionado;

	public PantallaTipoInscripcion() {

		// The layout must exist before crearTablaTipoInscripcions runs, because that method adds
		// the table to it; components stack in add order: Back, table, then the button panel.
		pantallaTipoInscripcion = new VerticalLayout();
		botonAtras = new Button("Atrás");
		
		pantallaTipoInscripcion.addComponent(botonAtras);
		pantallaTipoInscripcion.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);

		crearTablaTipoInscripcions();

		//AÑADIR BOTON NUEVO
		panelBotones = new HorizontalLayout();
		pantallaTipoInscripcion.addComponent(panelBotones);
		pantallaTipoInscripcion.setComponentAlignment(panelBotones,	Alignment.BOTTOM_LEFT);
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		
		botonNuevoTipoInscripcion = new Button("Nuevo tipo de inscripción");
		botonNuevoTipoInscripcion.setImmediate(true);
		panelBotones.addComponent(botonNuevoTipoInscripcion);
		panelBotones.setComponentAlignment(botonNuevoTipoInscripcion, Alignment.BOTTOM_LEFT);
		
		//AÑADIR BOTON MODIFICAR
		botonModificarTipoInscripcion = new Button("Modificar tipo de inscripción");
		botonModificarTipoInscripcion.setImmediate(true);
		panelBotones.addComponent(botonModificarTipoInscripcion);
		panelBotones.setComponentAlignment(botonModificarTipoInscripcion, Alignment.BOTTOM_LEFT);
		// Modify and Delete start disabled and only a row click enables them, so they can't be
		// pressed before a row has been chosen.
		botonModificarTipoInscripcion.setEnabled(false);
		
		//AÑADIR BOTON ELIMINAR
		botonEliminarTipoInscripcion = new Button("Eliminar tipo de inscripción");
		botonEliminarTipoInscripcion.setImmediate(true);
		panelBotones.addComponent(botonEliminarTipoInscripcion);
		panelBotones.setComponentAlignment(botonEliminarTipoInscripcion, Alignment.BOTTOM_LEFT);
		botonEliminarTipoInscripcion.setEnabled(false);
		
		// Both sub-screens are created here so that cargarControlador can pass them the
		// controller; it calls them without a null check.
		pantallaTipoInscripcionNuevo = new PantallaTipoInscripcionNuevo();
		pantallaTipoInscripcionModificar = new PantallaTipoInscripcionModificar();
	}

	private void crearTablaTipoInscripcions(){
		tablaTipoInscripcions = new Table();
		tablaTipoInscripcions.setCaption("TIPOS DE INSCRIPCIÓN");
		tablaTipoInscripcions.setImmediate(true);
		tablaTipoInscripcions.setWidth("700");
		
		// The id is kept as text in a column that is collapsed below; since collapsing is allowed
		// the user can show it again, and the click handler parses it back to long.
		tablaTipoInscripcions.addContainerProperty("idTipoInscripcion", String.class, null);
		tablaTipoInscripcions.addContainerProperty("Nombre", String.class, null);
		tablaTipoInscripcions.addContainerProperty("Evento", String.class, null);
		tablaTipoInscripcions.addContainerProperty("Organización Show", String.class, null);
		tablaTipoInscripcions.addContainerProperty("Organización No Show", String.class, null);

		tablaTipoInscripcions.setSelectable(true);

		tablaTipoInscripcions.setPageLength(20);
		tablaTipoInscripcions.setColumnCollapsingAllowed(true);
		tablaTipoInscripcions.setColumnCollapsed("idTipoInscripcion", true);
		
		tablaTipoInscripcions.addItemClickListener(new ItemClickEvent.ItemClickListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void itemClick(ItemClickEvent event) {
				// The cast holds because both add methods give every row an Integer key.
				idItemSeleccionado = (Integer) event.getItemId();
				//Guardar idTipoInscripcion, el ID esta en String
				idSeleccionado = Long.parseLong((String) event.getItem().getItemProperty("idTipoInscripcion").getValue());
				
				botonModificarTipoInscripcion.setEnabled(true);
				botonEliminarTipoInscripcion.setEnabled(true);
				
			}
		});
		pantallaTipoInscripcion.addComponent(tablaTipoInscripcions);
	}

	public VerticalLayout getPantalla() {
		return pantallaTipoInscripcion;
	}

	public void setPantallaVisible(boolean visible) {
		pantallaTipoInscripcion.setVisible(visible);
	}

	public PantallaTipoInscripcionNuevo getPantallaTipoInscripcionNuevo() {
		return pantallaTipoInscripcionNuevo;
	}

	public PantallaTipoInscripcionModificar getPantallaTipoInscripcionModificar() {
		return pantallaTipoInscripcionModificar;
	}

	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;

		//ASOCIAR BOTONES A LISTENER
		botonAtras.addClickListener(controlador);
		botonNuevoTipoInscripcion.addClickListener(controlador);
		botonModificarTipoInscripcion.addClickListener(controlador);
		botonEliminarTipoInscripcion.addClickListener(controlador);

		//ASOCIAR LISTENERS PARA SUS PANTALLAS
		pantallaTipoInscripcionNuevo.cargarControlador(controlador);
		pantallaTipoInscripcionModificar.cargarControlador(controlador);
		
	}

	public void cargarTipoInscripcions(List<TipoInscripcion> listaTipoInscripcions){
		int num;
		// Clearing first restarts the keys at 0, so with three types the running size gives the
		// rows keys 0, 1 and 2.
		tablaTipoInscripcions.removeAllItems();
		String organizacion;
		String organizacionNoShow;
		for(TipoInscripcion tipoInscripcion: listaTipoInscripcions){
			num = tablaTipoInscripcions.getItemIds().size();
			organizacion = "";
			organizacionNoShow = "";
			// If an organization lookup throws, its cell keeps the empty string and the row is
			// still added.
			try {
				organizacion = OrganizationLocalServiceUtil.getOrganization(tipoInscripcion.getIdOrganizacion()).getName();
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			try {
				organizacionNoShow = OrganizationLocalServiceUtil.getOrganization(tipoInscripcion.getIdOrganizacionNoShow()).getName();
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			tablaTipoInscripcions.addItem(new Object[]{Long.toString(tipoInscripcion.getIdTipoInscripcion()), 
					tipoInscripcion.getNombre(), 
					tipoInscripcion.getEvento().getNombreEventoTipoEvento(), 
					organizacion, organizacionNoShow}, new Integer(num));
		}
	}

	public void añadirTipoInscripcion(String idTipoInscripcion, String nombre, String evento, String organizacion, String organizacionNoShow){
		// Starts from the row count and steps past used keys: with keys 0, 1, 2 and key 1 deleted,
		// the size is 2, key 2 is taken, so the new row gets key 3.
		int num = tablaTipoInscripcions.getItemIds().size();
		// Tras eliminar filas el tamaño puede coincidir con una clave ya usada
		while (tablaTipoInscripcions.containsId(num)) {
			num++;
		}
		tablaTipoInscripcions.addItem(new Object[]{idTipoInscripcion, nombre, evento, organizacion, organizacionNoShow}, num);
	}

	public long getIdSeleccionado(){
		return idSeleccionado;
	}
	
	public void eliminarSeleccionado(){
		// Removes the row saved by the last click; the buttons are disabled after it because the
		// stored key no longer names a row.
		tablaTipoInscripcions.removeItem(idItemSeleccionado);
		botonEliminarTipoInscripcion.setEnabled(false);
		botonModificarTipoInscripcion.setEnabled(false);
	}
	
	public void modificarDatos(String nombre, String evento, String organizacion, String organizacionNoShow){
		// Requires the row from the last click to still be in the table; only the four visible
		// columns change, and the hidden id column keeps its value.
		Item item = tablaTipoInscripcions.getItem(idItemSeleccionado);
		item.getItemProperty("Nombre").setValue(nombre);
		item.getItemProperty("Evento").setValue(evento);
		item.getItemProperty("Organización Show").setValue(organizacion);
		item.getItemProperty("Organización No Show").setValue(organizacionNoShow);
	}
}
