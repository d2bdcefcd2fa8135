/*
 * Builds the price list screen. It holds a back button, a table of prices with a hidden id column
 * and columns for price list, event consumable, required flag and net price, new, modify and
 * delete buttons, and the two price dialogs. cargarControlador connects each button here and in
 * both dialogs to the shared Controlador. cargarPrecios looks up each price's list and consumable
 * names through Liferay services before adding rows, and every cell is stored as a string. A row
 * click records the Integer item key and the price id and enables modify and delete; the other
 * methods act on that recorded row.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Precio;
import com.lorvotra.eventos.service.ConsumibleEventoLocalServiceUtil;
import com.lorvotra.eventos.service.ListaPreciosLocalServiceUtil;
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

public class PantallaPrecio {
	PantallaPrecioNuevo pantallaPrecioNuevo;
	PantallaPrecioModificar pantallaPrecioModificar;
	VerticalLayout pantallaPrecio = new VerticalLayout();
	Controlador controlador;
	/**
	 * Created at field initialisation, unlike the other buttons, because the constructor adds it
	 * first.
	 */
	Button botonAtras = new Button("Atrás");
	Button botonNuevoPrecio;
	Button botonModificarPrecio;
	Button botonEliminarPrecio;
	Table tablaPrecios;
	HorizontalLayout panelBotones;
	
	long idSeleccionado;
	int idItemSeleccionado;
	
	public PantallaPrecio() {    		
		
		// Unlike the sponsor screen, this layout is given no margin or spacing.
		pantallaPrecio.addComponent(botonAtras);
		pantallaPrecio.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);
		
		// Called after the back button is added, so the table appears below it.
		this.crearTablaPrecios();
		
		panelBotones = new HorizontalLayout();
		pantallaPrecio.addComponent(panelBotones);
		pantallaPrecio.setComponentAlignment(panelBotones, Alignment.BOTTOM_LEFT);
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		
		botonNuevoPrecio = new Button("Nuevo precio");
		botonNuevoPrecio.setImmediate(true);
		panelBotones.addComponent(botonNuevoPrecio);
		panelBotones.setComponentAlignment(botonNuevoPrecio, Alignment.BOTTOM_LEFT);
		
		botonModificarPrecio = new Button("Modificar precio");
		botonModificarPrecio.setImmediate(true);
		panelBotones.addComponent(botonModificarPrecio);
		panelBotones.setComponentAlignment(botonModificarPrecio, Alignment.BOTTOM_LEFT);
		// Modify and delete stay disabled until a row click records a selection.
		botonModificarPrecio.setEnabled(false);
		
		botonEliminarPrecio = new Button("Eliminar precio");
		botonEliminarPrecio.setImmediate(true);
		panelBotones.addComponent(botonEliminarPrecio);
		panelBotones.setComponentAlignment(botonEliminarPrecio, Alignment.BOTTOM_LEFT);
		botonEliminarPrecio.setEnabled(false);
		
		pantallaPrecioNuevo = new PantallaPrecioNuevo();    		   
		pantallaPrecioModificar = new PantallaPrecioModificar();
	}
	
	private void crearTablaPrecios() {
		tablaPrecios = new Table();
		tablaPrecios.setCaption("PRECIOS");
		tablaPrecios.setImmediate(true);

		tablaPrecios.setWidth("700");

		tablaPrecios.addContainerProperty("idPrecio", String.class, null);
		tablaPrecios.addContainerProperty("Lista precios", String.class, null);
		tablaPrecios.addContainerProperty("Consumible evento", String.class, null);
		tablaPrecios.addContainerProperty("Requerido", String.class, null);
		tablaPrecios.addContainerProperty("Precio neto", String.class, null);

		// Rows are selectable so a clicked row is highlighted while the listener below records it.
		tablaPrecios.setSelectable(true);
		tablaPrecios.setPageLength(20);
		tablaPrecios.setColumnCollapsingAllowed(true);
		// The id stays in each item for the click listener but is hidden from users.
		tablaPrecios.setColumnCollapsed("idPrecio", true);
		tablaPrecios.addItemClickListener(new ItemClickEvent.ItemClickListener() {
			
			private static final long serialVersionUID = 1L;

			@Override
			public void itemClick(ItemClickEvent event) {
				// The cast holds for rows added by cargarPrecios and añadirPrecio, which both use
				// Integer keys.
				idItemSeleccionado = (Integer) event.getItemId();
				// The price id is stored as text, so it is parsed back; a cell holding "7" gives
				// 7L.
				idSeleccionado = Long.parseLong((String)event.getItem().getItemProperty("idPrecio").getValue());
				botonModificarPrecio.setEnabled(true);
				botonEliminarPrecio.setEnabled(true);					
			}
		});
		pantallaPrecio.addComponent(tablaPrecios);
	}
	
	public VerticalLayout getPantalla() {
    	return pantallaPrecio;
    }
	
	public PantallaPrecioNuevo getPantallaPrecioNuevo() {
		return pantallaPrecioNuevo;
	}
	
	public PantallaPrecioModificar getPantallaPrecioModificar() {
		return pantallaPrecioModificar;
	}
	
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
		botonAtras.addClickListener(controlador);		
		botonNuevoPrecio.addClickListener(controlador);
		botonModificarPrecio.addClickListener(controlador);
		botonEliminarPrecio.addClickListener(controlador);
		pantallaPrecioNuevo.cargarControlador(controlador);
		pantallaPrecioModificar.cargarControlador(controlador);
	}
	
	public void cargarPrecios(List<Precio> listaPrecios) {
		// Clearing first makes keys restart at 0, so each key matches its row position.
		tablaPrecios.removeAllItems();
		
		for (Precio precio : listaPrecios) {
			int num = tablaPrecios.getItemIds().size();
			// Defaults are empty so that a failed lookup still adds the row, with blank name
			// cells.
			String listPrecios = "";
			String consumibleEvento = "";

			try {
				// Both lookups share one try block, so if the list lookup throws, the consumable
				// name also stays empty.
				listPrecios = ListaPreciosLocalServiceUtil.getListaPrecios(precio.getIdListaPrecios()).getNombre();
				consumibleEvento = ConsumibleEventoLocalServiceUtil.getConsumibleEvento(precio.getIdConsumibleEvento()).getNombre();
			} catch (PortalException e1) {
			} catch (SystemException e1) {
			}
			
			// Flag and amount become text with toString: true gives "true" and 12.5 gives "12.5".
			tablaPrecios.addItem(new Object[] {Long.toString(precio.getIdPrecio()), listPrecios, consumibleEvento,
											Boolean.toString(precio.getRequerido()), Double.toString(precio.getPrecioNeto())},
								new Integer(num));
		}
	}
	
	/**
	 * Values arrive already formatted as strings. The item id is the first free key from the row count.
	 */
	public void añadirPrecio(String idPrecio, String listaPrecios, String consumibleEvento, String requerido, String precioNeto) {			
		// Example: with keys 0, 1 and 2, removing row 0 leaves size 2; key 2 is taken, so the new
		// row gets key 3.
		int num = tablaPrecios.getItemIds().size();
		// Tras eliminar filas el tamaño puede coincidir con una clave ya usada
		while (tablaPrecios.containsId(num)) {
			num++;
		}
		
		tablaPrecios.addItem(new Object[] {idPrecio, listaPrecios, consumibleEvento, requerido, precioNeto}, num);
	}

	public long getIdSeleccionado() {
		return idSeleccionado;
	}
	
	public void eliminarSeleccionado() {
		// Both buttons are disabled because the recorded key no longer names a row.
		tablaPrecios.removeItem(idItemSeleccionado);
		botonEliminarPrecio.setEnabled(false);
		botonModificarPrecio.setEnabled(false);
	}
	
	public void modificarDatos(String listaPrecios, String consumibleEvento, String requerido, String precioNeto) {
		// Only the four visible columns change; the hidden id cell keeps its value.
		Item item = tablaPrecios.getItem(idItemSeleccionado);
		item.getItemProperty("Lista precios").setValue(listaPrecios);
		item.getItemProperty("Consumible evento").setValue(consumibleEvento);
		item.getItemProperty("Requerido").setValue(requerido);
		item.getItemProperty("Precio neto").setValue(precioNeto);
	}
}
