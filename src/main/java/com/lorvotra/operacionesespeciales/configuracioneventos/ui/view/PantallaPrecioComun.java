package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.ConsumibleEvento;
import com.lorvotra.eventos.model.ListaPrecios;
import com.lorvotra.eventos.model.Precio;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.util.Validator;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

/**
 * Form shared by the new-price and modify-price screens. The outer 2x2 grid holds the two field
 * columns in row 0 and, under each column, its error area in row 1.
 */
public class PantallaPrecioComun {
	GridLayout pantallaPrecioComun = new GridLayout(2,2); // pantalla común del precio en la que se almacenan el formulario y los errores aparecidos
	GridLayout izquierdoLayout; // almacenan todos los campos de la columna de la izquierda
	GridLayout derechoLayout;// almacenan todos los campos de la columna de la derecha
	
	VerticalLayout erroresIzquierda; // errores de cada campo de la izquierda
	VerticalLayout erroresDerecha;	 // errores de cada campo de la derecha
	
	// cada entrada de texto
	TextField notasBackOfficeText;
	TextField precioNetoText;
	TextField descripcionText;
	TextField cantidadMinimaText;
	TextField cantidadMaximaText;
	TextField ordenText;
	
	// combo boxes
	ComboBox listaPreciosCombo;
	ComboBox consumibleEventoCombo;
	
	// check boxes
	CheckBox requeridoCheck; 
	
	// cada etiqueta de los textfieldComun
	Label notasBackOfficeLabel;
	Label precioNetoLabel;
	Label descripcionLabel;
	Label cantidadMinimaLabel;
	Label cantidadMaximaLabel;
	Label ordenLabel;
	
	// etiquetas de los combo boxes
	Label listaPreciosLabel;
	Label consumibleEventoLabel;
	
	// etiquetas de los check boxes
	Label requeridoLabel;
	
	// cada mensaje de requerido
	Label listaPreciosRequerido;
	Label consumibleEventoRequerido;
	Label precioNetoRequerido;
	Label precioNetoNumero;
	
	Controlador controlador;
	
	// constructor
	public PantallaPrecioComun(){
		pantallaPrecioComun.setMargin(true);
		pantallaPrecioComun.setSpacing(true);
		
		// izquierda
		izquierdoLayout = new GridLayout(2,5);
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);
		// derecha
		derechoLayout = new GridLayout(2,4);
		derechoLayout.setMargin(true);
		derechoLayout.setSpacing(true);
	
		// añadir columnas
		pantallaPrecioComun.addComponent(izquierdoLayout,0,0);
		pantallaPrecioComun.addComponent(derechoLayout,1,0);
		
		// añadir errores
		erroresIzquierda = new VerticalLayout();
		erroresDerecha = new VerticalLayout();
		
		pantallaPrecioComun.addComponent(erroresIzquierda,0,1);
		pantallaPrecioComun.addComponent(erroresDerecha,1,1);
		
		// The column grids are sized for exactly these rows: five label and field pairs on the
		// left, four on the right. Adding a field means enlarging the matching grid.
		crearIzquierda();
		crearDerecha();
		// The error labels are built once and reused on every validation. Whoever validates clears
		// the error areas first with eliminarEtiquetasError.
		crearEtiquetasError();
	}
	
	// creador de la columna de la izquierda
	private void crearIzquierda() {
		// etiqueta y combo box para lista de precios
		listaPreciosLabel = new Label("Lista de precios");
		listaPreciosCombo = new ComboBox();

		// etiqueta y combo box para consumible evento
		consumibleEventoLabel = new Label("Consumible evento");
		consumibleEventoCombo = new ComboBox();
		
		// etiqueta y check box para requerido
		requeridoLabel = new Label("Requerido");
		requeridoCheck = new CheckBox();

		// etiqueta y text field para precio neto
		precioNetoLabel = new Label("Precio neto");
		precioNetoText = new TextField();
		
		// etiqueta y text field para descripcion
		descripcionLabel = new Label("Descripción");
		descripcionText = new TextField();
		
		// añadir componentes a la izquierda
		izquierdoLayout.addComponent(listaPreciosLabel,0,0);
		izquierdoLayout.addComponent(listaPreciosCombo,1,0);
		
		izquierdoLayout.addComponent(consumibleEventoLabel,0,1);
		izquierdoLayout.addComponent(consumibleEventoCombo,1,1);
		
		izquierdoLayout.addComponent(requeridoLabel,0,2);
		izquierdoLayout.addComponent(requeridoCheck,1,2);
		
		izquierdoLayout.addComponent(precioNetoLabel,0,3);
		izquierdoLayout.addComponent(precioNetoText,1,3);
		
		izquierdoLayout.addComponent(descripcionLabel,0,4);
		izquierdoLayout.addComponent(descripcionText,1,4);
	}
	
	private void crearDerecha() {
		// notas back office
		notasBackOfficeLabel = new Label("Notas back office");
		notasBackOfficeText = new TextField();
		
		// cantidad mínima
		cantidadMinimaLabel = new Label("Cantidad mínima");
		cantidadMinimaText = new TextField();
		
		// cantidad máxima 
		cantidadMaximaLabel = new Label("Cantidad máxima");
		cantidadMaximaText = new TextField();
		
		// orden
		ordenLabel = new Label("Orden");
		ordenText = new TextField();
		
		// añadir a la derecha
		derechoLayout.addComponent(notasBackOfficeLabel,0,0);
		derechoLayout.addComponent(notasBackOfficeText,1,0);
		
		derechoLayout.addComponent(cantidadMinimaLabel,0,1);
		derechoLayout.addComponent(cantidadMinimaText,1,1);
		
		derechoLayout.addComponent(cantidadMaximaLabel,0,2);
		derechoLayout.addComponent(cantidadMaximaText,1,2);
		
		derechoLayout.addComponent(ordenLabel,0,3);
		derechoLayout.addComponent(ordenText,1,3);
	}
	
	private void crearEtiquetasError(){
		// las generales
		// lista de precios
		listaPreciosRequerido = new Label("<span style='color:#ff0000'>El campo lista de precios es requerido</span>");
		// HTML mode makes the span render in red instead of showing the markup as text. The
		// message text is fixed here.
		listaPreciosRequerido.setContentMode(ContentMode.HTML);
		
		// consumible evento
		consumibleEventoRequerido = new Label("<span style='color:#ff0000'>El campo consumbile evento es requerido</span>");
		consumibleEventoRequerido.setContentMode(ContentMode.HTML);
		
		// precio neto
		precioNetoRequerido = new Label("<span style='color:#ff0000'>El campo precio neto es requerido</span>");
		precioNetoRequerido.setContentMode(ContentMode.HTML);
		precioNetoNumero = new Label("<span style='color:#ff0000'>El campo precio neto tiene que ser numérico</span>");
		precioNetoNumero.setContentMode(ContentMode.HTML);
	}
	
	// devuelve el layout generado
	public GridLayout getLayout(){
		return pantallaPrecioComun;
	}
	
	// validaciones del formulario
	// return true - se pueden guardar los datos
	public boolean comprueboValidaciones(){
		// Checks stop at the first missing or wrong field, so only one message shows at a time, in
		// the order price list, consumable, net price. Returning true is what lets the caller save.
		if(Validator.isNull(listaPreciosCombo.getValue())){
			erroresIzquierda.addComponent(listaPreciosRequerido);
			return false;
		}
		if(Validator.isNull(consumibleEventoCombo.getValue())){
			erroresIzquierda.addComponent(consumibleEventoRequerido);
			return false;
		}
		// An empty text counts as missing.
		if(Validator.isNull(precioNetoText.getValue())){
			erroresIzquierda.addComponent(precioNetoRequerido);
			return false;
		}
		// Tiene que ser un numero, porque getPrecioNeto lo convierte al guardar
		try{
			Double.parseDouble(precioNetoText.getValue());
		}catch(NumberFormatException ex){
			erroresIzquierda.addComponent(precioNetoNumero);
			return false;
		}
		// fin todos los caminos cumplen las validaciones
		return true;
	}
	
	// metodo para borrar alertas cuando queremos regenerar la pantalla de otro modo se añaden alertas sobre el nuevo formulario y las anteriores alertas siguen apareciendo
	public void eliminarEtiquetasError(){
		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();
	}
	
	// borrado de campos
	// limpiar todos los campos del formulario
	public void borrarCampos(){
		// Null leaves both combos with no selection, which getIdListaPrecios and
		// getIdConsumibleEvento then read as 0.
		listaPreciosCombo.setValue(null);
		consumibleEventoCombo.setValue(null);
		notasBackOfficeText.setValue("");
		precioNetoText.setValue("");
		descripcionText.setValue("");
		cantidadMinimaText.setValue("");
		requeridoCheck.setValue(false);
		cantidadMaximaText.setValue("");
		ordenText.setValue("");
	}
	
	// combo boxes
	// cargar combo box de lista de precios
	public void cargarListaPrecios(List<ListaPrecios> listListaPrecios){
		// Items are removed first so repeated loads don't pile up duplicates. Each item id is the
		// record id and its caption is the name, so the selected value is the id. An empty list
		// leaves nothing to pick, and validation then fails.
		listaPreciosCombo.removeAllItems();
		for(ListaPrecios listaPrecios:listListaPrecios){
			listaPreciosCombo.addItem(listaPrecios.getIdListaPrecios());
			listaPreciosCombo.setItemCaption(listaPrecios.getIdListaPrecios(), listaPrecios.getNombre());
		}
	}
	
	// cargar combo box de consumible evento
	public void cargarConsumibleEvento(List<ConsumibleEvento> listConsumibleEvento){
		consumibleEventoCombo.removeAllItems();
		for(ConsumibleEvento consumibleEvento:listConsumibleEvento){
			consumibleEventoCombo.addItem(consumibleEvento.getIdConsumibleEvento());
			consumibleEventoCombo.setItemCaption(consumibleEvento.getIdConsumibleEvento(),consumibleEvento.getNombre());
		}
	}
	
	// cargar controlador
	public void cargarControlador(Controlador controlador){
		this.controlador = controlador;
	}
	
	
	// getters y setters
	public long getIdListaPrecios() {
		// No selection reads as 0. Otherwise the value is the id stored by cargarListaPrecios,
		// parsed back from its text: id 42 gives "42" and then 42.
		if(listaPreciosCombo.getValue()==null)
			return 0;
		else
			return Long.parseLong(listaPreciosCombo.getValue().toString());
	}
	public long getIdConsumibleEvento() {
		if(consumibleEventoCombo.getValue()==null)
			return 0;
		else
			return Long.parseLong(consumibleEventoCombo.getValue().toString());
	}
	
	public String getNotasBackOffice() {
		return notasBackOfficeText.getValue();
	}

	public double getPrecioNeto() {
		if(precioNetoText.getValue()==null)
			return 0;
		else
			return Double.parseDouble(precioNetoText.getValue());
	}

	public String getDescripcion() {
		if(descripcionText.getValue()==null)
			return "";
		else
			return descripcionText.getValue();
	}

	public int getCantidadMinima() {
		if(cantidadMinimaText.getValue()==null)
			return 0;
		else{
			// Empty text, non-integer text or a number beyond the int range reads as 0, so "" and
			// "2.5" both give 0. The maximum and the order follow the same rule.
			try{
				return Integer.parseInt(cantidadMinimaText.getValue());
			}catch(NumberFormatException ex){
				return 0;
			}
		}
	}

	public int getCantidadMaxima() {
		if(cantidadMaximaText.getValue()==null)
			return 0;
		else{
			try{
				return Integer.parseInt(cantidadMaximaText.getValue());
			}catch(NumberFormatException ex){
				return 0;
			}
		}
	}

	public int getOrden() {
		if(ordenText.getValue()==null)
			return 0;
		else{
			try{
				return Integer.parseInt(ordenText.getValue());
			}catch(NumberFormatException ex){
				return 0;
			}
		}
	}
	
	public boolean getRequerido(){
		// The check box holds a Boolean, false after borrarCampos.
		return requeridoCheck.getValue();
	}
	
	// cargar los datos del precio en el formulario
	public void cargarDatos(Precio precio){
		// The ids are matched against the items already loaded into the combos, so the lists must
		// be loaded before this call. Reloading them afterwards removes all items.
		listaPreciosCombo.select(precio.getIdListaPrecios());
		consumibleEventoCombo.select(precio.getIdConsumibleEvento());
		requeridoCheck.setValue(precio.getRequerido());
		// The number is shown as Java prints it: 10 becomes "10.0" and 12.5 becomes "12.5".
		// getPrecioNeto parses either back to the same value.
		precioNetoText.setValue(Double.toString(precio.getPrecioNeto()));
		descripcionText.setValue(precio.getDescripcion());
		notasBackOfficeText.setValue(precio.getNotasBackOffice());
		// Zero quantities and order appear as "0", which the getters read back as 0.
		cantidadMinimaText.setValue(Integer.toString(precio.getCantidadMinima()));
		cantidadMaximaText.setValue(Integer.toString(precio.getCantidadMaxima()));
		ordenText.setValue(Integer.toString(precio.getOrden()));
	}
	
}
