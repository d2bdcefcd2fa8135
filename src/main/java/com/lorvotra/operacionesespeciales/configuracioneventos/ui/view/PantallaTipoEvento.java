package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.TipoEvento;
import com.lorvotra.eventos.service.TipoEventoLocalServiceUtil;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.vaadin.data.Item;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

/**
 * List screen of event types. It owns the new and modify sub-screens. None of its buttons act
 * until cargarControlador attaches the controller.
 */
public class PantallaTipoEvento {
	PantallaTipoEventoNuevo pantallaTipoEventoNuevo;
	PantallaTipoEventoModificar pantallaTipoEventoModificar;
	VerticalLayout pantallaTipoEvento;
	Controlador controlador;
	Button botonAtras;
	Button botonNuevoTipoEvento;
	Button botonModificarTipoEvento;
	Button botonEliminarTipoEvento;
	Table tablaTipoEventos;
	HorizontalLayout panelBotones;
	long idSeleccionado;
	int idItemSeleccionado;
	
	public PantallaTipoEvento() {
		pantallaTipoEvento = new VerticalLayout();
		// The order of adding sets the screen order: the back button, then the table (added inside
		// crearTablaTipoEventos), then the button panel.
		botonAtras = new Button("Atrás");
		//Colocamos el boton de volver
		pantallaTipoEvento.addComponent(botonAtras);
		pantallaTipoEvento.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);
		//Creamos la tabla
		crearTablaTipoEventos();
		//Creamos el panel de botones
		panelBotones = new HorizontalLayout();
		pantallaTipoEvento.addComponent(panelBotones);
		pantallaTipoEvento.setComponentAlignment(panelBotones, Alignment.BOTTOM_LEFT);
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		//Creamos los botones
		botonNuevoTipoEvento = new Button("Nuevo tipo de evento");
		botonNuevoTipoEvento.setImmediate(true);
		panelBotones.addComponent(botonNuevoTipoEvento);
		panelBotones.setComponentAlignment(botonNuevoTipoEvento, Alignment.BOTTOM_LEFT);
		botonModificarTipoEvento = new Button("Modificar tipo de evento");
		botonModificarTipoEvento.setImmediate(true);
		panelBotones.addComponent(botonModificarTipoEvento);
		panelBotones.setComponentAlignment(botonModificarTipoEvento, Alignment.BOTTOM_LEFT);
		// Modify and delete stay disabled until a row is clicked, because idSeleccionado and
		// idItemSeleccionado are only set by the click listener.
		botonModificarTipoEvento.setEnabled(false);
		botonEliminarTipoEvento = new Button("Eliminar tipo de evento");
		botonEliminarTipoEvento.setImmediate(true);
		panelBotones.addComponent(botonEliminarTipoEvento);
		panelBotones.setComponentAlignment(botonEliminarTipoEvento, Alignment.BOTTOM_LEFT);
		botonEliminarTipoEvento.setEnabled(false);
		//Creo las pantallas secundarias para crear y modificar tipos de evento
		pantallaTipoEventoNuevo = new PantallaTipoEventoNuevo();
		pantallaTipoEventoModificar = new PantallaTipoEventoModificar();
	}
	
	private void crearTablaTipoEventos() {
		//Creamos la tabla
		tablaTipoEventos = new Table();
		tablaTipoEventos.setCaption("TIPOS DE EVENTO");
		tablaTipoEventos.setImmediate(true);
		tablaTipoEventos.setWidth("700");
		//Creo las columnas
		tablaTipoEventos.addContainerProperty("idTipoEvento", String.class,  null);
		tablaTipoEventos.addContainerProperty("Nombre", String.class,  null);
		tablaTipoEventos.addContainerProperty("Evento Padre", String.class,  null);
		tablaTipoEventos.addContainerProperty("Identificador", String.class,  null);
		//Propiedades de la tabla
		tablaTipoEventos.setSelectable(true);
		tablaTipoEventos.setPageLength(20);
		tablaTipoEventos.setColumnCollapsingAllowed(true); //Permito que las columnas se contraigan
		// The id column is hidden rather than left out, because the click listener reads the type
		// id from it.
		tablaTipoEventos.setColumnCollapsed("idTipoEvento", true); //La columna id la oculto
		tablaTipoEventos.addItemClickListener(new ItemClickEvent.ItemClickListener () {
			private static final long serialVersionUID = 1L;
			public void itemClick(ItemClickEvent event) {
				//Si selecciono un tipo de evento obtengo su id
				idItemSeleccionado = (int) event.getItemId();
				// The id is kept as text in the table. A value that is not a number would throw
				// here.
				idSeleccionado = Long.parseLong((String)event.getItem().getItemProperty("idTipoEvento").getValue());
				//Activo los botones
				botonModificarTipoEvento.setEnabled(true);
				botonEliminarTipoEvento.setEnabled(true);
			} // itemClick
		});
		// This needs pantallaTipoEvento already built. The constructor calls it after adding the
		// back button, so the table sits between that button and the button panel.
		pantallaTipoEvento.addComponent(tablaTipoEventos);
	}
	
	public VerticalLayout getPantalla() {
		return pantallaTipoEvento;
	}
	
	public void setPantallaVisible(boolean visible) {
		pantallaTipoEvento.setVisible(visible);
	}
	
	public PantallaTipoEventoNuevo getPantallaTipoEventoNuevo() {
		return pantallaTipoEventoNuevo;
	}
	
	public PantallaTipoEventoModificar getPantallaTipoEventoModificar() {
		return pantallaTipoEventoModificar;
	}
	
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
		// Each call adds another listener to every button, so this should run once per screen.
		botonAtras.addClickListener(controlador);
		botonNuevoTipoEvento.addClickListener(controlador);
		botonModificarTipoEvento.addClickListener(controlador);
		botonEliminarTipoEvento.addClickListener(controlador);
		pantallaTipoEventoNuevo.cargarControlador(controlador);
		pantallaTipoEventoModificar.cargarControlador(controlador);
	}
	
	/**
	 * Replaces all rows. After the clear, row ids are 0..n-1 in list order, e.g. three types get
	 * ids 0, 1 and 2.
	 */
	public void cargarTipoEventos(List<TipoEvento> listaTipoEventos) {
		//Establezco un contador para tener un numero unico de fila
		int num;
		String eventoPadre ="";
		//Borro todos los tipos de evento existentes
		tablaTipoEventos.removeAllItems();
		for(TipoEvento tipoEvento: listaTipoEventos) {
			//Obtengo el numero de la fila para tener un id unico
			num = tablaTipoEventos.getItemIds().size();
			
			try {
				// One service lookup per row for the parent name. If it throws either exception,
				// the parent cell is left empty.
				eventoPadre = TipoEventoLocalServiceUtil.getTipoEvento(tipoEvento.getIdSupertipo()).getNombre();
			} catch (PortalException e) {
				eventoPadre = "";
			} catch (SystemException e) {
				eventoPadre = "";
			}
			
			//Establezco los datos de la tabla
			tablaTipoEventos.addItem(new Object[] {
					Long.toString(tipoEvento.getIdTipoEvento()), 
					tipoEvento.getNombre(),
					eventoPadre, 
					tipoEvento.getIdentificador()
			}, new Integer(num));
		} //for
		
	}
	
	//Metodo para añadir un nuevo tipo de evento a la tabla
	public void añadirTipoEvento(String idTipoEvento, String nombre, String eventoPadre, String identificador) {
		// The new row takes the first free key from the row count as its id. The caller supplies the type id
		// already as text.
		int num = tablaTipoEventos.getItemIds().size();
		// Tras eliminar filas el tamaño puede coincidir con una clave ya usada
		while (tablaTipoEventos.containsId(num)) {
			num++;
		}
		tablaTipoEventos.addItem(new Object[] {
				idTipoEvento,
				nombre,
				eventoPadre,
				identificador
		}, num) ;
		
	}
	
	//Metodo para obtener el id del tipo de evento seleccionado
	public long getIdSeleccionado() {
		return idSeleccionado;
	}
	
	public void eliminarSeleccionado() {
		// Only the table row is removed and idSeleccionado keeps its old value, so the buttons are
		// disabled until another row is clicked.
		tablaTipoEventos.removeItem(idItemSeleccionado);
		botonEliminarTipoEvento.setEnabled(false);
		botonModificarTipoEvento.setEnabled(false);
	}
	
	public void modificarDatos(String nombre, String eventoPadre, String identificador) {
		// Updates the visible cells of the selected row only. The hidden id column is left as it
		// is.
		Item item = tablaTipoEventos.getItem(idItemSeleccionado);
		item.getItemProperty("Nombre").setValue(nombre);
		item.getItemProperty("Evento Padre").setValue(eventoPadre);
		item.getItemProperty("Identificador").setValue(identificador);
	}

	
}
