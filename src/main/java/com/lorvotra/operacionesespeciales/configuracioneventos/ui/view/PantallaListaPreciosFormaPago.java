package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.model.FormaPago;
import com.lorvotra.eventos.model.ListaPrecios;
import com.lorvotra.eventos.service.EventoLocalServiceUtil;
import com.lorvotra.eventos.service.TipoEventoLocalServiceUtil;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.event.ItemClickEvent.ItemClickListener;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

/**
 * Main list screen pairing a price list with a payment method. It owns the table, the Atrás, new
 * and delete buttons, and the modal used to add new pairs.
 */
public class PantallaListaPreciosFormaPago {
	
	PantallaListaPreciosFormaPagoNueva pantallaListaPreciosFormaPagoNueva;
	VerticalLayout pantallaListaPreciosFormaPago=new VerticalLayout();
	Controlador controlador;
	Button botonAtras=new Button("Atrás");
	Button botonNuevaListaPreciosFormaPago;
	Button botonEliminarListaPreciosFormaPago;
	Table tablaListaPreciosFormaPagos;
	HorizontalLayout panelBotones;
	
	//id de la lista de precio-forma de pago seleccionado
	long idSeleccionadoListaPrecios;
	long idSeleccionadoFormaPago;
	//id del item seleccionado
	int idItemSeleccionado;
	
	/**
	 * Components are added in this order: Atrás button, table, then button panel, and that sets
	 * their vertical order. The delete button starts disabled because no row is selected yet.
	 */
	public PantallaListaPreciosFormaPago(){
		//	Agregar el botón Atrás a la página
		pantallaListaPreciosFormaPago.addComponent(botonAtras);	
		//	Alinear el botón Atrás en la parte de abajo a la derecha
		pantallaListaPreciosFormaPago.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);
		//	Crear la tabla de lista de precios - forma de pago
		crearTablaListaPreciosFormaPagos();
		//	Crear el panel de botones
		panelBotones=new HorizontalLayout();
		pantallaListaPreciosFormaPago.addComponent(panelBotones);
		pantallaListaPreciosFormaPago.setComponentAlignment(panelBotones, Alignment.BOTTOM_LEFT);
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");
		//	Boton nueva lista de precios - forma de pago
		botonNuevaListaPreciosFormaPago=new Button("Nueva lista de precios - forma de pago");
		botonNuevaListaPreciosFormaPago.setImmediate(true);
		panelBotones.addComponent(botonNuevaListaPreciosFormaPago);
		panelBotones.setComponentAlignment(botonNuevaListaPreciosFormaPago, Alignment.BOTTOM_LEFT);
		//	Boton eliminar lista de precios - forma de pago
		botonEliminarListaPreciosFormaPago=new Button("Eliminar lista de precios - forma de pago");
		botonEliminarListaPreciosFormaPago.setImmediate(true);
		panelBotones.addComponent(botonEliminarListaPreciosFormaPago);
		panelBotones.setComponentAlignment(botonEliminarListaPreciosFormaPago, Alignment.BOTTOM_LEFT);
		//deshabilitar el boton de Eliminar lista de precios - forma de pago
		botonEliminarListaPreciosFormaPago.setEnabled(false);
		
		//Cargar la pantalla modal para añadir lista de precios - forma de pago
		pantallaListaPreciosFormaPagoNueva=new PantallaListaPreciosFormaPagoNueva();
	}
	/**
	 * Metodo para crear la tabla en la pantalla
	 */
	private void crearTablaListaPreciosFormaPagos() {
		//	Tabla de listas de precios - formas de pago
		tablaListaPreciosFormaPagos=new Table();
		tablaListaPreciosFormaPagos.setCaption("LISTA DE PRECIOS - FORMA DE PAGO");
		tablaListaPreciosFormaPagos.setImmediate(true);
		tablaListaPreciosFormaPagos.setWidth("700");
		// The two id columns are collapsed below but still hold the ids as strings, and the click
		// listener parses them back to long.
		tablaListaPreciosFormaPagos.addContainerProperty("idListaPrecios", String.class, null);
		tablaListaPreciosFormaPagos.addContainerProperty("Lista de precios", String.class, null);
		tablaListaPreciosFormaPagos.addContainerProperty("idFormaPago", String.class, null);
		tablaListaPreciosFormaPagos.addContainerProperty("Forma de pago", String.class, null);
		tablaListaPreciosFormaPagos.setSelectable(true);
		tablaListaPreciosFormaPagos.setPageLength(20);
		tablaListaPreciosFormaPagos.setColumnCollapsingAllowed(true);
		tablaListaPreciosFormaPagos.setColumnCollapsed("idListaPrecios", true);
		tablaListaPreciosFormaPagos.setColumnCollapsed("idFormaPago", true);
		//	Activar el listener del click sobre los items de la tabla
		tablaListaPreciosFormaPagos.addItemClickListener(new ItemClickListener() {
			private static final long serialVersionUID = 1L;

			// Keeps the clicked row's item id and both ids for the controller. The cast of the
			// item id to Integer relies on every row being added with an Integer id, as both
			// loading methods do.
			@Override
			public void itemClick(ItemClickEvent event) {
				//	Copiar el Id del item que se ha seleccionado
				idItemSeleccionado=(Integer)event.getItemId();
				idSeleccionadoListaPrecios=Long.parseLong((String)event.getItem().getItemProperty("idListaPrecios").getValue());
				idSeleccionadoFormaPago=Long.parseLong((String)event.getItem().getItemProperty("idFormaPago").getValue());
				//habilitar botón que elimina el valor
				botonEliminarListaPreciosFormaPago.setEnabled(true);
			}
		});
		pantallaListaPreciosFormaPago.addComponent(tablaListaPreciosFormaPagos);
	}
	public VerticalLayout getPantalla(){
		return pantallaListaPreciosFormaPago;
	}
	
	public void setPantallaVisible(boolean visible){
		pantallaListaPreciosFormaPago.setVisible(visible);		
	}
	
	public PantallaListaPreciosFormaPagoNueva getPantallaListaPreciosFormaPagoNueva() {
		return pantallaListaPreciosFormaPagoNueva;
	}
	
	/**
	 * Must run before the modal is shown, since the modal reads its caption and lists through this
	 * controller. All three buttons share this one controller as their listener.
	 */
	public void cargarControlador(Controlador controlador){
		this.controlador=controlador;
		//	Asociar el evento clickListener de cada uno de los botones al controlador
		botonAtras.addClickListener(controlador);
		botonNuevaListaPreciosFormaPago.addClickListener(controlador);
		botonEliminarListaPreciosFormaPago.addClickListener(controlador);
		//	Cargar el controlador en la pantalla de nueva lista de precios - forma de pago
		pantallaListaPreciosFormaPagoNueva.cargarControlador(controlador);
	}
	
	/**
	 * Both lists are paired by index: row i joins listaListaPrecios[i] with listaFormaPago[i], so
	 * listaFormaPago needs at least as many entries. Each row id is the row count at insert time,
	 * e.g. 0, 1, 2 for three rows after the clear.
	 */
	public void cargarListaPreciosFormaPagos(
			List<ListaPrecios> listaListaPrecios,
			List<FormaPago> listaFormaPago) {
		tablaListaPreciosFormaPagos.removeAllItems();
		for(int i=0;i<listaListaPrecios.size();i++){
			//	Obtener el numero de items que hay en la tabla
			int num=tablaListaPreciosFormaPagos.getItemIds().size();
			//	Cargar Lista de precios
			String listaPrecios=listaListaPrecios.get(i).getNombre();
			//	Añadir el tipo de evento y el nombre del evento al que pertenece la lista de precios
			try {
				// If the event or its type cannot be loaded, the exception is swallowed and the
				// caption stays the bare list name. The suffix is only appended once the type
				// lookup succeeds.
				Evento ev=EventoLocalServiceUtil.getEvento(listaListaPrecios.get(i).getIdEvento());
				listaPrecios+=" ( "+TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				listaPrecios+=" "+ev.getNombre()+" )";
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			tablaListaPreciosFormaPagos.addItem(new Object[]{Long.toString(listaListaPrecios.get(i).getIdListaPrecios()),
																listaPrecios,
																Long.toString(listaFormaPago.get(i).getIdFormaPago()),
																listaFormaPago.get(i).getNombre()}, new Integer(num));
		}
	}

	/**
	 * Ids arrive as strings to match the table's String columns. The new row id is the current row
	 * count, stepped past keys still in use.
	 */
	public void añadirListaPreciosFormaPago(String idListaPrecios, String nombreListaPrecios, String idFormaPago, String nombreFormaPago){
		//	Obtener el numero de items que hay en la tabla
		int num=tablaListaPreciosFormaPagos.getItemIds().size();
		// Tras eliminar filas el tamaño puede coincidir con una clave ya usada
		while (tablaListaPreciosFormaPagos.containsId(num)) {
			num++;
		}
		tablaListaPreciosFormaPagos.addItem(new Object[]{idListaPrecios, nombreListaPrecios, idFormaPago, nombreFormaPago},num);
	}
	public long getIdSeleccionadoListaPrecios() {
		return idSeleccionadoListaPrecios;
	}
	public long getIdSeleccionadoFormaPago() {
		return idSeleccionadoFormaPago;
	}
	/**
	 * Removes the row last clicked. The delete button goes back to disabled until another row is
	 * clicked.
	 */
	public void eliminarSeleccionado() {
		tablaListaPreciosFormaPagos.removeItem(idItemSeleccionado);
		botonEliminarListaPreciosFormaPago.setEnabled(false);
		
	}
}
