/*
 * Builds the portlet's Vaadin screen from the Liferay theme display: init reads the company, user
 * and contact, puts an Exportar and an Importar button in a horizontal bar, and passes that bar
 * and the company id (plus user and contact for import) to ExportarUsuarios and ImportarUsuarios.
 * Clicking either button swaps the whole UI content for that helper's layout.
 */
package com.lorvotra.operacionesespeciales.migracionusuarios.ui.view;

import com.liferay.portal.model.Contact;
import com.liferay.portal.model.User;
import com.liferay.portal.theme.ThemeDisplay;
import com.vaadin.annotations.Theme;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.Button;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.UI;

@Theme("liferay")
public class PortletMigracionUsuariosUI extends UI {

	String ruta;
	long companyId;
	User user;
	Contact contact;
	
	ImportarUsuarios importar;
	Button exportarButton;
	Button importarButton;
	HorizontalLayout principal;
	ExportarUsuarios exportar;
	
	public void init(VaadinRequest request) {
		// The portal stores its ThemeDisplay under this request attribute; if it is absent the
		// cast yields null and the next line throws a NullPointerException.
		ThemeDisplay themeDisplay = (ThemeDisplay)request.getAttribute("THEME_DISPLAY");
		companyId = themeDisplay.getCompanyId();
		user = themeDisplay.getUser();
		contact = themeDisplay.getContact();
		
		exportarButton = new Button("Exportar");
		exportarButton.addClickListener(new Button.ClickListener() {
	           
			@Override
			public void buttonClick(Button.ClickEvent event) {
				// The listener reads the exportar field only when clicked, which works because
				// init assigns it further down before any click can happen.
				setContent(exportar.getLayout());
			}
	    });
		
		importarButton = new Button("Importar");
		importarButton.addClickListener(new Button.ClickListener() {
	           
			@Override
			public void buttonClick(Button.ClickEvent event) {
				setContent(importar.getLayout());
			} 
	    });
		
		principal = new HorizontalLayout();
		
		principal.addComponent(exportarButton);
		principal.addComponent(importarButton);
		
		// Both helpers are created after the bar is filled, so they receive it with both buttons
		// already in place.
		exportar = new ExportarUsuarios(principal, companyId);
		importar = new ImportarUsuarios(principal, companyId, user, contact);
		
        setContent(principal);
    }
}
