/*
 * Builds a price list form with name, event and description on the left, application start and end
 * dates and back office notes on the right, and an error area under each side. Callers fill the
 * event combo with cargarEvento, may load an existing list with cargarDatos, check
 * comprueboValidaciones, and then read each value through the getters, which replace empty fields
 * with defaults. eliminarEtiquetasError clears earlier messages before a new check, and
 * borrarCampos resets every field so the form can be used again.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.model.ListaPrecios;
import com.lorvotra.eventos.model.TipoEvento;
import com.lorvotra.eventos.service.TipoEventoLocalServiceUtil;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.Validator;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.PopupDateField;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.Date;
import java.util.List;

@SuppressWarnings("serial")
public class PantallaListaPreciosComun {
	
	/**
	 * Two columns by two rows: the field grids go in row 0 and their error areas in row 1, under
	 * the matching side.
	 */
	GridLayout pantallaListaPreciosComun=new GridLayout(2,2);
	
	GridLayout izquierdoLayout;
	GridLayout derechoLayout;
	
	VerticalLayout erroresIzquierda;
	VerticalLayout erroresDerecha;
	
	TextField notasBackOfficeText;
	TextField nombreText;
	TextField descripcionText;

	ComboBox eventoCombo;
	
	DateField fechaInicioAplicacionDate;
	DateField fechaFinAplicacionDate;
	
	Label notasBackOfficeLabel;
	Label nombreLabel;
	Label descripcionLabel;
	Label fechaInicioAplicacionLabel;
	Label eventoLabel;
	Label fechaFinAplicacionLabel;
	
	Label nombreRequerido;
	Label eventoRequerido;
	
	Controlador controlador;
	
	public PantallaListaPreciosComun(){
				
		pantallaListaPreciosComun.setMargin(true);
		pantallaListaPreciosComun.setSpacing(true);
		
			izquierdoLayout=new GridLayout(2,3);
			izquierdoLayout.setMargin(true);
			izquierdoLayout.setSpacing(true);
			
			derechoLayout=new GridLayout(2,3);
			derechoLayout.setMargin(true);
			derechoLayout.setSpacing(true);
			
			pantallaListaPreciosComun.addComponent(izquierdoLayout,0,0);
			pantallaListaPreciosComun.addComponent(derechoLayout,1,0);
			
			erroresIzquierda=new VerticalLayout();
			erroresDerecha=new VerticalLayout();
			pantallaListaPreciosComun.addComponent(erroresIzquierda,0,1);
			pantallaListaPreciosComun.addComponent(erroresDerecha,1,1);
		
		// These methods fill the layouts created above, so they must run after them.
		crearIzquierda();
		crearDerecha();
		crearEtiquetasError();
		
		
	}
	
	private void crearIzquierda(){
		
		nombreLabel= new Label("Nombre");
		nombreText=new TextField();
		
		eventoLabel= new Label("Evento");
		eventoCombo=new ComboBox();
		
		descripcionLabel= new Label("Descripción");
		descripcionText=new TextField();
		
		izquierdoLayout.addComponent(nombreLabel,0,0);
		izquierdoLayout.addComponent(nombreText,1,0);
		
		izquierdoLayout.addComponent(eventoLabel,0,1);
		izquierdoLayout.addComponent(eventoCombo,1,1);
		
		izquierdoLayout.addComponent(descripcionLabel,0,2);
		izquierdoLayout.addComponent(descripcionText,1,2);
	}
	
	private void crearDerecha(){
		
		fechaInicioAplicacionLabel= new Label("Fecha inicio aplicación");
		fechaInicioAplicacionDate=new PopupDateField();
		
		fechaFinAplicacionLabel= new Label("Fecha fin aplicación");
		fechaFinAplicacionDate=new PopupDateField();
		
		notasBackOfficeLabel= new Label("Notas back office");
		notasBackOfficeText=new TextField();
		
		derechoLayout.addComponent(fechaInicioAplicacionLabel,0,0);
		derechoLayout.addComponent(fechaInicioAplicacionDate,1,0);
		
		derechoLayout.addComponent(fechaFinAplicacionLabel,0,1);
		derechoLayout.addComponent(fechaFinAplicacionDate,1,1);
		
		derechoLayout.addComponent(notasBackOfficeLabel,0,2);
		derechoLayout.addComponent(notasBackOfficeText,1,2);
		
	}
	
	private void crearEtiquetasError(){
		
		nombreRequerido = new Label("<span style='color:#ff0000'>El campo " +
				"nombre es requerido</span>");
		nombreRequerido.setContentMode(ContentMode.HTML);
		

		eventoRequerido = new Label("<span style='color:#ff0000'>El campo " +
				"evento es requerido</span>");
		eventoRequerido.setContentMode(ContentMode.HTML);
		
		
	}
	
	public GridLayout getLayout(){
		return pantallaListaPreciosComun;
	}
	
	public boolean comprueboValidaciones(){
		// Stops at the first missing field, so each call adds at most one message; with both name
		// and event empty, only the name message appears. Validator.isNull also counts an empty
		// name as missing.
		if(Validator.isNull(nombreText.getValue())){
			this.erroresIzquierda.addComponent(nombreRequerido);
			return false;
		}
		if(Validator.isNull(eventoCombo.getValue())){
			// Both messages go to the left error area, under the fields they refer to.
			this.erroresIzquierda.addComponent(eventoRequerido);
			return false;
		}
			
		return true;
	}

	public void eliminarEtiquetasError(){
		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();
	}
	
	public void borrarCampos(){
		nombreText.setValue("");
		eventoCombo.setValue(null);
		descripcionText.setValue("");
		notasBackOfficeText.setValue("");
		fechaInicioAplicacionDate.setValue(null);
		fechaFinAplicacionDate.setValue(null);
	}
	
	public void cargarEvento(List<Evento> listEvento){
		// Each item is an event id, and its caption is the event type name, a space, then the
		// event name; type "Feria" with event "Norte" shows as "Feria Norte".
		eventoCombo.removeAllItems();
		for(Evento evento: listEvento){
			eventoCombo.addItem(evento.getIdEvento());
			String nombre ;
			try {
				// Looks up the type for each event; if the lookup fails the caption is set to an
				// empty string, but the id item stays in the combo.
				TipoEvento tipoEvento = TipoEventoLocalServiceUtil.getTipoEvento(evento.getIdTipoEvento());
				nombre = tipoEvento.getNombre();
				nombre = nombre.concat(" "+evento.getNombre());
							
			} catch (PortalException e) {
				nombre = "";
			} catch (SystemException e) {
				nombre = "";
			}
			eventoCombo.setItemCaption(evento.getIdEvento(), nombre);
		}
		
		
	}
	
	public void cargarControlador(Controlador controlador){
		this.controlador=controlador;
		
	}
	
	public long getIdEvento(){
		// Returns 0 when no event is chosen; otherwise the selected item, an event id, is parsed
		// back through its text form.
		if(eventoCombo.getValue()==null)
			return 0;
		return Long.parseLong(eventoCombo.getValue().toString());
	}
	
	public String getNotasBackOffice(){
		return notasBackOfficeText.getValue();
	}
	
	public String getNombre(){
		// Null becomes an empty string, so callers always get a String.
		if(nombreText.getValue()==null)
			return "";	
		return nombreText.getValue();
	}
	
	public String getDescripcion(){
		if(descripcionText.getValue()==null)
			return "";
		return descripcionText.getValue();
	}
	
	public Date getFechaInicioAplicacion(){
		// An empty date field gives the current date and time rather than null;
		// getFechaFinAplicacion does the same.
		if(fechaInicioAplicacionDate.getValue()==null)
			return new Date();
		return fechaInicioAplicacionDate.getValue();
	}
	
	public Date getFechaFinAplicacion(){
		if(fechaFinAplicacionDate.getValue()==null)
			return new Date();
		return fechaFinAplicacionDate.getValue();
	}

	public void cargarDatos(ListaPrecios listaPrecios) {
		
		// Selecting by id shows the event only if cargarEvento has already added that id to the
		// combo.
		eventoCombo.select(listaPrecios.getIdEvento());
		notasBackOfficeText.setValue(listaPrecios.getNotasBackOffice());
		nombreText.setValue(listaPrecios.getNombre());
		descripcionText.setValue(listaPrecios.getDescripcion());
		fechaInicioAplicacionDate.setValue(listaPrecios.getFechaInicioAplicacion());
		fechaFinAplicacionDate.setValue(listaPrecios.getFechaFinAplicacion());
		
		
	}
	
}
