/*
 * Vaadin form that collects the deletion parameters: three text fields, a date picker and a Borrar
 * button centered in a vertical layout, plus a hidden message label. A button click is passed to
 * the presenter. The presenter reads the raw field values through the getters and writes results
 * back through mostrarMensaje and limpiarErrores. Counts are returned as plain strings, so parsing
 * and range checks are left to the presenter.
 */
package com.lorvotra.customcms.borrarversiones.ui.view;

import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.PopupDateField;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.Date;
import java.util.Locale;

public class Vista extends VerticalLayout implements
		Button.ClickListener, InterfazVista {

	private static final long serialVersionUID = 7583355910141593482L;
	
	// Constantes
	public static String TEXTO_INICIO = "Introduzca el ID de inicio de los contenidos";
	public static String TEXTO_FIN = "Introduzca el ID de fin de los contenidos";
	public static String TEXTO_FECHA = "Una fecha del pasado para borrado de anteriores.";
	public static String TEXTO_NUM_MIN_VERSIONES = "Introduzca el número minimo de versiones que quiere conservar";

    // Miembros
	private TextField inicio;
	private TextField fin;
	private TextField numMinVersiones;
	private PopupDateField fecha;
	
    private Label error;
    private Button borrar;
    
    private InterfazPresentador presentador;
	
    /**
     * Constructor.
     * 
     * @param presentador
     * Presentador de la vista.
     */
	public Vista(InterfazPresentador presentador) {
		
		this.presentador = presentador;

		inicio = new TextField("Inicio");
		inicio.setDescription(TEXTO_INICIO);
		// Marked as required in the form, but the presenter still checks for an empty value
		// itself.
		inicio.setRequired(true);
		
		fin = new TextField("Fin");
		fin.setDescription(TEXTO_FIN);
		fin.setRequired(true);
		
		fecha = new PopupDateField("Fecha");
		fecha.setLocale(Locale.getDefault());
		fecha.setInputPrompt("Una fecha del pasado.");
		fecha.setDescription(TEXTO_FECHA);
		fecha.setRequired(true);
		// Dates are entered in day/month/year order. Lenient parsing makes out-of-range parts roll
		// over, so day 32 of January is read as 1 February.
		fecha.setDateFormat("dd/MM/yyyy");
		fecha.setLenient(true);
		
		numMinVersiones = new TextField("Mínimo Versiones");
		numMinVersiones.setDescription(TEXTO_NUM_MIN_VERSIONES);
		numMinVersiones.setRequired(true);
		
		error = crearComponenteError();
        borrar = crearComponenteBorrar();
        
        // Added top to bottom, so the message label appears under the button.
        addComponent(inicio);
        setComponentAlignment(inicio, Alignment.MIDDLE_CENTER);
        addComponent(fin);
        setComponentAlignment(fin, Alignment.MIDDLE_CENTER);
        addComponent(fecha);
        setComponentAlignment(fecha, Alignment.MIDDLE_CENTER);
        addComponent(numMinVersiones);
        setComponentAlignment(numMinVersiones, Alignment.MIDDLE_CENTER);
        addComponent(borrar);
        setComponentAlignment(borrar, Alignment.MIDDLE_CENTER);
        addComponent(error);
        setComponentAlignment(error, Alignment.MIDDLE_CENTER);
        setSpacing(true);
        setMargin(true);
	}
	
	/**
	 * Crea el componente borrar.
	 * 
	 * @return
	 * Button
	 * Botón de borrado.
	 */
	private Button crearComponenteBorrar() {
		Button button = new Button("Borrar");
		button.addClickListener(this);
		
		return button;
	}

	/**
	 * Crea el componente error.
	 * 
	 * @return
	 * Label
	 * Etiqueta de error.
	 */
	private Label crearComponenteError() {
		Label error = new Label("");
        // HTML mode is needed for the colored span and for the line-break tags in the model's list
        // of deleted versions.
        error.setContentMode(ContentMode.HTML);
        error.setVisible(false);
		
		return error;
	}
	
	/**
	 * Muestra un mensaje al usuario.
	 * 
	 * @param text
	 * El texto que se mostrará.
	 * 
	 * @param esError
	 * Si es un error.
	 */
	@Override
	public void mostrarMensaje(String text, boolean esError) {
		if (esError) {
			// Errors are shown in red and other messages in green, and either replaces the
			// previous text.
			error.setValue("<span style='color:#ff0000'>" + text  + "</span>");
		} else {
			error.setValue("<span style='color:#006600'>" + text + "</span>");
		}
		error.setVisible(true);
	}
	
	/**
	 * Limpia los errores de la vista
	 */
	@Override
	public void limpiarErrores() {
		error.setValue("");
		error.setVisible(false);
	}
	
	// Método al pulsar botón borrar
	@Override
	public void buttonClick(Button.ClickEvent event) {
		// Validation and deletion both run in the presenter during this click.
		presentador.borrarVersiones();
	}

	/**
	 * @return the fecha
	 */
	@Override
	public Date getFecha() {
		// Null when no date is chosen, which the presenter reports as an empty date.
		return fecha.getValue();
	}

	/**
	 * @return the minVersiones
	 */
	@Override
	public String getNumMinVersiones() {
		return numMinVersiones.getValue();
	}

	/**
	 * @return the inicio
	 */
	@Override
	public String getInicio() {
		return inicio.getValue();
	}

	/**
	 * @return the fin
	 */
	@Override
	public String getFin() {
		return fin.getValue();
	}

	@Override
	public Component getContent() {
		// The view is itself the layout, so it returns itself for the presenter to set as the UI
		// content.
		return this;
	}
}
