/*
 * Builds the shared form for an event type: the name and description fields sit in a left grid,
 * the parent-type combo and the identifier field in a right grid, and an error area sits under
 * each column. The screens that embed it fill the combo with cargarTipoEvento and then fill the
 * fields with cargarDatos or clear them with borrarCampos. On submit they call
 * eliminarEtiquetasError before comprueboValidaciones, then read the values back through the
 * getters.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.TipoEvento;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.util.Validator;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

/*Pantalla donde se recogen los datos comunes de un tipo de evento para darlo de alta o para modificarlo*/
public class PantallaTipoEventoComun{
	/**
	 * Outer 2x2 grid: row 0 holds the two input grids and row 1 holds the matching error layouts,
	 * so each error shows beneath its own column.
	 */
	GridLayout pantallaTipoEventoComun;
	GridLayout izquierdoLayout;
	GridLayout derechoLayout;
	VerticalLayout erroresIzquierda;
	VerticalLayout erroresDerecha;	
	TextField nombreText, descripcionText, identificadorText;
	ComboBox superTipoCombo;
	Label nombreLabel, superTipoLabel, descripcionLabel, identificadorLabel;
	/**
	 * A single label instance, built once in crearEtiquetasError, which is put into
	 * erroresIzquierda whenever the name check fails.
	 */
	Label nombreRequerido;
	Controlador controlador;

	
	public PantallaTipoEventoComun() {
		pantallaTipoEventoComun = new GridLayout(2,2);
		pantallaTipoEventoComun.setMargin(true);
		pantallaTipoEventoComun.setSpacing(true);
		//Layout izquierdo
		izquierdoLayout = new GridLayout(2,2);
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);
		//Layout derecho
		derechoLayout = new GridLayout(2,2);
		derechoLayout.setMargin(true);
		derechoLayout.setSpacing(true);
		//Añado los layout
		pantallaTipoEventoComun.addComponent(izquierdoLayout, 0, 0);
		pantallaTipoEventoComun.addComponent(derechoLayout, 1, 0);
		//Dejo un layout para los errores de la izquierda y otro para los errores de la derecha
		erroresIzquierda = new VerticalLayout();
		erroresDerecha = new VerticalLayout();
		pantallaTipoEventoComun.addComponent(erroresIzquierda, 0, 1);
		pantallaTipoEventoComun.addComponent(erroresDerecha, 1, 1);
		//Creo el contenido
		crearIzquierda();
		crearDerecha();
		crearEtiquetasError();
	}
	
	private void crearIzquierda() {
		nombreLabel = new Label("Nombre del evento");
		nombreText = new TextField();
		descripcionLabel = new Label("Descripción");
		descripcionText = new TextField();
		//Añado los componentes
		izquierdoLayout.addComponent(nombreLabel, 0, 0);
		izquierdoLayout.addComponent(nombreText, 1, 0);
		izquierdoLayout.addComponent(descripcionLabel, 0, 1);
		izquierdoLayout.addComponent(descripcionText, 1, 1);
	}
	
	private void crearDerecha() {
		superTipoLabel = new Label("Evento Padre");
		superTipoCombo = new ComboBox();
		identificadorLabel = new Label("Identificador");
		identificadorText = new TextField();
		//Añado los componentes
		derechoLayout.addComponent(superTipoLabel, 0, 0);
		derechoLayout.addComponent(superTipoCombo, 1, 0);
		derechoLayout.addComponent(identificadorLabel, 0, 1);
		derechoLayout.addComponent(identificadorText, 1, 1);
	}
	
	private void crearEtiquetasError() {
		// HTML content mode is needed so the span's colour is rendered rather than shown as
		// literal markup.
		nombreRequerido = new Label("<span style='color:#ff0000'>El campo nombre es requerido</span>");
		nombreRequerido.setContentMode(ContentMode.HTML);
	}
	
	public GridLayout getLayout() {
		return pantallaTipoEventoComun;
	}
	
	/**
	 * Only the name is checked, and the first failure returns false at once. The error area is not
	 * cleared here, so callers must call eliminarEtiquetasError first.
	 */
	public boolean comprueboValidaciones() {
		//Nombre
		if(Validator.isNull(nombreText.getValue())) {
			erroresIzquierda.addComponent(nombreRequerido);
			return false;
		}
		
		return true;
	}
	
	public void eliminarEtiquetasError() {
		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();
	}
	
	/**
	 * Setting the combo to null clears the parent choice, so getIdSuperTipo then returns 0.
	 */
	public void borrarCampos() {
		nombreText.setValue("");
		descripcionText.setValue("");
		superTipoCombo.setValue(null);
		identificadorText.setValue("");
	}
	
	/**
	 * The combo items are keyed by the type id, with the name as their caption. That is why
	 * cargarDatos can select by getIdSupertipo and why getIdSuperTipo can parse the selected value
	 * back into a long.
	 */
	public void cargarTipoEvento(List<TipoEvento> listTipoEvento) {
		//Borro lo que haya anteriormente
		superTipoCombo.removeAllItems();
		
		//Añado los nuevos
		for(TipoEvento tipoEvento: listTipoEvento) {
			superTipoCombo.addItem(tipoEvento.getIdTipoEvento());
			superTipoCombo.setItemCaption(tipoEvento.getIdTipoEvento(), tipoEvento.getNombre());
		}
	}
	
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
	}
	
	/**
	 * Returns 0 when no parent is chosen. Otherwise the selected item id is converted through its
	 * text, so item 15 becomes "15" and then 15.
	 */
	public long getIdSuperTipo() {
		if(superTipoCombo.getValue()==null) return 0;
		return Long.parseLong(superTipoCombo.getValue().toString());
	}
	
	public String getNombre() {
		return nombreText.getValue();
	}
	
	/**
	 * Returns empty text instead of null, so the caller always gets a string.
	 */
	public String getDescripcion() {
		if(descripcionText.getValue()==null) return "";
		return descripcionText.getValue();
	}
	
	public String getIdentificador() {
		if(identificadorText.getValue()==null) return "";
		return identificadorText.getValue();
	}
	
	/**
	 * The combo must already hold the types from cargarTipoEvento, so that the parent id matches
	 * one of its items.
	 */
	public void cargarDatos(TipoEvento tipoEvento) {
		superTipoCombo.select(tipoEvento.getIdSupertipo());
		nombreText.setValue(tipoEvento.getNombre());
		descripcionText.setValue(tipoEvento.getDescripcion());
		identificadorText.setValue(tipoEvento.getIdentificador());
	}
	
}
