/*
 * Builds the shared form for a registration type, covering name, event, descriptions, back-office
 * notes, flags, order, and the show and no-show organizations. The fields are laid out as
 * label-field pairs in a left column of seven rows and a right column of six, with an error area
 * under each column where validation messages are appended. Callers fill the combos with
 * cargarEvento and cargarOrganizacions, then either clear the form with borrarCampos or fill it
 * from a stored record with cargarDatos. They then run comprueboValidaciones and read each field
 * back through the getters, several of which map empty input to an empty string or 0.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.model.TipoInscripcion;
import com.lorvotra.eventos.service.TipoEventoLocalServiceUtil;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.portal.model.Organization;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

public class PantallaTipoInscripcionComun {

	/**
	 * Outer 2x2 grid: row 0 holds the two field columns and row 1 the matching error areas.
	 */
	GridLayout pantallaTipoInscripcionComun = new GridLayout(2, 2);

	GridLayout izquierdoLayout;
	GridLayout derechoLayout;
	VerticalLayout erroresIzquierda;
	VerticalLayout erroresDerecha;

	TextField nombreText;
	TextField descripcionText;
	TextField notasBackOfficeText;
	TextField ordenText;
	TextField descripcionDocumentoText;

	/**
	 * Combos hold ids as their item keys and show readable captions; the getters parse the
	 * selected id back into a number.
	 */
	ComboBox eventoCombo;
	CheckBox secretoCheck;
	CheckBox codigoRequeridoCheck;
	CheckBox conDocumentoCheck;
	CheckBox documentoRequeridoCheck;
	CheckBox activoCheck;
	ComboBox organizacionCombo;
	ComboBox organizacionNoShowCombo;

	Label eventoLabel;
	Label nombreLabel;
	Label descripcionLabel;
	Label notasBackOfficeLabel;
	Label ordenLabel;
	Label secretoLabel;
	Label codigoRequeridoLabel;
	Label conDocumentoLabel;
	Label documentoRequeridoLabel;
	Label descripcionDocumentoLabel;

	Label activoLabel;
	Label organizacionLabel;
	Label organizacionNoShowLabel;

	Label nombreRequerido;
	Label ordenNumero;

	Controlador controlador;
	
	public PantallaTipoInscripcionComun(){
		
		pantallaTipoInscripcionComun.setMargin(true);
		pantallaTipoInscripcionComun.setSpacing(true);
		
		// Seven rows fit the seven left-hand pairs added in crearIzquierda, and derechoLayout has
		// six rows for the right-hand pairs; any new pair needs these sizes raised so it fits.
		izquierdoLayout = new GridLayout(2, 7);
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);

		derechoLayout = new GridLayout(2, 6);
		derechoLayout.setMargin(true);
		derechoLayout.setSpacing(true);

		pantallaTipoInscripcionComun.addComponent(izquierdoLayout, 0, 0);
		pantallaTipoInscripcionComun.addComponent(derechoLayout, 1, 0);

		erroresIzquierda = new VerticalLayout();
		erroresDerecha = new VerticalLayout();
		
		pantallaTipoInscripcionComun.addComponent(erroresIzquierda, 0, 1);
		pantallaTipoInscripcionComun.addComponent(erroresDerecha, 1, 1);
		
		crearIzquierda();
		crearDerecha();
		crearEtiquetasError();

	}

	private void crearIzquierda() {

		nombreLabel = new Label("Nombre del tipo de inscripción");
		nombreText = new TextField();
		
		eventoLabel = new Label("Evento");
		eventoCombo = new ComboBox();
		
		descripcionLabel = new Label("Descripción");
		descripcionText = new TextField();
		
		notasBackOfficeLabel = new Label("Notas Back Office");
		notasBackOfficeText = new TextField();
		
		secretoLabel = new Label("Secreto");
		secretoCheck = new CheckBox();

		codigoRequeridoLabel = new Label("Código de inscripción requerido");
		codigoRequeridoCheck = new CheckBox();

		conDocumentoLabel = new Label("Con documento acreditativo");
		conDocumentoCheck = new CheckBox();

		// Column 0 holds each label and column 1 its input, one pair per row, in the order they
		// appear on screen.
		izquierdoLayout.addComponent(nombreLabel, 0, 0);
		izquierdoLayout.addComponent(nombreText, 1, 0);
		
		izquierdoLayout.addComponent(eventoLabel, 0, 1);
		izquierdoLayout.addComponent(eventoCombo, 1, 1);

		izquierdoLayout.addComponent(descripcionLabel, 0, 2);
		izquierdoLayout.addComponent(descripcionText, 1, 2);

		izquierdoLayout.addComponent(notasBackOfficeLabel, 0, 3);
		izquierdoLayout.addComponent(notasBackOfficeText, 1, 3);

		izquierdoLayout.addComponent(secretoLabel, 0, 4);
		izquierdoLayout.addComponent(secretoCheck, 1, 4);

		izquierdoLayout.addComponent(codigoRequeridoLabel, 0, 5);
		izquierdoLayout.addComponent(codigoRequeridoCheck, 1, 5);

		izquierdoLayout.addComponent(conDocumentoLabel, 0, 6);
		izquierdoLayout.addComponent(conDocumentoCheck, 1, 6);

	}

	private void crearDerecha() {

		documentoRequeridoLabel = new Label("Documento acreditativo requerido");
		documentoRequeridoCheck = new CheckBox();

		descripcionDocumentoLabel = new Label("Descripción documento acreditativo");
		descripcionDocumentoText = new TextField();

		activoLabel = new Label("Activo");
		activoCheck = new CheckBox();

		ordenLabel = new Label("Orden");
		ordenText = new TextField();
		
		organizacionLabel = new Label("Organización Show");
		organizacionCombo = new ComboBox();
		
		organizacionNoShowLabel = new Label("Organización No Show");
		organizacionNoShowCombo = new ComboBox();

		derechoLayout.addComponent(documentoRequeridoLabel, 0, 0);
		derechoLayout.addComponent(documentoRequeridoCheck, 1, 0);

		derechoLayout.addComponent(descripcionDocumentoLabel, 0, 1);
		derechoLayout.addComponent(descripcionDocumentoText, 1, 1);

		derechoLayout.addComponent(activoLabel, 0, 2);
		derechoLayout.addComponent(activoCheck, 1, 2);

		derechoLayout.addComponent(ordenLabel, 0, 3);
		derechoLayout.addComponent(ordenText, 1, 3);
		
		derechoLayout.addComponent(organizacionLabel, 0, 4);
		derechoLayout.addComponent(organizacionCombo, 1, 4);
		
		derechoLayout.addComponent(organizacionNoShowLabel, 0, 5);
		derechoLayout.addComponent(organizacionNoShowCombo, 1, 5);
		
	}

	private void crearEtiquetasError() {

		// Both messages are built once and reused on every failed check; HTML mode lets the span
		// colour them red.
		nombreRequerido = new Label("<span style='color:#ff0000'>El campo nombre es requerido</span>");
		nombreRequerido.setContentMode(ContentMode.HTML);

		ordenNumero = new Label("<span style='color:#ff0000'>El campo orden tiene que ser numérico</span>");
		ordenNumero.setContentMode(ContentMode.HTML);
	}

	public GridLayout getLayout() {

		return pantallaTipoInscripcionComun;

	}

	public boolean comprueboValidaciones() {

		// Name is the only required field; the check returns at the first failure, so an empty
		// name hides any order error until the name is filled in.
		if (Validator.isNull( nombreText.getValue()) ) {

			erroresIzquierda.addComponent(nombreRequerido);
			return false;

		} 
		
		// Order may be left empty, which getOrden maps to 0; anything else must pass
		// Validator.isNumber so that getOrden can parse it.
		if (!Validator.isNull( ordenText.getValue()) && !Validator.isNumber( ordenText.getValue())) {

			erroresDerecha.addComponent(ordenNumero);
			return false;

		}
		return true;

	}

	public void eliminarEtiquetasError() {

		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();

	}

	public void borrarCampos() {

		// Resets every input: text fields to empty, checkboxes to false (Activo included), and
		// combos to no selection.
		nombreText.setValue("");
		descripcionText.setValue("");
		eventoCombo.select(null);
		notasBackOfficeText.setValue("");
		secretoCheck.setValue(false);
		codigoRequeridoCheck.setValue(false);
		conDocumentoCheck.setValue(false);
		documentoRequeridoCheck.setValue(false);
		descripcionDocumentoText.setValue("");
		activoCheck.setValue(false);
		ordenText.setValue("");
		organizacionCombo.setValue(null);
		organizacionNoShowCombo.setValue(null);

	}

	public void cargarEvento(List<Evento> listEvento) {

		// Items are keyed by event id and captioned with the event type name followed directly by
		// the event name with no separator, e.g. Congreso + Anual gives CongresoAnual; if the type
		// lookup throws, only the event name is shown.
		eventoCombo.removeAllItems();
		
		for (Evento evento : listEvento) {
			String nombre = "";
			try {
				nombre = TipoEventoLocalServiceUtil.getTipoEvento(evento.getIdTipoEvento()).getNombre();
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			nombre += evento.getNombre();
			eventoCombo.addItem(evento.getIdEvento());
			eventoCombo.setItemCaption(evento.getIdEvento(), nombre);
		}
		
	}
	
	public void cargarOrganizacions(List<Organization> listOrganizacion) {

		// Both organization combos get the same items, keyed by organization id and captioned with
		// the organization name, so the show and no-show getters each read an id back from their
		// own combo.
		organizacionCombo.removeAllItems();
		organizacionNoShowCombo.removeAllItems();
		
		for (Organization organizacion : listOrganizacion) {
			
			organizacionCombo.addItem(organizacion.getOrganizationId());
			organizacionCombo.setItemCaption(organizacion.getOrganizationId(),
					organizacion.getName());
			organizacionNoShowCombo.addItem(organizacion.getOrganizationId());
			organizacionNoShowCombo.setItemCaption(organizacion.getOrganizationId(),
					organizacion.getName());
			
		}
		
	}

	public void cargarControlador(Controlador controlador) {

		this.controlador = controlador;
		
	}

	/**
	 * Returned as entered; only comprueboValidaciones guarantees that it is not empty.
	 */
	public String getNombre() {

		return nombreText.getValue();
		
	}

	public String getDescripcion() {
		
		// A null value comes back as an empty string so callers get a non-null value; the notes
		// and document description getters do the same.
		if(descripcionText.getValue() == null)
			return "";

		return descripcionText.getValue();
		
	}

	public long getIdEvento() {
		
		// No selection maps to 0 instead of reaching the parse, so callers get 0 when no event is
		// chosen; both organization getters follow the same rule.
		if(Validator.isNull((java.lang.Object) eventoCombo.getValue()))
			return 0;

		return Long.parseLong(eventoCombo.getValue().toString());
		
	}

	public String getNotasBackOffice() {
		
		if(notasBackOfficeText.getValue() == null)
			return "";

		return notasBackOfficeText.getValue();
		
	}

	/**
	 * Boolean getters return each checkbox's state directly, with no default applied.
	 */
	public boolean getSecreto() {
		
		return secretoCheck.getValue();
		
	}

	public boolean getCodigoInscripcionRequerido() {
		
		return codigoRequeridoCheck.getValue();
		
	}

	public boolean getWithDocumentoAcreditativo() {
		
		return conDocumentoCheck.getValue();
		
	}

	public boolean getDocumentoAcreditativoRequerido() {
		
		return documentoRequeridoCheck.getValue();
		
	}

	public String getDescripcionDocumentoAcreditativo() {
		
		if(descripcionDocumentoText.getValue() == null)
			return "";

		return descripcionDocumentoText.getValue();
		
	}

	public boolean getActivo() {
		
		return activoCheck.getValue();
		
	}

	public int getOrden() {

		// Empty text gives 0; any other text is parsed, so this relies on comprueboValidaciones
		// having rejected non-numeric input.
		if(Validator.isNull(ordenText.getValue()))
			return 0;
		return Integer.parseInt(ordenText.getValue());
		
	}

	public long getIdOrganizacion() {
		
		if(Validator.isNull((java.lang.Object) organizacionCombo.getValue()))
			return 0;
		
		return Long.parseLong(organizacionCombo.getValue().toString());
		
	}

	public long getIdOrganizacionNoShow() {
		
		if(Validator.isNull((java.lang.Object) organizacionNoShowCombo.getValue()))
			return 0;
		
		return Long.parseLong(organizacionNoShowCombo.getValue().toString());
		
	}

	/**
	 * Fills every input from a stored record and acts as the inverse of the getters. The event and
	 * organization ids are selected by value, so cargarEvento and cargarOrganizacions should load
	 * their items first for the selections to match.
	 */
	public void cargarDatos(TipoInscripcion tipoInscripcion) {

		nombreText.setValue(tipoInscripcion.getNombre());
		descripcionText.setValue(tipoInscripcion.getDescripcion());
		eventoCombo.select(tipoInscripcion.getIdEvento());
		notasBackOfficeText.setValue(tipoInscripcion.getNotasBackOffice());
		secretoCheck.setValue(tipoInscripcion.getSecreto());
		codigoRequeridoCheck.setValue(tipoInscripcion.getCodigoInscripcionRequerido());
		conDocumentoCheck.setValue(tipoInscripcion.getWithDocumentoAcreditativo());
		documentoRequeridoCheck.setValue(tipoInscripcion.getDocumentoAcreditativoRequerido());
		descripcionDocumentoText.setValue(tipoInscripcion.getDescripcionDocumentoAcreditativo());
		activoCheck.setValue(tipoInscripcion.getActivo());
		// Order is shown as text, so a stored 0 appears as "0" rather than empty, and getOrden
		// reads it back as 0 either way.
		ordenText.setValue(Integer.toString(tipoInscripcion.getOrden()));
		organizacionCombo.setValue(tipoInscripcion.getIdOrganizacion());
		organizacionNoShowCombo.setValue(tipoInscripcion.getIdOrganizacionNoShow());
		
	}

}
