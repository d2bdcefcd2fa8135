/*
 * Builds the shared form for choosing one registration type and one price list from two combo
 * boxes, laid out in a 2x2 grid whose lower row holds error messages under each field. The owning
 * screen fills the combos with cargarTipoInscripcion and cargarListaPrecios and clears them with
 * borrarCampos. Before saving it calls eliminarEtiquetasError and then comprueboValidaciones. Each
 * combo item id is the record's numeric id and its caption is the display text, so the id getters
 * return the selected record's key.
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
import com.liferay.portal.kernel.util.Validator;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

public class PantallaTipoInscripcionListaPreciosComun {

	/**
	 * Row 0 holds the two label-and-combo groups and row 1 the error holders beneath them.
	 */
	GridLayout pantallaTipoInscripcionListaPreciosComun = new GridLayout(2,2);
	GridLayout izquierdoLayout;
	GridLayout derechoLayout;
	VerticalLayout erroresIzquierda;
	VerticalLayout erroresDerecha;
	ComboBox tipoInscripcionCombo;
	ComboBox listaPreciosCombo;
	
	Label tipoInscripcionLabel;
	Label listaPreciosLabel;
	
	Label tipoInscripcionRequerido;
	Label listaPreciosRequerido;
	
	Controlador controlador;
	
	public PantallaTipoInscripcionListaPreciosComun() {

		pantallaTipoInscripcionListaPreciosComun.setMargin(true);
		pantallaTipoInscripcionListaPreciosComun.setSpacing(true);
		
		izquierdoLayout = new GridLayout(2,1);
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);
		
		derechoLayout = new GridLayout(2,1);
		derechoLayout.setMargin(true);
		derechoLayout.setSpacing(true);
		
		pantallaTipoInscripcionListaPreciosComun.addComponent(izquierdoLayout, 0, 0);
		pantallaTipoInscripcionListaPreciosComun.addComponent(derechoLayout, 1, 0);
		
		erroresIzquierda = new VerticalLayout();
		erroresDerecha = new VerticalLayout();
		pantallaTipoInscripcionListaPreciosComun.addComponent(erroresIzquierda,0,1);
		pantallaTipoInscripcionListaPreciosComun.addComponent(erroresDerecha, 1, 1);
		
		crearIzquierda();
		crearDerecha();
		crearEtiquetasError();
		
	}
	
	private void crearIzquierda(){
		
		tipoInscripcionLabel = new Label("Tipo de inscripción");
		tipoInscripcionCombo = new ComboBox();
		
		izquierdoLayout.addComponent(tipoInscripcionLabel,0,0);
		izquierdoLayout.addComponent(tipoInscripcionCombo,1,0);
	}
	
	private void crearDerecha(){
		
		listaPreciosLabel = new Label("Lista de precios");
		listaPreciosCombo = new ComboBox();
		
		derechoLayout.addComponent(listaPreciosLabel,0,0);
		derechoLayout.addComponent(listaPreciosCombo,1,0);
		
	}
	
	private void crearEtiquetasError(){
		
		// HTML content mode lets the span show the message in red. The labels are built once and
		// attached to the error holders only when a check fails.
		tipoInscripcionRequerido = new Label("<span style='color:#ff0000'>El campo tipo de inscripción es requerido</span>");
		tipoInscripcionRequerido.setContentMode(ContentMode.HTML);
		listaPreciosRequerido = new Label("<span style='color:#ff0000'>El campo lista de precios es requerido</span>");
		listaPreciosRequerido.setContentMode(ContentMode.HTML);
	}
	
	public GridLayout getLayout(){
		
		return pantallaTipoInscripcionListaPreciosComun;
	}
	
	public boolean comprueboValidaciones() {

		// Stops at the first empty field, so with both empty only the type message shows; the
		// price list is checked only once a type is chosen.
		if (Validator.isNull(tipoInscripcionCombo.getValue())){

			// Messages stay until eliminarEtiquetasError removes them, so callers run it before
			// each check.
			erroresIzquierda.addComponent(tipoInscripcionRequerido);
			return false;
		}
		
		if (Validator.isNull(listaPreciosCombo.getValue())){

			erroresDerecha.addComponent(listaPreciosRequerido);
			return false;
		}

		return true;
	}
	
	public void eliminarEtiquetasError() {
		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();
	}
	
	public void borrarCampos() {
		tipoInscripcionCombo.select(null);
		listaPreciosCombo.select(null);
	}
	
	public void cargarTipoInscripcion(List<TipoInscripcion> listTipoInscripcion){
	
		// Items are rebuilt on each call, so repeated loads don't pile up entries.
		tipoInscripcionCombo.removeAllItems();
		
		for (TipoInscripcion tipoInscripcion : listTipoInscripcion){
			
			String tipoIns = tipoInscripcion.getNombre();
			
			try {
				
				// The caption gets the event type and event in brackets, e.g. General ( Congreso
				// Anual ). If either lookup throws, the caption is just the name and the item is
				// still added.
				Evento ev = EventoLocalServiceUtil.getEvento(tipoInscripcion.getIdEvento());
				
				tipoIns = tipoIns + " ( " + TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				tipoIns = tipoIns + " " + ev.getNombre() + " )";
				
			} catch (PortalException e) {

			} catch (SystemException e) {

			}
			
			// The long id is boxed as the item id; the id getter turns it back with toString and
			// parseLong.
			tipoInscripcionCombo.addItem(tipoInscripcion.getIdTipoInscripcion());
			tipoInscripcionCombo.setItemCaption(tipoInscripcion.getIdTipoInscripcion(), tipoIns);
		}
		
	}
	
	public void cargarListaPrecios(List<ListaPrecios> listListaPrecios) {
	
		
		listaPreciosCombo.removeAllItems();
		
		for (ListaPrecios listaPrecios : listListaPrecios){
			
			String listaPre = listaPrecios.getNombre();
			
			try {
				
				// Same caption rule as for registration types.
				Evento ev = EventoLocalServiceUtil.getEvento(listaPrecios.getIdEvento());
				
				listaPre = listaPre + " ( " + TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				listaPre = listaPre + " " + ev.getNombre() + " )";
				
			} catch (PortalException e) {

			} catch (SystemException e) {

			}
			
			listaPreciosCombo.addItem(listaPrecios.getIdListaPrecios());
			listaPreciosCombo.setItemCaption(listaPrecios.getIdListaPrecios(), listaPre);
		}
		
	}
	
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
	}
	
	/**
	 * Needs a selection: with none, getValue returns null and toString throws, so call this only
	 * after comprueboValidaciones returned true.
	 */
	public long getIdTipoInscripcon(){
		
		return Long.parseLong(tipoInscripcionCombo.getValue().toString());
	}
	
	public long getIdListaPrecios(){
		
		return Long.parseLong(listaPreciosCombo.getValue().toString());
	}
}
