/*
 * Provides the form shared by the new and modify consumable screens. It is a 2x2 grid: the left
 * and right field columns sit in the top row and their error areas sit below them. cargarEvento
 * fills the event combo with only the event whose id was set through setEvento, captioned as the
 * type name followed by the event name. comprueboValidaciones places at most one red error label
 * in the left error area, and callers clear old labels with eliminarEtiquetasError beforehand. The
 * getters fill empty fields with an empty string, 0, or the current date.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.ConsumibleEvento;
import com.lorvotra.eventos.model.Evento;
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

public class PantallaConsumibleEventoComun {

	/**
	 * Column 0 holds the name, event and description fields, column 1 holds the dates and notes,
	 * and row 1 holds the error area under each column.
	 */
	GridLayout pantallaConsumibleEventoComun = new GridLayout(2,2);

	GridLayout izquierdoLayout;
	GridLayout derechoLayout;

	VerticalLayout erroresIzquierda;
	VerticalLayout erroresDerecha;
	
	TextField notasBackOfficeText;
	TextField nombreText;
	TextField descripcionText;
	
	ComboBox eventoCombo;
	
	DateField fechaInicioDisponibilidadDate;
	DateField fechaFinDisponibilidadDate;
	
	Label notasBackOfficeLabel;
	Label nombreLabel;
	Label descripcionLabel;
	Label fechaInicioDisponibilidadLabel;
	Label eventoLabel;
	Label fechaFinDisponibilidadLabel;
	
	
	Label nombreRequerido;
	Label eventoRequerido;

	Controlador controlador;
	/**
	 * Boxed Long, so it stays null until setEvento runs. In that state String.valueOf yields
	 * "null", no event id matches in cargarEvento, and the combo stays empty.
	 */
	Long idEvento;
	
	
	public PantallaConsumibleEventoComun(){
		
		pantallaConsumibleEventoComun.setMargin(true);
		pantallaConsumibleEventoComun.setSpacing(true);
		
		izquierdoLayout = new GridLayout (2,3);
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);
		
		derechoLayout = new GridLayout (2,3);
		derechoLayout.setMargin(true);
		derechoLayout.setSpacing(true);
		
		pantallaConsumibleEventoComun.addComponent(izquierdoLayout,0,0);
		pantallaConsumibleEventoComun.addComponent(derechoLayout,1,0);
		
		erroresIzquierda = new VerticalLayout();
		erroresDerecha = new VerticalLayout();
		
		pantallaConsumibleEventoComun.addComponent(erroresIzquierda,0,1);
		pantallaConsumibleEventoComun.addComponent(erroresDerecha,1,1);	
		
		crearIzquierda();
		crearDerecha();
		crearEtiquetasError();
	
	}
	
	
	private void crearIzquierda(){
		
		nombreLabel = new Label("Nombre");
		nombreText = new TextField();
		
		eventoLabel = new Label("Evento");
		eventoCombo = new ComboBox();
		
		descripcionLabel = new Label("Descripción");
		descripcionText = new TextField();
		
		izquierdoLayout.addComponent(nombreLabel,0,0);
		izquierdoLayout.addComponent(nombreText,1,0);
		
		izquierdoLayout.addComponent(eventoLabel,0,1);
		izquierdoLayout.addComponent(eventoCombo,1,1);
		
		izquierdoLayout.addComponent(descripcionLabel,0,2);
		izquierdoLayout.addComponent(descripcionText,1,2);
		
	}
	
	private void crearDerecha(){
		
		fechaInicioDisponibilidadLabel = new Label("Fecha inicio disponibilidad");
		fechaInicioDisponibilidadDate = new PopupDateField();
		
		fechaFinDisponibilidadLabel = new Label("Fecha fin disponibilidad");
		fechaFinDisponibilidadDate = new PopupDateField();
		
		notasBackOfficeLabel = new Label("Notas back office");
		notasBackOfficeText = new TextField();
		
		derechoLayout.addComponent(fechaInicioDisponibilidadLabel,0,0);
		derechoLayout.addComponent(fechaInicioDisponibilidadDate,1,0);
		
		derechoLayout.addComponent(fechaFinDisponibilidadLabel,0,1);
		derechoLayout.addComponent(fechaFinDisponibilidadDate,1,1);
	
		derechoLayout.addComponent(notasBackOfficeLabel,0,2);
		derechoLayout.addComponent(notasBackOfficeText,1,2);
		
	}
	
	private void crearEtiquetasError(){
		
		// HTML content mode is needed so the red span is rendered rather than shown as literal
		// text.
		nombreRequerido = new Label("<span style='color:#ff0000'>El campo nombre es requerido</span>");
		nombreRequerido.setContentMode(ContentMode.HTML);
		
		eventoRequerido = new Label("<span style='color:#ff0000'>El campo evento es requerido</span>");
		eventoRequerido.setContentMode(ContentMode.HTML);
		
	}
	
	public GridLayout getLayout(){
		return pantallaConsumibleEventoComun;
	}
	
	/**
	 * Stops at the first failing check, so if both name and event are missing only the name
	 * message appears. Labels are only added here, never removed.
	 */
	public boolean comprueboValidaciones(){

		
		// Liferay's Validator.isNull treats an empty field as missing, not only null.
		if (Validator.isNull(nombreText.getValue())){
			erroresIzquierda.addComponent(nombreRequerido);
			return false;
		}
		
		if (Validator.isNull(eventoCombo.getValue())){
			erroresIzquierda.addComponent(eventoRequerido);
			return false;
		}
		
		
		return true;
	}
	
	public void eliminarEtiquetasError(){
		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();
	}
	
	/**
	 * Resets every input. The event combo keeps its items and only loses its selection.
	 */
	public void borrarCampos(){
	
		nombreText.setValue("");
		eventoCombo.setValue(null);
		descripcionText.setValue("");
		notasBackOfficeText.setValue("");
		fechaInicioDisponibilidadDate.setValue(null);
		fechaFinDisponibilidadDate.setValue(null);
		
	}
	
	/**
	 * removeAllItems runs first, so repeated calls don't duplicate entries. Ids are compared as
	 * strings: with idEvento 7 and events 5, 7 and 9, only 7 is added.
	 */
	public void cargarEvento(List<Evento> listEvento) {
		
		eventoCombo.removeAllItems();
		
		String cadena;
		String nombre;
		String idEventoSelecionado = String.valueOf(idEvento);
		
		for(Evento evento: listEvento){
			
			cadena = String.valueOf(evento.getIdEvento());
			
			if (cadena.equals(idEventoSelecionado)){
				
				eventoCombo.addItem(evento.getIdEvento());
				
				try {
					
					TipoEvento tipoEvento = TipoEventoLocalServiceUtil.getTipoEvento(evento.getIdTipoEvento());
					nombre = tipoEvento.getNombre();
					// The caption is the type name, a space, then the event name, e.g. "Concierto
					// Gala".
					nombre = nombre.concat(" "+evento.getNombre());
				} catch (PortalException e) {
					nombre = "";
				} catch (SystemException e) {
					nombre = "";
				}
				
				// The item id is the event id autoboxed to Long; getIdEvento turns it back into a
				// long with toString and parseLong.
				eventoCombo.setItemCaption(evento.getIdEvento(), nombre);
				
			}
			

		}
			
		
	}
	
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
	}

	/**
	 * Returns 0 when no event is selected.
	 */
	public long getIdEvento(){
		if (eventoCombo.getValue() ==null){
			return 0;
		}else{
			return Long.parseLong(eventoCombo.getValue().toString());
		}
		
		
	}
	
	/**
	 * Returned as is, without the empty-string substitution used by getNombre and getDescripcion.
	 */
	public String getNotasBackOffice(){
		return notasBackOfficeText.getValue();
	}
	
	public String getNombre(){
		if (nombreText.getValue() ==  null){
			return "";
		}else{
			return nombreText.getValue();
		}
		
	}
	
	public String getDescripcion(){
		if (descripcionText.getValue() ==  null){
			return "";
		}else{
			return descripcionText.getValue();
		}
		
		
	}
	
	/**
	 * An empty field yields the current time, created fresh on each call. If both date fields are
	 * empty, the start and end dates are both roughly "now".
	 */
	public Date getFechaInicioDisponibilidad(){
		if (fechaInicioDisponibilidadDate.getValue() == null){
			Date fecha = new Date();
			return fecha;
		}else{
			return fechaInicioDisponibilidadDate.getValue();
		}
		
	}
	
	public Date getFechaFinDisponibilidad(){
		if (fechaFinDisponibilidadDate.getValue() == null){
			Date fecha = new Date();
			return fecha;
		}else{
			return fechaFinDisponibilidadDate.getValue();
		}
		
	}
	
	
	
	/**
	 * The selection shows only if cargarEvento has already added this id, so events must be loaded
	 * first. The long id is autoboxed to Long, which matches the combo's keys.
	 */
	public void cargarDatos(ConsumibleEvento consumibleEvento) {
		
		eventoCombo.select(consumibleEvento.getIdEvento());
		notasBackOfficeText.setValue(consumibleEvento.getNotasBackOffice());
		nombreText.setValue(consumibleEvento.getNombre());
		descripcionText.setValue(consumibleEvento.getDescripcion());
		
		fechaInicioDisponibilidadDate.setValue(consumibleEvento.getFechaInicioDisponibilidad());
		fechaFinDisponibilidadDate.setValue(consumibleEvento.getFechaFinDisponibilidad());
		
	
		
		
	}
	
	
	/**
	 * Must be called before cargarEvento, which keeps only the event with this id.
	 */
	public void setEvento(long idEvento){
		this.idEvento = idEvento;
	}
	
	
	
	
}
