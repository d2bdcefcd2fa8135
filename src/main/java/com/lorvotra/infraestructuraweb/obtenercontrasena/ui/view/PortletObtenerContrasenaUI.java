/*
 * A Vaadin UI inside a Liferay portlet lets a visitor request a new password by typing an e-mail
 * address. init first reads the company id and site name from the request's ThemeDisplay, lets
 * Constants load that site's mail settings and builds the message texts, then lays out a
 * one-column form. On click, the address is looked up within that company, and a found user gets a
 * freshly generated password that is stored through the user service and mailed by EnviarEmail. A
 * found user, an unknown address and a failing lookup all hide the form and show the same sent
 * message; a red error line and a tray notification are added when the lookup or the sending
 * fails.
 */
package com.lorvotra.infraestructuraweb.obtenercontrasena.ui.view;

import com.lorvotra.infraestructuraweb.util.helper.Constants;
import com.lorvotra.infraestructuraweb.util.helper.EnviarEmail;
import com.liferay.portal.NoSuchUserException;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.util.PwdGenerator;
import com.vaadin.annotations.Theme;
import com.vaadin.server.VaadinRequest;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

@Theme("liferay")
public class PortletObtenerContrasenaUI extends UI {
	private static final long serialVersionUID = 1L;

	/* Contenido principal de la vista */
	private VerticalLayout viewContent;
	/* Campo de texto con el correo del usuario */
	private TextField correoText;
	/* Label del campo de correo del usuario */
	private Label correoLabel;

	/* Campo de error en la consulta a liferay */
	private Label error;

	/* Id de la compañía */
	private long companyId;

	/**
	 * These texts are filled in setUpStrings; the two red ones carry an HTML span that the error
	 * label renders and that getSimpleMsg strips for notifications.
	 */
	private String mensajeEnviado;
	private String intentaloEnUnosMinutos;
	private String inserteUnCorreo;

	/* Quita la etiqueta <span> que envuelve el mensaje */
	public static String getSimpleMsg(String msg) {
		// A null result makes showNotif skip the notification.
		if (msg == null)
			return null;
		// This assumes msg is wrapped exactly like the red texts in setUpStrings: the 28
		// characters of the opening span tag and the 7 of its closing tag are cut, so
		// inserteUnCorreo becomes "Por favor, inserte un correo.".
		return msg.substring(28, msg.length() - 7);
	}

	/**
	 * A null message shows nothing, which pairs with getSimpleMsg returning null.
	 */
	public static void showNotif(String msg, Notification.Type type) {
		if (msg != null)
			Notification.show(msg, type);
	}

	/**
	 * The company id and texts are set before the view is built, so the click listener only ever
	 * reads filled fields.
	 */
	@Override
	public void init(final VaadinRequest request) {
		/* Obtenemos el companyId, el nombre del sitio y los textos */
		setUpStrings(request);
		/* Cargamos toda la vista */
		createViewContent();
	}

	/*
	 * Método que obtiene el companyId y el nombre del sitio, y prepara los
	 * textos de la aplicación.
	 */
	private void setUpStrings(VaadinRequest request) {
		/* Obtenemos el ThemeDisplay de la petición */
		ThemeDisplay themeDisplay = (ThemeDisplay) request
		        .getAttribute("THEME_DISPLAY");
		// The company id scopes the e-mail lookup made on each click.
		companyId = themeDisplay.getCompanyId();
		// The empty default stays when the group lookup throws, and Constants then falls into its
		// default branch.
		String nombreSitio = "";
		try {
	        nombreSitio = themeDisplay.getLayout().getGroup().getName();
        } catch (PortalException e1) {
	        e1.printStackTrace();
        } catch (SystemException e1) {
	        e1.printStackTrace();
        }

		// Constants keeps static fields, so this call sets the sender, subject and links that
		// EnviarEmail reads later when it sends.
		Constants.setUpVars(nombreSitio);

		// getWeb is read after setUpVars, so the sent message names the site chosen for this
		// request.
		mensajeEnviado = "Si la dirección de email proporcionada está registrada en " + Constants.getWeb() + ", se enviará la nueva contraseña.";
		intentaloEnUnosMinutos = "<span style='color:#ff0000'>Se ha producido un error, intentalo de nuevo pasados unos minutos</span>";
		inserteUnCorreo = "<span style='color:#ff0000'>Por favor, inserte un correo.</span>";
	}

	/*
	 * Método que carga completamente la vista con todos sus campos
	 */
	private void createViewContent() {

		viewContent = new VerticalLayout();
		viewContent.setSpacing(true);

		// One column and four rows hold, from row 0 to row 3, the label, the field, the button and
		// the error label.
		final GridLayout panelCorreo = new GridLayout(1, 4);
		panelCorreo.setSizeFull();
		panelCorreo.setSpacing(true);
		panelCorreo.setMargin(true);

		correoLabel = new Label();
		correoLabel.setCaption("Dirección de correo");
		correoText = new TextField();
		correoText.setWidth("200px");

		panelCorreo.addComponent(correoLabel, 0, 0);
		panelCorreo.setComponentAlignment(correoLabel,
		        Alignment.MIDDLE_CENTER);
		panelCorreo.addComponent(correoText, 0, 1);
		panelCorreo.setComponentAlignment(correoText,
		        Alignment.MIDDLE_CENTER);

		// The button is final so the anonymous listener can pass it to hideElements.
		final Button botonEnviar;
		botonEnviar = new Button("Obtener nueva contraseña");

		botonEnviar.addClickListener(new Button.ClickListener() {
			private static final long serialVersionUID = 1L;

			public void buttonClick(Button.ClickEvent event) {

				// When input is blank as Validator.isNull judges it, the form stays visible and
				// only the red prompt is shown.
				if (!Validator.isNull(correoText.getValue())) {
					try {
						// An address not registered in this company ends in NoSuchUserException
						// rather than a null user.
						User usuario = UserLocalServiceUtil.getUserByEmailAddress(
						        companyId, correoText.getValue());

						if (usuario != null) {
							// A false result means that storing the new password or sending the
							// mail threw.
							if (enviarEmail(usuario)) {
								hideElements(botonEnviar);
							} else {
								// hideElements writes the sent message into the error label, so
								// the red error must be set after it or it would be overwritten.
								hideElements(botonEnviar);

								/* Mensaje de error: */
								error.setValue(intentaloEnUnosMinutos);
								showNotif(getSimpleMsg(intentaloEnUnosMinutos),
								        Notification.Type.TRAY_NOTIFICATION);
							}
						} else {
							hideElements(botonEnviar);
						}
					} catch (NoSuchUserException e) {
						// An unknown address ends like a success, showing only the sent message,
						// so the page does not reveal whether the address is registered.
						hideElements(botonEnviar);
					} catch (PortalException e) {
						// Any other portal failure hides the form but replaces the sent message
						// with the retry error.
						hideElements(botonEnviar);
						/* Mensaje de error: */
						error.setValue(intentaloEnUnosMinutos);

						showNotif(getSimpleMsg(intentaloEnUnosMinutos),
						        Notification.Type.TRAY_NOTIFICATION);
					} catch (SystemException e) {
						hideElements(botonEnviar);
						/* Mensaje de error: */
						error.setValue(intentaloEnUnosMinutos);

						showNotif(getSimpleMsg(intentaloEnUnosMinutos),
						        Notification.Type.TRAY_NOTIFICATION);
					}
				} else {
					// The form stays visible so the user can type an address and click again.
					error.setValue(inserteUnCorreo);
					showNotif(getSimpleMsg(inserteUnCorreo),
					        Notification.Type.ERROR_MESSAGE);
				}

			}
		});

		panelCorreo.addComponent(botonEnviar, 0, 2);
		panelCorreo.setComponentAlignment(botonEnviar,
		        Alignment.MIDDLE_CENTER);

		// HTML content mode lets the span colour in the red texts render instead of showing as raw
		// tags.
		error = new Label();
		error.setContentMode(ContentMode.HTML);
		panelCorreo.addComponent(error, 0, 3);
		panelCorreo.setComponentAlignment(error, Alignment.MIDDLE_CENTER);

		viewContent.addComponent(panelCorreo);
		viewContent.setComponentAlignment(panelCorreo,
		        Alignment.MIDDLE_CENTER);

		viewContent.setSpacing(true);
		viewContent.setMargin(true);

		setContent(viewContent);
	}

	/**
	 * This writes the sent message and hides the label, the field and the button; callers that
	 * need an error text set it afterwards.
	 */
	private void hideElements(Button botonEnviar) {
		/* Mensaje de envío: */
		error.setValue(mensajeEnviado);

		/* Hacemos desaparecer los formularios: */
		correoText.setVisible(false);
		correoLabel.setVisible(false);
		botonEnviar.setVisible(false);
	}

	/**
	 * A 10-character password is drawn from the 62 digits and letters, stored for the user with
	 * the reset flag false, and then mailed. Any exception, including the IllegalStateException
	 * from EnviarEmail, clears the field and returns false.
	 */
	private boolean enviarEmail(final User usuario) {
		EnviarEmail enviar = new EnviarEmail(usuario.getFirstName(), usuario
		        .getLastName(), usuario.getEmailAddress());

		try {
			String contraseña = PwdGenerator.getPassword(
			        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", 10);
			// El portal guarda la contraseña cifrada, y solo una contraseña guardada se envia
			UserLocalServiceUtil.updatePassword(usuario.getUserId(), contraseña, contraseña, false);
			// isMale selects the masculine or feminine salutation in the mail.
			enviar.enviarEmailRecordarContraseña(usuario.isMale(), contraseña);
			
			error.setValue(mensajeEnviado);

			return true;
		} catch (Exception e) {
			/* Dejamos en blanco el formulario: */
			correoText.setValue("");

			return false;
		}
	}

}
