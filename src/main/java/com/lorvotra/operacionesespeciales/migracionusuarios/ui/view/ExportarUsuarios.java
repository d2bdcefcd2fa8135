/*
 * Builds a Vaadin screen that exports the users of one chosen organization to a downloadable CSV
 * file. The constructor fills an option group with the portal's organizations, adds a text field
 * for the file name and adds an export button that starts disabled. A change of selection or of
 * text calls generateResource, which writes the whole CSV at once. The file is attached to the
 * button through one FileDownloader that is created on first use and afterwards only has its
 * resource swapped. The button is enabled only after generation succeeds, so a click downloads the
 * file built at the last change, and Atrás puts the caller's layout back as the UI content.
 */
package com.lorvotra.operacionesespeciales.migracionusuarios.ui.view;

import au.com.bytecode.opencsv.CSVWriter;

import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.portal.model.Organization;
import com.liferay.portal.model.User;
import com.liferay.portal.service.OrganizationLocalServiceUtil;
import com.liferay.portal.service.UserServiceUtil;
import com.vaadin.data.Property;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.FileResource;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.Layout;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.TextField;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

public class ExportarUsuarios {

	OptionGroup organizaciones;
	VerticalLayout layout;
	TextField nombre;
	Button exportar;
	Button atras;
	/**
	 * Limits the exported users to this company; the organization list shown is not filtered by
	 * it.
	 */
	long companyId;
	Label noNombre;
	Label noOrganizacion;
	/**
	 * Null until the first successful generation; later generations replace its resource, so the
	 * button is extended only once.
	 */
	FileDownloader downloader;

	public ExportarUsuarios(final Layout layoutVentanaPrincipal, long companyId ) {

		this.companyId = companyId;

		noNombre = new Label("Tienes que introducir un nombre del archivo");
		noOrganizacion = new Label("Tienes que seleccionar una organización");
		layout = new VerticalLayout();
		organizaciones = new OptionGroup("Selecciona una organización: ");
		organizaciones.setImmediate(true);
		// This listener reads nombre and exportar, which are assigned further down in the
		// constructor, so it relies on events arriving only after construction ends.
		organizaciones.addValueChangeListener(new Property.ValueChangeListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				layout.removeComponent(noOrganizacion);
				// The button is disabled before any check and re-enabled only on success, so a
				// missing name, a missing organization or a failed generation leaves it unusable.
				exportar.setEnabled(false);

				if (!Validator.isNull(organizaciones.getValue())) {
					if (!nombre.getValue().equals("")) {
						try {
							if (downloader == null) {
								// When the name field is not empty, generateResource takes the
								// name from the field, so the empty argument here is not used for
								// naming.
								downloader = new FileDownloader(
										generateResource(""));
								downloader.extend(exportar);
							} else {
								downloader
										.setFileDownloadResource(generateResource(""));
							}

							layout.removeComponent(noNombre);
							exportar.setEnabled(true);

						} catch (Exception e) {
							// Each failure adds one more error label; earlier ones are not
							// removed.
							layout.addComponents(new Label(
									"Error al generar el documento."));
						}
					} else {
						layout.addComponent(noNombre);

					}
				} else {
					layout.addComponent(noOrganizacion);
				}

			}

		});

		try {
			// Asks for the range from 0 to the total count to get every organization; item ids are
			// organization ids, so the selected value is an id that generateResource parses back
			// to a long.
			List<Organization> listaOrganizaciones = OrganizationLocalServiceUtil
					.getOrganizations(
							0,
							OrganizationLocalServiceUtil
									.getOrganizationsCount());

			for (Organization org : listaOrganizaciones) {
				organizaciones.addItem(org.getOrganizationId());
				organizaciones.setItemCaption(org.getOrganizationId(),
						org.getName());
			}
		} catch (SystemException e) {
			// On failure the option group stays empty but the rest of the screen is still built.
			e.printStackTrace();
		}

		nombre = new TextField();
		nombre.setDescription("Introduce el nombre del archivo");
		// Fires as the user types, with the new text in the event; unlike the selection listener
		// it neither disables the button nor shows warnings when the text is cleared.
		nombre.addTextChangeListener(new FieldEvents.TextChangeListener() {
			private static final long serialVersionUID = 1L;

			@Override
			public void textChange(FieldEvents.TextChangeEvent event) {

				if (Validator.isNotNull(event.getText())
						&& Validator.isNotNull(organizaciones.getValue())) {
					try {
						if (downloader == null) {
							downloader = new FileDownloader(
									generateResource(event.getText()));
							downloader.extend(exportar);
						} else {
							downloader
									.setFileDownloadResource(generateResource(event
											.getText()));
						}

						layout.removeComponent(noNombre);
						exportar.setEnabled(true);

					} catch (Exception e) {
						layout.addComponents(new Label(
								"Error al generar el documento."));
					}
				}
			}
		});

		exportar = new Button("Exportar usuarios");
		// Stays disabled until a listener has generated a file and attached the downloader.
		exportar.setEnabled(false);

		atras = new Button("Atrás");
		atras.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				UI.getCurrent().setContent(layoutVentanaPrincipal);
			}
		});

		layout.addComponent(atras);
		layout.setComponentAlignment(atras, Alignment.TOP_LEFT);
		layout.addComponent(organizaciones);
		layout.addComponent(nombre);
		layout.addComponent(exportar);
	}

	/**
	 * Creates a new temp CSV named after the text field (or name when the field is empty), writes
	 * the header and one row per user of the selected organization, and wraps the file for
	 * download. createTempFile adds random characters between prefix and .csv and throws
	 * IllegalArgumentException for prefixes under three characters, e.g. "ab"; the listeners catch
	 * this and show the error label.
	 */
	private FileResource generateResource(String name) throws Exception {

		File archivo = null;
		if (nombre.getValue().isEmpty()) {
			archivo = File.createTempFile(name, ".csv");
		} else {
			archivo = File.createTempFile(nombre.getValue(), ".csv");
		}

		// createTempFile always creates the file, so only an empty file gets the header
		boolean alreadyExists = archivo.length() > 0;
		// FileWriter opens the file for overwriting, and the CSVWriter uses commas as separators.
		FileWriter archivoSalida = new FileWriter(archivo);
		CSVWriter csvOutput = new CSVWriter(archivoSalida, ',');

		if (!alreadyExists) {
			String cabecera[] = { "male", "firstName", "lastName",
					"screenName", "emailAddress", "birthday", "password",
					"cargo", "centroBloque", "centroCalle", "centroCP",
					"centroEscalera", "centroLetraNumero", "centroLocalidad",
					"centroNombre", "centroNumero", "centroPiso",
					"centroProvincia", "codigoInvitacion", "dirPrivBloque",
					"dirPrivCalle", "dirPrivCP", "dirPrivEscalera",
					"dirPrivLetraNumero", "dirPrivLocalidad", "dirPrivNumero",
					"dirPrivPais", "dirPrivPiso", "dirPrivProvincia",
					"especialidad", "nifNie", "numeroColegiado",
					"observaciones", "Passwor2", "profesion",
					"segundoApellido", "telefonoFijo", "telefonoMovil" };
			csvOutput.writeNext(cabecera);
		}

		// Loads every user of the company by asking for the range from 0 to the company's user
		// count.
		List<User> listaUsuarios = UserServiceUtil.getCompanyUsers(companyId,
				0, UserServiceUtil.getCompanyUsersCount(companyId));

		for (User usuario : listaUsuarios) {
			// Ends up true only if one of the user's organizations has the selected id; the break
			// keeps a match from being overwritten by later organizations.
			boolean soltar = false;
				
				for(Organization organizacion : OrganizationLocalServiceUtil.getUserOrganizations(usuario.getUserId())){
					soltar = organizacion.getOrganizationId() == Long
					.parseLong(organizaciones.getValue().toString());
					if(soltar){
						break;
					}
					
				}
				

			if (soltar) {
				String sexo = "";
				if (usuario.isMale()) {
					sexo = "true";
				} else {
					sexo = "false";
				}

				// Positions match the 38 header columns one to one, with blanks under password and
				// Passwor2. If a listed custom attribute is null, toString throws, generation
				// stops, and the listener shows the error label.
				String datos[] = { sexo, usuario.getFirstName(),
						usuario.getLastName(), usuario.getScreenName(),
						usuario.getEmailAddress(),
						usuario.getBirthday().toString(),
						// Las contraseñas no se exportan: el portal solo las tiene cifradas
						"",
						usuario.getExpandoBridge().getAttribute("cargo")
								.toString(),
						usuario.getExpandoBridge().getAttribute("centroBloque")
								.toString(),
						usuario.getExpandoBridge().getAttribute("centroCalle")
								.toString(),
						usuario.getExpandoBridge().getAttribute("centroCP")
								.toString(),
						usuario.getExpandoBridge()
								.getAttribute("centroEscalera").toString(),
						usuario.getExpandoBridge()
								.getAttribute("centroLetraNumero").toString(),
						usuario.getExpandoBridge()
								.getAttribute("centroLocalidad").toString(),
						usuario.getExpandoBridge().getAttribute("centroNombre")
								.toString(),
						usuario.getExpandoBridge().getAttribute("centroNumero")
								.toString(),
						usuario.getExpandoBridge().getAttribute("centroPiso")
								.toString(),
						usuario.getExpandoBridge()
								.getAttribute("centroProvincia").toString(),
						usuario.getExpandoBridge()
								.getAttribute("codigoInvitacion").toString(),
						usuario.getExpandoBridge()
								.getAttribute("dirPrivBloque").toString(),
						usuario.getExpandoBridge().getAttribute("dirPrivCalle")
								.toString(),
						usuario.getExpandoBridge().getAttribute("dirPrivCP")
								.toString(),
						usuario.getExpandoBridge()
								.getAttribute("dirPrivEscalera").toString(),
						usuario.getExpandoBridge()
								.getAttribute("dirPrivLetraNumero").toString(),
						usuario.getExpandoBridge()
								.getAttribute("dirPrivLocalidad").toString(),
						usuario.getExpandoBridge()
								.getAttribute("dirPrivNumero").toString(),
						usuario.getExpandoBridge().getAttribute("dirPrivPais")
								.toString(), usuario.getExpandoBridge()
								.getAttribute("dirPrivPiso").toString(),
						usuario.getExpandoBridge()
								.getAttribute("dirPrivProvincia").toString(),
						usuario.getExpandoBridge()
								.getAttribute("especialidad").toString(),
						usuario.getExpandoBridge().getAttribute("nifNie")
								.toString(),
						usuario.getExpandoBridge()
								.getAttribute("numeroColegiado").toString(),
						usuario.getExpandoBridge()
								.getAttribute("observaciones").toString(),
						"",
						usuario.getExpandoBridge().getAttribute("profesion")
								.toString(),
						usuario.getExpandoBridge()
								.getAttribute("segundoApellido").toString(),
						usuario.getExpandoBridge().getAttribute("telefonoFijo")
								.toString(),
						usuario.getExpandoBridge().getAttribute("telefonoMovil")
								.toString() };
				csvOutput.writeNext(datos);

			}
		}

		// Closing the CSVWriter flushes the rows and closes the FileWriter beneath it.
		csvOutput.close();

		// The temp file is not deleted here; it stays on disk so the downloader can serve it.
		return new FileResource(archivo.getAbsoluteFile());
	}

	/**
	 * Returns the root layout for the caller to place as UI content.
	 */
	public Component getLayout() {
		return layout;
	}

	public void setVisible(boolean b) {
		layout.setVisible(b);

	}
}
