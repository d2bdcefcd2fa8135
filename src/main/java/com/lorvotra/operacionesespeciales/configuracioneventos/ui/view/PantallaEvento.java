/*
 * Shows the list of events in a selectable table, with buttons to go back, create, edit, delete
 * and open an event's consumables. Every one of these button clicks goes to the controller passed
 * to cargarControlador, which is also handed to the two child screens for new and edited events.
 * Clicking a row stores its table key, name, event id and event type id in fields that the
 * controller reads through the getters, and enables the three buttons that need a selection.
 * cargarEventos rebuilds the whole table, while añadirEvento, modificarDatos and
 * eliminarSeleccionado keep it in step with single changes.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Evento;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.data.Item;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

public class PantallaEvento{
	
	PantallaEventoNuevo pantallaEventoNuevo;
	PantallaEventoModificar pantallaEventoModificar;
	
	VerticalLayout pantallaEvento;
	Controlador controlador;
	Button botonAtras;
	Button botonNuevoEvento;
	Button botonModificarEvento;
	Button botonEliminarEvento;
	Button botonConsumibleEvento;
	Table tablaEventos;
	HorizontalLayout panelBotones;
	/**
	 * Selection state written by the row click listener; it keeps the last clicked row until
	 * another click and is not reset by eliminarSeleccionado.
	 */
	long idSeleccionado;
	long idTipoEventoSeleccionado;
	int idItemSeleccionado;
	String nombreEvento;
	
	public PantallaEvento(){
		pantallaEvento = new VerticalLayout();
		pantallaEvento.setSpacing(true);
		pantallaEvento.setMargin(true);
		botonAtras = new Button("Atrás");
		// La interacción con el botón se hará a través del controlador asociado
		pantallaEvento.addComponent(botonAtras);
		pantallaEvento.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);
		
		//Tabla donde se mostrarán los eventos
		crearTablaEventos();
				
		//Componentes del panel 
		panelBotones = new HorizontalLayout();
		pantallaEvento.addComponent(panelBotones);
		pantallaEvento.setComponentAlignment(panelBotones,Alignment.BOTTOM_LEFT);
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		
		// componentes del boton nuevo
		botonNuevoEvento = new Button("Nuevo evento");
		botonNuevoEvento.setImmediate(true);
		panelBotones.addComponent(botonNuevoEvento);
		panelBotones.setComponentAlignment(botonNuevoEvento,Alignment.BOTTOM_LEFT);
		
		//Mientras no haya ningun evento seleccionado los botones modificar,consumible y eliminar estaran deshabilitados
		// componentes del botón modificar
		botonModificarEvento = new Button("Modificar evento");
		botonModificarEvento.setImmediate(true);
		panelBotones.addComponent(botonModificarEvento);
		panelBotones.setComponentAlignment(botonModificarEvento,Alignment.BOTTOM_LEFT);
		// Stays disabled until a row is clicked, because edit, delete and consumable actions work
		// on the stored selection.
		botonModificarEvento.setEnabled(false);
		
		// componentes del botón eliminar
		botonEliminarEvento = new Button("Eliminar evento");
		botonEliminarEvento.setImmediate(true);
		panelBotones.addComponent(botonEliminarEvento);
		panelBotones.setComponentAlignment(botonEliminarEvento,Alignment.BOTTOM_LEFT);
		botonEliminarEvento.setEnabled(false);
		
		//botones del consumible evento
		botonConsumibleEvento = new Button("Consumible evento");
		botonConsumibleEvento.setImmediate(true);
		panelBotones.addComponent(botonConsumibleEvento);
		panelBotones.setComponentAlignment(botonConsumibleEvento,Alignment.BOTTOM_LEFT);
		botonConsumibleEvento.setEnabled(false);
		
		pantallaEventoNuevo = new PantallaEventoNuevo();
		pantallaEventoModificar = new PantallaEventoModificar();
	}
		
	private void crearTablaEventos(){
		tablaEventos = new Table();
		tablaEventos.setCaption("EVENTOS");
		tablaEventos.setImmediate(true);
		tablaEventos.setMultiSelect(false);
		tablaEventos.setWidth("700");
		// Every column holds strings, so ids and flags are turned into text on the way in and the
		// ids are parsed back to long in the click listener.
		tablaEventos.addContainerProperty("idEvento", String.class, null);
		tablaEventos.addContainerProperty("idTipoEvento", String.class, null);
		tablaEventos.addContainerProperty("Nombre", String.class, null);
		tablaEventos.addContainerProperty("Secreto", String.class, null);
		tablaEventos.addContainerProperty("Con código", String.class, null);
		tablaEventos.addContainerProperty("Código reserva", String.class, null);
		tablaEventos.addContainerProperty("Nº Expediente", String.class, null);
		tablaEventos.setSelectable(true);
		tablaEventos.setPageLength(20);
		tablaEventos.setColumnCollapsingAllowed(true);
		//Ocultamos el idEvento
		tablaEventos.setColumnCollapsed("idEvento",true);
		tablaEventos.setColumnCollapsed("idTipoEvento",true);
		
		tablaEventos.addItemClickListener(new ItemClickEvent.ItemClickListener() {
			
			private static final long serialVersionUID = 1L;

			// Row keys are the Integers given by cargarEventos and añadirEvento, which is what
			// makes the Integer cast hold; the id cells are parsed back, for example "42" becomes
			// 42L.
			public void itemClick(ItemClickEvent event) {
				//Cuando se hace click en un evento se almacnena la fila que se ha seleccionado
				idItemSeleccionado = (Integer) event.getItemId();
				//Almacenamos el nombre del evento
				nombreEvento =(String) event.getItem().getItemProperty("Nombre").getValue();
				//obtenemos el idEvento y lo almacenamos
				idSeleccionado = Long.parseLong((String) event.getItem().getItemProperty("idEvento").getValue());
				//obtenemos el idTipoEvento y lo atsalcenamos
				idTipoEventoSeleccionado = Long.parseLong((String) event.getItem().getItemProperty("idTipoEvento").getValue());
				//al seleccionar un elemnto de la tabla los botones de modificar y eliminar quedaran disponibles
				botonModificarEvento.setEnabled(true);
				botonEliminarEvento.setEnabled(true);
				botonConsumibleEvento.setEnabled(true);
			}
		});
		
		// Added after the back button and before the button panel, so the table sits between them
		// in the layout.
		pantallaEvento.addComponent(tablaEventos);
	}
		
	public VerticalLayout getPantalla(){
		return pantallaEvento;
	}
	
	public PantallaEventoNuevo getPantallaEventoNuevo(){
		return pantallaEventoNuevo;
	}
	
	public PantallaEventoModificar getPantallaEventoModificar(){
		return pantallaEventoModificar;
	}
	
	/**
	 * Must run before the buttons are used: the same controller listens to all five buttons here
	 * and is also handed to both child screens.
	 */
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
		//Asociar los botones a los controladores
		botonAtras.addClickListener(controlador);
		botonNuevoEvento.addClickListener(controlador);
		botonModificarEvento.addClickListener(controlador);
		botonEliminarEvento.addClickListener(controlador);
		botonConsumibleEvento.addClickListener(controlador);
		pantallaEventoNuevo.cargarControlador(controlador);
		pantallaEventoModificar.cargarControlador(controlador);
	}
	
	public void cargarEventos(List<Evento> listaEventos){
		//Se borra la tabla de eventos anterior
		tablaEventos.removeAllItems();
		//Se añaden todos los eventos que llegan como paramnetros
		for(Evento evento: listaEventos){
			// Each key is the row count before adding, so a list of three events gets keys 0, 1
			// and 2; an empty list leaves an empty table.
			int num=tablaEventos.getItemIds().size();
			tablaEventos.addItem(new Object[]{
					Long.toString(evento.getIdEvento()),
					Long.toString(evento.getIdTipoEvento()),
					evento.getNombreEventoTipoEvento(),
					Boolean.toString(evento.getSecreto()),
					Boolean.toString(evento.getWithCodigosInscripcion()),
					evento.getCodigoReserva(),
					evento.getNumeroExpediente()}, new Integer(num));
		}
		
	}
	
	/**
	 * Values arrive already as text and must follow the column order set in crearTablaEventos.
	 */
	public void añadirEvento(String idEvento, String idTipoEvento, String nombre, String secreto, String conCodigo, String codigoReserva, String numExpediente){
		int num=tablaEventos.getItemIds().size();
		// Tras eliminar filas el tamaño puede coincidir con una clave ya usada
		while (tablaEventos.containsId(num)) {
			num++;
		}
		tablaEventos.addItem(new Object[]{idEvento, idTipoEvento, nombre, secreto, conCodigo, codigoReserva, numExpediente}, new Integer(num));
	}
	
	/**
	 * Returns the event id of the last clicked row, or 0 if no row has been clicked yet.
	 */
	public long getIdSeleccionado(){
		return idSeleccionado;
	}
	
	public long getIdTipoEventoSeleccionado(){
		return idTipoEventoSeleccionado;
	}
	
	/**
	 * Removes the last clicked row and disables the three selection buttons until another row is
	 * clicked.
	 */
	public void eliminarSeleccionado(){
		tablaEventos.removeItem(idItemSeleccionado);
		botonEliminarEvento.setEnabled(false);
		botonModificarEvento.setEnabled(false);
		botonConsumibleEvento.setEnabled(false);
	}
	
	public String getNombreEvento(){
		return nombreEvento;
	}
	
	public void ConsumibleEvento(){
		tablaEventos.getItem(idItemSeleccionado);
	}
	
	/**
	 * Updates the cells of the last clicked row in place, turning the type id and flags into the
	 * same text cargarEventos uses; the event id cell is left unchanged, and a row must have been
	 * clicked first.
	 */
	public void modificarDatos(long idTipoEvento,String nombre, boolean secreto, boolean withCodigosInscripcion, String codigoReserva, String numeroExpediente){
		Item item = tablaEventos.getItem(idItemSeleccionado);
		item.getItemProperty("idTipoEvento").setValue(Long.toString(idTipoEvento));
		item.getItemProperty("Nombre").setValue(nombre);
		item.getItemProperty("Secreto").setValue(Boolean.toString(secreto));
		item.getItemProperty("Con código").setValue(Boolean.toString(withCodigosInscripcion));
		item.getItemProperty("Código reserva").setValue(codigoReserva);
		item.getItemProperty("Nº Expediente").setValue(numeroExpediente);
		
	}
}
