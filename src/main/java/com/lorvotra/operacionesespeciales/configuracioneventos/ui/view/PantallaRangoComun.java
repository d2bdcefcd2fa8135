/*
 * Builds the shared form for entering a registration-code range: a two by two grid whose top row
 * holds a left panel (code combo and min field) and a right panel (sponsor combo and max field),
 * and whose bottom row holds one error area under each panel. cargarControlador must run before
 * cargarCodigoInscripcion, because that method reads the current code from the controller. Before
 * each check, eliminarEtiquetasError clears earlier messages, and comprueboValidaciones then adds
 * at most one red label. Once validation has passed, the getters turn the combo selections and
 * text fields into ids and numbers.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.model.Patrocinador;
import com.lorvotra.eventos.model.RangoCodigoInscripcion;
import com.lorvotra.eventos.model.TipoEvento;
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
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

/**
 * Clase PantallaRangoComun. Contiene los componentes comunes a pantallaRangoNuevo y pantallaRangoModificar
 * 
 */
public class PantallaRangoComun {

	/**
	 * Row 0 holds the two input panels and row 1 holds the error area under each of them.
	 */
	GridLayout pantallaRangoComun = new GridLayout(2, 2);
	GridLayout izquierdoLayout;
	GridLayout derechoLayout;
	/**
	 * Errors for the code and min fields go on the left, and errors for max go on the right.
	 */
	VerticalLayout erroresIzquierda;
	VerticalLayout erroresDerecha;
	TextField minRangoText;
	TextField maxRangoText;
	ComboBox codigoCombo;
	ComboBox patrocinadorCombo;
	Label minRangoLabel;
	Label maxRangoLabel;
	
	Label codigoLabel;
	
	Label patrocinadorLabel;
	
	/**
	 * Each of these labels is created once in crearEtiquetasError and reused on every validation.
	 */
	Label codigoRequerido;
	Label minRequerido;
	Label maxRequerido;
	Label minNumero;
	Label maxNumero;

	Controlador controlador;

	public PantallaRangoComun() {

		pantallaRangoComun.setMargin(true);
		pantallaRangoComun.setSpacing(true);
		izquierdoLayout = new GridLayout(2, 2);
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);
		derechoLayout = new GridLayout(2, 2);
		derechoLayout.setMargin(true);
		derechoLayout.setSpacing(true);
		pantallaRangoComun.addComponent(izquierdoLayout, 0, 0);
		pantallaRangoComun.addComponent(derechoLayout, 1, 0);

		erroresIzquierda = new VerticalLayout();
		erroresDerecha = new VerticalLayout();
		pantallaRangoComun.addComponent(erroresIzquierda, 0, 1);
		pantallaRangoComun.addComponent(erroresDerecha, 1, 1);

		// Both side grids already exist at this point, so these calls only fill them; the error
		// labels are built but not attached until a check fails.
		crearIzquierda();
		crearDerecha();
		crearEtiquetasError();
	}

	/**
	 * Crea el lado izquierdo completo para el mantenimiento de rangos
	 */
	private void crearIzquierda() {
		
		codigoLabel = new Label("Código de inscripción");
		
		codigoCombo = new ComboBox();
		
		minRangoLabel = new Label("Min rango");
		
		minRangoText = new TextField();

		izquierdoLayout.addComponent(codigoLabel, 0, 0);
		izquierdoLayout.addComponent(codigoCombo, 1, 0);
		izquierdoLayout.addComponent(minRangoLabel, 0, 1);
		izquierdoLayout.addComponent(minRangoText, 1, 1);
		
	}

	/**
	 * Crea el lado derecho completo para el mantenimiento de rangos
	 */
	private void crearDerecha() {

		patrocinadorLabel = new Label("Patrocinador");
		
		patrocinadorCombo = new ComboBox();

		maxRangoLabel = new Label("Max rango");
		maxRangoText = new TextField();

		derechoLayout.addComponent(patrocinadorLabel, 0, 0);
		derechoLayout.addComponent(patrocinadorCombo, 1, 0);
		derechoLayout.addComponent(maxRangoLabel, 0, 1);
		derechoLayout.addComponent(maxRangoText, 1, 1);
	}

	private void crearEtiquetasError() {
		// ContentMode.HTML is needed so the span shows as red text rather than as literal markup.
		codigoRequerido = new Label("<span style='color:#ff0000'>El campo código de inscripción es requerido</span>");
		codigoRequerido.setContentMode(ContentMode.HTML);

		minRequerido = new Label("<span style='color:#ff0000'>El campo min rango es requerido</span>");
		minRequerido.setContentMode(ContentMode.HTML);

		maxRequerido = new Label("<span style='color:#ff0000'>El campo max rango es requerido</span>");
		maxRequerido.setContentMode(ContentMode.HTML);

		minNumero = new Label("<span style='color:#ff0000'>El campo min rango debe ser numérico</span>");
		minNumero.setContentMode(ContentMode.HTML);

		maxNumero = new Label("<span style='color:#ff0000'>El campo max rango debe ser numérico</span>");
		maxNumero.setContentMode(ContentMode.HTML);
	}

	public GridLayout getLayout() {
		return pantallaRangoComun;
	}

	/**
	 * Checks in a fixed order: code selected, min present, max present, min numeric, max numeric.
	 * It stops at the first failure and attaches only that label, so an empty min with a
	 * non-numeric max shows just the min-required message.
	 */
	public boolean comprueboValidaciones() {
		if (Validator.isNull(codigoCombo.getValue())) {
			erroresIzquierda.addComponent(codigoRequerido);
			return false;
		}
		if (Validator.isNull(minRangoText.getValue()) ){
			erroresIzquierda.addComponent(minRequerido);
			return false;
		}
		if (Validator.isNull(maxRangoText.getValue()) ){
			erroresDerecha.addComponent(maxRequerido);
			return false;
		}
		if (!Validator.isNumber(minRangoText.getValue())) {
			erroresIzquierda.addComponent(minNumero);
			return false;
		}
		if (!Validator.isNumber(maxRangoText.getValue())) {
			erroresDerecha.addComponent(maxNumero);
			return false;
		}

		return true;
	}

	/**
	 * Run before each validation so messages from an earlier attempt do not pile up.
	 */
	public void eliminarEtiquetasError() {

		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();
	}

	/**
	 * Only the selections and texts are reset; the combo items stay loaded.
	 */
	public void borrarCampos() {

		codigoCombo.setValue(null);
		minRangoText.setValue("");
		maxRangoText.setValue("");
		patrocinadorCombo.setValue(null);
	}

	/**
	 * Adds one combo entry for the controller's current registration code, keyed by its id. The
	 * caption is the prefix followed by the event name and the event type name, each joined with "
	 * - ". If either lookup throws, the caption keeps what was built so far, for example just the
	 * prefix. Existing items are not removed first.
	 */
	public void cargarCodigoInscripcion(List<CodigoInscripcion> listCodigoInscripcion) {
		controlador.getNombreComboRangoEvento();
		String nombre;
		CodigoInscripcion codigoInscripcion = controlador.getCodigoInscripcion();
		nombre = codigoInscripcion.getPrefijo();
		
		try {
			Evento evento = EventoLocalServiceUtil.getEvento(codigoInscripcion.getIdEvento());
			nombre = nombre.concat(" - "+evento.getNombre());
			TipoEvento tipoEvento = TipoEventoLocalServiceUtil.getTipoEvento(evento.getIdTipoEvento());
			nombre = nombre.concat(" - "+tipoEvento.getNombre());
		} catch (PortalException e) {
			e.printStackTrace();
		} catch (SystemException e) {
			e.printStackTrace();
		}
		
		codigoCombo.addItem(codigoInscripcion.getIdCodigoInscripcion());
		codigoCombo.setItemCaption(codigoInscripcion.getIdCodigoInscripcion(), nombre);

	}

	/**
	 * Rebuilds the sponsor list from scratch, using each sponsor id as the item key and its name
	 * as the caption.
	 */
	public void cargarPatrocinadores(List<Patrocinador> listPatrociandor) {
		patrocinadorCombo.removeAllItems();
		for (Patrocinador patrocinador : listPatrociandor) {
			patrocinadorCombo.addItem(patrocinador.getIdPatrocinador());
			patrocinadorCombo.setItemCaption(patrocinador.getIdPatrocinador(), patrocinador.getNombre());
		}
	}

	public void cargarControlador(Controlador controlador) {

		this.controlador = controlador;

	}

	/**
	 * Returns 0 when nothing is selected; otherwise it parses the selected key through its string
	 * form, which matches the long ids added by cargarCodigoInscripcion.
	 */
	public long getIdCodigoInscripcion() {

		if (codigoCombo.getValue() == null) {
			return 0;
		} else {
			return Long.parseLong(codigoCombo.getValue().toString());
		}
	}

	public long getIdPatrocinador() {

		if (patrocinadorCombo.getValue() == null) {
			return 0;
		} else {
			return Long.parseLong(patrocinadorCombo.getValue().toString());
		}
	}

	/**
	 * Relies on comprueboValidaciones having passed, because parseInt throws NumberFormatException
	 * on empty or non-numeric text.
	 */
	public int getMinRango() {

		return Integer.parseInt(minRangoText.getValue());

	}

	public int getMaxRango() {

		return Integer.parseInt(maxRangoText.getValue());

	}

	/**
	 * Selects combo items by the range's code id and sponsor id, which are the same keys the
	 * loaders use, and writes min and max as text; a max of 0 appears as "0".
	 */
	public void cargarDatos(RangoCodigoInscripcion rango) {

		codigoCombo.select(rango.getIdCodigoInscripcion());
		patrocinadorCombo.select(rango.getIdPatrocinador());
		minRangoText.setValue(Integer.toString(rango.getMinRango()));
		maxRangoText.setValue(Integer.toString(rango.getMaxRango()));

	}

}
