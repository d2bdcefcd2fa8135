/*
 * Runs the version-deletion form for one site group. It builds the view and the model, puts the
 * view into the current Vaadin UI, and handles the delete button. On each click it checks the four
 * form values in a fixed order and reports only the first problem. It then parses the values and
 * passes them to the model. The view's single message label shows either the model's list of
 * deleted versions or the message of any exception the model throws.
 */
package com.lorvotra.customcms.borrarversiones.ui.controller;

import com.lorvotra.customcms.borrarversiones.ui.view.InterfazModelo;
import com.lorvotra.customcms.borrarversiones.ui.view.InterfazPresentador;
import com.lorvotra.customcms.borrarversiones.ui.view.InterfazVista;
import com.lorvotra.customcms.borrarversiones.ui.view.Modelo;
import com.lorvotra.customcms.borrarversiones.ui.view.Vista;
import com.liferay.portal.kernel.util.Validator;
import com.vaadin.ui.UI;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Presentador implements InterfazPresentador, Serializable {

	private static final long serialVersionUID = 4725861047505908946L;

	// Constantes
	private static final String ERROR_INICIO_VACIA = "Introduzca un número de inicio";
	private static final String ERROR_FIN_VACIA = "Introduzca un número de fin";
	private static final String ERROR_FECHA_VACIA = "Introduzca una fecha";
	private static final String ERROR_NUMMINVERSIONES_VACIA = "Introduzca un número mínimo de versiones";
	
	private static final String ERROR_NUMMINVERSIONES_INCORRECTAS = "Introduzca un número de mínimo de versiones válido";

	private static final String ERROR_INICIO_INCORRECTAS = "Introduzca un número de inicio válido";
	private static final String ERROR_FIN_INCORRECTAS = "Introduzca un número de fin válido";
	private static final String ERROR_FIN_MENOR_QUE_INICIO = "El fin no puede set menor que el inicio";
	private static final String ERROR_FECHA_NO_DEL_PASADO = "La fecha debe ser del pasado";
	private static final String ERROR_FECHA_NO_ANTERIOR_A_UNA_SEMANA = "La fecha debe ser anterior a una semana en el pasado";
	
	/**
	 * Número de semanas para el borrado. 
	 * Se borrará antes de una semana en el pasado.
	 */
	private static final int NUM_SEMANAS = 1;
	
	// Miembros
	private final InterfazModelo modelo;
	private final InterfazVista vista;
	
	/**
	 * Constructor.
	 * 
	 * @param groupId 
	 * Id del grupo.
	 */
	public Presentador(long groupId) {
		// The view gets this presenter so its button can call back. It is only shown in
		// muestraVista, after the model is also assigned.
		vista = new Vista(this);
		modelo = new Modelo(groupId);
		
		muestraVista();
	}

	/**
	 * Muestra la vista del portlet.
	 */
	public void muestraVista() {
		// Needs a current Vaadin UI on this thread, which holds when called from
		// PortletBorrarVersionesUI.init.
		UI.getCurrent().setContent(vista.getContent());
	}
	
	/* (non-Javadoc)
	 * @see com.lorvotra.customcms.borrarversiones.ui.view.InterfazPresentador#borrarVersiones()
	 */
	@Override
	public void borrarVersiones() {
		if (comprobarParametros()) {
			try {
				// The fields are read again and parsed only after comprobarParametros has accepted
				// each count as a positive number. In the model, inicio and fin are inclusive
				// 1-based positions in its list of latest-version articles.
				modelo.borrarVersiones(Integer.valueOf(vista.getInicio()), Integer.valueOf(vista.getFin()), vista.getFecha(), Integer.valueOf(vista.getNumMinVersiones()));
				// The model empties its log when this message is read, so a success shows only the
				// versions deleted by this run.
				mostrarMensaje(modelo.getMsgElim(), false);
			} catch (Exception e) {
				mostrarMensaje(e.getMessage(), true);
			}
		}
	}

	/**
	 * Comprueba que los parámetros sean correctos.
	 * 
	 * @return
	 * True si son correctos.
	 */
	private boolean comprobarParametros() {
		// Hides the previous message first. Every failed check below writes to the same label, and
		// the else-if chain stops at the first failure.
		vista.limpiarErrores();
		
		String inicio = vista.getInicio();
		String fin = vista.getFin();
		Date fecha = vista.getFecha();
		String numMinVersiones = vista.getNumMinVersiones();
		
		boolean correcto = true;
		
		if (Validator.isNull(inicio)) {
			correcto = false;
			mostrarMensaje(ERROR_INICIO_VACIA, true);
		} else if (! Validator.isNumber(inicio) || 
				(Validator.isNumber(inicio) && Integer.valueOf(inicio) <= 0)) {
			correcto = false;
			mostrarMensaje(ERROR_INICIO_INCORRECTAS, true);
		} else if (Validator.isNull(fin)) {
			correcto = false;
			mostrarMensaje(ERROR_FIN_VACIA, true);
		} else if (! Validator.isNumber(fin) || 
				(Validator.isNumber(fin) && Integer.valueOf(fin) <= 0)) {
			correcto = false;
			mostrarMensaje(ERROR_FIN_INCORRECTAS, true);
		} else if (Integer.valueOf(fin) < Integer.valueOf(inicio)) {
			// Compared as integers, so inicio "10" with fin "9" fails here. Equal values pass and
			// select a single position.
			correcto = false;
			mostrarMensaje(ERROR_FIN_MENOR_QUE_INICIO, true);
		} else if (Validator.isNull(fecha)) {
			correcto = false;
			mostrarMensaje(ERROR_FECHA_VACIA, true);
		} else if (!fecha.before(new Date())) {
			correcto = false;
			mostrarMensaje(ERROR_FECHA_NO_DEL_PASADO, true);
		} else {
			// Reached only for a date already in the past. If called at 10:00 on the 15th, the
			// limit is 10:00 on the 8th, and the date must be strictly earlier than that.
			Calendar now = Calendar.getInstance();
			now.add(Calendar.WEEK_OF_YEAR, -NUM_SEMANAS);
			Date oneWeekOld = now.getTime();
			
			if (!fecha.before(oneWeekOld)) {
				correcto = false;
				mostrarMensaje(ERROR_FECHA_NO_ANTERIOR_A_UNA_SEMANA, true);
			} else if (Validator.isNull(numMinVersiones)) {
				correcto = false;
				mostrarMensaje(ERROR_NUMMINVERSIONES_VACIA, true);
			} else if (! Validator.isNumber(numMinVersiones) || 
					(Validator.isNumber(numMinVersiones) && Integer.valueOf(numMinVersiones) <= 0)) {
				// Zero is rejected, so the model is always asked to keep at least one version of
				// each article.
				correcto = false;
				mostrarMensaje(ERROR_NUMMINVERSIONES_INCORRECTAS, true);
			}
		}
		
		return correcto;
	}

	/**
	 * Muestra un mensaje al usuario.
	 * 
	 * @param msg
	 * El mensaje a mostrar.
	 * 
	 * @param esError
	 * True si es un error y lo muestra coreespondientemente.
	 */
	private void mostrarMensaje(String msg, boolean esError) {
		vista.mostrarMensaje(msg, esError);
	}
}
