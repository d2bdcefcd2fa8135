/*
 * Screen listing registration codes in a table, with action buttons whose clicks all go to one
 * shared Controlador. A click on a row stores that row's ids, prefix and event name in fields and
 * enables the row actions. The controller later reads those fields through the getters, then calls
 * añadirCodigo, eliminarSeleccionado or modificarDatos to keep the table in step. The screen also
 * owns the new and modify sub-screens and hands them the same controller. Buttons do nothing until
 * cargarControlador has been called.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.vaadin.data.Item;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

public class PantallaCodigoInscripcion {

	PantallaCodigoInscripcionNuevo pantallaCodigoInscripcionNuevo;
	PantallaCodigoInscripcionModificar pantallaCodigoInscripcionModificar;
	
	VerticalLayout pantallaCodigoInscripcion = new VerticalLayout();
	
	Controlador controlador;
	
	Button botonAtras;
	Button botonNuevoCodigo;
	Button botonModificarCodigo;
	Button botonEliminarCodigo;
	Button botonRango;
	Button botonGenerarCodigos;
	
	Table tablaCodigos;
	
	/**
	 * Prefix and event name of the last clicked row; empty until a row is clicked.
	 */
	String prefijo = "";
	String evento = "";
	
	HorizontalLayout panelBotones;
	
	/**
	 * idSeleccionado and idCodigoSeleccionado are both parsed from the idCodigo column, so they
	 * always hold the same value.
	 */
	long idSeleccionado;
	long idTipoEventoSeleccionado;
	long idCodigoSeleccionado;
	/**
	 * Table item key of the selected row, not a database id; used by eliminarSeleccionado and
	 * modificarDatos to find the row.
	 */
	int idItemSeleccionado;
	
	
	public PantallaCodigoInscripcion()
	{
		
		
		
		botonAtras = new Button("Atrás");		
		pantallaCodigoInscripcion.addComponent(botonAtras);
		pantallaCodigoInscripcion.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);
		
		crearTablaCodigos();
		
		panelBotones = new HorizontalLayout();
		pantallaCodigoInscripcion.addComponent(panelBotones);
		
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("1000");
		
		botonNuevoCodigo = new Button("Nuevo código de inscripción");		
		botonNuevoCodigo.setImmediate(true);
		botonNuevoCodigo.setWidth("150");		
		panelBotones.addComponent(botonNuevoCodigo);

		botonModificarCodigo = new Button("Modificar código de inscripción");
		botonModificarCodigo.setImmediate(true);
		botonModificarCodigo.setWidth("150");
		panelBotones.addComponent(botonModificarCodigo);
		// Row actions stay disabled until the item click listener runs for a row.
		botonModificarCodigo.setEnabled(false);

		botonEliminarCodigo = new Button("Eliminar código de inscripción");
		botonEliminarCodigo.setImmediate(true);
		botonEliminarCodigo.setWidth("150");
		panelBotones.addComponent(botonEliminarCodigo);
		botonEliminarCodigo.setEnabled(false);
		
		botonRango = new Button("Rango");
		panelBotones.addComponent(botonRango);
		botonRango.setWidth("150");
		botonRango.setEnabled(false);
		
		botonGenerarCodigos = new Button("Generar códigos");
		panelBotones.addComponent(botonGenerarCodigos);
		botonGenerarCodigos.setWidth("150");
		botonGenerarCodigos.setEnabled(false);
		
		
		//pantallas modificar y nuevo
		pantallaCodigoInscripcionNuevo = new PantallaCodigoInscripcionNuevo();
		pantallaCodigoInscripcionModificar = new PantallaCodigoInscripcionModificar();
		
	}
	
	
	
	private void crearTablaCodigos()
	{
		
		
		tablaCodigos = new Table();
		tablaCodigos.setCaption("CÓDIGOS DE INSCRIPCIÓN");
		tablaCodigos.setImmediate(true);
		tablaCodigos.setWidth("700");
		
		// Every column holds strings, so ids are stored in decimal text and parsed back to long in
		// the click listener.
		tablaCodigos.addContainerProperty("idCodigo", String.class,  null);
		tablaCodigos.addContainerProperty("idEvento", String.class,  null);
		tablaCodigos.addContainerProperty("Prefijo", String.class,  null); 
		tablaCodigos.addContainerProperty("Evento", String.class,  null); 
		tablaCodigos.addContainerProperty("Activo", String.class,  null); 
        
		tablaCodigos.setSelectable(true);
		tablaCodigos.setPageLength(20);
       
		tablaCodigos.setColumnCollapsingAllowed(true);
		// The id columns are hidden from view but stay on each item, so the listener can still
		// read them.
		tablaCodigos.setColumnCollapsed("idCodigo", true);
		tablaCodigos.setColumnCollapsed("idEvento", true);		
       
		  // Handle item click events
		tablaCodigos.addItemClickListener(new ItemClickEvent.ItemClickListener() {
				
			private static final long serialVersionUID = 1L;
			public void itemClick(ItemClickEvent event) {
            
            // The cast holds because both methods that add rows use Integer keys.
            idItemSeleccionado = (Integer) event.getItemId();
            // Long.parseLong throws NumberFormatException unless idCodigo and idEvento hold
            // numeric text, so callers of añadirCodigo must pass numbers.
            idSeleccionado = Long.parseLong((String) event.getItem().getItemProperty("idCodigo").getValue());
            idCodigoSeleccionado = Long.parseLong((String) event.getItem().getItemProperty("idCodigo").getValue());
            idTipoEventoSeleccionado = Long.parseLong((String) event.getItem().getItemProperty("idEvento").getValue());
            
    		botonModificarCodigo.setEnabled(true);
    		botonEliminarCodigo.setEnabled(true);
    		
    		botonRango.setEnabled(true);
    		botonGenerarCodigos.setEnabled(true);
    		
    		prefijo =(String) event.getItem().getItemProperty("Prefijo").getValue();
    		evento = (String) event.getItem().getItemProperty("Evento").getValue();
    		
            
            }
        });
		
		
		pantallaCodigoInscripcion.addComponent(tablaCodigos);
		
		
	}
	
	
	public VerticalLayout getPantalla()
	{
		return pantallaCodigoInscripcion;
		
	}
	
	public void setPantallaVisible(boolean visible)
	{
		
		pantallaCodigoInscripcion.setVisible(visible);
		
	}
	
	
	public PantallaCodigoInscripcionNuevo getPantallaCodigoInscripcionNuevo()
	{
		return  pantallaCodigoInscripcionNuevo;
	}
	
	public PantallaCodigoInscripcionModificar getPantallaCodigoInscripcionModificar()
	{
		return  pantallaCodigoInscripcionModificar;
	}
	
	
	/**
	 * The same listener instance gets clicks from all six buttons.
	 */
	public void cargarControlador(Controlador controlador)
	{
		this.controlador = controlador;
		
		botonAtras.addClickListener(controlador);
		botonNuevoCodigo.addClickListener(controlador);
		botonModificarCodigo.addClickListener(controlador);
		botonEliminarCodigo.addClickListener(controlador);
		
		botonRango.addClickListener(controlador);
		botonGenerarCodigos.addClickListener(controlador);
		
		
		pantallaCodigoInscripcionNuevo.cargarControlador(controlador);
		pantallaCodigoInscripcionModificar.cargarControlador(controlador);		
		
	}
	
	
	public void cargarCodigosInscripcion (List<CodigoInscripcion> listaCodigos)
	{
		// After the clear, each row's key is the row count before it is added, so keys run 0, 1,
		// 2, ...
		tablaCodigos.removeAllItems();
		
		for (CodigoInscripcion codigo : listaCodigos)
		{
			int num = tablaCodigos.getItemIds().size();
			
			String nombreEventoTipoEvento = "";
			
			// getEvento() must not return null; only a null event name is replaced by an empty
			// cell. Activo is stored as "true" or "false".
			if (codigo.getEvento().getNombreEventoTipoEvento() != null)
				nombreEventoTipoEvento = codigo.getEvento().getNombreEventoTipoEvento();
			
			tablaCodigos.addItem(new Object[] {Long.toString(codigo.getIdCodigoInscripcion()), Long.toString(codigo.getIdEvento()), codigo.getPrefijo(),
											   nombreEventoTipoEvento, Boolean.toString(codigo.getActivo())}, new Integer(num));
		}
	}
	
	
	
	
	
	/**
	 * Example: with keys 0, 1 and 2 and key 1 removed, the size is 2, key 2 is taken, so the new
	 * row gets key 3.
	 */
	public void añadirCodigo(String idCodigo, String idEvento, String prefijo, String nombreEvento, String activo)
	{
		// The next id is the current row count, stepped up past any key still in use.
		int num = tablaCodigos.getItemIds().size();
		// Tras eliminar filas el tamaño puede coincidir con una clave ya usada
		while (tablaCodigos.containsId(num)) {
			num++;
		}
				
		tablaCodigos.addItem(new Object[] {idCodigo, idEvento, prefijo, nombreEvento, activo}, num);	
		
	}
	
	
	public long getIdSeleccionado()
	{
		return  idSeleccionado;
	}
	
	public long getIdTipoEventoSeleccionado()
	{
		return  idTipoEventoSeleccionado;
	}
	
	
	public long getIdCodigoSeleccionado()
	{
		return idCodigoSeleccionado;
	}
	
	/**
	 * Only the modify and delete buttons are disabled here; the stored selection fields and the
	 * range and generate buttons are left as they were.
	 */
	public void eliminarSeleccionado()
	{
		
		tablaCodigos.removeItem(idItemSeleccionado);
		botonEliminarCodigo.setEnabled(false);
		botonModificarCodigo.setEnabled(false);
		
		
	}
	
	public String getEvento()
	{
		return evento;
	}

	
	public String getPrefijo()
	{
		return prefijo;
	}
	
	
	public void modificarDatos(long idEvento, String prefijo, String nombreEvento, boolean activo)
	{
		
		
		// getItem returns null for a key that is no longer in the table, so a selected row must
		// still exist before this call.
		Item item = tablaCodigos.getItem(idItemSeleccionado);
	
		// The idCodigo column is not changed, and idTipoEventoSeleccionado keeps its old value.
		item.getItemProperty("idEvento").setValue(Long.toString(idEvento));
		item.getItemProperty("Prefijo").setValue(prefijo);
		item.getItemProperty("Evento").setValue(nombreEvento);
		item.getItemProperty("Activo").setValue(Boolean.toString(activo));
		// Keeps getPrefijo and getEvento in step with the edited row.
		this.prefijo = prefijo;
		this.evento = nombreEvento;

		
		
	}

}
