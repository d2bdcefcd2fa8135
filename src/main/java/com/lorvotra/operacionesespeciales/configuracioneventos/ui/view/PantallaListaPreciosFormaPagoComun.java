package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.model.FormaPago;
import com.lorvotra.eventos.model.ListaPrecios;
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

/**
 * Shared form with a price-list combo and a payment-method combo, used by the new-pair modal. The
 * 2x2 grid keeps the fields on row 0 and each field's error message on row 1 below it.
 */
public class PantallaListaPreciosFormaPagoComun{
	GridLayout pantallaListaPreciosFormaPagoComun=new GridLayout(2,2);
	
	GridLayout izquierdoLayout;
	GridLayout derechoLayout;
	
	VerticalLayout erroresIzquierda;
	VerticalLayout erroresDerecha;
	
	//	Elementos del lado izquierdo
		//	Elemento lista de precios
		ComboBox listaPreciosCombo;
	//	Elementos del lado derecho	
		//	Elemento forma de pago
		ComboBox formaPagoCombo;
	//	Textos
		Label listaPreciosLabel;
		Label formaPagoLabel;
		//	Textos de error
		Label listaPreciosRequerido;//El campo lista de precios es requerido
		Label formaPagoRequerido;//El campo forma de pago es requerido
	
	Controlador controlador;
	
	public PantallaListaPreciosFormaPagoComun(){
		pantallaListaPreciosFormaPagoComun.setMargin(true);
		pantallaListaPreciosFormaPagoComun.setSpacing(true);
		
		izquierdoLayout=new GridLayout(2, 1);
		izquierdoLayout.setMargin(true);
		izquierdoLayout.setSpacing(true);
		derechoLayout=new GridLayout(2,1);
		derechoLayout.setMargin(true);
		derechoLayout.setSpacing(true);
		
		pantallaListaPreciosFormaPagoComun.addComponent(izquierdoLayout,0,0);
		pantallaListaPreciosFormaPagoComun.addComponent(derechoLayout,1,0);
		//	Lugar donde se muestran unos mensajes de error
		erroresIzquierda=new VerticalLayout();
		erroresDerecha=new VerticalLayout();
		pantallaListaPreciosFormaPagoComun.addComponent(erroresIzquierda,0,1);
		pantallaListaPreciosFormaPagoComun.addComponent(erroresDerecha,1,1);
		
		crearIzquierda();
		crearDerecha();
		crearEtiquetasError();
	}
	
	private void crearIzquierda() {
		//	Elemento Lista de precios
		listaPreciosLabel=new Label("Lista de precios");
		listaPreciosCombo=new ComboBox();
		
		izquierdoLayout.addComponent(listaPreciosLabel,0,0);
		izquierdoLayout.addComponent(listaPreciosCombo,1,0);
		
	}
	private void crearDerecha() {
		//	Elemento Forma de pago
		formaPagoLabel=new Label("Forma de pago");
		formaPagoCombo=new ComboBox();
		
		derechoLayout.addComponent(formaPagoLabel,0,0);
		derechoLayout.addComponent(formaPagoCombo,1,0);
		
	}
	private void crearEtiquetasError() {
		// The labels are built once and only attached to the error areas when validation fails.
		// HTML content mode is needed for the span's red colour to render.
		listaPreciosRequerido=new Label("<span style='color:#ff0000'>El campo lista de precios es requerido</span>");
		listaPreciosRequerido.setContentMode(ContentMode.HTML);
		formaPagoRequerido=new Label("<span style='color:#ff0000'>El campo forma de pago es requerido</span>");
		formaPagoRequerido.setContentMode(ContentMode.HTML);
	}
	public GridLayout getLayout(){
		return pantallaListaPreciosFormaPagoComun;
	}
	/**
	 * Metodo para comprobar que todos los campos obligatorios han sido rellenos
	 * @return true si todos los campos obligatorios han sido rellenos, false si es que existe algún campo obligatorio vacío 
	 */
	public boolean comprueboValidaciones() {
		//comprobar que el campo Lista de precios ha sido completado
		if(Validator.isNull(listaPreciosCombo.getValue())){
			// Checking stops at the first empty field, so at most one message shows per check.
			// Callers clear the error areas first with eliminarEtiquetasError.
			erroresIzquierda.addComponent(listaPreciosRequerido);
			return false;
		}
		//	Comprobar que el campo Forma de pago ha sido completado
		if(Validator.isNull(formaPagoCombo.getValue())){
			erroresDerecha.addComponent(formaPagoRequerido);
			return false;
		}
		return true;
	}
	public void eliminarEtiquetasError() {
		erroresIzquierda.removeAllComponents();
		erroresDerecha.removeAllComponents();
	}
	/**
	 * Metodo para borrar el contenido de todos los campos
	 */
	public void borrarCampos() {	
		// Selecting null clears both combos, and comprueboValidaciones then reports them as empty.
		listaPreciosCombo.select(null);
		formaPagoCombo.select(null);
	}

	/**
	 * The combo is cleared before refilling so repeated loads don't duplicate items. Item ids are
	 * the price-list ids, and captions add the event type and event name, e.g. "General ( Carrera
	 * Maratón )". If the lookup fails, the caption is just the list name.
	 */
	public void cargarListaPrecios(List<ListaPrecios> listListaPrecios) {
		listaPreciosCombo.removeAllItems();
		for(ListaPrecios listaPrecios:listListaPrecios){
			String tipoIns=listaPrecios.getNombre();
			//	Añadir el tipo de evento y el nombre del evento al que pertenece esa lista de precios
			try {
				Evento ev=EventoLocalServiceUtil.getEvento(listaPrecios.getIdEvento());
				tipoIns+=" ( "+TipoEventoLocalServiceUtil.getTipoEvento(ev.getIdTipoEvento()).getNombre();
				tipoIns+=" "+ev.getNombre()+" )";
			} catch (PortalException e) {
			} catch (SystemException e) {
			}
			listaPreciosCombo.addItem(listaPrecios.getIdListaPrecios());
			listaPreciosCombo.setItemCaption(listaPrecios.getIdListaPrecios(), tipoIns);
		}
		
	}
	/**
	 * Item ids are the payment-method ids and captions are their names. The combo is cleared
	 * first, as with the price lists.
	 */
	public void cargarFormaPago(List<FormaPago> listFormaPago) {
		formaPagoCombo.removeAllItems();
		for(FormaPago formaPago:listFormaPago){
			formaPagoCombo.addItem(formaPago.getIdFormaPago());
			formaPagoCombo.setItemCaption(formaPago.getIdFormaPago(), formaPago.getNombre());
		}
		
	}
	
	public void cargarControlador(Controlador controlador) {
		this.controlador=controlador;
	}

	/**
	 * Only valid after comprueboValidaciones returned true: with no selection getValue() is null
	 * and toString() throws NullPointerException. The item id is read back through its string
	 * form.
	 */
	public long getIdListaPrecios() {
		return Long.parseLong(listaPreciosCombo.getValue().toString());
	}

	public long getIdFormaPago() {
		return Long.parseLong(formaPagoCombo.getValue().toString());
	}

}
