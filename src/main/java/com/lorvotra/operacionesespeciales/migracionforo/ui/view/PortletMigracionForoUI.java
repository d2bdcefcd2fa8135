/*
 * Entry point for the forum migration. init reads company, user and contact from the ThemeDisplay
 * attribute and builds one Migracion with them. It then shows an Importar button that swaps in the
 * Migracion layout, which holds the checkbox and the CSV upload.
 */
package com.lorvotra.operacionesespeciales.migracionforo.ui.view;

import com.liferay.portal.model.Contact;
import com.liferay.portal.model.User;
import com.liferay.portal.theme.ThemeDisplay;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.UI;
import com.vaadin.ui.Upload;

@SuppressWarnings("serial")
public class PortletMigracionForoUI extends UI {

	/*Atributos*/
	long companyId; 
	User user;
	Contact contact;
	HorizontalLayout miLayout;
	Upload.FinishedListener event;
	private Button miBoton;
	Migracion mig;
	 
	/**
	 * Metodo que crea los componentes de la interfaz de usuario.
	  *
	 * @param request
	 *            Vaadin Request
	 */
	@Override
	public void init(VaadinRequest request) {
		ThemeDisplay themeDisplay = (ThemeDisplay) request
				.getAttribute("THEME_DISPLAY");

		companyId = themeDisplay.getCompanyId();
		user = themeDisplay.getUser();
		contact = themeDisplay.getContact();
		
		System.out.println("Compañia: " + companyId + ". Usuario: "   + ". Contacto: " + contact);
		miLayout = new HorizontalLayout();
		// Created once per UI instance, so every click shows the same Migracion and its upload
		// state.
		mig = new Migracion(miLayout, companyId, user, contact);
		miBoton = new Button("Importar");
		miBoton.setVisible(true);
		miBoton.addClickListener(new Button.ClickListener() {		
		public void buttonClick(Button.ClickEvent event) {
				// Replaces the whole content, so miLayout and its button are gone after the first
				// click.
				setContent(mig.getLayout());								
		}
		});
		miLayout.addComponent(miBoton);
		setContent(miLayout);
	}

}
