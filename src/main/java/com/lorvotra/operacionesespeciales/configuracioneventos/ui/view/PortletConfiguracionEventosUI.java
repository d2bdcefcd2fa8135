/*
 * Reads the portal's ThemeDisplay request attribute to capture the company, the group of the
 * current page layout and the signed-in user, then hands all three to a new Controlador.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import com.lorvotra.operacionesespeciales.configuracioneventos.ui.controller.Controlador;
import com.liferay.portal.model.User;
import com.liferay.portal.theme.ThemeDisplay;
import com.vaadin.annotations.Theme;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.UI;

@SuppressWarnings("serial")
@Theme("liferay")
public class PortletConfiguracionEventosUI extends UI {

	/*Atributos*/
	Controlador controlador;
	
		/*Atributos Normales*/
	long companyId;
	long groupId; 
	User user;
		
	@Override
	public void init(VaadinRequest request) {

		/*Se obtiene el companyId, el GroupId y el User*/
		ThemeDisplay themeDisplay = (ThemeDisplay) request.getAttribute("THEME_DISPLAY");  
		this.companyId = themeDisplay.getCompanyId();
		// The group is taken from the page layout the portlet sits on.
		this.groupId = themeDisplay.getLayout().getGroupId();
		this.user = themeDisplay.getUser();
		// Built last, after all three fields are set, because the constructor takes them as
		// arguments.
		this.controlador = new Controlador(companyId, groupId, user);
	}
}
