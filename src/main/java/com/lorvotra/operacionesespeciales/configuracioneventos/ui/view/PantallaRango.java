package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.eventos.model.RangoCodigoInscripcion;
import com.lorvotra.eventos.service.PatrocinadorLocalServiceUtil;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.vaadin.data.Item;
import com.vaadin.event.ItemClickEvent;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Table;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * PantallaRango. Pantalla principal del mantenimiento de rangos.
 * 
 */
public class PantallaRango {

	/**
	 * Child screens are built once in the constructor and reused every time the popup opens, so
	 * field values persist between openings unless they are reset.
	 */
	PantallaRangoNuevo pantallaRangoNuevo;

	PantallaRangoModificar pantallaRangoModificar;

	VerticalLayout pantallaRango;

	Controlador controlador;

	Button botonAtras;
	Button botonNuevoRango;
	Button botonModificarRango;
	Button botonEliminarRango;

	/**
	 * Row item ids are Integer positions taken from the row count when the row is added; the click
	 * listener and the modify and delete actions rely on that type.
	 */
	Table tablaRangos;

	HorizontalLayout panelBotones;

	// Campos para guardar el evento y el prefijo seleccionados en la pantalla principal
	String eventoActual = "";
	String prefijoActual = "";
	String nombreCombo = "";
	CodigoInscripcion codigoInscripcion;

	// Id del rango seleccionado
	long idSeleccionado;
	// Id del item seleccionado
	int idItemSeleccionado;

	/**
	 * Modify and Delete stay disabled until a row is clicked, because both act on the row stored
	 * by the click listener.
	 */
	public PantallaRango() {

		pantallaRango = new VerticalLayout();

		// Configuracion botón atrás
		botonAtras = new Button("Atrás");
		pantallaRango.addComponent(botonAtras);
		pantallaRango.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);

		// Inicialización tabla modo usuario
		crearTablaRangos();

		// Inicializar código de inscripción
		codigoInscripcion = null;

		// Configuración de panel de botones
		panelBotones = new HorizontalLayout();
		pantallaRango.addComponent(panelBotones);
		pantallaRango.setComponentAlignment(panelBotones, Alignment.BOTTOM_LEFT);
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");

		// Configuración botón crear nueva fila
		botonNuevoRango = new Button("Nuevo rango");
		botonNuevoRango.setImmediate(true);

		panelBotones.addComponent(botonNuevoRango);
		panelBotones.setComponentAlignment(botonNuevoRango, Alignment.BOTTOM_LEFT);
		
		// Configuración botón modificar fila
		botonModificarRango = new Button("Modificar rango");
		botonModificarRango.setImmediate(true);

		panelBotones.addComponent(botonModificarRango);
		panelBotones.setComponentAlignment(botonModificarRango, Alignment.BOTTOM_LEFT);
		botonModificarRango.setEnabled(false);

		// Configuración botón eliminar fila
		botonEliminarRango = new Button("Eliminar rango");
		botonEliminarRango.setImmediate(true);

		panelBotones.addComponent(botonEliminarRango);
		panelBotones.setComponentAlignment(botonEliminarRango, Alignment.BOTTOM_LEFT);
		botonEliminarRango.setEnabled(false);

		pantallaRangoNuevo = new PantallaRangoNuevo();
		pantallaRangoModificar = new PantallaRangoModificar();
	}

	/**
	 * Crea y configura la tabla de rangos
	 */
	private void crearTablaRangos() {

		// Inicialización tabla modo usuario
		tablaRangos = new Table();
		tablaRangos.setCaption("RANGOS");
		tablaRangos.setImmediate(true);
		tablaRangos.setWidth("700");

		// Define table columns:
		tablaRangos.addContainerProperty("idRango", String.class, null);
		tablaRangos.addContainerProperty("idCodigo", String.class, null);
		tablaRangos.addContainerProperty("Prefijo", String.class, null);
		tablaRangos.addContainerProperty("Rango", String.class, null);
		tablaRangos.addContainerProperty("Evento", String.class, null);
		tablaRangos.addContainerProperty("Patrocinador", String.class, null);

		tablaRangos.setSelectable(true);
		tablaRangos.setPageLength(20);
		tablaRangos.setColumnCollapsingAllowed(true);
		// The id columns are hidden but kept, because the click listener reads idRango from the
		// clicked row.
		tablaRangos.setColumnCollapsed("idRango", true);
		tablaRangos.setColumnCollapsed("idCodigo", true);

		// Listener de seleccion de fila
		tablaRangos.addItemClickListener(new ItemClickEvent.ItemClickListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void itemClick(ItemClickEvent event) {
				/*
				 * Vaadin Calls this method whenever the user clicks on an item in the table
				 */
				idItemSeleccionado = (Integer) event.getItemId();
				// The idRango cell holds the decimal text of the row's id, so it parses back to
				// the same long.
				idSeleccionado = Long.parseLong((String) event.getItem().getItemProperty("idRango").getValue());
				botonModificarRango.setEnabled(true);
				botonEliminarRango.setEnabled(true);

			}
		});

		pantallaRango.addComponent(tablaRangos);

	}

	public VerticalLayout getPantalla() {
		return pantallaRango;
	}

	public PantallaRangoNuevo getPantallaRangoNuevo() {
		return pantallaRangoNuevo;
	}

	public PantallaRangoModificar getPantallaRangoModificar() {
		return pantallaRangoModificar;
	}

	/**
	 * Must run before cargarRangos or any child screen's setPantallaVisible, which all dereference
	 * controlador. The same listener receives clicks from all four buttons here and from the child
	 * screens' Cancel buttons.
	 */
	public void cargarControlador(Controlador controlador) {

		this.controlador = controlador;
		botonAtras.addClickListener(controlador);
		botonNuevoRango.addClickListener(controlador);
		botonModificarRango.addClickListener(controlador);
		botonEliminarRango.addClickListener(controlador);

		pantallaRangoNuevo.cargarControlador(controlador);
		pantallaRangoModificar.cargarControlador(controlador);

	}

	public String getNombreCombo() {
		return nombreCombo;
	}

	/**
	 * Carga los registros en la tabla
	 * @param listaRangos
	 */
	public void cargarRangos(List<RangoCodigoInscripcion> listaRangos) {

		// Requires cargarControlador first and a non-null code from the controller. Only ranges
		// whose associated code has the same id as that code are shown; an empty list just leaves
		// the table cleared.
		tablaRangos.removeAllItems();
		// Tomo los nombres del evento y prefijo elegidos en la pantalla principal
		eventoActual = controlador.getNombreEventoTabla();
		prefijoActual = controlador.getPrefijoEventoTabla();
		codigoInscripcion = controlador.getCodigoInscripcion();

		String codigoSeleccionado = Long.toString(codigoInscripcion.getIdCodigoInscripcion());

		if (listaRangos.size() != 0) { // Si hay rangos
			// Filtrado de la busqueda
			ArrayList<RangoCodigoInscripcion> rangosAsociados = new ArrayList<>();

			for (RangoCodigoInscripcion rango : listaRangos) {
				try {
					CodigoInscripcion codigo2 = rango.getCodigoInscripcionAsociado();
					if (codigo2 != null) {
						String codigoAsociado = Long.toString(codigo2.getIdCodigoInscripcion());
						if (codigoAsociado != null && codigoSeleccionado.equals(codigoAsociado)) {
							rangosAsociados.add(rango);
						}
					}

				} catch (NullPointerException e) {

					e.printStackTrace();

				}
			}

			// Obtención de todos los items de la busqueda
			int num;
			for (int i = 0; i < rangosAsociados.size(); i++) { // Para cada rango, meterlo en la tabla
				RangoCodigoInscripcion rango = rangosAsociados.get(i);
				String prefijo;
				if (codigoInscripcion.getPrefijo() != null) {
					prefijo = codigoInscripcion.getPrefijo();
				} else {
					prefijo = "";
				}

				String rangoNumerico = "";
				// A maxRango of 0 marks a single value: min 5 with max 0 shows "5", while min 5
				// with max 10 shows "5 - 10".
				if (rango.getMaxRango() == 0) { // rangoNumerico es simple
					rangoNumerico = Integer.toString(rango.getMinRango());
				} else { // rangoNumerico es múltiple
					rangoNumerico = rango.getMinRango() + " - " + rango.getMaxRango();
				}
				
				String patrocinador;
				try {
					patrocinador = PatrocinadorLocalServiceUtil.getPatrocinador(rango.getIdPatrocinador()).getNombre();
				} catch (PortalException e) {
					patrocinador = "";

				} catch (SystemException e) {
					patrocinador = "";

				} 

				num = tablaRangos.getItemIds().size();
				// Values must follow the column order declared in crearTablaRangos.
				tablaRangos.addItem(
						new Object[] { Long.toString(rango.getIdRangoCodigoInscripcion()),
								Long.toString(rango.getIdCodigoInscripcion()), prefijo, rangoNumerico, codigoInscripcion.getEvento().getNombreEventoTipoEvento(),patrocinador },
						new Integer(num));
			}
		}

	}

	/**
	 * Añade un nuevo rango a la tabla.
	 * @param idRango
	 * @param idCodigoIns
	 * @param prefijo
	 * @param rangoNumerico
	 * @param evento
	 * @param patrocinador
	 */
	public void añadirRango(String idRango, String idCodigoIns, String prefijo, String rangoNumerico, String evento,
			String patrocinador) {
		// Añade la fila sin guardar en base de datos
		int num = tablaRangos.getItemIds().size();
		// Tras eliminar filas el tamaño puede coincidir con una clave ya usada
		while (tablaRangos.containsId(num)) {
			num++;
		}
		// Adds the row to the table only; the id is the first free key from the row count, boxed to Integer like
		// the rows added in cargarRangos.
		tablaRangos.addItem(new Object[] { idRango, idCodigoIns, prefijo, rangoNumerico, evento, patrocinador }, num);
	}

	public long getIdSeleccionado() {
		return idSeleccionado;
	}

	public void eliminarSeleccionado() {
		// Both buttons are disabled again because no row is selected after the removal.
		tablaRangos.removeItem(idItemSeleccionado);
		botonEliminarRango.setEnabled(false);
		botonModificarRango.setEnabled(false);

	}

	/**
	 * Modifica un rango existente.
	 * @param idCodigoIns
	 * @param prefijo
	 * @param rangoNumerico
	 * @param evento
	 * @param patrocinador
	 */
	public void modificarDatos(long idCodigoIns, String prefijo, String rangoNumerico, String evento,
			String patrocinador) {
		// Actualiza la fila seleccionada con los datos recibidos

		Item item = tablaRangos.getItem(idItemSeleccionado);

		item.getItemProperty("idCodigo").setValue(Long.toString(idCodigoIns));
		item.getItemProperty("Prefijo").setValue(prefijo);
		item.getItemProperty("Rango").setValue(rangoNumerico);
		item.getItemProperty("Evento").setValue(evento);
		item.getItemProperty("Patrocinador").setValue(patrocinador);
	}
}
