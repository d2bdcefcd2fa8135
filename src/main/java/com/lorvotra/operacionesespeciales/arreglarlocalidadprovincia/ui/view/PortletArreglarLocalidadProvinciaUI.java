/*
 * Vaadin screen for a Liferay portlet that runs one-off repairs on expando attributes of every
 * user in the current portal company. init reads the company id from the request's theme display
 * and builds a vertical layout with buttons. Each click handler loads all company users, rewrites
 * the attributes, saves each changed user with updateUser, and appends a label per changed user to
 * that same layout. This leaves a visible log of what was changed.
 */
package com.lorvotra.operacionesespeciales.arreglarlocalidadprovincia.ui.view;

import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.WebKeys;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portal.theme.ThemeDisplay;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.Button;
import com.vaadin.ui.Label;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.List;

public class PortletArreglarLocalidadProvinciaUI extends UI {
	
	
	long companyId;
	
	VerticalLayout principal;
    
    
    public PortletArreglarLocalidadProvinciaUI() {
	}

    
    
	public void init(VaadinRequest request) {
		

        ThemeDisplay themeDisplay =(ThemeDisplay) request.getAttribute(WebKeys.THEME_DISPLAY);
        // Read once here; the click handlers use this field, so init must run before any click.
        companyId = themeDisplay.getCompanyId();
       
	    principal = new VerticalLayout();

	    Button boton = new Button("Arreglar provincias/localidades");
	    boton.addClickListener(new Button.ClickListener() {
		    public void buttonClick(Button.ClickEvent event) {
		    	
		    	try
		    	{	    	
					// Start 0 and end equal to the user count fetch the whole company in one list,
					// reloaded on every click.
					List<User> listaUsuarios = UserLocalServiceUtil.getCompanyUsers(companyId, 0, UserLocalServiceUtil.getCompanyUsersCount(companyId));

					boolean modificado;
					for (User usuario : listaUsuarios)
					{
						modificado = false;
						// toString needs a non-null attribute value; a null throws
						// NullPointerException, which the SystemException catch below does not
						// handle.
						String localidad = usuario.getExpandoBridge().getAttribute("dirPrivLocalidad").toString();
						// Pads the locality to three digits, e.g. "7" becomes "007" and "12"
						// becomes "012"; values of length 0 or 3 and more are left unchanged.
						if (localidad.length() == 1)
						{
							localidad = "00".concat(localidad);
							modificado = true;
						}
						else if (localidad.length() == 2)
						{
							localidad = "0".concat(localidad);						
							modificado = true;
						}				

						String provincia = usuario.getExpandoBridge().getAttribute("dirPrivProvincia").toString();
						// Pads the province to two digits, e.g. "5" becomes "05".
						if (provincia.length() == 1)
						{
							provincia = "0".concat(provincia);
							modificado = true;
						}
						
						// Only users with a padded value are saved, but both attributes are
						// written back even if only one changed.
						if (modificado)
						{
							Label label = new Label("Usuario: " + usuario.getUserId() + " modificado. L:" + localidad + " P:" + provincia);
							principal.addComponent(label);
							usuario.getExpandoBridge().setAttribute("dirPrivLocalidad", localidad);
							usuario.getExpandoBridge().setAttribute("dirPrivProvincia", provincia);
							UserLocalServiceUtil.updateUser(usuario);
						}
							
							
					}
		    		
		    	}
		    	catch (SystemException  e)
		    	{
		    		// A failure stops the loop; users already saved stay saved and their labels
		    		// stay on screen.
		    		e.printStackTrace();
		    	}
		    }		   
		});
	    
	    Button botonDNI = new Button("Arreglar DNI");
	    botonDNI.addClickListener(new Button.ClickListener() {
		    public void buttonClick(Button.ClickEvent event) {
		    	
		    	try
		    	{	    	
					List<User> listaUsuarios = UserLocalServiceUtil.getCompanyUsers(companyId, 0, UserLocalServiceUtil.getCompanyUsersCount(companyId));

					for (User usuario : listaUsuarios)
					{
						String dni = usuario.getExpandoBridge().getAttribute("nifNie").toString();
						// replaceAll takes a regular expression, and "-" matches only a literal
						// hyphen, e.g. "12-345-A" becomes "12345A".
						dni = dni.replaceAll("-", "");

						// Every user is labelled and saved, whether or not the value contained a
						// hyphen.
						Label label = new Label("Usuario: " + usuario.getUserId() + " modificado. DNI: " + dni);

						principal.addComponent(label);
						usuario.getExpandoBridge().setAttribute("nifNie", dni);
						UserLocalServiceUtil.updateUser(usuario);
							
							
					}
		    		
		    	}
		    	catch (SystemException  e)
		    	{
		    		e.printStackTrace();
		    	}
		    }		   
		});

	    
	    Button botonActualizarCodigoReserva = new Button("Arreglar DNI");
	    botonActualizarCodigoReserva.addClickListener(new Button.ClickListener() {
		    public void buttonClick(Button.ClickEvent event) {
		    	
		    	try
		    	{	    	
		    				    						
					List<User> listaUsuarios = UserLocalServiceUtil.getCompanyUsers(companyId, 0, UserLocalServiceUtil.getCompanyUsersCount(companyId));

					for (User usuario : listaUsuarios)
					{
						String dni = usuario.getExpandoBridge().getAttribute("nifNie").toString();
						dni = dni.replaceAll("-", "");

						Label label = new Label("Usuario: " + usuario.getUserId() + " modificado. DNI: " + dni);

						principal.addComponent(label);
						usuario.getExpandoBridge().setAttribute("nifNie", dni);
						UserLocalServiceUtil.updateUser(usuario);
							
							
					}
		    		
		    	}
		    	catch (SystemException  e)
		    	{
		    		e.printStackTrace();
		    	}
		    }		   
		});

	    
	    
	    principal.addComponent(boton);
	    principal.addComponent(botonDNI);
	    
	    
	    setContent(principal);
	    
	    
	}

	
	

}
