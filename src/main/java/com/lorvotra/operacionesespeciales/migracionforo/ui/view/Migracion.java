package com.lorvotra.operacionesespeciales.migracionforo.ui.view;

import au.com.bytecode.opencsv.CSVReader;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.ObjectValuePair;
import com.liferay.portal.model.Contact;
import com.liferay.portal.model.User;
import com.liferay.portal.service.ServiceContext;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portlet.messageboards.model.MBMessage;
import com.liferay.portlet.messageboards.service.MBMessageLocalServiceUtil;
import com.vaadin.data.Item;
import com.vaadin.data.Property;
import com.vaadin.data.util.IndexedContainer;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.Label;
import com.vaadin.ui.Layout;
import com.vaadin.ui.Upload;
import com.vaadin.ui.VerticalLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Clase para migrar mensajes de un fichero CSV al foro
 * 
 */

public class Migracion implements  Upload.Receiver, Upload.FinishedListener {
	static final long serialVersionUID = 1L;
	Button miBoton;
	VerticalLayout miLayout;
	File fichero;
	long companyId;
	Contact contacto; 
	User user;
	Upload subir;
	MBMessage mensaje;
	ServiceContext serv;
	CheckBox foro1;
	boolean esForo1 = false;

	
	/**
	 * Constructor
	 * 
	 * @param layoutVentanaPrincipal
	 *            Layout de la ventana principal
	 * @param companyId
	 *            CompanyId
	 * @param user 
	 *            Usuario
	 * @param contacto 
	 *            Contacto
	 */
	public Migracion(Layout layoutVentanaPrincipal, long companyId, User user, Contact contacto) {
		this.companyId = companyId;
		this.user = user;
		this.contacto = contacto;
        miLayout = new VerticalLayout();
        subir = new Upload("Upload CSV File", this);
        foro1 = new CheckBox("Foro 1");
        foro1.setImmediate(true);
        miLayout.addComponent(foro1);
        foro1.addValueChangeListener(new Property.ValueChangeListener() {
            private static final long serialVersionUID = 1L;
            public void valueChange(Property.ValueChangeEvent event) {
            	esForo1=foro1.getValue();
            }
        });
        subir.addFinishedListener(this);
        miLayout.addComponent(subir);
	}

	/**
	 * Metodo que devuelve la salida donde se escribe el fichero CSV subido
	 * 
	 * @param filename
	 *            Nombre del archivo
	 * @param mimeType
	 *            Tipo de archivo
	 * @return salida Fichero
	 */
	@Override
	public OutputStream receiveUpload(String filename, String mimeType) {
		FileOutputStream salida = null;
		try {
			fichero = File.createTempFile("temp",".csv");
			salida = new FileOutputStream(fichero);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return salida;
	}

	/**
	 * Metodo que permite añadir propiedades (String cadenas) a un Contenedor
	 * 
	 * @param container
	 *            Contenedor 
	 * @param properties 
	 *            array de cadenas ( propiedades )
	 */
	private static void addItemProperties(IndexedContainer container,
			String[] properties) {
		
		for (String property : properties) {
			container.addContainerProperty(property, String.class, null);
		}
	}
	
	/**
	 * Metodo que añade un item con sus valores a un Contenedor
	 * 
	 * @param container
	 *            Contenedor 
	 * @param propertyIds 
	 *            propiedades
	 * @param items
	 * 			  valores del item
	 */
	private static void addItem(IndexedContainer container, String[] propertyIds,
			String[] items) {

		if (propertyIds.length != items.length) {
			throw new IllegalArgumentException("Las propiedades tienen tamaño:"
					+ propertyIds.length + ". El de los item: " + items.length + ".");
		}

		Object itemId = container.addItem();
		Item row = container.getItem(itemId);

		for (int i = 0; i < items.length; i++) {
			String propertyId = propertyIds[i];
			String element = items[i];
			row.getItemProperty(propertyId).setValue(element);
		}
	}

	/**
	 * Metodo que devuelve un contenedor con todos los items del fichero CSV
	 * 
	 * @param reader
	 *            Lector CSV
	 * @return IndexedContainer Contenedor con los resultados
	 * @throws IOException
	 *             Se lanza si salta una excepcion de IO
	 */
	protected IndexedContainer buildContainerFromCSV(Reader reader)
			throws IOException {
		IndexedContainer cont = new IndexedContainer();
		CSVReader r = new CSVReader(reader);
		String[] nextLine;
		String[] names = {
				"id_mensa",
				"conver",
				"sala",
				"id_cita",
				"usuario",
				"mensaje",
				"fecha",
				"gracias",
				"privado",
				"activo",
				"userid",
				"username",
				"categoryid",
				"subject"
		};
		String[] names1 = {
				"Idp",
				"Asunto",
				"Comentario",
				"CodUsuario",
				"FechaP",
				"Id_Conversacion",
				"Id_Padre"
		};

		if(!esForo1){
			addItemProperties(cont, names);
			while ((nextLine = r.readNext()) != null) {
				try {
					addItem(cont, names, nextLine);
				} catch (IllegalArgumentException e) {
					throw new IllegalArgumentException(e.getMessage());
				}
			}
		}
		else{
			addItemProperties(cont, names1);
			while ((nextLine = r.readNext()) != null) {
				try {
					addItem(cont, names1, nextLine);
				} catch (IllegalArgumentException e) {
					throw new IllegalArgumentException(e.getMessage());
				}
			}			
		}
		return cont;
	}
	
	/**
	 * Metodo que añade un conjunto de mensajes a partir del fichero CSV
	 * @param event
	 *            Evento de fin de subida
	 */
	@Override
	public void uploadFinished(Upload.FinishedEvent event) {
		
		try {
				FileReader r = new FileReader(fichero);
				IndexedContainer iCont;
				// Se cierra tambien si el CSV no es valido
				try {
					iCont = buildContainerFromCSV(r);
				} finally {
					r.close();
				}
				
				String idConv=""; //ID de la conversación actual.
				String idPadreArchivo=""; //Id_Padre del archivo del mensaje anterior (Foro 1).
				HashMap <String,String> table= new HashMap<String, String>();
				
				long idHiloPadre = 0,idMensajePadre = 0; //Hilo y mensaje padre de la conversación actual.
				for (int i = 0; i < iCont.getItemIds().size(); i++) {
						List<ObjectValuePair<String, InputStream>> lista = new ArrayList<ObjectValuePair<String, InputStream>>(5);
						Item mens = iCont.getItem(iCont.getIdByIndex(i));
						double prior=0.0; //Prioridad
						long gid = 368404;
						
						serv = crearServiceContext(mens);					
						
						try {
							if(!esForo1){
								if (idConv.equalsIgnoreCase("")){ //Es el ID padre.
									System.out.println(idConv);
									mensaje = MBMessageLocalServiceUtil.addMessage(idUsuario(mens.getItemProperty("userid").toString()), UserLocalServiceUtil.getUser(
											idUsuario(mens.getItemProperty("userid").toString())).getScreenName(), gid, idCategoria(mens.getItemProperty("categoryid").toString()), mens.getItemProperty("subject").toString(), mens.getItemProperty("mensaje").toString(), "bbcode", lista, false, prior, true, serv);
									// La conversacion cambia solo si su primer mensaje se ha añadido
									idConv= mens.getItemProperty("conver").toString();
									System.out.println(idConv);
									idHiloPadre = this.mensaje.getThreadId();
									idMensajePadre = this.mensaje.getMessageId();
									System.out.println(idHiloPadre);
									System.out.println(idMensajePadre);
									System.out.println("Meto el primer mensaje " + mens.getItemProperty("id_mensa").toString() + ", cuyo padre es " + idMensajePadre + ", cuyo hilo es " + idHiloPadre + " y cuya conversacion es " + idConv + ". Mi id es " + mensaje.getMessageId());
									System.out.println("");
								}
								else if(idConv.equalsIgnoreCase(mens.getItemProperty("conver").toString())){
									//Si el id de conversacion es el mismo, quiere decir que es un mensaje hijo
									System.out.println(idHiloPadre);
									System.out.println(idMensajePadre);
									System.out.println(idConv);
									System.out.println(mens.getItemProperty("conver").toString());
									mensaje = MBMessageLocalServiceUtil.addMessage(idUsuario(mens.getItemProperty("userid").toString()), UserLocalServiceUtil.getUser(
											idUsuario(mens.getItemProperty("userid").toString())).getScreenName(), gid, idCategoria(mens.getItemProperty("categoryid").toString()), idHiloPadre, idMensajePadre, mens.getItemProperty("subject").toString(), mens.getItemProperty("mensaje").toString(), "bbcode", lista, false, prior, true, serv);
									System.out.println("Meto el mensaje hijo " + mens.getItemProperty("id_mensa").toString() + " cuyo padre es " + idMensajePadre + ", cuyo hilo es " + idHiloPadre + " y cuya conversacion es " + mens.getItemProperty("conver").toString() + ". Mi id es " + this.mensaje.getMessageId());
									System.out.println(idHiloPadre);
									System.out.println(idMensajePadre);
									System.out.println("");
								}
								else{
									mensaje= MBMessageLocalServiceUtil.addMessage(idUsuario(mens.getItemProperty("userid").toString()), UserLocalServiceUtil.getUser(
											idUsuario(mens.getItemProperty("userid").toString())).getScreenName(), gid, idCategoria(mens.getItemProperty("categoryid").toString()), mens.getItemProperty("subject").toString(), mens.getItemProperty("mensaje").toString(), "bbcode", lista, false, prior, true, serv);
									idConv= mens.getItemProperty("conver").toString();
									idHiloPadre = this.mensaje.getThreadId();
									idMensajePadre = this.mensaje.getMessageId();
									System.out.println(idHiloPadre);
									System.out.println(idMensajePadre);
									System.out.println("Meto el mensaje padre " + mens.getItemProperty("id_mensa").toString() + " cuyo hijo es " + idMensajePadre + ", cuyo hilo es " + idHiloPadre + " y cuya conversacion es " + mens.getItemProperty("conver").toString() + ". Mi id es " + this.mensaje.getMessageId());
									System.out.println("");
								}
							}
							else{
								String IDP="";
								if (idConv.equalsIgnoreCase("")){ //Es el ID padre.
									System.out.println(idConv);
									mensaje = MBMessageLocalServiceUtil.addMessage(368276L, "368276", gid, 0, mens.getItemProperty("Asunto").toString(), mens.getItemProperty("Comentario").toString(), "bbcode", lista,  false, prior, true, serv);
									// La conversacion cambia solo si su primer mensaje se ha añadido
									idConv= mens.getItemProperty("Id_Conversacion").toString(); 	//El Id de la conversación
									idPadreArchivo = mens.getItemProperty("Id_Padre").toString();	//El id del padre
									System.out.println(idConv);
									idHiloPadre = this.mensaje.getThreadId();
									idMensajePadre = this.mensaje.getMessageId();
									IDP = mens.getItemProperty("Idp").toString();
									table.put(IDP, idPadre(idMensajePadre));
									System.out.println("Hilo tras introducir el mensaje: " + idHiloPadre);
									System.out.println("Id del mensaje padre tras la introduccion: " + idMensajePadre);
									System.out.println("Meto el primer mensaje " + this.mensaje.getMessageId() + ", cuyo padre es " + idMensajePadre + ", cuyo hilo es " + idHiloPadre + " y cuya conversacion es " + idConv + ". Mi id es " + this.mensaje.getMessageId());					
									System.out.println("Fin de la introduccion del mensaje,");	
									System.out.println("");
								}
								else if(idConv.equalsIgnoreCase(mens.getItemProperty("Id_Conversacion").toString())){
									//Si el id de conversacion es el mismo, quiere decir que es un mensaje hijo o hijo de hermano
									//Esto mismo es si es el mismo hilo
									if(!idPadreArchivo.equalsIgnoreCase(mens.getItemProperty("Id_Padre").toString())){
										String aux = table.get(mens.getItemProperty("Id_Padre").toString());
										System.out.println("La siguiente conversacion no es hija de la anterior pero si de otra del mismo hilo.");									
										idPadreArchivo = mens.getItemProperty("Id_Padre").toString();
										idMensajePadre=idPadreToLong(aux);
										System.out.println("El padre de tal conversacion es "+ idMensajePadre);
										System.out.println("El id del hilo actual es: " + idHiloPadre);
										idConv= mens.getItemProperty("Id_Conversacion").toString(); //El Id de la conversación
										IDP = mens.getItemProperty("Idp").toString();
										mensaje = MBMessageLocalServiceUtil.addMessage(368276L, "368276", gid, 0, idHiloPadre, idMensajePadre, mens.getItemProperty("Asunto").toString(), mens.getItemProperty("Comentario").toString(), "bbcode", lista,  false, prior, true, serv);
										table.put(IDP, idPadre(mensaje.getMessageId()));
										System.out.println("Hilo tras introducir el mensaje: " + idHiloPadre);
										System.out.println("Id del mensaje padre tras la introduccion: " + idMensajePadre);
										System.out.println("Id de la conversacion tras introducir:" + idConv);
										System.out.println("Fin de la introduccion del mensaje");
										System.out.println();
									}
									else{
										//Si los padres de las conversaciones coinciden, quiere decir que son del  mismo padre y de la misma conversación.
										System.out.println("Id del hilo antes de introducir: " + idHiloPadre);
										System.out.println("Id del padre antes de introducir: " + idMensajePadre);
										System.out.println("El id de la conversacion entrante es: "+ mens.getItemProperty("Id_Conversacion").toString());
										mensaje = MBMessageLocalServiceUtil.addMessage(368276L, "368276", gid, 0, idHiloPadre, idMensajePadre, mens.getItemProperty("Asunto").toString(), mens.getItemProperty("Comentario").toString(), "bbcode", lista, false, prior, true, serv);
										IDP = mens.getItemProperty("Idp").toString();
										table.put(IDP, idPadre(mensaje.getMessageId()));
										System.out.println("Hilo tras introducir el mensaje: " + idHiloPadre);
										System.out.println("Id del mensaje padre tras la introduccion: " + idMensajePadre);
										System.out.println("Meto el mensaje hijo " + this.mensaje.getMessageId() + " cuyo padre es " + idMensajePadre + ", cuyo hilo es " + idHiloPadre + " y cuya conversacion es " + mens.getItemProperty("Id_Conversacion").toString() + ". Mi id es " + this.mensaje.getMessageId());
										System.out.println("Id de la conversacion tras la introduccion: " + idConv);
										System.out.println("Fin de la introduccion del mensaje,");
										System.out.println("");
									}
								}
								else{
									//El id de la conversacion es distinto, y no es de un mensaje anterior nuestro;
									//Insertamos este conversacion con un hilo independiente a los anteriores.
									System.out.println("La siguiente conversacion no es hija de la anterior ni del mismo hilo. La introducimos en otro hilo nuevo");
									System.out.println("Id del hilo antiguo:" + idHiloPadre);
									mensaje = MBMessageLocalServiceUtil.addMessage(368276L, "368276", gid, 0, mens.getItemProperty("Asunto").toString(), mens.getItemProperty("Comentario").toString(), "bbcode", lista,  false, prior, true, serv);
									// La conversacion cambia solo si su primer mensaje se ha añadido
									idConv=mens.getItemProperty("Id_Conversacion").toString();
									idPadreArchivo = mens.getItemProperty("Id_Padre").toString();	//El id del padre
									idHiloPadre = this.mensaje.getThreadId();
									idMensajePadre = this.mensaje.getMessageId();
									IDP = mens.getItemProperty("Idp").toString();
									table.put(IDP, idPadre(idMensajePadre));
									System.out.println("Hilo tras introducir el mensaje: " + idHiloPadre);
									System.out.println("Id del mensaje padre tras la introduccion: " + idMensajePadre);
									System.out.println("Id de la conversacion tras introducir:" + idConv);
									System.out.println("Fin de la introduccion del mensaje");
									System.out.println("");
								}
							}

						} catch (PortalException e) {
							e.printStackTrace();
							miLayout.addComponent(new Label("No se ha podido migrar el mensaje de la fila " + (i + 1) + ": " + e.getMessage()));
						} catch (SystemException e) {
							e.printStackTrace();
							miLayout.addComponent(new Label("No se ha podido migrar el mensaje de la fila " + (i + 1) + ": " + e.getMessage()));
						}

				}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			fichero.delete();
		}
	}

	public String idPadre(long id){
		return id + "";
	}
	/**
	 * Service context con la fecha modificada. 
	 * 
	 * @param item el item
	 * 
	 */
	
	public ServiceContext crearServiceContext (Item item){
		ServiceContext serv = new ServiceContext();
		if(!esForo1){
		Date date = new Date();
		System.out.println(item.getItemProperty("fecha").toString());
		System.out.println();
		// Se parte del dia 1 y el dia se pone el ultimo, para que no se pase al mes siguiente
		date.setDate(1);
		date.setMonth(Integer.parseInt(item.getItemProperty("fecha").toString().substring(5, 7))-1);
		System.out.println("Mes del archivo:" +item.getItemProperty("fecha").toString().substring(5, 7));		
		System.out.println("Mes procesado:" +date.getMonth());
		// Date.setYear espera el año menos 1900
		date.setYear(Integer.parseInt(item.getItemProperty("fecha").toString().substring(0, 4))-1900);
		System.out.println("Año del archivo:" +item.getItemProperty("fecha").toString().substring(0, 4));		
		System.out.println("Año procesado:" +date.getYear());
		date.setDate(Integer.parseInt(item.getItemProperty("fecha").toString().substring(8, 10)));
		System.out.println("Dia del archivo:" +item.getItemProperty("fecha").toString().substring(8, 10));		
		System.out.println("Dia procesado:" +date.getDate());
		System.out.println(); 
		serv.setModifiedDate(date);
		}
		else {
			Date date = new Date();
			System.out.println(item.getItemProperty("FechaP").toString());
			System.out.println();
			// Se parte del dia 1 y el dia se pone el ultimo, para que no se pase al mes siguiente
			date.setDate(1);
			date.setMonth(Integer.parseInt(item.getItemProperty("FechaP").toString().substring(3, 5))-1);
			System.out.println("Mes del archivo:" +item.getItemProperty("FechaP").toString().substring(3, 5));		
			System.out.println("Mes procesado:" +date.getMonth());
			// Date.setYear espera el año menos 1900
			date.setYear(Integer.parseInt(item.getItemProperty("FechaP").toString().substring(6, 10))-1900);
			System.out.println("Año del archivo:" +item.getItemProperty("FechaP").toString().substring(6, 10));		
			System.out.println("Año procesado:" +date.getYear());
			date.setDate(Integer.parseInt(item.getItemProperty("FechaP").toString().substring(0, 2)));
			System.out.println("Dia del archivo:" +item.getItemProperty("FechaP").toString().substring(0, 2));		
			System.out.println("Dia procesado:" +date.getDate());
			
			System.out.println(); 
			serv.setModifiedDate(date);
		}
		return serv;
	}
	private long idPadreToLong(String str){
		// Un padre que no esta en la tabla (null) se trata como sin padre
		if(str == null || str.equalsIgnoreCase("")){
			return 0;
		}
		else{
			return Long.parseLong(str); 
		}
	}
	private long idCategoria(String str){
		if(str.equalsIgnoreCase("")){
			return 0;
		}
		else{
			return Long.parseLong(str); 
		}
	}
	private long idUsuario(String str){
		if(str.equalsIgnoreCase("")){
			return 0;
		}
		else{
			return Long.parseLong(str); 
		}
	}
	/**
	 * Getter de miLayout
	 * 
	 * @return miLayout
	 */
	public ComponentContainer getLayout() {
		return miLayout;
	}
}
