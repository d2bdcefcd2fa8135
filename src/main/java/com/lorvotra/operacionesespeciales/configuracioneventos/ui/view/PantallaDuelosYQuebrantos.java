/*
 * Builds a lookup screen that searches portal users through Liferay's local services. One button
 * finds the user with the typed email in the given company and prints that user's phone numbers.
 * The other scans every phone record for the typed number and prints each owner's name and email.
 * Results and errors go only to standard output and nothing is added to the layout. The back
 * button is wired to the controller in cargarControlador, while both search buttons are handled by
 * buttonClick on this object.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.model.Phone;
import com.liferay.portal.model.User;
import com.liferay.portal.service.PhoneLocalServiceUtil;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.List;

public class PantallaDuelosYQuebrantos implements Button.ClickListener{
	private static final long serialVersionUID = 1L;
	private VerticalLayout pantallaDuelosYQuebrantos;
	private Button botonAtras;
	private Button btnBuscarPorEmail;
	private Button btnBuscarPorTlf;
	private HorizontalLayout panelBotones;
	private String secreto="Janumet";
	private Controlador controlador;
	private Label etiquetaEmail;
	private TextField email;
	private TextField numeroTlf;
	
	/**
	 * Company whose users the email search looks in; set once in the constructor.
	 */
	private Long companyId;
	
	
	
	
	public PantallaDuelosYQuebrantos(long companyId){
		this.companyId = companyId;
		pantallaDuelosYQuebrantos = new VerticalLayout();
		botonAtras = new Button("Atr\u00e1s");
		// La interaccion con el boton se hara a traves del controlador asociado
		pantallaDuelosYQuebrantos.addComponent(botonAtras);
		pantallaDuelosYQuebrantos.setComponentAlignment(botonAtras, Alignment.BOTTOM_RIGHT);
		
		//Componentes del panel 
		panelBotones = new HorizontalLayout();
		pantallaDuelosYQuebrantos.addComponent(panelBotones);
		pantallaDuelosYQuebrantos.setComponentAlignment(panelBotones,Alignment.BOTTOM_LEFT);
		panelBotones.setMargin(true);
		panelBotones.setSpacing(true);
		panelBotones.setWidth("700");

		etiquetaEmail = new Label("Email");
		
		// componentes del booton por email
		btnBuscarPorEmail = new Button("Buscar por Email");
		btnBuscarPorEmail.setImmediate(true);
		// Clicks on this button run the phone-number branch of buttonClick.
		btnBuscarPorTlf = new Button("Borrar");
		

		//Crear los TextField
		email = new TextField();
		email.setImmediate(true);
		
		numeroTlf = new TextField();
		numeroTlf.setImmediate(true);
		
		
		// Both search buttons share this listener; buttonClick tells them apart by comparing the
		// event source.
		btnBuscarPorEmail.addClickListener(this);
		btnBuscarPorTlf.addClickListener(this);
		
		
		
		//Agregar al layout
		
		panelBotones.addComponent(btnBuscarPorEmail);
		panelBotones.addComponent(btnBuscarPorTlf);
		email.setCaption("Email");
		panelBotones.addComponent(email);
		numeroTlf.setCaption("Numero Tlf:");
		panelBotones.addComponent(numeroTlf);
		

}
	
	public VerticalLayout getPantalla(){
		return pantallaDuelosYQuebrantos;
	}
	
	/**
	 * Only the back button is handed to the controller; the two search buttons stay with this
	 * screen.
	 */
	public void cargarControlador(Controlador controlador) {
		this.controlador = controlador;
		//Asociar los botones a los controladores
		botonAtras.addClickListener(controlador);

	}

	@Override
	public void buttonClick(Button.ClickEvent event) {
		
		if (event.getSource().equals(btnBuscarPorEmail)){
			
			User user=null;
			try {
				// When the lookup fails, the exception is caught and printed and user stays null,
				// so no phone numbers are printed below.
				user = UserLocalServiceUtil.getUserByEmailAddress(companyId, email.getValue());
				System.out.println("Encuentra el usuario");
			} catch (PortalException e) {
				e.printStackTrace();
			} catch (SystemException e) {
				e.printStackTrace();
			}
			// Starts as an empty list so the loop below runs zero times when no user was found or
			// getPhones failed.
			List<Phone> phones = new ArrayList<Phone>();
			
			if (user != null) {
											
				try {
					
					//Obtenemos la lista de telefonos 
					 phones = user.getPhones();
					System.out.println("Encuentra telefonos");
				} catch (SystemException e) {
					e.printStackTrace();
				}
			}else{
				System.out.println("No encuetra telefonos");
			}
			
			//Recorremos la lista de telefonos para imprimir los numeros de telefonos
			for (Phone p : phones) {
				System.out.println("Numero de telefono" + p.getNumber() );
			}
		
			
		}else if(event.getSource().equals(btnBuscarPorTlf)){
			List<Phone> phones= null;
			try {
				// Loads every phone record in the portal and filters in memory; if loading fails,
				// phones stays null and the null check skips the loop.
				phones = PhoneLocalServiceUtil.getPhones();
				
			} catch (SystemException e) {
				e.printStackTrace();
			}
			if(phones != null){
				for (Phone p : phones) {
					// Solo el telefono buscado
					if (!p.getNumber().equals(numeroTlf.getValue())) {
						continue;
					}
					
					System.out.println(p.getUserName());
					// Each matching phone may belong to a different user, so the owner is looked
					// up per match and several emails can be printed.
					long userId = p.getUserId();
					try {
						User user = UserLocalServiceUtil.getUser(userId);
						System.out.println( "Email:" +user.getEmailAddress());
					} catch (PortalException e) {
						e.printStackTrace();
					} catch (SystemException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}	
}
