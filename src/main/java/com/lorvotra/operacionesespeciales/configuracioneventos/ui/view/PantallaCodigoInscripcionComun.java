/*
 * Form fields shared by the new and modify code screens, laid out as a 2×2 grid. Its top row holds
 * the left and right field grids, and its bottom row holds error areas under each side. Getters
 * turn empty form values into "" or 0. comprueboValidaciones checks the required event and prefix
 * and shows a red message on failure. cargarDatos fills the form from a stored CodigoInscripcion,
 * and borrarCampos resets it.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.model.TipoEvento;
import com.lorvotra.eventos.service.TipoEventoLocalServiceUtil;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.Validator;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

public class PantallaCodigoInscripcionComun {

	/**
	 * Cells are placed by (column, row): fields at row 0, error areas at row 1.
	 */
	GridLayout pantallaCodigoInscripcionComun = new GridLayout(2, 2);
	
	GridLayout izquierdoLayout;
	GridLayout derechoLayout;
	
	VerticalLayout erroresIzquierda;
	VerticalLayout erroresDerecha;
	
	TextField notasBackOfficeText;
	TextField prefijoText;
	TextField algoritmoHashText;
	TextField fraseHashText;
	
	ComboBox eventoCombo;
	
	CheckBox conCodigoCheck;
	CheckBox activoCheck;
	
	Label notasBackOfficeLabel;
	Label prefijoLabel;
	Label algoritmoHashLabel;
	Label fraseHashLabel;
	Label eventoLabel;
	Label conCodigoLabel;
	Label activoLabel;

	
	Label prefijoRequerido;
	Label eventoRequerido;
	
	Controlador controlador;
	
	public PantallaCodigoInscripcionComun()
	{
		
		pantallaCodigoInscripcionComun.setMargin(true);		
		pantallaCodigoInscripcionComun.setSpacing(true);
		
		// Four rows with the label in column 0 and its field in column 1.
		izquierdoLayout = new GridLayout(2, 4);
		
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);
	
		// Three rows in the same label/field pattern.
		derechoLayout = new GridLayout(2, 3);
		
		derechoLayout.setMargin(true);
		derechoLayout.setSpacing(true);
	
		pantallaCodigoInscripcionComun.addComponent(izquierdoLayout, 0, 0);
		pantallaCodigoInscripcionComun.addComponent(derechoLayout, 1, 0);
		
		erroresIzquierda = new VerticalLayout();
		erroresDerecha = new VerticalLayout();
		
		pantallaCodigoInscripcionComun.addComponent(erroresIzquierda, 0, 1);
		pantallaCodigoInscripcionComun.addComponent(erroresDerecha, 1, 1);

		
		crearIzquierda();
		crearDerecha();
		
		crearEtiquetasError();
		
	}
	
	
	private void crearIzquierda()
	{		
		
		
		eventoLabel = new Label("Evento");		
		eventoCombo = new ComboBox();

		notasBackOfficeLabel = new Label("Notas back office");
		notasBackOfficeText = new TextField();		

		
		prefijoLabel = new Label("Prefijo");
		prefijoText = new TextField();
		

		algoritmoHashLabel = new Label("Algoritmo hash");
		algoritmoHashText = new TextField();
				
		
		izquierdoLayout.addComponent(eventoLabel, 0, 0);
		izquierdoLayout.addComponent(eventoCombo, 1, 0);

		izquierdoLayout.addComponent(notasBackOfficeLabel, 0, 1);
		izquierdoLayout.addComponent(notasBackOfficeText, 1, 1);
		
		
		izquierdoLayout.addComponent(prefijoLabel, 0, 2);		
		izquierdoLayout.addComponent(prefijoText, 1, 2);

		izquierdoLayout.addComponent(algoritmoHashLabel, 0, 3);		
		izquierdoLayout.addComponent(algoritmoHashText, 1, 3);
		
	}
	
	
	
	private void crearDerecha()
	{

		
		fraseHashLabel = new Label("Frase hash");
		fraseHashText = new TextField();
		
		
		conCodigoLabel = new Label("Con código de inscripción único");
		conCodigoCheck = new CheckBox();

		activoLabel = new Label("Activo");
		activoCheck = new CheckBox();


		derechoLayout.addComponent(fraseHashLabel,0, 0);
		derechoLayout.addComponent(fraseHashText, 1, 0);

		derechoLayout.addComponent(conCodigoLabel, 0, 1);
		derechoLayout.addComponent(conCodigoCheck, 1, 1);
		

		derechoLayout.addComponent(activoLabel, 0, 2);
		derechoLayout.addComponent(activoCheck, 1, 2);
		
		
	}
	
	private void crearEtiquetasError()
	{
		
		// HTML content mode is needed so the span renders as red text rather than showing the
		// tags.
		eventoRequerido =new Label("<span style='color:#ff0000'>El campo evento es requerido</span>");
		eventoRequerido.setContentMode(ContentMode.HTML);
		
		prefijoRequerido =new Label("<span style='color:#ff0000'>El campo prefijo es requerido</span>");
		prefijoRequerido.setContentMode(ContentMode.HTML);
		
	}
	
	
	public GridLayout getLayout()
	{
		return pantallaCodigoInscripcionComun;
	}

	
	/**
	 * Stops at the first failing check, so one call adds at most one message, and it always goes
	 * to the left error area.
	 */
	public boolean comprueboValidaciones()
	{
		
		
		if (Validator.isNull(eventoCombo.getValue()))
		{
			erroresIzquierda.addComponent(eventoRequerido);
			return false;
		}
		
		if (Validator.isNull(prefijoText.getValue()))
		{
			erroresIzquierda.addComponent(prefijoRequerido);
			return false;
		}
	
		return true;
	}
	
	
	public void eliminarEtiquetasError()
	{
		
		// Both error areas are cleared even though comprueboValidaciones only writes to the left
		// one.
		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();
		
	}
	
	
	public void borrarCampos()
	{
		
		// A null value clears the selection, so getIdEvento returns 0 and validation fails until
		// an event is chosen.
		eventoCombo.setValue(null);
		
		notasBackOfficeText.setValue("");
		
		prefijoText.setValue("");
		
		algoritmoHashText.setValue("");
		
		fraseHashText.setValue("");
		
		conCodigoCheck.setValue(false);
		activoCheck.setValue(false);
		
	}
	
	
	
	public void cargarEvento(List<Evento> listEvento)
	{
		
		// Item ids are the event ids. The caption is the event type name, a space, then the event
		// name, e.g. "Carrera" and "10K" give "Carrera 10K".
		eventoCombo.removeAllItems();
		
		for (Evento evento : listEvento)	
		{
			eventoCombo.addItem(evento.getIdEvento());
			
			String nombre;
			TipoEvento tipoEvento;
			
			try {
				tipoEvento = TipoEventoLocalServiceUtil.getTipoEvento(evento.getIdTipoEvento());
				nombre = tipoEvento.getNombre();

				nombre = nombre.concat(" "+evento.getNombre());
				
			} catch (PortalException e) { nombre = ""; } catch (SystemException e) { nombre = "";}
			
			
			eventoCombo.setItemCaption(evento.getIdEvento(), nombre);
			
		}
		
		
	}
	
	
	
	public void cargarControlador(Controlador controlador)
	{
		this.controlador= controlador;
		
	}
	
	
	
	
	/**
	 * The combo's item id is turned back into a long through its text form; 0 means no event is
	 * selected.
	 */
	public long getIdEvento()
	{
		if (eventoCombo.getValue() == null)
			return 0;
		else 
			return Long.parseLong(eventoCombo.getValue().toString());
	}
	

	public String getNotasBackOffice()
	{
		return notasBackOfficeText.getValue();
	}
	


	public String getPrefijo()
	{
		if (prefijoText.getValue() == null)
			return "";
		else
			return prefijoText.getValue();

	}
	
	public String getAlgoritmoHash()
	{
		if (algoritmoHashText.getValue() == null)			
			return "";
		else
			return algoritmoHashText.getValue();

	}
	

	public String getFraseHash()
	{			
		if(fraseHashText.getValue() == null)
			return "";
		else
			return fraseHashText.getValue();
	}


	
	public boolean getWithCodigosInscripcion()
	{
		// The cast unboxes the checkbox value to a primitive.
		return (boolean) conCodigoCheck.getValue();
	}
	
	public boolean getActivo()
	{
		return (boolean) activoCheck.getValue();
	}
	
	
	
	public void cargarDatos(CodigoInscripcion codigo)
	{
		// Selecting only works if cargarEvento has already added an item with this event id, so
		// the event list must be loaded first.
		eventoCombo.select(codigo.getIdEvento());
		notasBackOfficeText.setValue(codigo.getNotasBackOffice());
		prefijoText.setValue(codigo.getPrefijo());
		algoritmoHashText.setValue(codigo.getAlgoritmoHash());
		fraseHashText.setValue(codigo.getFraseHash());
		conCodigoCheck.setValue(codigo.getWithCodigoInscripcionUnico());
		activoCheck.setValue(codigo.getActivo());
		
		
	}
	
	
	
}
