/*
 * Builds the event form that the new-event and modify-event screens share: a 2x2 grid with a left
 * and a right grid of label/field pairs on top and two error areas below. The constructor builds
 * every component. Callers then load choices through cargarTipoEvento and cargarProvincia, fill
 * the form from an Evento with cargarDatos, and read it back through the getters, most of which
 * replace an empty value with "", 0 or the current date. cargarControlador must run before a
 * provincia is picked, because picking one asks the controller for that provincia's municipios.
 * eliminarEtiquetasError and comprueboValidaciones share the error areas: clear first, then
 * validate.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.model.TipoEvento;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.util.Validator;
import com.prodrug.model.Municipio;
import com.prodrug.model.Provincia;
import com.vaadin.data.Property;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.CheckBox;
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
public class PantallaEventoComun {
	
	
	/**
	 * Outer grid: row 0 holds the two field grids and row 1 holds their error areas; getLayout
	 * returns it so a screen can embed it.
	 */
	GridLayout pantallaEventoComun = new GridLayout(2, 2);
	
	/**
	 * Sized 2 columns by 10 rows to fit the ten label/field pairs added in crearIzquierda, at
	 * column 0 and column 1 of rows 0 to 9.
	 */
	GridLayout izquierdoLayout;
	/**
	 * Sized 2 by 9 to fit the nine pairs added in crearDerecha.
	 */
	GridLayout derechoLayout;
	/**
	 * Receives the required-field labels added by comprueboValidaciones; eliminarEtiquetasError
	 * empties it.
	 */
	VerticalLayout erroresIzquierda;
	/**
	 * Emptied by eliminarEtiquetasError; the validation code shown never adds to it.
	 */
	VerticalLayout erroresDerecha;
	
	TextField nombreText;
	TextField descripcionText;
	TextField geolocText;
	TextField direccionText;
	TextField cpText;
	TextField codigoReservaText;
	TextField numExpedienteText;
	
	/**
	 * Item ids are the TipoEvento ids and captions are their names, set in cargarTipoEvento;
	 * getIdTipoEvento parses the selected id back to a long.
	 */
	ComboBox tipoEventoCombo;
	
	CheckBox acreditableCheck;
	CheckBox secretoCheck;
	CheckBox conCodigoCheck;
	CheckBox codigoRequeridoCheck;
	CheckBox pagoRequeridoCheck;
	
	/**
	 * Item ids are provincia ids. A change listener added in cargarProvincia reloads
	 * localidadCombo.
	 */
	ComboBox provinciaCombo;
	/**
	 * Disabled until the provincia listener has loaded municipios into it; borrarCampos disables
	 * it again.
	 */
	ComboBox localidadCombo;
	
	DateField fechaInicioDate;
	DateField fechaFinDate;
	DateField fechaInicioInsDate;
	DateField fechaFinInsDate;
	
	Label tipoEventoLabel;
	Label nombreLabel;
	Label descripcionLabel;
	Label acreditableLabel;
	Label fechaInicioLabel;
	Label fechaFinLabel;
	
	Label provinciaLabel;
	Label localidadLabel;
	Label geoLocLabel;
	Label direccionLabel;
	Label cpLabel;
	Label fechaInicioInsLabel;
	Label fechaFinInsLabel;
	Label secretoLabel;
	Label conCodigoLabel;
	Label codigoRequeridoLabel;
	Label pagoRequeridoLabel;
	Label codigoReservaLabel;
	Label numExpedienteLabel;
	
	/**
	 * Built once in crearEtiquetasError and re-added to erroresIzquierda on each failed
	 * validation.
	 */
	Label tipoEventoRequerido;
	Label nombreRequerido;
	
	/**
	 * Set by cargarControlador and used only by cargarMunicipios to fetch municipios, so it must
	 * be set before a provincia is chosen.
	 */
	Controlador controlador;

	/**
	 * The grids must exist before crearIzquierda and crearDerecha run, because those methods place
	 * components into izquierdoLayout and derechoLayout by cell.
	 */
	public PantallaEventoComun() {
		
		pantallaEventoComun.setMargin(true);
		pantallaEventoComun.setSpacing(true);
		
		//CREACION DEL LAYOUT IZQUIERDO
		izquierdoLayout = new GridLayout(2, 10);
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);
		
		//CREACION DEL LAYOUT DERECHO
		derechoLayout = new GridLayout(2, 9);
		derechoLayout.setMargin(true);
		derechoLayout.setSpacing(true);
		
		pantallaEventoComun.addComponent(izquierdoLayout, 0, 0);
		pantallaEventoComun.addComponent(derechoLayout, 1, 0);
		
		erroresIzquierda = new VerticalLayout();
		erroresDerecha = new VerticalLayout();
		
		pantallaEventoComun.addComponent(erroresIzquierda, 0, 1);
		pantallaEventoComun.addComponent(erroresDerecha, 1, 1);
		
		// All three builders run here, so every field and label is non-null once the constructor
		// returns.
		crearIzquierda();
		
		crearDerecha();
		
		crearEtiquetasError();
		
	}
	
	/**
	 * Each label goes in column 0 and its field in column 1 of the same row. A new row needs the
	 * izquierdoLayout row count raised above 10.
	 */
	private void crearIzquierda() {
		
		
		tipoEventoLabel = new Label("Tipo de Evento");
		tipoEventoCombo = new ComboBox();
		nombreLabel = new Label("Nombre del evento");
		nombreText = new TextField();
		descripcionLabel = new Label("Descripción");
		descripcionText = new TextField();
		acreditableLabel = new Label("Acreditable");
		acreditableCheck = new CheckBox();
		fechaInicioLabel = new Label("Fecha Inicio");
		fechaInicioDate = new PopupDateField();
		fechaFinLabel = new Label("Fecha Fin");
		fechaFinDate = new PopupDateField();
		provinciaLabel = new Label("Provincia");
		provinciaCombo = new ComboBox();
		// Immediate, so a provincia change reaches the server at once and the municipio list can
		// be reloaded without waiting for another request.
		provinciaCombo.setImmediate(true);
		localidadLabel = new Label("Localidad");
		localidadCombo = new ComboBox();
		// Starts disabled because it has no items until a provincia is chosen.
		localidadCombo.setEnabled(false);
		localidadCombo.setImmediate(true);
		geoLocLabel = new Label("Geolocalización");
		geolocText = new TextField();
		direccionLabel = new Label("Dirección");
		direccionText = new TextField();
		
		//AÑADO LOS COMPONENTES
		izquierdoLayout.addComponent(tipoEventoLabel, 0, 0);
		izquierdoLayout.addComponent(tipoEventoCombo, 1, 0);
		
		izquierdoLayout.addComponent(nombreLabel, 0, 1);
		izquierdoLayout.addComponent(nombreText, 1, 1);
		
		izquierdoLayout.addComponent(descripcionLabel, 0, 2);
		izquierdoLayout.addComponent(descripcionText, 1, 2);
		
		izquierdoLayout.addComponent(acreditableLabel, 0, 3);
		izquierdoLayout.addComponent(acreditableCheck, 1, 3);
		
		izquierdoLayout.addComponent(fechaInicioLabel, 0, 4);
		izquierdoLayout.addComponent(fechaInicioDate, 1, 4);
		
		izquierdoLayout.addComponent(fechaFinLabel, 0, 5);
		izquierdoLayout.addComponent(fechaFinDate, 1, 5);
		
		izquierdoLayout.addComponent(provinciaLabel, 0, 6);
		izquierdoLayout.addComponent(provinciaCombo, 1, 6);
		
		izquierdoLayout.addComponent(localidadLabel, 0, 7);
		izquierdoLayout.addComponent(localidadCombo, 1, 7);
		
		izquierdoLayout.addComponent(geoLocLabel, 0, 8);
		izquierdoLayout.addComponent(geolocText, 1, 8);
		
		izquierdoLayout.addComponent(direccionLabel, 0, 9);
		izquierdoLayout.addComponent(direccionText, 1, 9);

	}
	
	/**
	 * Same column 0/column 1 pattern on derechoLayout. Its nine rows fill the 2x9 grid exactly.
	 */
	private void crearDerecha() {
		
		cpLabel = new Label("Código postal");
		cpText = new TextField();
		fechaInicioInsLabel = new Label("Fecha inico inscripción");
		fechaInicioInsDate = new PopupDateField();
		fechaFinInsLabel = new Label("Fecha fin inscripción");
		fechaFinInsDate = new PopupDateField();
		secretoLabel = new Label("Secreto");
		secretoCheck = new CheckBox();
		conCodigoLabel = new Label("Con código de inscripción");
		conCodigoCheck = new CheckBox();
		codigoRequeridoLabel = new Label("Código requerido");
		codigoRequeridoCheck = new CheckBox();
		pagoRequeridoLabel = new Label("Pago requerido");
		pagoRequeridoCheck = new CheckBox();
		codigoReservaLabel = new Label("Código de reserva");
		codigoReservaText = new TextField();
		numExpedienteLabel = new Label("Nº de expediente");
		numExpedienteText = new TextField();
		
		//AÑADO LOS COMPONENTES
		derechoLayout.addComponent(cpLabel, 0, 0);
		derechoLayout.addComponent(cpText, 1, 0);
		
		derechoLayout.addComponent(fechaInicioInsLabel, 0, 1);
		derechoLayout.addComponent(fechaInicioInsDate, 1, 1);
		
		derechoLayout.addComponent(fechaFinInsLabel, 0, 2);
		derechoLayout.addComponent(fechaFinInsDate, 1, 2);
		
		derechoLayout.addComponent(secretoLabel, 0, 3);
		derechoLayout.addComponent(secretoCheck, 1, 3);
		
		derechoLayout.addComponent(conCodigoLabel, 0, 4);
		derechoLayout.addComponent(conCodigoCheck, 1, 4);
		
		derechoLayout.addComponent(codigoRequeridoLabel, 0, 5);
		derechoLayout.addComponent(codigoRequeridoCheck, 1, 5);
		
		derechoLayout.addComponent(pagoRequeridoLabel, 0, 6);
		derechoLayout.addComponent(pagoRequeridoCheck, 1, 6);
		
		derechoLayout.addComponent(codigoReservaLabel, 0, 7);
		derechoLayout.addComponent(codigoReservaText, 1, 7);
		
		derechoLayout.addComponent(numExpedienteLabel, 0, 8);
		derechoLayout.addComponent(numExpedienteText, 1, 8);

	}
	
	/**
	 * The error texts carry inline HTML to colour them red.
	 */
	private void crearEtiquetasError() {
		
		tipoEventoRequerido = new Label("<span style='color:#ff0000'>El campo tipo de evento es requerido</span>");
		// HTML content mode makes the span render as markup instead of as literal text.
		tipoEventoRequerido.setContentMode(ContentMode.HTML);
		nombreRequerido = new Label("<span style='color:#ff0000'>El campo nombre es requerido</span>");
		nombreRequerido.setContentMode(ContentMode.HTML);
	
	}
	
	/**
	 * Returns the outer grid so a screen can add the whole form as one component.
	 */
	public GridLayout getLayout() {
		
		return pantallaEventoComun;
		
	}
	
	/**
	 * Checks tipo de evento and then nombre, and stops at the first failure. At most one message
	 * is added per call, so with both fields empty only the tipo de evento message appears.
	 * Returns true only when both pass.
	 */
	public boolean comprueboValidaciones() {
		
		if (Validator.isNull(tipoEventoCombo.getValue())) {
			
			// Adding the same label again after eliminarEtiquetasError has cleared the area is
			// what stops it from stacking.
			erroresIzquierda.addComponent(tipoEventoRequerido);
			
			return false;
			
		}
		
		if (Validator.isNull(nombreText.getValue())) {
			
			erroresIzquierda.addComponent(nombreRequerido);
			
			return false;
			
		}
		
		return true;
		
	}
	
	/**
	 * Callers run this before comprueboValidaciones so earlier messages don't stay on screen after
	 * the user corrects a field.
	 */
	public void eliminarEtiquetasError() {
		
		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();
		
	}
	
	/**
	 * Resets every field to empty, null or false. The new-event screen calls it each time it is
	 * shown.
	 */
	public void borrarCampos() {
		
		tipoEventoCombo.setValue(null);
		nombreText.setValue("");
		descripcionText.setValue("");
		acreditableCheck.setValue(false);
		fechaInicioDate.setValue(null);
		fechaFinDate.setValue(null);
		provinciaCombo.setValue(null);
		localidadCombo.setValue(null);
		// Disabled again so no municipio can be picked until a provincia is chosen.
		localidadCombo.setEnabled(false);
		geolocText.setValue("");
		direccionText.setValue("");
		cpText.setValue("");
		fechaInicioInsDate.setValue(null);
		fechaFinInsDate.setValue(null);
		secretoCheck.setValue(false);
		conCodigoCheck.setValue(false);
		codigoRequeridoCheck.setValue(false);
		pagoRequeridoCheck.setValue(false);
		codigoReservaText.setValue("");
		numExpedienteText.setValue("");
		
	}
	
	/**
	 * Replaces the provincia items with the given list, using each id as the item id and the name
	 * as its caption, and then registers the listener that loads municipios.
	 */
	public void cargarProvincia(List<Provincia> listPronvincia) {
		
		provinciaCombo.removeAllItems();
		
		for (Provincia provincia : listPronvincia) {
			
			// The provincia id is the item id, so getIdProvincia returns that id as a string, not
			// the caption.
			provinciaCombo.addItem(provincia.getIdProvincia());
			
			provinciaCombo.setItemCaption(provincia.getIdProvincia(), provincia.getNombreProvincia());
			
		}
		
		// Every call to this method adds one more listener here.
		provinciaCombo.addValueChangeListener(new Property.ValueChangeListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				
				// If the changed property's string form is not null, municipios are loaded for it
				// and localidadCombo is enabled; otherwise localidadCombo is disabled.
				if (event.getProperty().toString() != null) {
					
					cargarMunicipios(event.getProperty().toString());
			        
					localidadCombo.setEnabled(true);
					
				} else {
					
					localidadCombo.setEnabled(false);
					
				}
				
			}
			
		});
		
	}
	
	/**
	 * Empties localidadCombo and fills it with the controller's list for the given id, using
	 * municipio ids as items and names as captions. It calls controlador directly, so
	 * cargarControlador must have run first.
	 */
	private void cargarMunicipios(String idMunicipio) {
		
		localidadCombo.removeAllItems();
		
		// The parameter is what the provincia listener passes, the string form of the selected
		// provincia.
		List<Municipio> listLocalidad = controlador.getListLocalidad(idMunicipio);
		
		for (Municipio mun : listLocalidad) {
			
			localidadCombo.addItem(mun.getIdMunicipio());
			
			localidadCombo.setItemCaption(mun.getIdMunicipio(), mun.getNombreMunicipio());
			
		}
		
	}
	
	/**
	 * Item ids are TipoEvento ids, so getIdTipoEvento and cargarDatos work with ids, not names.
	 */
	public void cargarTipoEvento(List<TipoEvento> listTipoEvento) {
		
		tipoEventoCombo.removeAllItems();
		
		for (TipoEvento tipoEvento : listTipoEvento) {
			
			tipoEventoCombo.addItem(tipoEvento.getIdTipoEvento());
			
			tipoEventoCombo.setItemCaption(tipoEvento.getIdTipoEvento(), tipoEvento.getNombre());
			
		}
		
	}
	
	/**
	 * Only stores the reference. Screens call this before cargarProvincia.
	 */
	public void cargarControlador(Controlador controlador) {
		
		this.controlador = controlador;
		
	}
	
	/**
	 * Returns 0 when nothing is selected, so 0 means no type.
	 */
	public long getIdTipoEvento() {
		
		if (tipoEventoCombo.getValue() == null) {
			
			return 0;
			
		}
		
		// The selected item id is rendered as a string and parsed; for example, an id of 7 gives
		// "7" and then 7L.
		return Long.parseLong(tipoEventoCombo.getValue().toString());
		
	}
	
	public java.lang.String getNombre() {
		
		return nombreText.getValue();
		
	}
	
	/**
	 * Like the other text getters below, a null field value becomes "" so callers never receive
	 * null.
	 */
	public java.lang.String getDescripcion() {
		
		if (descripcionText.getValue() == null) {
			
			return "";
			
		}
		
		return descripcionText.getValue();
		
	}
	
	/**
	 * Unboxes the CheckBox's Boolean value.
	 */
	public boolean getAcreditable() {
		
		return (boolean) acreditableCheck.getValue();
		
	}
	
	/**
	 * An empty date field yields the current date and time instead of null; the other date getters
	 * do the same.
	 */
	public Date getFechaInicio() {
		
		if (fechaInicioDate.getValue() == null) {
			
			return new Date();
			
		}
		
		return fechaInicioDate.getValue();
		
	}
	
	public Date getFechaFin() {
		
		if (fechaFinDate.getValue() == null) {
			
			return new Date();
			
		}
		
		return fechaFinDate.getValue();
		
	}
	
	/**
	 * Returns the selected provincia item id as a string, or "" when none is selected.
	 */
	public java.lang.String getIdProvincia() {
		
		if (provinciaCombo.getValue() == null) {
			
			return "";
			
		}
		
		return provinciaCombo.getValue().toString();
		
	}
	
	public java.lang.String getIdMunicipio() {
		
		if (localidadCombo.getValue() == null) {
			
			return "";
			
		}
		
		return localidadCombo.getValue().toString();
		
	}
	
	public java.lang.String getGeoLoc() {
		
		if (geolocText.getValue() == null) {
			
			return "";
			
		}
		
		return geolocText.getValue();
		
	}
	
	public java.lang.String getDireccion() {
		
		if (direccionText.getValue() == null) {
			
			return "";
			
		}
		
		return direccionText.getValue();
		
	}
	
	public java.lang.String getCP() {
		
		if (cpText.getValue() == null) {
			
			return "";
			
		}
		
		return cpText.getValue();
		
	}
	
	public Date getFechaInicioInscripcion() {
		
		if (fechaInicioInsDate.getValue() == null) {
			
			return new Date();
			
		}
		
		return fechaInicioInsDate.getValue();
		
	}
	
	public Date getFechaFinInscripcion() {
		
		if (fechaFinInsDate.getValue() == null) {
			
			return new Date();
			
		}
		
		return fechaFinInsDate.getValue();
		
	}
	
	public boolean getSecreto() {
		
		return (boolean) secretoCheck.getValue();
		
	}
	
	public boolean getWithCodigosInscripcion() {
		
		return (boolean) conCodigoCheck.getValue();
		
	}
	
	public boolean getCodigoInscripcionRequerido() {
		
		return (boolean) codigoRequeridoCheck.getValue();
		
	}
	
	public boolean getPagoRequerido() {
		
		return (boolean) pagoRequeridoCheck.getValue();
		
	}
	
	public java.lang.String getCodigoReserva() {
		
		return codigoReservaText.getValue();
		
	}
	
	public java.lang.String getNumeroExpediente() {
		
		if (numExpedienteText.getValue() == null) {
			
			return "";
			
		}
		
		return numExpedienteText.getValue();
		
	}
	
	public void cargarDatos(Evento evento) {
		
		// Selects by TipoEvento id, matching the item ids loaded by cargarTipoEvento; those items
		// must already be loaded for the selection to show.
		tipoEventoCombo.select(evento.getIdTipoEvento());
		nombreText.setValue(evento.getNombre());
		descripcionText.setValue(evento.getDescripcion());
		acreditableCheck.setValue(evento.getAcreditable());
		fechaInicioDate.setValue(evento.getFechaInicio());
		fechaFinDate.setValue(evento.getFechaFin());
		// Se vacian antes, porque un valor que el combo no tiene no cambia la seleccion anterior
		provinciaCombo.setValue(null);
		localidadCombo.setValue(null);
		// Setting a provincia fires the listener added in cargarProvincia, which reloads
		// localidadCombo for it.
		provinciaCombo.setValue(evento.getIdProvincia());
		// Runs after the provincia is set, so the municipio items the listener just loaded are
		// present when this value is applied.
		localidadCombo.setValue(evento.getIdMunicipio());
		geolocText.setValue(evento.getGeoLoc());
		direccionText.setValue(evento.getDireccion());
		cpText.setValue(evento.getCP());
		fechaInicioInsDate.setValue(evento.getFechaInicioInscripcion());
		fechaFinInsDate.setValue(evento.getFechaFinInscripcion());
		secretoCheck.setValue(evento.getSecreto());
		conCodigoCheck.setValue(evento.getWithCodigosInscripcion());
		codigoRequeridoCheck.setValue(evento.getCodigoInscripcionRequerido());
		pagoRequeridoCheck.setValue(evento.getPagoRequerido());
		codigoReservaText.setValue(evento.getCodigoReserva());
		numExpedienteText.setValue(evento.getNumeroExpediente());
		
	}

}
