/*
 * Builds a Vaadin screen that creates portal users in bulk from an uploaded CSV file. The user
 * picks one organization and one role. As Upload.Receiver the class writes the upload to a temp
 * file; as FinishedListener it parses that file into an IndexedContainer with a fixed 22-column
 * layout, shows it in the table and calls addUser once per row with the chosen organization and
 * role. Custom fields reach the new user through the ServiceContext from crearServiceContext, and
 * each row's outcome is shown as a green or red line in resultados. Both selections are checked
 * when the upload starts and again when it finishes.
 */
package com.lorvotra.operacionesespeciales.migracionusuarios.ui.view;

import au.com.bytecode.opencsv.CSVReader;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.HtmlUtil;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.portal.model.Contact;
import com.liferay.portal.model.Organization;
import com.liferay.portal.model.Role;
import com.liferay.portal.model.User;
import com.liferay.portal.service.OrganizationLocalServiceUtil;
import com.liferay.portal.service.RoleLocalServiceUtil;
import com.liferay.portal.service.ServiceContext;
import com.liferay.portal.service.UserServiceUtil;
import com.vaadin.data.Item;
import com.vaadin.data.Property;
import com.vaadin.data.util.IndexedContainer;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Layout;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.Table;
import com.vaadin.ui.UI;
import com.vaadin.ui.Upload;
import com.vaadin.ui.VerticalLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImportarUsuarios implements Upload.Receiver, Upload.FinishedListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared between receiveUpload, which creates and fills it, and uploadFinished, which reads it
	 * and deletes it.
	 */
	protected File tempFile;

	protected Table table;
	VerticalLayout layout;
	/**
	 * Holds one result label per imported row; it is cleared at the start of each import.
	 */
	VerticalLayout resultados;
	long companyId;
	/**
	 * Only its locale is used, and that locale is given to every created user.
	 */
	User user;
	Button atras;
	/**
	 * Its prefix, suffix and job title are copied into every created user.
	 */
	Contact contact;
	OptionGroup organizaciones;
	OptionGroup roles;
	Label noOrganizacion;
	Label noRoles;

	public ImportarUsuarios(final Layout layoutVentanaPrincipal,
			long companyId, User user, Contact contact) {
		
		this.companyId = companyId;
		this.user = user;
		this.contact = contact;

		// Create uploader
		final Upload upload = new Upload("Upload CSV File", this);
		// Registering this as both receiver and finished listener links the two callbacks through
		// tempFile.
		upload.addFinishedListener(this);

		// Create table
		table = new Table();
		table.setWidth("1100px");
		table.setHeight("300px");

		noOrganizacion = new Label("Tienes que seleccionar alguna organización");
		noRoles = new Label("Tienes que seleccionar algun rol");

		HorizontalLayout opciones = new HorizontalLayout();

		organizaciones = new OptionGroup("Selecciona una organización: ");
		organizaciones.setImmediate(true);
		organizaciones.addValueChangeListener(new Property.ValueChangeListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				layout.removeComponent(noOrganizacion);
			}

		});

		// Every organization is listed by its id and captioned with its name, as on the export
		// screen.
		try {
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
			e.printStackTrace();
		}

		roles = new OptionGroup("Selecciona un rol: ");
		roles.setImmediate(true);
		roles.addValueChangeListener(new Property.ValueChangeListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void valueChange(Property.ValueChangeEvent event) {
				layout.removeComponent(noRoles);
			}

		});

		try {
			List<Role> listaRoles = RoleLocalServiceUtil.getRoles(companyId);
			for (Role rol : listaRoles) {
				// Only a role named exactly "Administrator" is left out; every other role of the
				// company can be chosen.
				if(!rol.getName().equals("Administrator")){
				roles.addItem(rol.getRoleId());
				roles.setItemCaption(rol.getRoleId(), rol.getName());
				}
			}
		} catch (SystemException e) {
			e.printStackTrace();
		}

		opciones.addComponent(organizaciones);
		opciones.addComponent(roles);

		atras = new Button("Atrás");
		atras.addClickListener(new Button.ClickListener() {

			@Override
			public void buttonClick(Button.ClickEvent event) {
				UI.getCurrent().setContent(layoutVentanaPrincipal);

			}
		});

		resultados = new VerticalLayout();
		layout = new VerticalLayout();
		layout.setMargin(true);
		layout.setSpacing(true);
		layout.addComponent(atras);
		layout.setComponentAlignment(atras, Alignment.TOP_LEFT);
		layout.addComponent(opciones);
		layout.addComponent(upload);
		// The table shows the parsed file after each upload; resultados below it lists the per-row
		// outcome.
		layout.addComponent(table);
		layout.addComponent(resultados);

	}

	/**
	 * Returns the stream Vaadin writes the upload into. It returns null after showing a warning
	 * when no organization or no role is selected, and also when the temp file cannot be created.
	 */
	@Override
	public OutputStream receiveUpload(String filename, String mimeType) {

		if (!Validator.isNull(organizaciones.getValue())) {
			if (!Validator.isNull(roles.getValue())) {
				FileOutputStream fos = null;
				try {
					// Each upload gets a new temp file, replacing the reference to the previous
					// one.
					tempFile = File.createTempFile("temp", ".csv");
					fos = new FileOutputStream(tempFile);
				} catch (IOException e) {
					e.printStackTrace();
					return null;
				}
				return fos;
			} else {
				layout.addComponent(noRoles);
				return null;
			}

		} else {
			layout.addComponent(noOrganizacion);
			return null;
		}
	}

	/**
	 * Runs after the upload has been written. It parses the whole file before creating any user,
	 * so one malformed line means no user from that file is created.
	 */
	@Override
	public void uploadFinished(final Upload.FinishedEvent event) {
		// Show uploaded file in a table
		if (!Validator.isNull(organizaciones.getValue())
				&& !Validator.isNull(roles.getValue())) {

			try {

				FileReader reader = new FileReader(tempFile);
				IndexedContainer indexedContainer;
				// Se cierra y se borra tambien si el CSV no es valido
				try {
					indexedContainer = buildContainerFromCSV(reader);
				} finally {
					reader.close();
					// The temp file is closed and deleted even when parsing throws.
					tempFile.delete();
				}

				table.setCaption(event.getFilename());
				table.setContainerDataSource(indexedContainer);

				resultados.removeAllComponents();

				for (int i = 0; i < indexedContainer.getItemIds().size(); i++) {

					Item usuario = indexedContainer.getItem(indexedContainer
							.getIdByIndex(i));

					long facebookId = 0;
					String openId = "";
					long[] groupIds = {};
					// Every row gets the same single organization and single role from the current
					// selections.
					long[] organizationIds = { Long.parseLong(organizaciones
							.getValue().toString()) };
					long[] roleIds = { Long.parseLong(roles.getValue()
							.toString()) };
					long[] userGroupIds = {};
					System.out.println("roles"+roles.getValue().toString());
					System.out.println("organizaciones"+organizaciones.getValue().toString());
					// A non-numeric value throws NumberFormatException, an
					// IllegalArgumentException caught below, which ends the loop; users added from
					// earlier rows stay created.
					int dia = Integer.parseInt(usuario.getItemProperty(
							"dia_nac").toString());
					System.out.println("email"+usuario.getItemProperty("emailAddress"));
					System.out.println("genero:"+usuario.getItemProperty("male"));
					// The month is stored one-based in the file but passed to addUser zero-based,
					// so "03" becomes 2.
					int mes = Integer.parseInt(usuario
							.getItemProperty("mes_nac").toString()) - 1;
					System.out.println("mes"+mes);
					int ano = Integer.parseInt(usuario.getItemProperty(
							"ano_nac").toString());
					System.out.println("año"+ano);

					System.out.println("genero:"+isMale(usuario.getItemProperty("male")));
					
					try {
						UserServiceUtil.addUser(companyId, false, usuario
								.getItemProperty("password").toString(),
								usuario.getItemProperty("password").toString(),
								false, usuario.getItemProperty("screenName")
										.toString(), usuario.getItemProperty(
										"emailAddress").toString(),
								facebookId, openId, user.getLocale(), usuario
										.getItemProperty("firstName")
										.toString(), "", usuario
										.getItemProperty("lastName")
										.toString(), contact.getPrefixId(),
								contact.getSuffixId(), isMale(usuario.getItemProperty("male")), mes, dia,
								ano, contact.getJobTitle(), groupIds,
								organizationIds, roleIds, userGroupIds, false,
								crearServiceContext(usuario));
						// Names are escaped because the label is rendered as HTML.
						Label label = new Label(
								"<span style='color:#00FF00'>El usuario "
										+ HtmlUtil.escape(usuario.getItemProperty("firstName")
												.toString())
										+ " "
										+ HtmlUtil.escape(usuario.getItemProperty("lastName")
												.toString())
										+ " ha sido añadido correctamente</span>");
						label.setContentMode(ContentMode.HTML);
						resultados.addComponent(label);
					} catch (PortalException e) {
						Label label = new Label(
								"<span style='color:#FF0000'>El usuario "
										+ HtmlUtil.escape(usuario.getItemProperty("firstName")
												.toString())
										+ " "
										+ HtmlUtil.escape(usuario.getItemProperty("lastName")
												.toString())
										+ " no se ha podido añadir </span>"
											+ HtmlUtil.escape(e.toString()));
						label.setContentMode(ContentMode.HTML);
						resultados.addComponent(label);
					} catch (SystemException e) {
						Label label = new Label(
								"<span style='color:#FF0000'>El usuario "
										+ HtmlUtil.escape(usuario.getItemProperty("firstName")
												.toString())
										+ " "
										+ HtmlUtil.escape(usuario.getItemProperty("lastName")
												.toString())
										+ " no se ha podido añadir </span>"
											+ HtmlUtil.escape(e.toString()));
						label.setContentMode(ContentMode.HTML);
						resultados.addComponent(label);
					}

					crearServiceContext(usuario);

				}

				table.setVisible(true);
			} catch (IllegalArgumentException e) {
				// Shows the column-count message from addItem or a number-parsing error; rows
				// after the failing one are not processed.
				resultados.addComponent(new Label(e.getMessage()));
			} catch (IOException e) {
				resultados.addComponent(new Label(e.getMessage()));
			}
		}
	}

	// La fecha viene en formato "dd/mm/yy": el día está en las posiciones 0 y 1,
	// el mes en la 3 y 4 y el año en la 6 y 7

	@SuppressWarnings("unused")
	private int anoNacimiento(Property<?> itemProperty) {
		// Always puts the year in the 1900s: "07/03/85" gives "19"+"85" = 1985.
		return Integer.parseInt("19"
				+ itemProperty.toString().substring(6, 8));
	}

	@SuppressWarnings("unused")
	private int diaNacimiento(Property<?> itemProperty) {
		// For "07/03/85" this reads "07", giving 7.
		return Integer.parseInt(itemProperty.toString().substring(0, 2));
	}

	@SuppressWarnings("unused")
	private int mesNacimiento(Property<?> itemProperty) {
		// For "07/03/85" this reads "03" and subtracts one, giving the zero-based month 2.
		return Integer.parseInt(itemProperty.toString().substring(3, 5)) - 1;
	}

	/**
	 * Only the exact string "true" counts; "True", "1" or an empty value give false.
	 */
	private boolean isMale(Property<?> property) {
		if ("true".equals(property.getValue())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Only the exact string "1" counts as true.
	 */
	private boolean isFamiliar(Property<?> property) {
		if ("1".equals(property.getValue())) {
			return true;
		} else {
			return false;
		}
	}
	
	public ComponentContainer getLayout() {
		return layout;
	}

	/**
	 * Copies ten custom columns of a row into the ServiceContext's expando attributes, keyed by
	 * the same names as the columns. ADEAIsFamiliar is stored as a boolean; the rest are stored as
	 * strings.
	 */
	public ServiceContext crearServiceContext(Item item) {

		ServiceContext serviceContext = new ServiceContext();

		Map<String, Serializable> mapa = new HashMap<String, Serializable>();

		String expandos[] = { "segundoApellido", "telefonoMovil",
				"passwordEnClaro", "dirPrivCP", "dirPrivProvincia",
				"dirPrivLocalidad", "dirPrivPais", "ADEAIsFamiliar",
				"ADEANumSocio", "observaciones", "dirPrivProvinciaTexto" };

		mapa.put(expandos[0],
				item.getItemProperty("segundoApellido").toString());
		mapa.put(expandos[1], item.getItemProperty("telefonoMovil").toString());
		// expandos[2] no se rellena: la contraseña la guarda cifrada addUser, no en claro
		mapa.put(expandos[3], item.getItemProperty("dirPrivCP").toString());
		mapa.put(expandos[4],
				item.getItemProperty("dirPrivProvincia").toString());
		mapa.put(expandos[5],
				item.getItemProperty("dirPrivLocalidad").toString());
		mapa.put(expandos[6],
				item.getItemProperty("dirPrivPais").toString());
		mapa.put(expandos[7],
				isFamiliar(item.getItemProperty("ADEAIsFamiliar")));
		mapa.put(expandos[8],
				item.getItemProperty("ADEANumSocio").toString());
		mapa.put(expandos[9],
				item.getItemProperty("observaciones").toString());
		mapa.put(
				expandos[10],
				item.getItemProperty("dirPrivProvinciaTexto").toString());

		serviceContext.setExpandoBridgeAttributes(mapa);

		return serviceContext;

	}

	protected IndexedContainer buildContainerFromCSV(Reader reader)
			throws IOException {

		IndexedContainer container = new IndexedContainer();

		CSVReader csvReader = new CSVReader(reader);

		// Each line, including the first, is read as data, so a file with a header line fails on
		// parsing dia_nac before any user is added. dirPrivCalle, dirPrivLocalidadTexto and id are
		// shown in the table but passed on nowhere.
		String[] columnHeaders = { "male", "firstName", "lastName",
				"screenName", "emailAddress", "dia_nac",
				"mes_nac", "ano_nac", "password", "dirPrivCalle",
				"dirPrivCP", "dirPrivProvincia", "dirPrivLocalidad",
				"dirPrivPais", "observaciones", "segundoApellido",
				"telefonoMovil", "ADEANumSocio", "dirPrivProvinciaTexto",
				"dirPrivLocalidadTexto", "ADEAIsFamiliar", "id" };

		addItemProperties(container, columnHeaders);

		String[] record;
		while ((record = csvReader.readNext()) != null) {

			try {
				addItem(container, columnHeaders, record);
			} catch (IllegalArgumentException e) {
				// The rethrow keeps the column-count message that uploadFinished shows.
				throw new IllegalArgumentException(e.getMessage());
			}
		}
		return container;
	}

	private static void addItemProperties(IndexedContainer container,
			String[] columnHeaders) {

		for (String propertyName : columnHeaders) {
			container.addContainerProperty(propertyName, String.class, null);
		}
	}

	private static void addItem(IndexedContainer container,
			String[] propertyIds, String[] fields) {

		// Each line must have exactly 22 fields; a 21-field line stops parsing with a message
		// giving both sizes.
		if (propertyIds.length != fields.length)
			throw new IllegalArgumentException(
					"Las propiedades tienen tamaño:" + propertyIds.length
							+ "El de los item: " + fields.length);

		// addItem generates the item id, so items keep file order and can be read back by index.
		Object itemId = container.addItem();
		Item item = container.getItem(itemId);
		for (int i = 0; i < fields.length; i++) {
			String propertyId = propertyIds[i];
			String field = fields[i];
			item.getItemProperty(propertyId).setValue(field);

		}
	}

	public void setVisible(final boolean visible) {

		// Shows or hides the whole screen, including the table and the results.
		layout.setVisible(visible);
	}
}
