/*
 * Builds a list screen that shows pairs of registration type and price list in a Vaadin table,
 * with back, new and delete buttons. Outer code fills it with cargarTipoInscripcionListaPrecioss
 * or appends one row with añadirTipoInscripcionListaPrecios. The shared Controlador gets clicks
 * from all three buttons once cargarControlador wires it. Clicking a row stores its table key and
 * the two numeric ids from hidden columns, and enables delete. eliminarSeleccionado removes that
 * stored row and disables delete again. The screen also owns the form for a new pair and passes
 * the controller on to it.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.model.ListaPrecios;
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

public class PantallaTipoInscripcionListaPrecios {

	/**
	 * Form for a new pair, built once in the constructor and reused; the controller reaches it
	 * through the getter.
	 */
	PantallaTipoInscripcionListaPreciosNuevo pantallaTipoInscripcionListaPreciosNuevo;
	
	VerticalLayout pantallaTipoInscripcionListaPrecios = new VerticalLayout();
	Controlador controlador;
	Button botonAtras = new Button("Atrás");
	Button botonNuevoTipoInscripcionListaPrecios;
	Button botonEliminarTipoInscripcionListaPrecios;
	Table tablaTipoInscripcionListaPrecioss;
	HorizontalLayout panelBotones;
	
	/**
	 * Set by the row click listener and read through the getters; they keep the last clicked row's
	 * values until another row is clicked.
	 */
	long idSeleccionadoTipoInscripcion;
	long idSeleccionadoListaPrecios;
	/**
	 * Table key of the last clicked row. Row keys are Integer values, so autoboxing makes
	 * removeItem find it.
	 */
	int idItemSeleccionado;
	
	public PantallaTipoInscripcionListaPrecios() {

		pantallaTipoInscripcionListaPrecios.addComponent(botonAtras);
		pantallaTipoInscripcionListaPrecios.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);
		
		crearTablaTipoInscripcionListaPrecioss();
		
		panelBotones = new HorizontalLayout();
		pantallaTipoInscripcionListaPrecios.addComponent(panelBotones);
		pantallaTipoInscripcionListaPrecios.setComponentAlignment(panelBotones, Alignment.BOTTOM_LEFT);
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		
		botonNuevoTipoInscripcionListaPrecios = new Button("Nuevo tipo de inscripción - lista de precios");
		botonNuevoTipoInscripcionListaPrecios.setImmediate(true);
		panelBotones.addComponent(botonNuevoTipoInscripcionListaPrecios);
		panelBotones.setComponentAlignment(botonNuevoTipoInscripcionListaPrecios, Alignment.BOTTOM_LEFT);
		
		botonEliminarTipoInscripcionListaPrecios = new Button("Eliminar tipo de inscripción - lista de precios");
		botonEliminarTipoInscripcionListaPrecios.setImmediate(true);
		panelBotones.addComponent(botonEliminarTipoInscripcionListaPrecios);
		panelBotones.setComponentAlignment(botonEliminarTipoInscripcionListaPrecios, Alignment.BOTTOM_LEFT);
		// Delete starts disabled and only a row click enables it, so it can't be pressed before a
		// row key has been stored.
		botonEliminarTipoInscripcionListaPrecios.setEnabled(false);
		
		// Built in the constructor because cargarControlador passes the controller on to it and
		// would otherwise hit a null field.
		pantallaTipoInscripcionListaPreciosNuevo = new PantallaTipoInscripcionListaPreciosNuevo();
		
	}

	private void crearTablaTipoInscripcionListaPrecioss(){
		
		tablaTipoInscripcionListaPrecioss = new Table();
		tablaTipoInscripcionListaPrecioss.setCaption("TIPOS DE INSCRIPCIÓN - LISTA DE PRECIOS");
		tablaTipoInscripcionListaPrecioss.setImmediate(true);
		tablaTipoInscripcionListaPrecioss.setWidth("700");
		// The id columns hold the numbers as strings, which the click listener parses back with
		// Long.parseLong.
		tablaTipoInscripcionListaPrecioss.addContainerProperty("idTipoInscripcion", String.class, null);
		tablaTipoInscripcionListaPrecioss.addContainerProperty("Tipo inscripción", String.class, null);
		tablaTipoInscripcionListaPrecioss.addContainerProperty("idListaPrecios", String.class, null);
		tablaTipoInscripcionListaPrecioss.addContainerProperty("Lista de precios", String.class, null);
		tablaTipoInscripcionListaPrecioss.setSelectable(true);
		
		tablaTipoInscripcionListaPrecioss.setPageLength(20); 
		tablaTipoInscripcionListaPrecioss.setColumnCollapsingAllowed(true);
		// The id columns stay in the container for the click listener but are collapsed, so the
		// user sees only the names.
		tablaTipoInscripcionListaPrecioss.setColumnCollapsed("idTipoInscripcion", true);
		tablaTipoInscripcionListaPrecioss.setColumnCollapsed("idListaPrecios", true);
		
		tablaTipoInscripcionListaPrecioss.addItemClickListener(new ItemClickEvent.ItemClickListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void itemClick(ItemClickEvent event) {
				// Both add paths use Integer item ids, so this cast holds for every row.
				idItemSeleccionado = (Integer)event.getItemId();
				idSeleccionadoTipoInscripcion = Long.parseLong((String)event.getItem().getItemProperty("idTipoInscripcion").getValue());
				idSeleccionadoListaPrecios = Long.parseLong((String)event.getItem().getItemProperty("idListaPrecios").getValue());
				botonEliminarTipoInscripcionListaPrecios.setEnabled(true);
			}
        });
		
		pantallaTipoInscripcionListaPrecios.addComponent(tablaTipoInscripcionListaPrecioss);
		
	}
	
	public VerticalLayout getPantalla(){

		return pantallaTipoInscripcionListaPrecios;
	}
	
	public void setPantallaVisible(boolean visible){

		pantallaTipoInscripcionListaPrecios.setVisible(visible);
	}
	
	public PantallaTipoInscripcionListaPreciosNuevo getPantallaTipoInscripcionListaPreciosNuevo(){
		
		return pantallaTipoInscripcionListaPreciosNuevo;
	}
	
	public void cargarControlador(Controlador controlador) {
		
			// One controller listens to all three buttons here and to the new-pair form's cancel
			// button.
			this.controlador = controlador;
			this.botonAtras.addClickListener(controlador);
			this.botonNuevoTipoInscripcionListaPrecios.addClickListener(controlador);
			this.botonEliminarTipoInscripcionListaPrecios.addClickListener(controlador);
			this.pantallaTipoInscripcionListaPreciosNuevo.cargarControlador(this.controlador);
	}
	
	/**
	 * The lists are paired by index: row i joins listaTipoInscripcion.get(i) with
	 * listaListaPrecios.get(i). The price list must therefore be at least as long as the type
	 * list, or get throws IndexOutOfBoundsException.
	 */
	public void cargarTipoInscripcionListaPrecioss(List<TipoInscripcion> listaTipoInscripcion,
			List<ListaPrecios> listaListaPrecios) {
		
			// Clearing first makes the row count equal the loop index, so with three pairs the
			// keys are 0, 1 and 2.
			tablaTipoInscripcionListaPrecioss.removeAllItems();
	
			for (int i=0;i<listaTipoInscripcion.size();i++) {
				
				int num = tablaTipoInscripcionListaPrecioss.getItemIds().size();
				
				String tipoInscripcion = listaTipoInscripcion.get(i).getNombre();
				
				try {
					
					// Appends the event type and event name in brackets: name General, type
					// Congreso and event Anual give General ( Congreso Anual ). If a lookup
					// throws, the catches leave the bare name and the row is still added.
					Evento ev = EventoLocalServiceUtil.getEvento(listaTipoInscripcion.get(i).getIdEvento());
					
					tipoInscripcion = tipoInscripcion + " ( " + TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
					tipoInscripcion = tipoInscripcion + " " + ev.getNombre() + " )";
					
				} catch (PortalException e) {

				} catch (SystemException e) {

				}
				
				String listaPrecios = listaListaPrecios.get(i).getNombre();
				
				try {
					
					Evento ev = EventoLocalServiceUtil.getEvento(listaListaPrecios.get(i).getIdEvento());
					
					listaPrecios = listaPrecios + " ( " + TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
					listaPrecios = listaPrecios + " " + ev.getNombre() + " )";
					
				} catch (PortalException e) {

				} catch (SystemException e) {

				}

				tablaTipoInscripcionListaPrecioss.addItem(new Object[] {Long.toString(listaTipoInscripcion.get(i).getIdTipoInscripcion()),
						tipoInscripcion, Long.toString(listaListaPrecios.get(i).getIdListaPrecios()),
						listaPrecios},
						new Integer(num));
			}
	}
	
	/**
	 * Appends one row whose item id is the first free key from the row count. The id arguments must be numeric
	 * strings, or a later click on the row fails in parseLong.
	 */
	public void añadirTipoInscripcionListaPrecios(String idTipoInscripcion,String nombreTipoInscripcion, 
			String idListaPrecios,String nombreListaPrecios){
		
			int num = tablaTipoInscripcionListaPrecioss.getItemIds().size();
			// Tras eliminar filas el tamaño puede coincidir con una clave ya usada
			while (tablaTipoInscripcionListaPrecioss.containsId(num)) {
				// Example: with keys 0, 1 and 2, deleting key 1 leaves two rows. Key 2 is then
				// taken, so the loop settles on 3.
				num++;
			}
			
			tablaTipoInscripcionListaPrecioss.addItem(new Object[] {idTipoInscripcion, nombreTipoInscripcion,
					idListaPrecios, nombreListaPrecios}, 
							new Integer(num));
	}

	public long getIdSeleccionadoTipoInscripcion() {
		return idSeleccionadoTipoInscripcion;
	}

	public long getIdSeleccionadoListaPrecios() {
		return idSeleccionadoListaPrecios;
	}
	
	/**
	 * Removes the row stored by the last click and disables delete, so another delete needs a new
	 * row click; the stored ids are not cleared.
	 */
	public void eliminarSeleccionado(){
		
		tablaTipoInscripcionListaPrecioss.removeItem(idItemSeleccionado);
		botonEliminarTipoInscripcionListaPrecios.setEnabled(false);
	}
	
}
