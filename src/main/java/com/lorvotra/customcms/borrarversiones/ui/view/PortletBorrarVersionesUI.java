/*
 * Vaadin entry point for the portlet. On initialization it reads the page's group id from
 * Liferay's theme display and builds a Presentador, which puts its view into this UI.
 */
package com.lorvotra.customcms.borrarversiones.ui.view;

import com.lorvotra.customcms.borrarversiones.ui.controller.Presentador;
import com.liferay.portal.kernel.util.WebKeys;
import com.liferay.portal.theme.ThemeDisplay;
import com.vaadin.annotations.Theme;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.UI;

@Theme ("liferay")
public class PortletBorrarVersionesUI extends UI {

	private static final long serialVersionUID = 7854011916842656811L;

	@Override
	protected void init(VaadinRequest request) {
		
		ThemeDisplay themeDisplay = (ThemeDisplay) request.getAttribute(WebKeys.THEME_DISPLAY);
		long groupId = themeDisplay.getLayout().getGroupId();
		
		new Presentador(groupId);
	}
}
