package com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller;

import au.com.bytecode.opencsv.CSVWriter;

import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.eventos.model.ConsumibleEvento;
import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.model.FormaPago;
import com.lorvotra.eventos.model.ListaPrecios;
import com.lorvotra.eventos.model.Patrocinador;
import com.lorvotra.eventos.model.Precio;
import com.lorvotra.eventos.model.RangoCodigoInscripcion;
import com.lorvotra.eventos.model.TipoEvento;
import com.lorvotra.eventos.model.TipoInscripcion;
import com.lorvotra.eventos.service.CodigoInscripcionLocalServiceUtil;
import com.lorvotra.eventos.service.ConsumibleEventoLocalServiceUtil;
import com.lorvotra.eventos.service.EventoLocalServiceUtil;
import com.lorvotra.eventos.service.FormaPagoLocalServiceUtil;
import com.lorvotra.eventos.service.ListaPreciosLocalServiceUtil;
import com.lorvotra.eventos.service.PatrocinadorLocalServiceUtil;
import com.lorvotra.eventos.service.PrecioLocalServiceUtil;
import com.lorvotra.eventos.service.RangoCodigoInscripcionLocalServiceUtil;
import com.lorvotra.eventos.service.TipoEventoLocalServiceUtil;
import com.lorvotra.eventos.service.TipoInscripcionLocalServiceUtil;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaCodigoInscripcion;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaComprobarEmail;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaConsumibleEvento;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaDuelosYQuebrantos;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaEvento;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaFormaPago;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaGenerarCodigo;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaGenerarCodigoNuevo;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaListaPrecios;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaListaPreciosFormaPago;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaPatrocinador;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaPrecio;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaPrincipal;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaRango;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaTipoEvento;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaTipoInscripcion;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaTipoInscripcionCodigoInscripcion;
import com.lorvotra.operacionesespeciales.configuracioneventos.ui.view.PantallaTipoInscripcionListaPrecios;
import com.lorvotra.operacionesespeciales.util.helper.Hash;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.model.Organization;
import com.liferay.portal.model.User;
import com.liferay.portal.service.OrganizationLocalServiceUtil;
import com.prodrug.model.Municipio;
import com.prodrug.model.Provincia;
import com.prodrug.service.MunicipioLocalServiceUtil;
import com.prodrug.service.ProvinciaLocalServiceUtil;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.FileResource;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;
import com.vaadin.ui.UI;
import com.vaadin.ui.Window;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.vaadin.dialogs.ConfirmDialog;

/**
 * @desc Controlador de la interfaz grafica de usuario
 */
public class Controlador implements Button.ClickListener, Window.CloseListener {

	private static final long serialVersionUID = 1L;
	public static final int filasTabla = 20;
	
	/**
	 * Event display name copied from the registration-code screen by setNombreEventoTabla and
	 * returned by getNombreEventoTabla; it stays the empty string until the "Rango" button is
	 * first clicked.
	 */
	String evento = "";
	/**
	 * Registration-code prefix copied from the registration-code screen by setPrefijoEventoTabla;
	 * like evento, it is only refreshed when the "Rango" button is clicked.
	 */
	String prefijo = "";
	/**
	 * Key read by the "Atrás" branch: "pantallaCodigoDeInscripcion" returns to the
	 * registration-code screen, "pantallaEvento" returns to the event screen, and any other value
	 * returns to the main screen.
	 */
	String tipoPantalla = "";
	/**
	 * Cached name of the combo on the range screen; getNombreComboRangoEvento rereads it from
	 * pantallaRango before each return, so the field is never served stale.
	 */
	String nombreComboRangoEvento = "";
	
	/**
	 * Each screen is created once in the constructor and reused for the whole session, so its
	 * table and form state survive switching away and back.
	 */
	PantallaPrincipal pantallaPrincipal;
	PantallaEvento pantallaEvento;
	PantallaRango pantallaRango;
	PantallaComprobarEmail pantallaComprobarEmail;
	PantallaDuelosYQuebrantos pantallaDuelosYQuebrantos;
	PantallaPatrocinador pantallaPatrocinador;
	PantallaCodigoInscripcion pantallaCodigoInscripcion;
	PantallaTipoEvento pantallaTipoEvento;
	PantallaTipoInscripcion pantallaTipoInscripcion;
	PantallaTipoInscripcionCodigoInscripcion pantallaTipoInscripcionCodigoInscripcion;
	PantallaFormaPago pantallaFormaPago;
	PantallaConsumibleEvento pantallaConsumibleEvento;
	PantallaListaPrecios pantallaListaPrecios;
	PantallaPrecio pantallaPrecio;
	PantallaListaPreciosFormaPago pantallaListaPreciosFormaPago;
	PantallaTipoInscripcionListaPrecios pantallaTipoInscripcionListaPrecios;
	PantallaGenerarCodigo pantallaGenerarCodigo;
	PantallaGenerarCodigoNuevo pantallaGenerarCodigoNuevo;
	/**
	 * Ranges whose registration code matches the event and prefix selected on the code screen;
	 * rebuilt on each "Generar códigos" click and read by generarCodigos, which needs that click
	 * to have happened first.
	 */
	ArrayList<RangoCodigoInscripcion> conjuntoRangos;

	/**
	 * The single modal window that hosts every new and modify form; its content is replaced each
	 * time a form opens, so only one form can be shown at once.
	 */
	Window ventanaEmergente = new Window();
	/**
	 * Output of generarCodigos: a "rango"+index marker line before each range's codes. Both the
	 * on-screen list and the CSV export read it.
	 */
	ArrayList<String> codigosGenerados;
	ArrayList<String> codigosInscripciones;
	/**
	 * Created on the first export and kept afterwards; later exports only replace the resource it
	 * serves.
	 */
	FileDownloader downloader ;

	/**
	 * Constructor
	 */
	public Controlador (long companyId,long groupId,User user){
		
		// Modal so the screen underneath cannot be clicked while a form is open; the width is
		// fixed for all forms sharing this window.
		ventanaEmergente.setModal(true);
		ventanaEmergente.setWidth("1000");
		// The user, companyId and groupId are stamped on every record the crear* methods create,
		// and companyId also filters every list loaded from the services.
		this.user = user;
		this.companyId = companyId;
		this.groupId = groupId;
		this.tipoPantalla = "pantallaPrincipal";
		this.pantallaPrincipal = new PantallaPrincipal();
		this.pantallaEvento = new PantallaEvento();
		this.pantallaFormaPago=new PantallaFormaPago();
		this.pantallaComprobarEmail=new PantallaComprobarEmail();
		// The loss screen is the only one built with an argument, the companyId.
		this.pantallaDuelosYQuebrantos = new PantallaDuelosYQuebrantos(companyId);
		this.pantallaTipoInscripcion = new PantallaTipoInscripcion();
		this.pantallaTipoInscripcionCodigoInscripcion = new PantallaTipoInscripcionCodigoInscripcion();
		this.pantallaRango=new PantallaRango();
		this.pantallaPatrocinador = new PantallaPatrocinador();
		this.pantallaCodigoInscripcion = new PantallaCodigoInscripcion();
		this.pantallaTipoEvento = new PantallaTipoEvento();
		this.pantallaTipoInscripcionListaPrecios = new PantallaTipoInscripcionListaPrecios();
		this.pantallaListaPreciosFormaPago = new PantallaListaPreciosFormaPago();
		this.pantallaPrecio = new PantallaPrecio();
		this.pantallaListaPrecios = new PantallaListaPrecios();
		this.pantallaConsumibleEvento = new PantallaConsumibleEvento();
		this.pantallaGenerarCodigo = new PantallaGenerarCodigo();
		this.pantallaGenerarCodigoNuevo = new PantallaGenerarCodigoNuevo();
		
		// The screens must exist before cargarControlador hands this controller to them, and the
		// main screen is set last. UI.getCurrent() is used, so this must run while a Vaadin UI is
		// current.
		cargarControlador();
		cargarPantallaPrincipal();
	}
	
	/**
	 * Carga en pantalla la pantalla de comprobar email
	 */
	private void cargarPantallaComprobarEmail(){

		// Each loader sets tipoPantalla to the screen that "Atrás" should lead back to, then
		// replaces the whole UI content with the screen's component; here "Atrás" leads to the
		// main screen.
		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = pantallaComprobarEmail.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga en pantalla la pantalla de Duelos y Quebrantos
	 */
	private void cargarPantallaDuelosYQuebrantos(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = pantallaDuelosYQuebrantos.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga en pantalla la pantalla principal
	 */
	private void cargarPantallaPrincipal(){
		
		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaPrincipal.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}

	/**
	 * Carga en pantalla la pantalla evento
	 */
	private void cargarPantallaEvento(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaEvento.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}

	/**
	 * Carga en pantalla la pantalla generar codigo nuevo
	 */
	private void cargarPantallaGenerarCodigoNuevo(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaGenerarCodigoNuevo.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	private void cargarPantallaGenerarCodigo(){

		// Marks the generated-code screen as a child of the registration-code screen, so "Atrás"
		// returns there instead of to the main menu.
		this.tipoPantalla = "pantallaCodigoDeInscripcion";
		Component pantalla = this.pantallaGenerarCodigo.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}

	/**
	 * Carga en pantalla la pantalla Forma de pago
	 */
	private void cargarPantallaFormaPago(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaFormaPago.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga en pantalla la pantalla tipo inscripcion
	 */
	private void cargarPantallaTipoInscripcion(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaTipoInscripcion.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga en pantalla la pantalla tipo inscripcion codigo inscripcion
	 */
	private void cargarPantallaTipoInscripcionCodigoInscripcion(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaTipoInscripcionCodigoInscripcion.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga en pantalla la pantalla rango
	 */
	private void cargarPantallaRango(){

		// The range screen is also reached from the registration-code screen, so "Atrás" goes back
		// to it.
		this.tipoPantalla = "pantallaCodigoDeInscripcion";
		Component pantalla = this.pantallaRango.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga en pantalla la pantalla patrocinador
	 */
	private void cargarPantallaPatrocinador(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaPatrocinador.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga en pantalla la pantalla codigo inscripcion
	 */
	private void cargarPantallaCodigoInscripcion(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaCodigoInscripcion.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga en pantalla la pantalla tipo evento
	 */
	private void cargarPantallaTipoEvento(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaTipoEvento.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga la pantalla de tipo inscripcion - lista precios
	 */
	private void cargarPantallaTipoInscripcionListaPrecios(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaTipoInscripcionListaPrecios.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga la pantalla de lista de precios - forma de pago
	 */
	private void cargarPantallaListaPreciosFormaPago(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaListaPreciosFormaPago.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga la pantalla de precio
	 */
	private void cargarPantallaPrecio(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaPrecio.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga la pantalla de lista de precios
	 */
	private void cargarPantallaListaPrecios(){

		this.tipoPantalla = "pantallaPrincipal";
		Component pantalla = this.pantallaListaPrecios.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}
	
	/**
	 * Carga la pantalla de Comsumible Evento
	 */
	private void cargarPantallaConsumibleEvento(){

		// Consumables are listed for the event selected on the event screen, so "Atrás" returns to
		// that screen rather than to the main menu.
		this.tipoPantalla = "pantallaEvento";
		Component pantalla = this.pantallaConsumibleEvento.getPantalla();
		UI.getCurrent().setContent(pantalla);
	}

	/**
	 * Carga el controlador para todas la pantallas
	 */
	private void cargarControlador (){
		
		//pantalla principal
		pantallaPrincipal.cargarControlador(this);
		//pantallaEvento
		pantallaEvento.cargarControlador(this);
		//pantallaRango
		pantallaRango.cargarControlador(this);
		//pantallaPatrocinador
		pantallaPatrocinador.cargarControlador(this);
		//pantallaCodigoInscripcion
		pantallaCodigoInscripcion.cargarControlador(this);
		//pantallaTipoEvento
		pantallaTipoEvento.cargarControlador(this);
		//pantallaTipoInscripcion
		pantallaTipoInscripcion.cargarControlador(this);
		//pantallaTipoInscripcionCodigoInscripcion
		pantallaTipoInscripcionCodigoInscripcion.cargarControlador(this);
		//pantallaFormaPago
		pantallaFormaPago.cargarControlador(this);
		//pantallaConsumibleEvento
		pantallaConsumibleEvento.cargarControlador(this);
		//pantallaListaPrecios
		pantallaListaPrecios.cargarControlador(this);
		//pantallaPrecio
		pantallaPrecio.cargarControlador(this);
		//pantallaListaPreciosFormaPago
		pantallaListaPreciosFormaPago.cargarControlador(this);
		//pantallaTipoInscripcionListaPrecios
		pantallaTipoInscripcionListaPrecios.cargarControlador(this);
		//pantallaGenerarCodigo
		pantallaGenerarCodigo.cargarControlador(this);
		//pantallaGenerarCodigoNuevo
		pantallaGenerarCodigoNuevo.cargarControlador(this);
		//pantallaComprobarEmail
		pantallaComprobarEmail.cargarControlador(this);
		//pantallaDuelosYQuebrantos
		pantallaDuelosYQuebrantos.cargarControlador(this);
		//ventanaEmergente
		ventanaEmergente.addCloseListener(this);
		
	}
	
	/**
	 * Reads the event name at call time; the "Rango" branch calls this before loading ranges so
	 * the range screen can ask for it through getNombreEventoTabla.
	 */
	public void setNombreEventoTabla(){
		evento=pantallaCodigoInscripcion.getEvento();
	}
	
	/**
	 * Returns the last value copied by setNombreEventoTabla, or the empty string if it was never
	 * called.
	 */
	public String getNombreEventoTabla(){
		return evento;
		
	}
	
	/**
	 * Same pattern as the event name: copies the prefix selected on the registration-code screen
	 * into the prefijo field.
	 */
	public void setPrefijoEventoTabla(){
		prefijo=pantallaCodigoInscripcion.getPrefijo();
	}
	
	/**
	 * Returns the prefix captured by the last "Rango" click, not the current selection.
	 */
	public String getPrefijoEventoTabla(){
		return prefijo;
		
	}

	/**
	 * Dispatches on the exact caption text, so captions with accents must match the unicode
	 * escapes here character for character. The first matching branch runs, and a caption that
	 * matches no branch does nothing.
	 */
	@Override
	public void buttonClick(Button.ClickEvent event) {
		
		/*****botones de acciones del menu principal***/
		//EVENTO
		// Nos lleva a la pantalla de eventos
		if (event.getButton().getCaption().equals("Evento")){
			// List branches load data first and swap the screen afterwards. If the query throws,
			// the trace is printed and the screen is still shown, but without this reload.
			try {
				List<Evento> listaEventos = EventoLocalServiceUtil.getEventosByCompanyId(companyId);
				pantallaEvento.cargarEventos(listaEventos);
			} catch (SystemException e) {
				e.printStackTrace();
			}
			// Runs outside the try, so the event screen opens even when loading the events failed.
			this.cargarPantallaEvento();
		}
		//RANGO
		else if (event.getButton().getCaption().equals("Rango")){
			try {
				// Captures the event name and prefix before the ranges load, so the range screen
				// can read them while filling its table.
				setNombreEventoTabla();
				setPrefijoEventoTabla();
				// All ranges of the company are passed to the screen unfiltered; any filtering by
				// event is left to the screen.
				List<RangoCodigoInscripcion> listaRangos=RangoCodigoInscripcionLocalServiceUtil.getRangoCodigoInscripcionByCompanyId(companyId);
				pantallaRango.cargarRangos(listaRangos);
			} catch (SystemException e) {
				e.printStackTrace();
			}
			this.cargarPantallaRango();
		}
		//GENERAR CODIGOS
		else if(event.getButton().getCaption().equals("Generar c\u00f3digos")) {
			
			// The current selection on the registration-code screen decides which ranges qualify
			// for generation.
			String eventoActual = pantallaCodigoInscripcion.getEvento();
			String prefijoActual = pantallaCodigoInscripcion.getPrefijo();
			
			List<RangoCodigoInscripcion> listaRangos = null;
			try {
				listaRangos = RangoCodigoInscripcionLocalServiceUtil.getRangoCodigoInscripcionByCompanyId(companyId);
			} catch (SystemException e) {
				e.printStackTrace();
			}

			// Rebuilt on every click, so ranges from an earlier selection never carry over into
			// generarCodigos.
			conjuntoRangos = new ArrayList<RangoCodigoInscripcion>();
			if(listaRangos != null) {
			for(RangoCodigoInscripcion rango : listaRangos) {
				CodigoInscripcion codigo = rango.getCodigoInscripcionAsociado();
				String prefijo = codigo.getPrefijo();
				// A range is kept only when both the display name of its code's event and the
				// code's prefix equal the selection. For example, with event "X" and prefix "AB",
				// a range whose code has prefix "AB" but event "Y" is dropped.
				if(eventoActual.equals(codigo.getEvento().getNombreEventoTipoEvento()) && prefijoActual.equals(prefijo))
					conjuntoRangos.add(rango);
			}
			}
			
			// With at least one matching range the generator form opens in the modal window; with
			// none, only a warning is shown and no window opens.
			if(conjuntoRangos.size()!=0){

			    UI.getCurrent().addWindow(ventanaEmergente);
			    ventanaEmergente.setContent(this.pantallaGenerarCodigoNuevo.getPantalla());
				this.pantallaGenerarCodigoNuevo.getPantalla();
			    this.pantallaGenerarCodigoNuevo.setPantallaVisible();

			}
			else{
				Notification.show("Tienes que generar rangos para poder generar codigos",Notification.Type.WARNING_MESSAGE);
			}
		}
		//PATROCINADOR
		else if (event.getButton().getCaption().equals("Patrocinador")){
			try {
				// Unlike the other list branches, sponsors are loaded through getPatrocinadors
				// with the companyId.
				List<Patrocinador> listaPatrocinadores=PatrocinadorLocalServiceUtil.getPatrocinadors(companyId);
				pantallaPatrocinador.cargarPatrocinadores(listaPatrocinadores);	
			} catch (SystemException e) {
				e.printStackTrace();
			
			}
			this.cargarPantallaPatrocinador();
		}
		//CODIGO INSCRIPCION
		else if (event.getButton().getCaption().equals("C\u00f3digo de inscripci\u00f3n")){
			try {
				// The registration-code screen gets every code of the company; its selection later
				// drives the Rango and Generar códigos branches.
				List<CodigoInscripcion> listaCodigos=CodigoInscripcionLocalServiceUtil.getCodigoInscripcionsByCompanyId(companyId);
				pantallaCodigoInscripcion.cargarCodigosInscripcion(listaCodigos);	
			} catch (SystemException e) {
				e.printStackTrace();
			}
			this.cargarPantallaCodigoInscripcion();
		}
		//TIPO EVENTO
		else if (event.getButton().getCaption().equals("Tipo de evento")){
			try {
				// Event types are loaded before the screen swap; on failure the screen opens
				// without the reload.
				List<TipoEvento> listaTipoEventos=TipoEventoLocalServiceUtil.getTipoEventosByCompanyId(companyId);
				pantallaTipoEvento.cargarTipoEventos(listaTipoEventos);
			} catch (SystemException e) {
				e.printStackTrace();
			}
			this.cargarPantallaTipoEvento();
		}
		//Comprobar email
		else if (event.getButton().getCaption().equals("Cv")){
			// No data is loaded for the email-check screen; it is only shown.
			this.cargarPantallaComprobarEmail();
		}
		//Duelos y quebrantos
		else if (event.getButton().getCaption().equals("Duelos y Quebrantos")){
			this.cargarPantallaDuelosYQuebrantos();
		}
		//TIPO INSCRIPCION
		else if (event.getButton().getCaption().equals("Tipo de inscripci\u00f3n")){
			try {
				List<TipoInscripcion> listaTipoInscripcion=TipoInscripcionLocalServiceUtil.getTipoInscripcionsByCompanyId(companyId);
				pantallaTipoInscripcion.cargarTipoInscripcions(listaTipoInscripcion);
			} catch (SystemException e) {
				e.printStackTrace();
			}
			this.cargarPantallaTipoInscripcion();
		}
		//TIPO INSCRIPCION CODIGO INSCRIPCION
		else if (event.getButton().getCaption().equals("C\u00f3digo de inscripci\u00f3n-tipo de inscripci\u00f3n")){
			
			try {
				// Builds two parallel lists with one row per code-to-type link. For example, code
				// A linked to types T1 and T2 plus code B with no types gives [A, A] and [T1, T2],
				// and B does not appear.
				List<CodigoInscripcion> listaCodigoInscripcionAux = CodigoInscripcionLocalServiceUtil.getCodigoInscripcionsByCompanyId(companyId);
				List<CodigoInscripcion> listaCodigoInscripcion = new ArrayList<CodigoInscripcion>();
				List<TipoInscripcion> listaTipoInscripcion = new ArrayList<TipoInscripcion>();
				
				for(CodigoInscripcion codigo : listaCodigoInscripcionAux){
					List<TipoInscripcion> listaTipoInscripcionAux = CodigoInscripcionLocalServiceUtil.getTipoInscripcions(codigo.getIdCodigoInscripcion());
	
					for (TipoInscripcion tipoInscripcion : listaTipoInscripcionAux) {

						listaCodigoInscripcion.add(codigo);
						listaTipoInscripcion.add(tipoInscripcion);
					}
				}

				// Here the screen swap is inside the try, so if a query fails the user stays on
				// the current screen.
				pantallaTipoInscripcionCodigoInscripcion.cargarTipoInscripcionCodigoInscripcions(listaTipoInscripcion, listaCodigoInscripcion);
				this.cargarPantallaTipoInscripcionCodigoInscripcion();

			} catch (SystemException e) {
				e.printStackTrace();
			}
			
		}
		//FORMA DE PAGO
		else if (event.getButton().getCaption().equals("Forma de pago")){
			try {
				// A failure loading payment methods is discarded without a trace, and the screen
				// opens without the reload.
				List<FormaPago> listaFormaPago=FormaPagoLocalServiceUtil.getFormaPagosByCompanyId(companyId);
				pantallaFormaPago.cargarFormasPago(listaFormaPago);
			} catch (SystemException e) {
			}
			this.cargarPantallaFormaPago();
		}
		//CONSUMIBLE EVENTO (En funcion del evento seleccionado muestras los consumibles evento correspondientes)
		else if (event.getButton().getCaption().equals("Consumible evento")){
			try {
				// All consumables of the company are fetched, then narrowed to those of the event
				// selected on the event screen.
				List<ConsumibleEvento> listaConsumibleEvento=ConsumibleEventoLocalServiceUtil.getConsumibleEventosByCompanyId(companyId);

				//filtrado de consumibles evento
				listaConsumibleEventoRelacionado = new ArrayList<ConsumibleEvento>();
				
				// Ids are compared as decimal strings: selected id 42 becomes "42" and matches
				// only consumables whose event id is also 42.
				String idEventoSelecionado = String.valueOf(this.pantallaEvento.getIdSeleccionado()); 
				
				for(int i = 0; i < listaConsumibleEvento.size(); i++) {
					
					ConsumibleEvento consumible = listaConsumibleEvento.get(i);
					
					// The filtered list goes into the shared field
					// listaConsumibleEventoRelacionado, which eliminarEvento also overwrites.
					if(String.valueOf(consumible.getIdEvento()).equals(idEventoSelecionado)) {
						listaConsumibleEventoRelacionado.add(consumible);
					}
				}
				
				pantallaConsumibleEvento.cargarConsumibleEventos(listaConsumibleEventoRelacionado);
				// The selected event id is handed to the consumable screen together with its
				// filtered rows.
				pantallaConsumibleEvento.setIdEventoSelecionado(this.pantallaEvento.getIdSeleccionado());
			} catch (SystemException e) {
				e.printStackTrace();
			}
			this.cargarPantallaConsumibleEvento();
		}
		//LISTA DE PRECIOS
		else if (event.getButton().getCaption().equals("Lista de precios")){
			try {
				// Price lists are loaded for the company; any error is discarded and the screen
				// still opens.
				List<ListaPrecios> listaListaPrecios=ListaPreciosLocalServiceUtil.getListaPreciosByCompanyId(companyId);
				pantallaListaPrecios.cargarListaPrecios(listaListaPrecios);
			} catch (SystemException e) {
			}
			this.cargarPantallaListaPrecios();
		}
		//PRECIO
		else if (event.getButton().getCaption().equals("Precio")){
			try {
				// Prices are loaded for the company; any error is discarded and the screen still
				// opens.
				List<Precio> listaPrecio=PrecioLocalServiceUtil.getPreciosByCompanyId(companyId);
				pantallaPrecio.cargarPrecios(listaPrecio);
			} catch (SystemException e) {
			}
			this.cargarPantallaPrecio();
		}
		//LISTA DE PRECIOS FORMA PAGO
		else if (event.getButton().getCaption().equals("Lista de precios-forma de pago")){
			
			try {
				// Expands each price list's payment methods into parallel lists, one index per
				// pairing; a price list with no payment methods produces no row.
				List<ListaPrecios> listaListaPreciosAux = ListaPreciosLocalServiceUtil.getListaPreciosByCompanyId(companyId);
				List<ListaPrecios> listaListaPrecios = new ArrayList<ListaPrecios>();
				List<FormaPago> listaFormaPago = new ArrayList<FormaPago>();
				
				for(ListaPrecios listaPrecios : listaListaPreciosAux){
					List<FormaPago> listaFormaPagoAux = ListaPreciosLocalServiceUtil.getFormasPago(listaPrecios.getIdListaPrecios());
					
					for (FormaPago formaPago : listaFormaPagoAux) {
						listaListaPrecios.add(listaPrecios);
			        	listaFormaPago.add(formaPago);
					}
				}
				
				// Reached only if every query succeeded; otherwise the trace is printed and no
				// screen swap happens.
				pantallaListaPreciosFormaPago.cargarListaPreciosFormaPagos(listaListaPrecios, listaFormaPago);
				this.cargarPantallaListaPreciosFormaPago();
				
			} catch (SystemException e) {
				e.printStackTrace();
			}
			
		}
		//TIPO INSCRIPCION LISTA PRECIOS
		else if (event.getButton().getCaption().equals("Tipo de inscripci\u00f3n-lista de precios")){
			
			try {
				// Expands each registration type's price lists into parallel lists with one entry
				// per pairing, the same shape used for the other link screens.
				List<TipoInscripcion> listaTipoInscripcionAux = TipoInscripcionLocalServiceUtil.getTipoInscripcionsByCompanyId(companyId);
				List<TipoInscripcion> listaTipoInscripcion = new ArrayList<TipoInscripcion>();
				List<ListaPrecios> listaListaPrecios = new ArrayList<ListaPrecios>();
				
				for(TipoInscripcion tipoInscripcion : listaTipoInscripcionAux){
					List<ListaPrecios> listaListaPreciosAux = TipoInscripcionLocalServiceUtil.getListasPrecios(tipoInscripcion.getIdTipoInscripcion());
				
					for (ListaPrecios listaPrecios : listaListaPreciosAux) {
						listaTipoInscripcion.add(tipoInscripcion);
						listaListaPrecios.add(listaPrecios);
					}
				}
				
				// The method name ends in a doubled "s", as the screen declares it.
				pantallaTipoInscripcionListaPrecios.cargarTipoInscripcionListaPrecioss(listaTipoInscripcion, listaListaPrecios);
				this.cargarPantallaTipoInscripcionListaPrecios();
				
			} catch (SystemException e) {
				e.printStackTrace();
			}
		}
		
		//ATRAS
		else if (event.getButton().getCaption().equals("Atr\u00e1s")){
			
			// Volver a pantalla Codigo de inscripcion
			if(this.tipoPantalla.equals("pantallaCodigoDeInscripcion")){
				this.cargarPantallaCodigoInscripcion();
			}
			// Volver a pantalla Evento
			else if(this.tipoPantalla.equals("pantallaEvento")){
				this.cargarPantallaEvento();
			}
			// Volver a pantalla Principal
			else{
				this.cargarPantallaPrincipal();
			}
		}
		 //CANCELAR
	    else if (event.getButton().getCaption().equals("Cancelar")){
	    	// Closes the shared modal window without saving anything the form holds.
	    	UI.getCurrent().removeWindow(ventanaEmergente);
		}
		
	    /**** Evento ****/
		//NUEVO
	    else if (event.getButton().getCaption().equals("Nuevo evento")){
	    	// New-record branches add the window, put the form's component in it, then make the
	    	// form visible; the form later calls the matching crear* method.
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaEvento.getPantallaEventoNuevo().getPantalla());
	    	this.pantallaEvento.getPantallaEventoNuevo().setPantallaVisible();
		}
	    //ELIMINAR
	    else if (event.getButton().getCaption().equals("Eliminar evento")){
			
			// ConfirmDialog returns at once, so the delete runs later in onClose, and only when
			// the user chose "Eliminar".
			ConfirmDialog.show(UI.getCurrent(),"Eliminar evento","\u00bfEst\u00e1s seguro de que quieres eliminar este evento?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarEvento();
					}
				}
			});
		}
		//MODIFICAR
	    else if (event.getButton().getCaption().equals("Modificar evento")){
	    	// The record is fetched before the window opens. If the fetch throws, for example for
	    	// an id with no record, the exception is discarded and no window is shown.
	    	long idEvento = this.pantallaEvento.getIdSeleccionado();
	    	try {
				Evento evento = EventoLocalServiceUtil.getEvento(idEvento);
				UI.getCurrent().addWindow(ventanaEmergente);
		    	ventanaEmergente.setContent(this.pantallaEvento.getPantallaEventoModificar().getPantalla());
		    	this.pantallaEvento.getPantallaEventoModificar().setPantallaVisible();
		    	// cargarDatos fills the form after it is placed in the window and made visible;
		    	// modificarEvento later reads those fields back.
		    	this.pantallaEvento.getPantallaEventoModificar().cargarDatos(evento);
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
		}
	    /**** Codigo Inscripcion ****/
		//NUEVO
	    else if (event.getButton().getCaption().equals("Nuevo c\u00f3digo de inscripci\u00f3n")){
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionNuevo().getPantalla());
	    	this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionNuevo().setPantallaVisible();
		}
	    //ELIMINAR
	    else if (event.getButton().getCaption().equals("Eliminar c\u00f3digo de inscripci\u00f3n")){
			
			ConfirmDialog.show(UI.getCurrent(),"Eliminar c\u00f3digo inscripci\u00f3n","\u00bfEst\u00e1s seguro de que quieres eliminar este c\u00f3digo de inscripci\u00f3n?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarCodigoInscripcion();
					}
				}
			});
		}
		//MODIFICAR
	    else if (event.getButton().getCaption().equals("Modificar c\u00f3digo de inscripci\u00f3n")){
	    	// Same flow as the event modify: fetch by the id selected on the screen, open the
	    	// modify form, then fill it with the stored values.
	    	long idCodigoInscripcion = this.pantallaCodigoInscripcion.getIdSeleccionado();
	    	try {
				CodigoInscripcion codigoInscripcion = CodigoInscripcionLocalServiceUtil.getCodigoInscripcion(idCodigoInscripcion);
				UI.getCurrent().addWindow(ventanaEmergente);
		    	ventanaEmergente.setContent(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionModificar().getPantalla());
		    	this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionModificar().setPantallaVisible();
		    	// The fetched code object fills the form, so the form starts from the stored
		    	// values, not from the table row.
		    	this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionModificar().cargarDatos(codigoInscripcion);
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
		}
		/**** Patrocinador ****/
		//NUEVO
		else if (event.getButton().getCaption().equals("Nuevo patrocinador")){
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaPatrocinador.getPantallaPatrocinadorNuevo().getPantalla());
	    	this.pantallaPatrocinador.getPantallaPatrocinadorNuevo().setPantallaVisible();
		}
		//ELIMINAR
		else if (event.getButton().getCaption().equals("Eliminar patrocinador")){
			
			ConfirmDialog.show(UI.getCurrent(),"Eliminar patrocinador","\u00bfEst\u00e1s seguro de que quieres eliminar este patrocinador?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarPatrocinador();
					}
				}
			});
		}
		//MODIFICAR
		else if (event.getButton().getCaption().equals("Modificar patrocinador")){
	    	// The sponsor modify form opens only after the stored sponsor is found.
	    	long idPatrocinador = this.pantallaPatrocinador.getIdSeleccionado();
	    	try {
				Patrocinador patrocinador = PatrocinadorLocalServiceUtil.getPatrocinador(idPatrocinador);
				UI.getCurrent().addWindow(ventanaEmergente);
		    	ventanaEmergente.setContent(this.pantallaPatrocinador.getPantallaPatrocinadorModificar().getPantalla());
		    	this.pantallaPatrocinador.getPantallaPatrocinadorModificar().setPantallaVisible();
		    	this.pantallaPatrocinador.getPantallaPatrocinadorModificar().cargarDatos(patrocinador);
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
		}
		
		/**** Rango ****/
		//NUEVO
		else if (event.getButton().getCaption().equals("Nuevo rango")){
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaRango.getPantallaRangoNuevo().getPantalla());
	    	this.pantallaRango.getPantallaRangoNuevo().setPantallaVisible();
		}
		//ELIMINAR
		else if (event.getButton().getCaption().equals("Eliminar rango")){

			ConfirmDialog.show(UI.getCurrent(),"Eliminar rango","\u00bfEst\u00e1s seguro de que quieres eliminar este rango?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarRango();
					}
				}
			});
		}
		//MODIFICAR
		else if (event.getButton().getCaption().equals("Modificar rango")){
	    	// The range modify form is filled from the stored range; modificarRango writes it
	    	// back.
	    	long idRango = this.pantallaRango.getIdSeleccionado();
	    	try {
				RangoCodigoInscripcion rango = RangoCodigoInscripcionLocalServiceUtil.getRangoCodigoInscripcion(idRango);
				UI.getCurrent().addWindow(ventanaEmergente);
		    	ventanaEmergente.setContent(this.pantallaRango.getPantallaRangoModificar().getPantalla());
		    	this.pantallaRango.getPantallaRangoModificar().setPantallaVisible();
		    	this.pantallaRango.getPantallaRangoModificar().cargarDatos(rango);
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
		}
		
		/**** TipoEvento ****/
		//NUEVO
		else if (event.getButton().getCaption().equals("Nuevo tipo de evento")){
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaTipoEvento.getPantallaTipoEventoNuevo().getPantalla());
	    	this.pantallaTipoEvento.getPantallaTipoEventoNuevo().setPantallaVisible();
		}
		//ELIMINAR
		else if (event.getButton().getCaption().equals("Eliminar tipo de evento")){

			ConfirmDialog.show(UI.getCurrent(),"Eliminar tipo de evento","\u00bfEst\u00e1s seguro de que quieres eliminar este tipo de evento?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarTipoEvento();
					}
				}
			});
		}
		//MODIFICAR
		else if (event.getButton().getCaption().equals("Modificar tipo de evento")){
	    	// Event-type modify opens with the stored values; modificarTipoEvento writes them back
	    	// and refreshes the parent-type name.
	    	long idTipoEvento = this.pantallaTipoEvento.getIdSeleccionado();
	    	try {
				TipoEvento tipoEvento = TipoEventoLocalServiceUtil.getTipoEvento(idTipoEvento);
				UI.getCurrent().addWindow(ventanaEmergente);
		    	ventanaEmergente.setContent(this.pantallaTipoEvento.getPantallaTipoEventoModificar().getPantalla());
		    	this.pantallaTipoEvento.getPantallaTipoEventoModificar().setPantallaVisible();
		    	this.pantallaTipoEvento.getPantallaTipoEventoModificar().cargarDatos(tipoEvento);
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
		}
		
		/**** TipoInscripcion ****/
		//NUEVO
		else if (event.getButton().getCaption().equals("Nuevo tipo de inscripci\u00f3n")){
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantalla());
	    	this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().setPantallaVisible();
		}
		//ELIMINAR
		else if (event.getButton().getCaption().equals("Eliminar tipo de inscripci\u00f3n")){
			
			ConfirmDialog.show(UI.getCurrent(),"Eliminar tipo de inscripci\u00f3n","\u00bfEst\u00e1s seguro de que quieres eliminar este tipo de inscripci\u00f3n?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarTipoInscripcion();
					}
				}
			});
		}
		//MODIFICAR
		else if (event.getButton().getCaption().equals("Modificar tipo de inscripci\u00f3n")){
	    	// Registration-type modify loads the stored type into the form before the user edits
	    	// it.
	    	long idTipoInscripcion = this.pantallaTipoInscripcion.getIdSeleccionado();
	    	try {
				TipoInscripcion tipoInscripcion = TipoInscripcionLocalServiceUtil.getTipoInscripcion(idTipoInscripcion);
				UI.getCurrent().addWindow(ventanaEmergente);
		    	ventanaEmergente.setContent(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantalla());
		    	this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().setPantallaVisible();
		    	this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().cargarDatos(tipoInscripcion);
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
		}
		
		/**** TipoInscripcionCodigoInscripcion ****/
		//NUEVO
		else if (event.getButton().getCaption().equals("Nuevo tipo de inscripci\u00f3n - c\u00f3digo de inscripci\u00f3n")){
	    	// Opens the form that links a registration type to a registration code;
	    	// crearNuevoTipoInscripcionCodigoInscripcion reads its two ids.
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaTipoInscripcionCodigoInscripcion.getPantallaTipoInscripcionCodigoInscripcionNuevo().getPantalla());
	    	this.pantallaTipoInscripcionCodigoInscripcion.getPantallaTipoInscripcionCodigoInscripcionNuevo().setPantallaVisible();
		}
		//ELIMINAR
		else if (event.getButton().getCaption().equals("Eliminar tipo de inscripci\u00f3n - c\u00f3digo de inscripci\u00f3n")){

			// After confirmation only the link between the two selected records is removed,
			// through eliminarTipoInscripcionCodigoInscripcion.
			ConfirmDialog.show(UI.getCurrent(),"Eliminar tipo de inscripci\u00f3n - c\u00f3digo de inscripci\u00f3n","\u00bfEst\u00e1s seguro de que quieres eliminar este tipo de inscripci\u00f3n - c\u00f3digo de inscripci\u00f3n?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarTipoInscripcionCodigoInscripcion();
					}
				}
			});
		}

		/**** FormaPago ****/
		//NUEVO
		else if (event.getButton().getCaption().equals("Nueva forma de pago")){
	    	// Payment-method forms follow the same new, delete and modify flow as the other
	    	// entities.
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaFormaPago.getPantallaFormaPagoNuevo().getPantalla());
	    	this.pantallaFormaPago.getPantallaFormaPagoNuevo().setPantallaVisible();
		}
		//ELIMINAR
		else if (event.getButton().getCaption().equals("Eliminar forma de pago")){

			ConfirmDialog.show(UI.getCurrent(),"Eliminar forma de pago","\u00bfEst\u00e1s seguro de que quieres eliminar esta forma de pago?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarFormaPago();
					}
				}
			});
		}
		//MODIFICAR
		else if (event.getButton().getCaption().equals("Modificar forma de pago")){
	    	long idFormaPago = this.pantallaFormaPago.getIdSeleccionado();
	    	try {
				FormaPago formaPago = FormaPagoLocalServiceUtil.getFormaPago(idFormaPago);
				UI.getCurrent().addWindow(ventanaEmergente);
		    	ventanaEmergente.setContent(this.pantallaFormaPago.getPantallaFormaPagoModificar().getPantalla());
		    	this.pantallaFormaPago.getPantallaFormaPagoModificar().setPantallaVisible();
		    	this.pantallaFormaPago.getPantallaFormaPagoModificar().cargarDatos(formaPago);
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
		}
		
		/**** ConsumibleEvento ****/
		//NUEVO
		else if (event.getButton().getCaption().equals("Nuevo consumible evento")){
	    	// Consumable forms also open in the shared modal; the form's own event field decides
	    	// which event a new consumable belongs to.
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaConsumibleEvento.getPantallaConsumibleEventoNuevo().getPantalla());
	    	this.pantallaConsumibleEvento.getPantallaConsumibleEventoNuevo().setPantallaVisible();
		}
		//ELIMINAR
		else if (event.getButton().getCaption().equals("Eliminar consumible evento")){
			
			ConfirmDialog.show(UI.getCurrent(),"Eliminar consumible evento","\u00bfEst\u00e1s seguro de que quieres eliminar este consumible evento?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarConsumibleEvento();
					}
				}
			});
		}
		//MODIFICAR
		else if (event.getButton().getCaption().equals("Modificar consumible evento")){
	    	// The selected consumable is fetched first; without a stored record no form opens.
	    	long idConsumibleEvento = this.pantallaConsumibleEvento.getIdSeleccionado();
	    	try {
				ConsumibleEvento consumibleEvento = ConsumibleEventoLocalServiceUtil.getConsumibleEvento(idConsumibleEvento);
				UI.getCurrent().addWindow(ventanaEmergente);
		    	ventanaEmergente.setContent(this.pantallaConsumibleEvento.getPantallaConsumibleEventoModificar().getPantalla());
		    	this.pantallaConsumibleEvento.getPantallaConsumibleEventoModificar().setPantallaVisible();
		    	this.pantallaConsumibleEvento.getPantallaConsumibleEventoModificar().cargarDatos(consumibleEvento);
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			
		}
		
		/**** ListaPrecios ****/
		//NUEVO
		else if (event.getButton().getCaption().equals("Nueva lista de precios")){
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaListaPrecios.getPantallaListaPreciosNuevo().getPantalla());
	    	this.pantallaListaPrecios.getPantallaListaPreciosNuevo().setPantallaVisible();
		}
		//ELIMINAR
		else if (event.getButton().getCaption().equals("Eliminar lista de precios")){

			ConfirmDialog.show(UI.getCurrent(),"Eliminar lista de precios","\u00bfEst\u00e1s seguro de que quieres eliminar esta lista de precios?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarListaPrecios();
					}
				}
			});
		}
		//MODIFICAR
		else if (event.getButton().getCaption().equals("Modificar lista de precios")){
	    	long idListaPrecios = this.pantallaListaPrecios.getIdSeleccionado();
	    	try {
				ListaPrecios listaPrecios = ListaPreciosLocalServiceUtil.getListaPrecios(idListaPrecios);
				UI.getCurrent().addWindow(ventanaEmergente);
		    	ventanaEmergente.setContent(this.pantallaListaPrecios.getPantallaListaPreciosModificar().getPantalla());
		    	this.pantallaListaPrecios.getPantallaListaPreciosModificar().setPantallaVisible();
		    	this.pantallaListaPrecios.getPantallaListaPreciosModificar().cargarDatos(listaPrecios);
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
		}
		
		/**** Precio ****/
		//NUEVO
		else if (event.getButton().getCaption().equals("Nuevo precio")){
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaPrecio.getPantallaPrecioNuevo().getPantalla());
	    	this.pantallaPrecio.getPantallaPrecioNuevo().setPantallaVisible();
		}
		//ELIMINAR
		else if (event.getButton().getCaption().equals("Eliminar precio")){
			
			ConfirmDialog.show(UI.getCurrent(),"Eliminar precio","\u00bfEst\u00e1s seguro de que quieres eliminar este precio?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarPrecio();
					}
				}
			});
		}
		//MODIFICAR
		else if (event.getButton().getCaption().equals("Modificar precio")){
	    	long idPrecio = this.pantallaPrecio.getIdSeleccionado();
	    	try {
				Precio precio = PrecioLocalServiceUtil.getPrecio(idPrecio);
				UI.getCurrent().addWindow(ventanaEmergente);
		    	ventanaEmergente.setContent(this.pantallaPrecio.getPantallaPrecioModificar().getPantalla());
		    	this.pantallaPrecio.getPantallaPrecioModificar().setPantallaVisible();
		    	this.pantallaPrecio.getPantallaPrecioModificar().cargarDatos(precio);
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
		}
		
		/**** ListaPreciosFormaPago ****/
		//NUEVO
		else if (event.getButton().getCaption().equals("Nueva lista de precios - forma de pago")){
	    	// Opens the form that links a price list with a payment method; the form's getter is
	    	// named "Nueva".
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaListaPreciosFormaPago.getPantallaListaPreciosFormaPagoNueva().getPantalla());
	    	this.pantallaListaPreciosFormaPago.getPantallaListaPreciosFormaPagoNueva().setPantallaVisible();
		}
		//ELIMINAR
		else if (event.getButton().getCaption().equals("Eliminar lista de precios - forma de pago")){

			ConfirmDialog.show(UI.getCurrent(),"Eliminar lista de precios - forma de pago","\u00bfEst\u00e1s seguro de que quieres eliminar este lista de precios - forma de pago?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarListaPreciosFormaPago();
					}
				}
			});
		}
		
		/**** TipoInscripcionListaPrecios ****/
		//NUEVO
		else if (event.getButton().getCaption().equals("Nuevo tipo de inscripci\u00f3n - lista de precios")){
	    	// Opens the form that links a registration type with a price list;
	    	// crearNuevoTipoInscripcionListaPrecios reads its two ids.
	    	UI.getCurrent().addWindow(ventanaEmergente);
	    	ventanaEmergente.setContent(this.pantallaTipoInscripcionListaPrecios.getPantallaTipoInscripcionListaPreciosNuevo().getPantalla());
	    	this.pantallaTipoInscripcionListaPrecios.getPantallaTipoInscripcionListaPreciosNuevo().setPantallaVisible();
		}
		//ELIMINAR
		else if (event.getButton().getCaption().equals("Eliminar tipo de inscripci\u00f3n - lista de precios")){

			ConfirmDialog.show(UI.getCurrent(),"Eliminar tipo de inscripci\u00f3n - lista de precios","\u00bfEst\u00e1s seguro de que quieres eliminar este tipo de inscripci\u00f3n - lista de precios?","Eliminar","No",new ConfirmDialog.Listener() {

				private static final long serialVersionUID = 1L;

				public void onClose(ConfirmDialog dialog) {
					if (dialog.isConfirmed()) {
						eliminarTipoInscripcionListaPrecios();
					}
				}
			});
		}

	}
	
	/**
	 * Refreshes the field from the range screen before returning, so callers get the combo's
	 * current name.
	 */
	public String getNombreComboRangoEvento() {
      
      this.setNombreComboRangoEvento();
      return nombreComboRangoEvento;
	}
  
  
  /**
   * Copies the combo name from pantallaRango into nombreComboRangoEvento.
   */
  public void setNombreComboRangoEvento() {
    
	  nombreComboRangoEvento = pantallaRango.getNombreCombo();
  }

	
	/**
	 * Registered in cargarControlador, so closing the modal with its own close control also
	 * removes it from the UI.
	 */
	public void windowClose(Window.CloseEvent e){
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	//------------------------ ELIMINAR ----------------------------- /

	/**
	 * Elimina el tipo evento seleccionado
	 */
	protected void eliminarTipoEvento()
	{
		// Delete methods read the selected id, call the service delete, and only then drop the
		// table row. A thrown exception skips eliminarSeleccionado, so the row stays when the
		// delete fails.
		long idTipoEvento=this.pantallaTipoEvento.getIdSeleccionado();
	    try
	    {
	    	// Both exceptions are discarded here, so the user gets no message when the delete
	    	// fails.
	    	TipoEventoLocalServiceUtil.deleteTipoEvento(idTipoEvento);
	    	this.pantallaTipoEvento.eliminarSeleccionado();
	    	
	    }
	    catch (PortalException e){}
	    catch (SystemException e){}
	}
	
	/**
	 * Elimina la forma de pago seleccionada
	 */
	protected void eliminarFormaPago()
	{
		long idFormaPago=this.pantallaFormaPago.getIdSeleccionado();
	    try
	    {
	    	FormaPagoLocalServiceUtil.deleteFormaPago(idFormaPago);
	    	this.pantallaFormaPago.eliminarSeleccionado();
	    }
	    catch (PortalException e){}
	    catch (SystemException e){}
	}
	
	/**
	 * Elimina el consumible evento seleccionado
	 */
	protected void eliminarConsumibleEvento()
	{
		long idConsumibleEvento=this.pantallaConsumibleEvento.getIdSeleccionado();
	    try
	    {
	    	ConsumibleEventoLocalServiceUtil.deleteConsumibleEvento(idConsumibleEvento);
	    	this.pantallaConsumibleEvento.eliminarSeleccionado();
	    }
	    catch (PortalException e){}
	    catch (SystemException e){}
	}
	
	/**
	 * Elimina la lista de precios seleccionado
	 */
	protected void eliminarListaPrecios()
	{
		long idListaPrecios=this.pantallaListaPrecios.getIdSeleccionado();
	    try
	    {
	    	ListaPreciosLocalServiceUtil.deleteListaPrecios(idListaPrecios);
	    	this.pantallaListaPrecios.eliminarSeleccionado();
	    }
	    catch (PortalException e){}
	    catch (SystemException e){}
	}
	
	/**
	 * Elimina el precio seleccionado
	 */
	protected void eliminarPrecio()
	{
		long idPrecio=this.pantallaPrecio.getIdSeleccionado();
	    try
	    {
	    	PrecioLocalServiceUtil.deletePrecio(idPrecio);
	    	this.pantallaPrecio.eliminarSeleccionado();
	    }
	    catch (PortalException e){}
	    catch (SystemException e){}
	}
	
	/**
	 * Elimina el tipo inscripcion seleccionado
	 */
	protected void eliminarTipoInscripcion()
	{
		long idTipoInscripcion=this.pantallaTipoInscripcion.getIdSeleccionado();
	    try
	    {
	    	TipoInscripcionLocalServiceUtil.deleteTipoInscripcion(idTipoInscripcion);
	    	this.pantallaTipoInscripcion.eliminarSeleccionado();
	    }
	    catch (PortalException e){}
	    catch (SystemException e){}
	}
	
	/**
	 * Elimina el tipo inscripcion codigo inscripcion seleccionado
	 */
	protected void eliminarTipoInscripcionCodigoInscripcion()
	{
		// Two ids are read from the link screen, one for each side of the selected row.
		long idTipoInscripcion=this.pantallaTipoInscripcionCodigoInscripcion.getIdSeleccionadoTipoInscripcion();
		long idCodigoInscripcion=this.pantallaTipoInscripcionCodigoInscripcion.getIdSeleccionadoCodigoInscripcion();
	    
		try{
			// The link is removed through the fetched code object's removeTipoInscripcion, not
			// through a service delete; a code that cannot be fetched throws PortalException and
			// leaves the row.
			CodigoInscripcionLocalServiceUtil.getCodigoInscripcion(idCodigoInscripcion).removeTipoInscripcion(idTipoInscripcion);
			this.pantallaTipoInscripcionCodigoInscripcion.eliminarSeleccionado();
			
		}catch (SystemException e ){
			e.printStackTrace();
		}
		catch (PortalException e ){
			e.printStackTrace();
		}
	}
	
	/**
	 * Elimina el tipo inscripcion lista precios seleccionado
	 */
	protected void eliminarTipoInscripcionListaPrecios()
	{
		// The price-list link row carries both ids; both are needed to remove the pairing.
		long idTipoInscripcion=this.pantallaTipoInscripcionListaPrecios.getIdSeleccionadoTipoInscripcion();
		long idListaPrecios=this.pantallaTipoInscripcionListaPrecios.getIdSeleccionadoListaPrecios();
	   
		try
	    {
			// Called with the registration-type id first and the price-list id second; the row is
			// dropped only if the call returns normally.
			TipoInscripcionLocalServiceUtil.deleteListaPrecios(idTipoInscripcion, idListaPrecios);
			this.pantallaTipoInscripcionListaPrecios.eliminarSeleccionado();
	    	
	    }
	    catch (SystemException e ){
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * Elimina el lista precio forma pago seleccionado
	 */
	protected void eliminarListaPreciosFormaPago()
	{
		// The payment-method link row carries the price-list id and the payment-method id.
		long idListaPrecios=this.pantallaListaPreciosFormaPago.getIdSeleccionadoListaPrecios();
		long idFormaPago=this.pantallaListaPreciosFormaPago.getIdSeleccionadoFormaPago();
	    
		try
	    {
	    	// Called with the price-list id first and the payment-method id second.
	    	ListaPreciosLocalServiceUtil.deleteFormaPago(idListaPrecios, idFormaPago);
	    	this.pantallaListaPreciosFormaPago.eliminarSeleccionado();
	    	
	    }catch (SystemException e ){
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * Elimina el rango evento seleccionado
	 */
	protected void eliminarRango()
	{
		
		// Only the range is deleted; its registration code and sponsor are left as they are.
		long idRango=this.pantallaRango.getIdSeleccionado();
	    try
	    {
	    	RangoCodigoInscripcionLocalServiceUtil.deleteRangoCodigoInscripcion(idRango);
	    	this.pantallaRango.eliminarSeleccionado();
	    	
	    }
	    catch (PortalException e){}
	    catch (SystemException e){}
	}
	
	/**
	 * Elimina el patrocinador seleccionado
	 */
	protected void eliminarPatrocinador()
	{
		// Only the sponsor record is deleted; the ranges that refer to it are not touched here.
		long idPatrocinador=this.pantallaPatrocinador.getIdSeleccionado();
	    try
	    {
	    	PatrocinadorLocalServiceUtil.deletePatrocinador(idPatrocinador);
	    	this.pantallaPatrocinador.eliminarSeleccionado();
	    	
	    }
	    catch (PortalException e){}
	    catch (SystemException e){}
	}
	
	/**
	 * Elimina el evento seleccionado
	 */
	protected void eliminarEvento()
	{
		//ELIMINAR ENCADENADO A CONSUMIBLE EVENTO
		
		// Elimina los consumible eventos relacionados con el evento
		long idEvento=this.pantallaEvento.getIdSeleccionado();
		
		try {
			// Deleting an event first deletes its consumables: all of the company's consumables
			// are fetched and filtered by the selected event id.
			List<ConsumibleEvento> listaConsumibleEvento = ConsumibleEventoLocalServiceUtil.getConsumibleEventosByCompanyId(companyId);

			//filtrado de consumibles evento
			listaConsumibleEventoRelacionado = new ArrayList<ConsumibleEvento>();
			
			// The same string comparison as the "Consumible evento" branch; the result replaces
			// the shared listaConsumibleEventoRelacionado field.
			String idEventoSelecionado = String.valueOf(this.pantallaEvento.getIdSeleccionado()); 
			
			for(int i = 0; i < listaConsumibleEvento.size(); i++) {
				
				try{
					ConsumibleEvento consumible = listaConsumibleEvento.get(i);
					
					if(String.valueOf(consumible.getIdEvento()).equals(idEventoSelecionado)) {
						this.listaConsumibleEventoRelacionado.add(consumible);
					}
				} catch(NullPointerException e) {
					e.printStackTrace();
				}
			}
			

			// Each related consumable is deleted on its own; a PortalException on one is printed
			// and the loop goes on with the next.
			for(int i = 0; i < listaConsumibleEventoRelacionado.size(); i++) {
				
				long idConsumibleEvento = listaConsumibleEventoRelacionado.get(i).getIdConsumibleEvento();
				
				try {
					ConsumibleEventoLocalServiceUtil.deleteConsumibleEvento(idConsumibleEvento);
				} catch (PortalException e) {
					e.printStackTrace();
				}
			}
			
		} catch (SystemException e1) {

			e1.printStackTrace();
		}	
		
		//ELIMINAR EVENTO
	    try {
			
	    	// The event delete runs even when the consumable lookup failed, and the table row is
	    	// removed only after it succeeds.
	    	EventoLocalServiceUtil.deleteEvento(idEvento);
	    	this.pantallaEvento.eliminarSeleccionado();
				
		} catch (PortalException e) {
			e.printStackTrace();
		} catch (SystemException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Elimina el codigo inscripcion seleccionado
	 */
	protected void eliminarCodigoInscripcion()
	{
		// The code to delete is looked up through getIdCodigoSeleccionado, while the final delete
		// uses getIdSeleccionado; both are read from the registration-code screen.
		CodigoInscripcion codigoInscripcion=getCodigoInscripcion();
		String codigoSeleccionado= Long.toString(codigoInscripcion.getIdCodigoInscripcion());
		//Eliminar todos los rangos relacionados
		List<RangoCodigoInscripcion> listaRangos = null;
		try {
			// Removing a code first removes its ranges, found by scanning all the company's
			// ranges.
			listaRangos = RangoCodigoInscripcionLocalServiceUtil.getRangoCodigoInscripcionByCompanyId(companyId);
		} catch (SystemException e) {
			e.printStackTrace();
		}
		// With no ranges the scan is skipped and the code is deleted straight away.
		if(listaRangos.size()!=0){
			ArrayList<RangoCodigoInscripcion> rangosAsociados=new ArrayList<RangoCodigoInscripcion>();
			for(RangoCodigoInscripcion rango : listaRangos) {
				CodigoInscripcion codigo = rango.getCodigoInscripcionAsociado();
				String codigoAsociado= Long.toString(codigo.getIdCodigoInscripcion());
				if(codigoSeleccionado.equals(codigoAsociado)){
					rangosAsociados.add(rango);
				}
			}
			
			// Ranges are deleted one at a time; a failure is printed and the loop moves on, so the
			// other ranges are still removed.
			for(int i=0;i<rangosAsociados.size();i++){
				RangoCodigoInscripcion rango =rangosAsociados.get(i);
				try {
					RangoCodigoInscripcionLocalServiceUtil.deleteRangoCodigoInscripcion(rango.getIdRangoCodigoInscripcion());
				} catch (PortalException e) {
					e.printStackTrace();
				} catch (SystemException e) {
					e.printStackTrace();
				}
			}
		}
		// The code and its table row are removed after its ranges; errors here are discarded
		// without a message.
		long idCodigoInscripcion=this.pantallaCodigoInscripcion.getIdSeleccionado();
	    try
	    {
	    	CodigoInscripcionLocalServiceUtil.deleteCodigoInscripcion(idCodigoInscripcion);
	    	this.pantallaCodigoInscripcion.eliminarSeleccionado();
	    	
	    }
	    catch (PortalException e){}
	    catch (SystemException e){}
	}
	
	//------------------------ GET ----------------------------- /
	/**
	 * @return the listTipoEvento
	 */
	public List<TipoEvento> getListTipoEvento() {
		
		try {
			
			// The list getters return the service result directly and return null when the service
			// throws, so callers must handle null.
			return TipoEventoLocalServiceUtil.getTipoEventosByCompanyId(companyId);
			
		} catch (SystemException e) {
			return null;
		}
		
	}
	
	/**
	 * @return the listEvento
	 */
	public List<Evento> getListEvento() {
		
		try {
			return EventoLocalServiceUtil.getEventosByCompanyId(companyId);
			
		} catch (SystemException e) {
			return null;
		}
		
	}
	
	/**
	 * @return the listCodigoInscripcion
	 */
	public List<CodigoInscripcion> getListCodigoInscripcion() {
		
		try {
			
			return CodigoInscripcionLocalServiceUtil.getCodigoInscripcionsByCompanyId(companyId);
			
		} catch (SystemException e) {
			return null;
		}
	}
	
	/**
	 * @return the listPatrocinador
	 */
	public List<Patrocinador> getListPatrocinador() {
		
		try {
			
			return PatrocinadorLocalServiceUtil.getPatrocinadors(this.companyId);
			
		} catch (SystemException e) {
			return null;
		}
	}
	
	/**
	 * @return the listProvincia
	 */
	public List<Provincia> getListPronvincia() {
		
		try {
			
			// Provinces come from a separate service and are not scoped to the company.
			return ProvinciaLocalServiceUtil.getAllProvincias();
			
		} catch (SystemException e) {
			return null;
		}
	}
	
	/**
	 * @return the listMunicipio
	 */
	public List<Municipio> getListLocalidad(String idMunicipio) {
		
		try {
			
			// The argument, named idMunicipio, is passed unchanged to getMunicipios.
			return  MunicipioLocalServiceUtil.getMunicipios(idMunicipio);
			
		} catch (SystemException e) {
			return null;
		}
	}

	/**
	 * @return the listTipoInscripcion
	 */
	public List<TipoInscripcion> getListTipoInscripcion() {
		
		try {
			
			return TipoInscripcionLocalServiceUtil.getTipoInscripcionsByCompanyId(companyId);
			
		} catch (SystemException e) {
			return null;
		}
		
	}
	
	/**
	 * @return the listListaPrecios
	 */
	public List<ListaPrecios> getListListaPrecios() {
		
		try {
			return ListaPreciosLocalServiceUtil.getListaPreciosByCompanyId(companyId);
			
		} catch (SystemException e) {
			return null;
		}
		
	}
	
	/**
	 * @return the listFormaPago
	 */
	public List<FormaPago> getListFormaPago() {
		
		try {
			
			return FormaPagoLocalServiceUtil.getFormaPagosByCompanyId(companyId);
			
		} catch (SystemException e) {
			return null;
		}
		
	}
	
	/**
	 * @return the listConsumibleEvento
	 */
	public List<ConsumibleEvento> getListConsumibleEvento() {
		
		try {
			
			return ConsumibleEventoLocalServiceUtil.getConsumibleEventosByCompanyId(companyId);
			
		} catch (SystemException e) {
			return null;
		}
		
	}
	/**
	 * @return the listOrganizacion
	 */
	public List<Organization> getListOrganizacion() {
		
		try {
			
			// Fetches every organization, from 0 to the current count, then keeps only those of
			// this company.
			List<com.liferay.portal.model.Organization> listaOrganizaciones=OrganizationLocalServiceUtil.getOrganizations(0, OrganizationLocalServiceUtil.getOrganizationsCount());
			List<com.liferay.portal.model.Organization> listaOrganizacionesCompany=new ArrayList<com.liferay.portal.model.Organization>();
			
			for(com.liferay.portal.model.Organization organizacion :listaOrganizaciones){
				// An organization is kept only when its companyId equals the controller's own.
				if(organizacion.getCompanyId()==this.companyId){
					listaOrganizacionesCompany.add(organizacion);
				}
			}
			return listaOrganizacionesCompany;
			
		} catch (SystemException e) {
			
			return null;
		}
		
	}
	
	//------------------------ CREAR ----------------------------- /
	
	public void crearNuevoEvento(){

		try {
			// The new record comes from the service, takes every field from the shared form of the
			// new-event screen, then gets the user, company, group and both dates.
			Evento nuevoEvento=EventoLocalServiceUtil.crearNuevoEvento();
			nuevoEvento.setIdTipoEvento(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getIdTipoEvento());
			nuevoEvento.setNombre(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getNombre());
			nuevoEvento.setDescripcion(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getDescripcion());
			nuevoEvento.setAcreditable(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getAcreditable());
			nuevoEvento.setFechaInicio(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getFechaInicio());
			nuevoEvento.setFechaFin(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getFechaFin());
			nuevoEvento.setIdProvincia(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getIdProvincia());
			nuevoEvento.setIdMunicipio(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getIdMunicipio());
			nuevoEvento.setGeoLoc(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getGeoLoc());
			nuevoEvento.setDireccion(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getDireccion());
			nuevoEvento.setCP(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getCP());
			nuevoEvento.setFechaInicioInscripcion(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getFechaInicioInscripcion());
			nuevoEvento.setFechaFinInscripcion(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getFechaFinInscripcion());
			nuevoEvento.setSecreto(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getSecreto());
			nuevoEvento.setWithCodigosInscripcion(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getWithCodigosInscripcion());
			nuevoEvento.setCodigoInscripcionRequerido(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getCodigoInscripcionRequerido());
			nuevoEvento.setPagoRequerido(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getPagoRequerido());
			nuevoEvento.setCodigoReserva(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getCodigoReserva());
			nuevoEvento.setNumeroExpediente(this.pantallaEvento.getPantallaEventoNuevo().getPantallaEventoComun().getNumeroExpediente());
			// The author fields come from the user given to the constructor, not from the form.
			nuevoEvento.setUserId(user.getUserId());
			nuevoEvento.setUserName(user.getFullName());
			nuevoEvento.setCreateDate(new Date());
			nuevoEvento.setModifiedDate(new Date());
			nuevoEvento.setCompanyId(this.companyId);
			nuevoEvento.setGroupId(groupId);

			// updateEvento persists the new record; its result supplies the id and the values used
			// for the table row.
			Evento evento=EventoLocalServiceUtil.updateEvento(nuevoEvento); 
			String nombre;
			try {
				// The row label joins the type name and the event name: type "Congreso" and name
				// "Madrid" give "Congreso Madrid". If the type lookup fails, only the event name
				// is used.
				nombre = TipoEventoLocalServiceUtil.getTipoEvento(evento.getIdTipoEvento()).getNombre()+" "+evento.getNombre();
			} catch (PortalException e1) {
				nombre=evento.getNombre();
			} catch (SystemException e1) {
				nombre=evento.getNombre();
			}
			// Ids and flags are passed as strings; secreto true becomes "true".
			this.pantallaEvento.añadirEvento(Long.toString(evento.getIdEvento()), Long.toString(evento.getIdTipoEvento()),nombre,
					Boolean.toString(evento.getSecreto()),Boolean.toString(evento.getWithCodigosInscripcion()) , evento.getCodigoReserva(), evento.getNumeroExpediente());
		} catch (SystemException e) {
		}
		// The window closes even when the save failed; a SystemException here is discarded without
		// a message.
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	//------------------------ MODIFICAR ----------------------------- /

	public void modificarEvento(){

		long idEvento=this.pantallaEvento.getIdSeleccionado();
		try {

			// The stored event is reloaded and every editable field is overwritten from the modify
			// form; creator, company and creation date are left unchanged.
			Evento evento= EventoLocalServiceUtil.getEvento(idEvento);
			evento.setIdTipoEvento(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getIdTipoEvento());
			evento.setNombre(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getNombre());
			evento.setDescripcion(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getDescripcion());
			evento.setAcreditable(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getAcreditable());
			evento.setFechaInicio(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getFechaInicio());
			evento.setFechaFin(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getFechaFin());
			evento.setIdProvincia(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getIdProvincia());
			evento.setIdMunicipio(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getIdMunicipio());
			evento.setGeoLoc(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getGeoLoc());
			evento.setDireccion(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getDireccion());
			evento.setCP(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getCP());
			evento.setFechaInicioInscripcion(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getFechaInicioInscripcion());
			evento.setFechaFinInscripcion(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getFechaFinInscripcion());
			evento.setSecreto(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getSecreto());
			evento.setWithCodigosInscripcion(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getWithCodigosInscripcion());
			evento.setCodigoInscripcionRequerido(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getCodigoInscripcionRequerido());
			evento.setPagoRequerido(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getPagoRequerido());
			evento.setCodigoReserva(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getCodigoReserva());
			evento.setNumeroExpediente(this.pantallaEvento.getPantallaEventoModificar().getPantallaEventoComun().getNumeroExpediente());
			// Only the modification date changes among the audit fields.
			evento.setModifiedDate(new Date());

			EventoLocalServiceUtil.updateEvento(evento);
			// The table row of the selected event is updated with the saved values, and the label
			// comes from getNombreEventoTipoEvento.
			this.pantallaEvento.modificarDatos(evento.getIdTipoEvento(),evento.getNombreEventoTipoEvento(),evento.getSecreto(),evento.getWithCodigosInscripcion(),evento.getCodigoReserva(), evento.getNumeroExpediente());

		} catch (PortalException e) {
			// Errors are shown to the user through mostrarError, and the window is closed
			// afterwards either way.
			this.mostrarError(e.toString());

		} catch (SystemException e) {
			this.mostrarError(e.toString());
		}

		UI.getCurrent().removeWindow(ventanaEmergente);
	}

	public void mostrarError(String e)
	{
		// Uses a confirmation dialog as an error box, with the message as both title and text;
		// both buttons just close it, because the listener does nothing.
		ConfirmDialog.show(UI.getCurrent(),e.toString(),e.toString(),"OK","No",new ConfirmDialog.Listener() {

			private static final long serialVersionUID = 1L;

			public void onClose(ConfirmDialog dialog) {
			
			}
		});
	}

	public void modificarCodigoInscripcion(){

		long idCodigo=this.pantallaCodigoInscripcion.getIdSeleccionado();
		try {
			// The stored code is reloaded and its event, notes, prefix, hash algorithm, hash
			// phrase, single-code flag and active flag are replaced from the form.
			CodigoInscripcion codigo= CodigoInscripcionLocalServiceUtil.getCodigoInscripcion(idCodigo);
			codigo.setIdEvento(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionModificar().getPantallaCodigoInscripcionComun().getIdEvento());
			codigo.setNotasBackOffice(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionModificar().getPantallaCodigoInscripcionComun().getNotasBackOffice());
			codigo.setPrefijo(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionModificar().getPantallaCodigoInscripcionComun().getPrefijo());
			codigo.setAlgoritmoHash(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionModificar().getPantallaCodigoInscripcionComun().getAlgoritmoHash());
			codigo.setFraseHash(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionModificar().getPantallaCodigoInscripcionComun().getFraseHash());
			codigo.setWithCodigoInscripcionUnico(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionModificar().getPantallaCodigoInscripcionComun().getWithCodigosInscripcion());
			codigo.setActivo(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionModificar().getPantallaCodigoInscripcionComun().getActivo());
			codigo.setModifiedDate(new Date());
			
			CodigoInscripcionLocalServiceUtil.updateCodigoInscripcion(codigo);
			// The row label is taken from the code's event after the save, so a new event choice
			// shows up at once.
			this.pantallaCodigoInscripcion.modificarDatos(codigo.getIdEvento(),codigo.getPrefijo(),codigo.getEvento().getNombreEventoTipoEvento(), codigo.getActivo());
			
		} catch (PortalException e) {
			e.printStackTrace();
			
		} catch (SystemException e) {
			e.printStackTrace();
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void crearNuevoCodigoInscripcion(){

		try {
			// A new code takes its fields from the shared form of the new-code screen, plus the
			// user, company, group and dates.
			CodigoInscripcion nuevoCodigo=CodigoInscripcionLocalServiceUtil.crearNuevoCodigoInscripcion();
			nuevoCodigo.setIdEvento(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionNuevo().getPantallaCodigoInscripcionComun().getIdEvento());
			nuevoCodigo.setNotasBackOffice(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionNuevo().getPantallaCodigoInscripcionComun().getNotasBackOffice());
			nuevoCodigo.setPrefijo(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionNuevo().getPantallaCodigoInscripcionComun().getPrefijo());
			nuevoCodigo.setAlgoritmoHash(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionNuevo().getPantallaCodigoInscripcionComun().getAlgoritmoHash());
			nuevoCodigo.setFraseHash(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionNuevo().getPantallaCodigoInscripcionComun().getFraseHash());
			nuevoCodigo.setWithCodigoInscripcionUnico(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionNuevo().getPantallaCodigoInscripcionComun().getWithCodigosInscripcion());
			nuevoCodigo.setActivo(this.pantallaCodigoInscripcion.getPantallaCodigoInscripcionNuevo().getPantallaCodigoInscripcionComun().getActivo());
			nuevoCodigo.setUserId(user.getUserId());
			nuevoCodigo.setUserName(user.getFullName());
			nuevoCodigo.setCreateDate(new Date());
			nuevoCodigo.setModifiedDate(new Date());
			nuevoCodigo.setCompanyId(this.companyId);
			nuevoCodigo.setGroupId(groupId);

			CodigoInscripcion codigo=CodigoInscripcionLocalServiceUtil.updateCodigoInscripcion(nuevoCodigo); 
			
			// The row gets the new id, the event id, the prefix, the event's display name and the
			// active flag as text.
			this.pantallaCodigoInscripcion.añadirCodigo(Long.toString(codigo.getIdCodigoInscripcion()), Long.toString(codigo.getIdEvento()),codigo.getPrefijo(),codigo.getEvento().getNombreEventoTipoEvento(),Boolean.toString(codigo.getActivo()));
		
		} catch (SystemException e) {
			this.mostrarError(e.toString());
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void modificarPatrocinador(){

		long idPatrocinador=this.pantallaPatrocinador.getIdSeleccionado();
		try {

			// Only name, description, address and CIF come from the form; the row shows only the
			// name.
			Patrocinador patrocinador= PatrocinadorLocalServiceUtil.getPatrocinador(idPatrocinador);
			patrocinador.setNombre(this.pantallaPatrocinador.getPantallaPatrocinadorModificar().getPantallaPatrocinadorComun().getNombre());
			patrocinador.setDescripcion(this.pantallaPatrocinador.getPantallaPatrocinadorModificar().getPantallaPatrocinadorComun().getDescripcion());
			patrocinador.setDireccion(this.pantallaPatrocinador.getPantallaPatrocinadorModificar().getPantallaPatrocinadorComun().getDireccion());
			patrocinador.setCif(this.pantallaPatrocinador.getPantallaPatrocinadorModificar().getPantallaPatrocinadorComun().getCIF());
			patrocinador.setModifiedDate(new Date());
				
			PatrocinadorLocalServiceUtil.updatePatrocinador(patrocinador);
			this.pantallaPatrocinador.modificarDatos(patrocinador.getNombre());
		} catch (PortalException e) {
			e.printStackTrace();
			
		} catch (SystemException e) {
			e.printStackTrace();
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void crearNuevoPatrocinador(){

		try {
			// A new sponsor takes its four text fields from the form; the row shows its id and
			// name.
			Patrocinador nuevoPatrocinador=PatrocinadorLocalServiceUtil.crearNuevoPatrocinador();
			nuevoPatrocinador.setNombre(this.pantallaPatrocinador.getPantallaPatrocinadorNuevo().getPantallaPatrocinadorComun().getNombre());
			nuevoPatrocinador.setDescripcion(this.pantallaPatrocinador.getPantallaPatrocinadorNuevo().getPantallaPatrocinadorComun().getDescripcion());
			nuevoPatrocinador.setDireccion(this.pantallaPatrocinador.getPantallaPatrocinadorNuevo().getPantallaPatrocinadorComun().getDireccion());
			nuevoPatrocinador.setCif(this.pantallaPatrocinador.getPantallaPatrocinadorNuevo().getPantallaPatrocinadorComun().getCIF());
			nuevoPatrocinador.setUserId(user.getUserId());
			nuevoPatrocinador.setUserName(user.getFullName());
			nuevoPatrocinador.setCreateDate(new Date());
			nuevoPatrocinador.setModifiedDate(new Date());
			nuevoPatrocinador.setCompanyId(this.companyId);
			nuevoPatrocinador.setGroupId(groupId);

			Patrocinador patrocinador=PatrocinadorLocalServiceUtil.updatePatrocinador(nuevoPatrocinador); 
			this.pantallaPatrocinador.añadirPatrocinador(Long.toString(patrocinador.getIdPatrocinador()),patrocinador.getNombre());
		
		} catch (SystemException e) {
			this.mostrarError(e.toString());
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void crearNuevoRango(){

		try {
			// A range stores its code, its minimum and maximum and a sponsor id taken from the
			// form; generarCodigos later expands the minimum and maximum into codes.
			RangoCodigoInscripcion nuevoRango=RangoCodigoInscripcionLocalServiceUtil.crearNuevoRangoCodigoInscripcion();
			nuevoRango.setIdCodigoInscripcion(this.pantallaRango.getPantallaRangoNuevo().getPantallaRangoComun().getIdCodigoInscripcion());
			nuevoRango.setMinRango(this.pantallaRango.getPantallaRangoNuevo().getPantallaRangoComun().getMinRango());
			nuevoRango.setMaxRango(this.pantallaRango.getPantallaRangoNuevo().getPantallaRangoComun().getMaxRango());
			nuevoRango.setIdPatrocinador(this.pantallaRango.getPantallaRangoNuevo().getPantallaRangoComun().getIdPatrocinador());
			nuevoRango.setUserId(user.getUserId());
			nuevoRango.setUserName(user.getFullName());
			nuevoRango.setCreateDate(new Date());
			nuevoRango.setModifiedDate(new Date());
			nuevoRango.setCompanyId(this.companyId);
			nuevoRango.setGroupId(groupId);

			RangoCodigoInscripcion rango=RangoCodigoInscripcionLocalServiceUtil.updateRangoCodigoInscripcion(nuevoRango);
			String prefijo=""; 
			String patrocinador="";
			String nombreEvento="";
			// All three labels are looked up in one try, so they fill in order. If the sponsor
			// lookup fails, prefix and event name are already set and only the sponsor stays
			// empty.
			try {
				CodigoInscripcion codigo=CodigoInscripcionLocalServiceUtil.getCodigoInscripcion(rango.getIdCodigoInscripcion());
				prefijo=codigo.getPrefijo();
				nombreEvento=codigo.getEvento().getNombreEventoTipoEvento();
				patrocinador=PatrocinadorLocalServiceUtil.getPatrocinador(rango.getIdPatrocinador()).getNombre();
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			// The range is shown as "min - max": a minimum of 100 and a maximum of 199 give "100 -
			// 199".
			this.pantallaRango.añadirRango(Long.toString(rango.getIdRangoCodigoInscripcion()), Long.toString(rango.getIdCodigoInscripcion()),prefijo ,rango.getMinRango()+" - "+rango.getMaxRango(),nombreEvento,patrocinador);
		
		} catch (SystemException e) {
			this.mostrarError(e.toString());
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	

	public void modificarRango(){

		long idRango=this.pantallaRango.getIdSeleccionado();
		try {

			// The stored range is reloaded and its code, limits and sponsor are replaced from the
			// modify form.
			RangoCodigoInscripcion rango= RangoCodigoInscripcionLocalServiceUtil.getRangoCodigoInscripcion(idRango);
			rango.setIdCodigoInscripcion(this.pantallaRango.getPantallaRangoModificar().getPantallaRangoComun().getIdCodigoInscripcion());
			rango.setMinRango(this.pantallaRango.getPantallaRangoModificar().getPantallaRangoComun().getMinRango());
			rango.setMaxRango(this.pantallaRango.getPantallaRangoModificar().getPantallaRangoComun().getMaxRango());
			rango.setIdPatrocinador(this.pantallaRango.getPantallaRangoModificar().getPantallaRangoComun().getIdPatrocinador());
			rango.setModifiedDate(new Date());
				
			RangoCodigoInscripcionLocalServiceUtil.updateRangoCodigoInscripcion(rango);

			String nombreEvento="";
			String prefijo="";
			String patrocinador="";
			try {
				CodigoInscripcion codigo=CodigoInscripcionLocalServiceUtil.getCodigoInscripcion(rango.getIdCodigoInscripcion());
				prefijo=codigo.getPrefijo();
				nombreEvento=codigo.getEvento().getNombreEventoTipoEvento();
				patrocinador=PatrocinadorLocalServiceUtil.getPatrocinador(rango.getIdPatrocinador()).getNombre();
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			// The selected row is refreshed with the code id, the prefix, the "min - max" text,
			// the event name and the sponsor.
			this.pantallaRango.modificarDatos(rango.getIdCodigoInscripcion(),prefijo, rango.getMinRango()+" - "+rango.getMaxRango(),nombreEvento,patrocinador);
		} catch (PortalException e) {
			e.printStackTrace();
			
		} catch (SystemException e) {
			e.printStackTrace();
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
 

	public void modificarTipoEvento(){

		long idTipoEvento=this.pantallaTipoEvento.getIdSeleccionado();
		try {

			// Name, description, parent type and identifier come from the modify form.
			TipoEvento tipoEvento= TipoEventoLocalServiceUtil.getTipoEvento(idTipoEvento);
			tipoEvento.setNombre(this.pantallaTipoEvento.getPantallaTipoEventoModificar().getPantallaTipoEventoComun().getNombre());
			tipoEvento.setDescripcion(this.pantallaTipoEvento.getPantallaTipoEventoModificar().getPantallaTipoEventoComun().getDescripcion());
			tipoEvento.setIdSupertipo(this.pantallaTipoEvento.getPantallaTipoEventoModificar().getPantallaTipoEventoComun().getIdSuperTipo());
			tipoEvento.setIdentificador(this.pantallaTipoEvento.getPantallaTipoEventoModificar().getPantallaTipoEventoComun().getIdentificador());
			tipoEvento.setModifiedDate(new Date());
				
			TipoEventoLocalServiceUtil.updateTipoEvento(tipoEvento);
			String padre="";
			try {
				// The parent's name is looked up after the save; when that lookup throws, the
				// parent column shows an empty string.
				padre = TipoEventoLocalServiceUtil.getTipoEvento(tipoEvento.getIdSupertipo()).getNombre();
			} catch (PortalException e) {

			} catch (SystemException e) {

			}
			this.pantallaTipoEvento.modificarDatos(tipoEvento.getNombre(),padre,tipoEvento.getIdentificador());
			
		} catch (PortalException e) {
			e.printStackTrace();
			
		} catch (SystemException e) {
			e.printStackTrace();
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void crearNuevoTipoEvento(){

		try {
			// A new event type gets name, description, parent type and identifier from the form,
			// plus the audit and scope fields.
			TipoEvento nuevoTipoEvento=TipoEventoLocalServiceUtil.crearNuevoTipoEvento();
			nuevoTipoEvento.setNombre(this.pantallaTipoEvento.getPantallaTipoEventoNuevo().getPantallaTipoEventoComun().getNombre());
			nuevoTipoEvento.setDescripcion(this.pantallaTipoEvento.getPantallaTipoEventoNuevo().getPantallaTipoEventoComun().getDescripcion());
			nuevoTipoEvento.setIdSupertipo(this.pantallaTipoEvento.getPantallaTipoEventoNuevo().getPantallaTipoEventoComun().getIdSuperTipo());
			nuevoTipoEvento.setIdentificador(this.pantallaTipoEvento.getPantallaTipoEventoNuevo().getPantallaTipoEventoComun().getIdentificador());
			nuevoTipoEvento.setUserId(user.getUserId());
			nuevoTipoEvento.setUserName(user.getFullName());
			nuevoTipoEvento.setCreateDate(new Date());
			nuevoTipoEvento.setModifiedDate(new Date());
			nuevoTipoEvento.setCompanyId(this.companyId);
			nuevoTipoEvento.setGroupId(groupId);

			TipoEvento tipoEvento=TipoEventoLocalServiceUtil.updateTipoEvento(nuevoTipoEvento); 
			String padre="";
			try {
				padre = TipoEventoLocalServiceUtil.getTipoEvento(tipoEvento.getIdSupertipo()).getNombre();
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			this.pantallaTipoEvento.añadirTipoEvento(Long.toString(tipoEvento.getIdTipoEvento()),tipoEvento.getNombre(),padre,tipoEvento.getIdentificador());
		
		} catch (SystemException e) {
			this.mostrarError(e.toString());
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void crearNuevoTipoInscripcion(){

		try {
			// A new registration type copies thirteen form fields, among them two organization
			// ids: one for normal registrations and one named NoShow.
			TipoInscripcion nuevoTipoInscripcion=TipoInscripcionLocalServiceUtil.crearNuevoTipoInscripcion();
			nuevoTipoInscripcion.setNombre(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getNombre());
			nuevoTipoInscripcion.setDescripcion(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getDescripcion());
			nuevoTipoInscripcion.setIdEvento(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getIdEvento());
			nuevoTipoInscripcion.setNotasBackOffice(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getNotasBackOffice());
			nuevoTipoInscripcion.setSecreto(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getSecreto());
			nuevoTipoInscripcion.setCodigoInscripcionRequerido(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getCodigoInscripcionRequerido());
			nuevoTipoInscripcion.setWithDocumentoAcreditativo(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getWithDocumentoAcreditativo());
			nuevoTipoInscripcion.setDocumentoAcreditativoRequerido(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getDocumentoAcreditativoRequerido());
			nuevoTipoInscripcion.setDescripcionDocumentoAcreditativo(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getDescripcionDocumentoAcreditativo());
			nuevoTipoInscripcion.setActivo(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getActivo());
			nuevoTipoInscripcion.setOrden(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getOrden());
			nuevoTipoInscripcion.setIdOrganizacion(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getIdOrganizacion());
			nuevoTipoInscripcion.setIdOrganizacionNoShow(this.pantallaTipoInscripcion.getPantallaTipoInscripcionNuevo().getPantallaTipoInscripcionComun().getIdOrganizacionNoShow());
			nuevoTipoInscripcion.setUserId(user.getUserId());
			nuevoTipoInscripcion.setUserName(user.getFullName());
			nuevoTipoInscripcion.setCreateDate(new Date());
			nuevoTipoInscripcion.setModifiedDate(new Date());
			nuevoTipoInscripcion.setCompanyId(this.companyId);
			nuevoTipoInscripcion.setGroupId(groupId);

			TipoInscripcion tipoInscripcion=TipoInscripcionLocalServiceUtil.updateTipoInscripcion(nuevoTipoInscripcion); 

			// Each organization name has its own try, so a failed lookup blanks only that column.
			String organizacion="";
			try {
				organizacion=OrganizationLocalServiceUtil.getOrganization(tipoInscripcion.getIdOrganizacion()).getName();
			} catch (PortalException e) {
			} catch (SystemException e) {
			}

			// Looked up on its own, so the first organization's name survives if this lookup
			// fails.
			String organizacionNoShow="";
			try {
				organizacionNoShow=OrganizationLocalServiceUtil.getOrganization(tipoInscripcion.getIdOrganizacionNoShow()).getName();
			} catch (PortalException e) {
			} catch (SystemException e) {
			}

			// The event label comes from the saved type's getEvento().getNombreEventoTipoEvento().
			this.pantallaTipoInscripcion.añadirTipoInscripcion(Long.toString(tipoInscripcion.getIdTipoInscripcion()),tipoInscripcion.getNombre(),tipoInscripcion.getEvento().getNombreEventoTipoEvento(),organizacion,organizacionNoShow);

		} catch (SystemException e) {
			this.mostrarError(e.toString());
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void modificarTipoInscripcion(){

		long idTipoInscripcion=this.pantallaTipoInscripcion.getIdSeleccionado();
		try {

			// The stored type is reloaded and the same thirteen fields are replaced from the
			// modify form.
			TipoInscripcion tipoInscripcion= TipoInscripcionLocalServiceUtil.getTipoInscripcion(idTipoInscripcion);
			tipoInscripcion.setNombre(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getNombre());
			tipoInscripcion.setDescripcion(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getDescripcion());
			tipoInscripcion.setIdEvento(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getIdEvento());
			tipoInscripcion.setNotasBackOffice(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getNotasBackOffice());
			tipoInscripcion.setSecreto(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getSecreto());
			tipoInscripcion.setCodigoInscripcionRequerido(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getCodigoInscripcionRequerido());
			tipoInscripcion.setWithDocumentoAcreditativo(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getWithDocumentoAcreditativo());
			tipoInscripcion.setDocumentoAcreditativoRequerido(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getDocumentoAcreditativoRequerido());
			tipoInscripcion.setDescripcionDocumentoAcreditativo(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getDescripcionDocumentoAcreditativo());
			tipoInscripcion.setActivo(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getActivo());
			tipoInscripcion.setOrden(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getOrden());
			tipoInscripcion.setIdOrganizacion(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getIdOrganizacion());
			tipoInscripcion.setIdOrganizacionNoShow(this.pantallaTipoInscripcion.getPantallaTipoInscripcionModificar().getPantallaTipoInscripcionComun().getIdOrganizacionNoShow());
			tipoInscripcion.setModifiedDate(new Date());
				
			TipoInscripcionLocalServiceUtil.updateTipoInscripcion(tipoInscripcion);
			
			String organizacion="";
			try {
				organizacion=OrganizationLocalServiceUtil.getOrganization(tipoInscripcion.getIdOrganizacion()).getName();
			} catch (PortalException e) {
			} catch (SystemException e) {
			}

			String organizacionNoShow="";
			try {
				organizacionNoShow=OrganizationLocalServiceUtil.getOrganization(tipoInscripcion.getIdOrganizacionNoShow()).getName();
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			
			this.pantallaTipoInscripcion.modificarDatos(tipoInscripcion.getNombre(),tipoInscripcion.getEvento().getNombreEventoTipoEvento(),organizacion,organizacionNoShow);
			
		} catch (PortalException e) {
			e.printStackTrace();
			
		} catch (SystemException e) {
			e.printStackTrace();
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	/**
	 * Establece el caption de la ventana emergente
	 * @param caption
	 */
	public void setCaptionVentanaEmergente(String caption)
	{
		// Every form shares this one window, so the caption has to be set each time a different
		// form is shown.
		this.ventanaEmergente.setCaption(caption);
	}
	
	public void crearNuevoTipoInscripcionCodigoInscripcion(){

		// Both ids come from the link form; the getter names are spelled as the form declares
		// them.
		long idCodigoInscripcion =this.pantallaTipoInscripcionCodigoInscripcion.getPantallaTipoInscripcionCodigoInscripcionNuevo().getPantallaTipoInscripcionCodigoInscripcionComun().getIdCodigoInscripcon();
		long idTipoInscripcion=this.pantallaTipoInscripcionCodigoInscripcion.getPantallaTipoInscripcionCodigoInscripcionNuevo().getPantallaTipoInscripcionCodigoInscripcionComun().getIdTipoInscripcon();
		try {
			
			// The link is stored first; the labels built after it are only used for the new table
			// row.
			CodigoInscripcionLocalServiceUtil.insertaTipoInscripcion(idCodigoInscripcion, idTipoInscripcion);
			
			TipoInscripcion tipoInscripcion=TipoInscripcionLocalServiceUtil.getTipoInscripcion(idTipoInscripcion);
			// Labels take the form "name ( type event )"; for example "General ( Congreso Madrid
			// )".
			String tipoIns=(tipoInscripcion).getNombre();
			
			// If the event or its type cannot be found, the label keeps only the registration
			// type's name, because the text is only extended once the type lookup succeeds.
			try{
				Evento ev=EventoLocalServiceUtil.getEvento(tipoInscripcion.getIdEvento());
				tipoIns=tipoIns+" ( "+TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				tipoIns=tipoIns+" "+ev.getNombre()+" )";
			}catch (PortalException e1) {
			} catch (SystemException e1) {
			}
			
			// The code side gets its label the same way, with the prefix in place of the name, for
			// example "AB ( Congreso Madrid )".
			CodigoInscripcion codigoInscripcion=CodigoInscripcionLocalServiceUtil.getCodigoInscripcion(idCodigoInscripcion);
			String codigoIns=(codigoInscripcion).getPrefijo();
			
			try{
				Evento ev=EventoLocalServiceUtil.getEvento(codigoInscripcion.getIdEvento());
				codigoIns=codigoIns+" ( "+TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				codigoIns=codigoIns+" "+ev.getNombre()+" )";
			}catch (PortalException e1) {
			} catch (SystemException e1) {
			}
			
			this.pantallaTipoInscripcionCodigoInscripcion.añadirTipoInscripcionCodigoInscripcion(Long.toString(idTipoInscripcion), tipoIns,  Long.toString(idCodigoInscripcion), codigoIns);
		
		} catch (PortalException e) {
			this.mostrarError(e.toString());
		} catch (SystemException e) {
			this.mostrarError(e.toString());
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void crearNuevaFormaPago(){

		try {
			// A new payment method takes name, description, notes, discount and surcharge from the
			// form.
			FormaPago nuevaFormaPago= FormaPagoLocalServiceUtil.crearNuevaFormaPago();
			nuevaFormaPago.setNombre(this.pantallaFormaPago.getPantallaFormaPagoNuevo().getPantallaFormaPagoComun().getNombre());
			nuevaFormaPago.setDescripcion(this.pantallaFormaPago.getPantallaFormaPagoNuevo().getPantallaFormaPagoComun().getDescripcion());
			nuevaFormaPago.setNotasBackOffice(this.pantallaFormaPago.getPantallaFormaPagoNuevo().getPantallaFormaPagoComun().getNotasBackOffice());
			nuevaFormaPago.setDescuento(this.pantallaFormaPago.getPantallaFormaPagoNuevo().getPantallaFormaPagoComun().getDescuento());
			nuevaFormaPago.setRecargo(this.pantallaFormaPago.getPantallaFormaPagoNuevo().getPantallaFormaPagoComun().getRecargo());
			nuevaFormaPago.setUserId(user.getUserId());
			nuevaFormaPago.setUserName(user.getFullName());
			nuevaFormaPago.setCreateDate(new Date());
			nuevaFormaPago.setModifiedDate(new Date());
			nuevaFormaPago.setCompanyId(this.companyId);
			nuevaFormaPago.setGroupId(groupId);

			FormaPago formaPago=FormaPagoLocalServiceUtil.updateFormaPago(nuevaFormaPago); 		
			this.pantallaFormaPago.añadirFormaPago(Long.toString(formaPago.getIdFormaPago()),formaPago.getNombre(),formaPago.getDescripcion());
		
		} catch (SystemException e) {
			this.mostrarError(e.toString());
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void modificarFormaPago(){

		long idFormaPago=this.pantallaFormaPago.getIdSeleccionado();
		try {

			// The surcharge and discount are written in the opposite order to the create method;
			// they are two independent fields.
			FormaPago formaPago= FormaPagoLocalServiceUtil.getFormaPago(idFormaPago);
			formaPago.setNombre(this.pantallaFormaPago.getPantallaFormaPagoModificar().getPantallaFormaPagoComun().getNombre());
			formaPago.setDescripcion(this.pantallaFormaPago.getPantallaFormaPagoModificar().getPantallaFormaPagoComun().getDescripcion());
			formaPago.setNotasBackOffice(this.pantallaFormaPago.getPantallaFormaPagoModificar().getPantallaFormaPagoComun().getNotasBackOffice());
			formaPago.setRecargo(this.pantallaFormaPago.getPantallaFormaPagoModificar().getPantallaFormaPagoComun().getRecargo());
			formaPago.setDescuento(this.pantallaFormaPago.getPantallaFormaPagoModificar().getPantallaFormaPagoComun().getDescuento());
			formaPago.setModifiedDate(new Date());
				
			FormaPagoLocalServiceUtil.updateFormaPago(formaPago);
			this.pantallaFormaPago.modificarDatos(formaPago.getNombre(), formaPago.getDescripcion());
			
		} catch (PortalException e) {
			e.printStackTrace();
			
		} catch (SystemException e) {
			e.printStackTrace();
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void crearNuevoConsumibleEvento(){

		try {
			// A new consumable takes its event id and availability dates from the form, not from
			// the event selected on the event screen.
			ConsumibleEvento nuevoConsumibleEvento= ConsumibleEventoLocalServiceUtil.crearNuevoConsumibleEvento();
			nuevoConsumibleEvento.setNombre(this.pantallaConsumibleEvento.getPantallaConsumibleEventoNuevo().getPantallaConsumibleEventoComun().getNombre());
			nuevoConsumibleEvento.setDescripcion(this.pantallaConsumibleEvento.getPantallaConsumibleEventoNuevo().getPantallaConsumibleEventoComun().getDescripcion());
			nuevoConsumibleEvento.setNotasBackOffice(this.pantallaConsumibleEvento.getPantallaConsumibleEventoNuevo().getPantallaConsumibleEventoComun().getNotasBackOffice());
			nuevoConsumibleEvento.setIdEvento(this.pantallaConsumibleEvento.getPantallaConsumibleEventoNuevo().getPantallaConsumibleEventoComun().getIdEvento());
			nuevoConsumibleEvento.setFechaInicioDisponibilidad(this.pantallaConsumibleEvento.getPantallaConsumibleEventoNuevo().getPantallaConsumibleEventoComun().getFechaInicioDisponibilidad());
			nuevoConsumibleEvento.setFechaFinDisponibilidad(this.pantallaConsumibleEvento.getPantallaConsumibleEventoNuevo().getPantallaConsumibleEventoComun().getFechaFinDisponibilidad());
			nuevoConsumibleEvento.setUserId(user.getUserId());
			nuevoConsumibleEvento.setUserName(user.getFullName());
			nuevoConsumibleEvento.setCreateDate(new Date());
			nuevoConsumibleEvento.setModifiedDate(new Date());
			nuevoConsumibleEvento.setCompanyId(this.companyId);
			nuevoConsumibleEvento.setGroupId(groupId);

			ConsumibleEvento consumibleEvento=ConsumibleEventoLocalServiceUtil.updateConsumibleEvento(nuevoConsumibleEvento); 		
			// The row shows the event's display name, read through the saved consumable.
			this.pantallaConsumibleEvento.añadirConsumibleEvento(Long.toString(consumibleEvento.getIdConsumibleEvento()),consumibleEvento.getNombre(),consumibleEvento.getEvento().getNombreEventoTipoEvento(),consumibleEvento.getDescripcion());
		
		} catch (SystemException e) {
			this.mostrarError(e.toString());
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void modificarConsumibleEvento(){

		long idConsumibleEvento=this.pantallaConsumibleEvento.getIdSeleccionado();
		try {

			// The stored consumable is reloaded and its name, description, notes, event and
			// availability dates are replaced.
			ConsumibleEvento consumibleEvento= ConsumibleEventoLocalServiceUtil.getConsumibleEvento(idConsumibleEvento);
			consumibleEvento.setNombre(this.pantallaConsumibleEvento.getPantallaConsumibleEventoModificar().getPantallaConsumibleEventoComun().getNombre());
			consumibleEvento.setDescripcion(this.pantallaConsumibleEvento.getPantallaConsumibleEventoModificar().getPantallaConsumibleEventoComun().getDescripcion());
			consumibleEvento.setNotasBackOffice(this.pantallaConsumibleEvento.getPantallaConsumibleEventoModificar().getPantallaConsumibleEventoComun().getNotasBackOffice());
			consumibleEvento.setIdEvento(this.pantallaConsumibleEvento.getPantallaConsumibleEventoModificar().getPantallaConsumibleEventoComun().getIdEvento());
			consumibleEvento.setFechaInicioDisponibilidad(this.pantallaConsumibleEvento.getPantallaConsumibleEventoModificar().getPantallaConsumibleEventoComun().getFechaInicioDisponibilidad());
			consumibleEvento.setFechaFinDisponibilidad(this.pantallaConsumibleEvento.getPantallaConsumibleEventoModificar().getPantallaConsumibleEventoComun().getFechaFinDisponibilidad());
			consumibleEvento.setModifiedDate(new Date());
				
			ConsumibleEventoLocalServiceUtil.updateConsumibleEvento(consumibleEvento);
			this.pantallaConsumibleEvento.modificarDatos(consumibleEvento.getNombre(),consumibleEvento.getEvento().getNombreEventoTipoEvento(),consumibleEvento.getDescripcion());
			
		} catch (PortalException e) {
			e.printStackTrace();
			
		} catch (SystemException e) {
			e.printStackTrace();
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void crearNuevaListaPrecios(){

		try {
			// A new price list carries its event id and the period in which it applies, taken from
			// the form.
			ListaPrecios nuevaListaPrecios= ListaPreciosLocalServiceUtil.crearNuevaListaPrecios();
			nuevaListaPrecios.setNombre(this.pantallaListaPrecios.getPantallaListaPreciosNuevo().getPantallaListaPreciosComun().getNombre());
			nuevaListaPrecios.setDescripcion(this.pantallaListaPrecios.getPantallaListaPreciosNuevo().getPantallaListaPreciosComun().getDescripcion());
			nuevaListaPrecios.setNotasBackOffice(this.pantallaListaPrecios.getPantallaListaPreciosNuevo().getPantallaListaPreciosComun().getNotasBackOffice());
			nuevaListaPrecios.setIdEvento(this.pantallaListaPrecios.getPantallaListaPreciosNuevo().getPantallaListaPreciosComun().getIdEvento());
			nuevaListaPrecios.setFechaInicioAplicacion(this.pantallaListaPrecios.getPantallaListaPreciosNuevo().getPantallaListaPreciosComun().getFechaInicioAplicacion());
			nuevaListaPrecios.setFechaFinAplicacion(this.pantallaListaPrecios.getPantallaListaPreciosNuevo().getPantallaListaPreciosComun().getFechaFinAplicacion());
			nuevaListaPrecios.setUserId(user.getUserId());
			nuevaListaPrecios.setUserName(user.getFullName());
			nuevaListaPrecios.setCreateDate(new Date());
			nuevaListaPrecios.setModifiedDate(new Date());
			nuevaListaPrecios.setCompanyId(this.companyId);
			nuevaListaPrecios.setGroupId(groupId);

			ListaPrecios listaPrecios=ListaPreciosLocalServiceUtil.updateListaPrecios(nuevaListaPrecios); 		
			this.pantallaListaPrecios.añadirListaPrecios(Long.toString(listaPrecios.getIdListaPrecios()),listaPrecios.getNombre(),listaPrecios.getEvento().getNombreEventoTipoEvento(),listaPrecios.getDescripcion());
		
		} catch (SystemException e) {
			this.mostrarError(e.toString());
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void modificarListaPrecios(){

		long idListaPrecios=this.pantallaListaPrecios.getIdSeleccionado();
		try {

			// The stored list is reloaded and its text fields, event and dates are replaced from
			// the modify form.
			ListaPrecios listaPrecios= ListaPreciosLocalServiceUtil.getListaPrecios(idListaPrecios);
			listaPrecios.setNombre(this.pantallaListaPrecios.getPantallaListaPreciosModificar().getPantallaListaPreciosComun().getNombre());
			listaPrecios.setDescripcion(this.pantallaListaPrecios.getPantallaListaPreciosModificar().getPantallaListaPreciosComun().getDescripcion());
			listaPrecios.setNotasBackOffice(this.pantallaListaPrecios.getPantallaListaPreciosModificar().getPantallaListaPreciosComun().getNotasBackOffice());
			listaPrecios.setIdEvento(this.pantallaListaPrecios.getPantallaListaPreciosModificar().getPantallaListaPreciosComun().getIdEvento());
			listaPrecios.setFechaInicioAplicacion(this.pantallaListaPrecios.getPantallaListaPreciosModificar().getPantallaListaPreciosComun().getFechaInicioAplicacion());
			listaPrecios.setFechaFinAplicacion(this.pantallaListaPrecios.getPantallaListaPreciosModificar().getPantallaListaPreciosComun().getFechaFinAplicacion());
			listaPrecios.setModifiedDate(new Date());
				
			ListaPreciosLocalServiceUtil.updateListaPrecios(listaPrecios);
			this.pantallaListaPrecios.modificarDatos(listaPrecios.getNombre(),listaPrecios.getEvento().getNombreEventoTipoEvento(),listaPrecios.getDescripcion());
			
		} catch (PortalException e) {
			e.printStackTrace();
			
		} catch (SystemException e) {
			e.printStackTrace();
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void crearNuevoPrecio(){

		try {
			// A new price links a price list to a consumable and stores the required flag, the net
			// price, the quantity limits and the order.
			Precio nuevoPrecio= PrecioLocalServiceUtil.crearNuevoPrecio();
			nuevoPrecio.setIdListaPrecios(this.pantallaPrecio.getPantallaPrecioNuevo().getPantallaPrecioComun().getIdListaPrecios());
			nuevoPrecio.setIdConsumibleEvento(this.pantallaPrecio.getPantallaPrecioNuevo().getPantallaPrecioComun().getIdConsumibleEvento());
			nuevoPrecio.setRequerido(this.pantallaPrecio.getPantallaPrecioNuevo().getPantallaPrecioComun().getRequerido());
			nuevoPrecio.setPrecioNeto(this.pantallaPrecio.getPantallaPrecioNuevo().getPantallaPrecioComun().getPrecioNeto());
			nuevoPrecio.setDescripcion(this.pantallaPrecio.getPantallaPrecioNuevo().getPantallaPrecioComun().getDescripcion());
			nuevoPrecio.setNotasBackOffice(this.pantallaPrecio.getPantallaPrecioNuevo().getPantallaPrecioComun().getNotasBackOffice());
			nuevoPrecio.setCantidadMinima(this.pantallaPrecio.getPantallaPrecioNuevo().getPantallaPrecioComun().getCantidadMinima());
			nuevoPrecio.setCantidadMaxima(this.pantallaPrecio.getPantallaPrecioNuevo().getPantallaPrecioComun().getCantidadMaxima());
			nuevoPrecio.setOrden(this.pantallaPrecio.getPantallaPrecioNuevo().getPantallaPrecioComun().getOrden());
			nuevoPrecio.setUserId(user.getUserId());
			nuevoPrecio.setUserName(user.getFullName());
			nuevoPrecio.setCreateDate(new Date());
			nuevoPrecio.setModifiedDate(new Date());
			nuevoPrecio.setCompanyId(this.companyId);
			nuevoPrecio.setGroupId(groupId);

			Precio precio=PrecioLocalServiceUtil.updatePrecio(nuevoPrecio); 		
			
			String listPrecios=""; 
			String consumibleEvento=""; 
			
			// Both names are looked up in one try: if the price-list lookup fails, both labels
			// stay empty.
			try {
				
				listPrecios=ListaPreciosLocalServiceUtil.getListaPrecios(precio.getIdListaPrecios()).getNombre();
				consumibleEvento=ConsumibleEventoLocalServiceUtil.getConsumibleEvento(precio.getIdConsumibleEvento()).getNombre();
				
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			
			
			// The net price is shown with Double.toString, so 25 appears as "25.0".
			this.pantallaPrecio.añadirPrecio(Long.toString(precio.getIdPrecio()),listPrecios,consumibleEvento,Boolean.toString(precio.getRequerido()),Double.toString(precio.getPrecioNeto()) );
		
		} catch (SystemException e) {
			this.mostrarError(e.toString());
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void modificarPrecio(){

		long idPrecio=this.pantallaPrecio.getIdSeleccionado();
		try {

			// The stored price is reloaded and all nine form fields are written back.
			Precio precio= PrecioLocalServiceUtil.getPrecio(idPrecio);
			precio.setIdListaPrecios(this.pantallaPrecio.getPantallaPrecioModificar().getPantallaPrecioComun().getIdListaPrecios());
			precio.setIdConsumibleEvento(this.pantallaPrecio.getPantallaPrecioModificar().getPantallaPrecioComun().getIdConsumibleEvento());
			precio.setRequerido(this.pantallaPrecio.getPantallaPrecioModificar().getPantallaPrecioComun().getRequerido());
			precio.setPrecioNeto(this.pantallaPrecio.getPantallaPrecioModificar().getPantallaPrecioComun().getPrecioNeto());
			precio.setDescripcion(this.pantallaPrecio.getPantallaPrecioModificar().getPantallaPrecioComun().getDescripcion());
			precio.setNotasBackOffice(this.pantallaPrecio.getPantallaPrecioModificar().getPantallaPrecioComun().getNotasBackOffice());
			precio.setCantidadMinima(this.pantallaPrecio.getPantallaPrecioModificar().getPantallaPrecioComun().getCantidadMinima());
			precio.setCantidadMaxima(this.pantallaPrecio.getPantallaPrecioModificar().getPantallaPrecioComun().getCantidadMaxima());
			precio.setOrden(this.pantallaPrecio.getPantallaPrecioModificar().getPantallaPrecioComun().getOrden());
			precio.setModifiedDate(new Date());
				
			PrecioLocalServiceUtil.updatePrecio(precio);
			
			String listPrecios=""; 
			String consumibleEvento=""; 
			
			try {
				
				listPrecios=ListaPreciosLocalServiceUtil.getListaPrecios(precio.getIdListaPrecios()).getNombre();
				consumibleEvento=ConsumibleEventoLocalServiceUtil.getConsumibleEvento(precio.getIdConsumibleEvento()).getNombre();
				
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			
			// Labels and price text are rebuilt exactly as in crearNuevoPrecio.
			this.pantallaPrecio.modificarDatos(listPrecios,consumibleEvento,Boolean.toString(precio.getRequerido()), Double.toString(precio.getPrecioNeto()));
			
		} catch (PortalException e) {
			e.printStackTrace();
			
		} catch (SystemException e) {
			e.printStackTrace();
			
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
	
	public void crearNuevoTipoInscripcionListaPrecios(){

		// The price-list id and the registration-type id are read from the link form before the
		// insert.
		long idListaPrecios =this.pantallaTipoInscripcionListaPrecios.getPantallaTipoInscripcionListaPreciosNuevo().getPantallaTipoInscripcionListaPreciosComun().getIdListaPrecios();
		long idTipoInscripcion=this.pantallaTipoInscripcionListaPrecios.getPantallaTipoInscripcionListaPreciosNuevo().getPantallaTipoInscripcionListaPreciosComun().getIdTipoInscripcon();
		try {
			
			// Takes the registration-type id first and the price-list id second.
			TipoInscripcionLocalServiceUtil.insertaListaPrecios(idTipoInscripcion, idListaPrecios);
			
			ListaPrecios listaPrecios=ListaPreciosLocalServiceUtil.getListaPrecios(idListaPrecios);
			String listaPrec=listaPrecios.getNombre();
			
			try{
				Evento ev=EventoLocalServiceUtil.getEvento(listaPrecios.getIdEvento());
				listaPrec=listaPrec+" ( "+TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				listaPrec=listaPrec+" "+ev.getNombre()+" )";
			}catch (PortalException e1) {
			} catch (SystemException e1) {
			}
			
			TipoInscripcion tipoInscripcion=TipoInscripcionLocalServiceUtil.getTipoInscripcion(idTipoInscripcion);
			String tipoIns=(tipoInscripcion).getNombre();
			
			try{
				Evento ev=EventoLocalServiceUtil.getEvento(tipoInscripcion.getIdEvento());
				tipoIns=tipoIns+" ( "+TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				tipoIns=tipoIns+" "+ev.getNombre()+" )";
			}catch (PortalException e1) {
			} catch (SystemException e1) {
			}
			
			this.pantallaTipoInscripcionListaPrecios.añadirTipoInscripcionListaPrecios(Long.toString(idTipoInscripcion), tipoIns,  Long.toString(idListaPrecios), listaPrec);
		
		} catch (PortalException e) {
			this.mostrarError(e.toString());
		} catch (SystemException e) {
			this.mostrarError(e.toString());
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}
		
	/**
	 * @desc Cierra la ventana emergente, genera los codigos de inscripcion y los muestra en pantalla
	 * */
	public void generarCodigo(){
		
		//Antes de generar los codigos se cierra la ventana emergente
		UI.getCurrent().removeWindow(ventanaEmergente);
		
		// The modal closes first, then codes are generated from conjuntoRangos, the code screen is
		// shown, and the list is handed to it. A "Generar códigos" click must have filled
		// conjuntoRangos beforehand.
		this.generarCodigos();
		
		//Cargo la pantalla generar codigo
		this.cargarPantallaGenerarCodigo();	
		
		//resultado
		pantallaGenerarCodigo.cargarCodigos(codigosGenerados);
	

	}

	public void crearNuevaListaPreciosFormaPago(){

		// Both ids are read from the link form of the price-list payment-method screen.
		long idListaPrecios =this.pantallaListaPreciosFormaPago.getPantallaListaPreciosFormaPagoNueva().getPantallaListaPreciosFormaPagoComun().getIdListaPrecios();
		long idFormaPago=this.pantallaListaPreciosFormaPago.getPantallaListaPreciosFormaPagoNueva().getPantallaListaPreciosFormaPagoComun().getIdFormaPago();
		try {
			
			// The pairing is stored with the price-list id first; both records are then fetched to
			// build the new row.
			ListaPreciosLocalServiceUtil.insertaFormaPago(idListaPrecios, idFormaPago);
			
			FormaPago formaPago=FormaPagoLocalServiceUtil.getFormaPago(idFormaPago);
			ListaPrecios listaPrecios=ListaPreciosLocalServiceUtil.getListaPrecios(idListaPrecios);
			
			// The price-list label is extended with "( type event )" when both lookups succeed;
			// the payment method shows only its name.
			String listaPrec=listaPrecios.getNombre();
			
			try{
				Evento ev=EventoLocalServiceUtil.getEvento(listaPrecios.getIdEvento());
				listaPrec=listaPrec+" ( "+TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				listaPrec=listaPrec+" "+ev.getNombre()+" )";
			}catch (PortalException e1) {
			} catch (SystemException e1) {
			}
			
			this.pantallaListaPreciosFormaPago.añadirListaPreciosFormaPago(Long.toString(idListaPrecios), listaPrec,  Long.toString(idFormaPago), formaPago.getNombre());
		
		} catch (PortalException e) {
			this.mostrarError(e.toString());
		} catch (SystemException e) {
			this.mostrarError(e.toString());
		}
		
		UI.getCurrent().removeWindow(ventanaEmergente);
	}

	/**
	 * @desc Genera los codigos que se mostraran por pantalla
	 * */
	//Se crea los codigos a mostrar por pantalla
	public void generarCodigos(){
		
		//Se obtiene el codigo inscripcion seleccionado
		CodigoInscripcion codigoSelecionado= null;
		
		// The code selected on the screen is found by scanning the company's codes and comparing
		// ids as strings; if several match, the last one wins.
		List<CodigoInscripcion> listaCodigos=null;
		try {
			listaCodigos = CodigoInscripcionLocalServiceUtil.getCodigoInscripcionsByCompanyId(companyId);
		} catch (SystemException e) {
			e.printStackTrace();
		}
		// The prefix then comes from the screen while the hash phrase comes from the found code,
		// and the number of check characters comes from the generator form.
		String codSelec = Long.toString(pantallaCodigoInscripcion.getIdSeleccionado());
		for(CodigoInscripcion codigo : listaCodigos){
			String cod = Long.toString(codigo.getIdCodigoInscripcion());
			if(codSelec.equals(cod)){
				codigoSelecionado = codigo;
			}
		}
		//Se obtiene el prefijo
		String prefijo=pantallaCodigoInscripcion.getPrefijo();
		//Se obtiene la fraseHash
		String fraseHash= codigoSelecionado.getFraseHash();
		//Se obtiene el numero de numeros de control
		int num=pantallaGenerarCodigoNuevo.getNumerosDeControlSeleccionado();
		
		
		//Se crea un arrayList para almacenar los codigos generados
		codigosGenerados= new ArrayList<String>();
			
		// One Hash is built from the phrase and that count and reused for every code of every
		// range.
		Hash hashC= new Hash(fraseHash, num);
		
		//Se recorren los rangos y se crean los codigos a mostrar
		for(int i =0;i<conjuntoRangos.size();i++){
			// A marker line "rango0", "rango1" and so on goes before each range's codes, and it
			// reaches the screen and the CSV export as well.
			codigosGenerados.add("rango"+i);
			RangoCodigoInscripcion rango = conjuntoRangos.get(i);
			int max = rango.getMaxRango();
			int min = rango.getMinRango();
			
			//Si max > min hay mas de un codigo por rango
			if(max>min){
				
				// One code per value from min to max inclusive: prefix "AB" with min 5 and max 7
				// gives "AB5", "AB6" and "AB7", each followed by the hash of that text.
				for(int j = min; j<=max; j++){
					String cadena=""+j;
					String palabra= prefijo+cadena;
					String hash=hashC.calcularHash(palabra);
					String codigoFinal= palabra + hash;
					codigosGenerados.add(codigoFinal);
				}	
			}
			//Si max es 0 o igual a min el rango es un solo codigo
			else if(max==0 || max==min){
				// A max of 0 or equal to min yields one code from min: min 4 and max 0 give "AB4"
				// plus its hash. With max below min and not 0, only the marker line is added.
				String palabra= prefijo+min;
				codigosGenerados.add(palabra + hashC.calcularHash(palabra));
			}
		}		
	}
	 
	private FileResource generateResource()throws Exception{
		File archivo = null;
		// Each export writes its own file in a new temporary folder, so two sessions never share
		// it; the download keeps the name CodigosInscripciones.csv.
		archivo = new File(Files.createTempDirectory("codigos").toFile(), "CodigosInscripciones.csv");
		
		// The header row is written first, then one single-column row per entry of
		// codigosGenerados, markers included, with a comma separator.
		FileWriter archivoSalida = new FileWriter(archivo);
		CSVWriter csvOutput = new CSVWriter(archivoSalida, ',');
		
		// The header is the only row that is not a generated code or a range marker.
		String[] cabecera = {"Codigo de inscripci\u00f3n"};
		csvOutput.writeNext(cabecera);

		for(int i=0;i <codigosGenerados.size();i++){
			String[] datos = {codigosGenerados.get(i)};
			csvOutput.writeNext(datos);
		}
		
		// Closing the writer flushes the rows to the file before the resource is built on it.
		csvOutput.close();
		
		// The resource points to the absolute path of the file just written, so the download
		// serves this content; with no cache time the browser fetches each export anew.
		FileResource recurso = new FileResource(archivo.getAbsoluteFile());
		recurso.setCacheTime(0);
		return recurso;
	}
	

	public void exportarCSV(Button exportar){
		
		try{
			// The first export creates the downloader and attaches it to the button; later exports
			// only swap in a freshly written file.
			if(this.downloader == null) {
				downloader = new FileDownloader(generateResource());
				// The downloader is attached once to the export button, and the download is
				// started by clicks on that button.
				downloader.extend(exportar);
			}
			else
				downloader.setFileDownloadResource(generateResource());
			
		}catch(Exception e){
			// Any exception while writing the file or building the resource becomes this warning
			// notification.
			Notification.show("Error al generar el documento.", Notification.Type.WARNING_MESSAGE);
		}
	}
	
	public long getIdEventoCodigoInscripcionSeleccionado() {
		
		// Returns whatever the registration-code screen reports from getIdTipoEventoSeleccionado.
		return pantallaCodigoInscripcion.getIdTipoEventoSeleccionado();
	}

	/**
	 * @desc Devuelve el codigoInscripcion seleccionado
	 * */
	public CodigoInscripcion getCodigoInscripcion() {
		// Scans the company's codes for the id the screen reports, comparing ids as strings; it
		// returns the last match, or null when nothing matches or the query fails.
		long idCodigoSeleccionado = pantallaCodigoInscripcion.getIdCodigoSeleccionado();
		
		CodigoInscripcion aux = null;
		
		String idCodigo = String.valueOf(idCodigoSeleccionado);
		
		List<CodigoInscripcion> listaCodigos=null;
		try {
			listaCodigos = CodigoInscripcionLocalServiceUtil.getCodigoInscripcionsByCompanyId(companyId);
		} catch (SystemException e) {
			e.printStackTrace();
		}
		
		// When the query failed, listaCodigos is null and the method returns null.
		if(listaCodigos!=null){
			for(CodigoInscripcion codigo : listaCodigos){
				
				String idCodigoInscripcion = String.valueOf(codigo.getIdCodigoInscripcion());
				
				// Id 7 becomes "7" and matches only a code whose id is also 7.
				if(idCodigoInscripcion.equals(idCodigo)) {
					aux = codigo;
				}
			}
		}
		
		return aux;
	}
	
	/**
	 * @desc Devuelve el evento cuyo tipo de evento coincide con el seleccionado en codigo inscripcion
	 * */
	public Evento getEventoCodigoInscripcion() {
		// The id compared here is the one returned by getIdEventoCodigoInscripcionSeleccionado,
		// and it is matched against each event's type id, not its event id.
		long idEvento = this.getIdEventoCodigoInscripcionSeleccionado();
		
		Evento aux = null;
		
		String idTipoEventoCodigo = String.valueOf(idEvento);
		
		List<Evento> listaEventos = null;
		try {
			listaEventos = EventoLocalServiceUtil.getEventosByCompanyId(companyId);
		} catch (SystemException e) {
			e.printStackTrace();
		}
		
		if(listaEventos!=null){
			for(Evento evento : listaEventos){
				
				String idTipoEvento = String.valueOf(evento.getIdTipoEvento());
				
				// If several events share that type, the last one in the service's list order is
				// returned; with none, null is returned.
				if(idTipoEvento.equals(idTipoEventoCodigo)) {
					aux = evento;
				}
				
			}

		}
		return aux;
	}
	
	/**
	 * @desc Devuelve el tipo de evento con el id indicado
	 * */
	public TipoEvento getTipoEventoCodigoInscripcion(Long id) {
		
		TipoEvento aux = null;
		List<TipoEvento> listaTipoEventos = null;
		// A null argument turns into the text "null", which matches no type id, so the method
		// returns null.
		String idTipoEventoCodigo = String.valueOf(id);
		
		
		try {
			listaTipoEventos = TipoEventoLocalServiceUtil.getTipoEventosByCompanyId(companyId);
		} catch (SystemException e) {
			e.printStackTrace();
		}
		
		if(listaTipoEventos!=null){
			for(TipoEvento tipoevento : listaTipoEventos){
				
				String idTipoEvento = String.valueOf(tipoevento.getIdTipoEvento());
				
				// The type id is compared as text, and the last matching type in the list is kept.
				if(idTipoEvento.equals(idTipoEventoCodigo)) {
					aux = tipoevento;
				}
			}
		}
		
		return aux;
	}
	
	//------------------------ PROPIEDADES ----------------------------- /

	
	List<ConsumibleEvento> listaConsumibleEventoRelacionado;
	
	/**
	 * Given once to the constructor; it filters every company-scoped query and is written on every
	 * new record.
	 */
	long companyId;
	long groupId;
	/**
	 * The logged-in user whose id and full name go into the author fields of new records.
	 */
	User user;
}
