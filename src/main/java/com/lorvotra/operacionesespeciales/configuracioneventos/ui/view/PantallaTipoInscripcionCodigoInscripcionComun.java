/*
 * Builds a two-column form that pairs a registration type with a registration code. Each is picked
 * from a combo box whose items are keyed by id and captioned with the related event. The grid's
 * top row holds the two label-and-combo pairs, and its bottom row holds one error area per side,
 * where validation messages are appended. Callers fill the combos with cargarTipoInscripcion and
 * cargarCodigoInscripcion, run comprueboValidaciones, and only then read the selected ids back
 * through the two getters.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.eventos.model.Evento;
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

public class PantallaTipoInscripcionCodigoInscripcionComun {

	/**
	 * Outer 2x2 grid returned by getLayout: column 0 is the registration type side and column 1
	 * the code side; row 0 holds the inputs and row 1 the error areas.
	 */
	GridLayout pantallaTipoInscripcionCodigoInscripcionComun = new GridLayout(2, 2);

	GridLayout izquierdoLayout;
	GridLayout derechoLayout;
	/**
	 * Error containers start empty; comprueboValidaciones appends the prebuilt required labels
	 * here and eliminarEtiquetasError empties them again.
	 */
	VerticalLayout erroresIzquierda;
	VerticalLayout erroresDerecha;

	ComboBox tipoInscripcionCombo;
	ComboBox codigoInscripcionCombo;

	Label tipoInscripcionLabel;
	Label codigoInscripcionLabel;

	Label tipoInscripcionRequerido;
	Label codigoInscripcionRequerido;

	Controlador controlador;
	
	public PantallaTipoInscripcionCodigoInscripcionComun(){
		
		pantallaTipoInscripcionCodigoInscripcionComun.setMargin(true);
		pantallaTipoInscripcionCodigoInscripcionComun.setSpacing(true);
		
		izquierdoLayout = new GridLayout(2, 1);
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);
		
		derechoLayout = new GridLayout(2, 1);
		derechoLayout.setMargin(true);
		derechoLayout.setSpacing(true);

		pantallaTipoInscripcionCodigoInscripcionComun.addComponent(izquierdoLayout, 0, 0);
		pantallaTipoInscripcionCodigoInscripcionComun.addComponent(derechoLayout, 1, 0);

		erroresIzquierda = new VerticalLayout();
		erroresDerecha = new VerticalLayout();
		
		pantallaTipoInscripcionCodigoInscripcionComun.addComponent(erroresIzquierda, 0, 1);
		pantallaTipoInscripcionCodigoInscripcionComun.addComponent(erroresDerecha, 1, 1);
				
		// The side layouts must already exist before these run; the error labels are created here
		// but are not placed on screen until a validation fails.
		crearIzquierda();
		crearDerecha();
		crearEtiquetasError();
		
	}
	
	private void crearIzquierda(){
		
		

		tipoInscripcionLabel = new Label("Tipo de inscripción");
		tipoInscripcionCombo = new ComboBox(); 
		
		izquierdoLayout.addComponent(tipoInscripcionLabel, 0, 0);
		izquierdoLayout.addComponent(tipoInscripcionCombo, 1, 0);
		
	}
	
	private void crearDerecha() {
		
		codigoInscripcionLabel = new Label("Código de inscripción");
		codigoInscripcionCombo = new ComboBox();
		
		derechoLayout.addComponent(codigoInscripcionLabel, 0, 0);
		derechoLayout.addComponent(codigoInscripcionCombo, 1, 0);
		
	}

	private void crearEtiquetasError() {

		tipoInscripcionRequerido = new Label(
				"<span style='color:#ff0000'>El campo tipo de inscripción es requerido</span>");
		// HTML mode is needed so the span renders in red instead of showing the markup as literal
		// text.
		tipoInscripcionRequerido.setContentMode(ContentMode.HTML);

		codigoInscripcionRequerido = new Label(
				"<span style='color:#ff0000'>El campo código de inscripción es requerido</span>");
		codigoInscripcionRequerido.setContentMode(ContentMode.HTML);
	}
	
	public GridLayout getLayout(){
		return pantallaTipoInscripcionCodigoInscripcionComun;
	}
	
	public boolean comprueboValidaciones(){
		
		// The check stops at the first empty combo, so at most one message is added per call, and
		// the code side is only checked once a registration type is chosen.
		if (Validator.isNull((java.lang.Object) tipoInscripcionCombo.getValue())) {

			erroresIzquierda.addComponent(tipoInscripcionRequerido);
			return false;

		} if (Validator.isNull((java.lang.Object) codigoInscripcionCombo.getValue())) {

			erroresDerecha.addComponent(codigoInscripcionRequerido);
			return false;

		}
		
		return true;
			
	}
	
	public void eliminarEtiquetasError() {

		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();

	}
	
	public void borrarCampos(){
		
		tipoInscripcionCombo.select(null);
		codigoInscripcionCombo.select(null);
		
	}

	public void cargarTipoInscripcion(List<TipoInscripcion> listTipoInscripcion) {
		
		// Items are keyed by the registration type id and displayed through a caption, so
		// getIdTipoInscripcon reads the id back from the selected value.
		tipoInscripcionCombo.removeAllItems();
		
		for (TipoInscripcion tipoInscripcion : listTipoInscripcion) {
			String tipoIns = tipoInscripcion.getNombre();
			// The caption becomes name ( event type event name ), e.g. General ( Congreso Anual );
			// if either lookup throws, that append is skipped and the caption stays as the bare
			// name.
			try {
				Evento ev = EventoLocalServiceUtil.getEvento(tipoInscripcion.getIdEvento());
				tipoIns += " ( " + TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				tipoIns += " " + ev.getNombre() + " )";
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			tipoInscripcionCombo.addItem(tipoInscripcion.getIdTipoInscripcion());
			tipoInscripcionCombo.setItemCaption(tipoInscripcion.getIdTipoInscripcion(), tipoIns);
		}
		
	}
	

	public void cargarCodigoInscripcion(List<CodigoInscripcion> listCodigoInscripcion) {
		// Uses the same scheme as cargarTipoInscripcion, but the caption starts from the code's
		// prefix and the item is keyed by the code id.
		codigoInscripcionCombo.removeAllItems();
		
		for (CodigoInscripcion codigoInscripcion : listCodigoInscripcion) {
			String codigoIns = codigoInscripcion.getPrefijo();
			try {
				Evento ev = EventoLocalServiceUtil.getEvento(codigoInscripcion.getIdEvento());
				codigoIns += " ( " + TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				codigoIns += " " + ev.getNombre() + " )";
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			codigoInscripcionCombo.addItem(codigoInscripcion.getIdCodigoInscripcion());
			codigoInscripcionCombo.setItemCaption(codigoInscripcion.getIdCodigoInscripcion(), codigoIns);
		}
	}
	
	public void cargarControlador(Controlador controlador) {

		this.controlador = controlador;
		
	}
	
	/**
	 * Precondition: a value is selected, as comprueboValidaciones ensures; with no selection
	 * getValue returns null and the toString call throws.
	 */
	public long getIdTipoInscripcon(){
		
		return Long.parseLong(tipoInscripcionCombo.getValue().toString());
		
	}
	
	public long getIdCodigoInscripcon(){
		
		return Long.parseLong(codigoInscripcionCombo.getValue().toString());
		
	}
	
	
	

}
