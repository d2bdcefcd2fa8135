/*
 * Suplencia (stubs/) de los servicios de usuarios, organizaciones, roles y telefonos del
 * portal Liferay (UserLocalService, UserService, OrganizationLocalService, RoleLocalService,
 * PhoneLocalService): solo los metodos que llaman los portlets, sobre los modelos de Portal.
 */
package com.lorvotra.stubs.portal;

import com.liferay.portal.DuplicateUserEmailAddressException;
import com.liferay.portal.DuplicateUserScreenNameException;
import com.liferay.portal.NoSuchOrganizationException;
import com.liferay.portal.NoSuchUserException;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.model.Contact;
import com.liferay.portal.model.Organization;
import com.liferay.portal.model.Phone;
import com.liferay.portal.model.Role;
import com.liferay.portal.model.User;
import com.liferay.portal.service.ServiceContext;

import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ServiciosUsuario {

	public User getUser(long userId) throws PortalException {
		for (User usuario : Portal.modelos(User.class)) {
			if (usuario.getUserId() == userId) return usuario;
		}
		throw new NoSuchUserException("No existe el usuario " + userId);
	}

	public User getUserByEmailAddress(long companyId, String emailAddress) throws PortalException {
		for (User usuario : getCompanyUsers(companyId, -1, -1)) {
			if (usuario.getEmailAddress().equalsIgnoreCase(emailAddress)) return usuario;
		}
		throw new NoSuchUserException("No existe el usuario con e-mail " + emailAddress);
	}

	public List<User> getCompanyUsers(long companyId, int start, int end) {
		List<User> usuarios = new ArrayList<User>();
		for (User usuario : Portal.modelos(User.class)) {
			if (usuario.getCompanyId() == companyId) usuarios.add(usuario);
		}
		return Portal.tramo(usuarios, start, end);
	}

	public int getCompanyUsersCount(long companyId) {
		return getCompanyUsers(companyId, -1, -1).size();
	}

	public List<User> getGroupUsers(long groupId) {
		List<User> usuarios = new ArrayList<User>();
		for (User usuario : Portal.modelos(User.class)) {
			if (Portal.contiene(Portal.ids(Suplente.datos(usuario).get("groupIds")), groupId)) usuarios.add(usuario);
		}
		return usuarios;
	}

	public User updateUser(User usuario) {
		// Returns the user as given and writes nothing, unlike Liferay, which persists the updated
		// model.
		return usuario;
	}

	/**
	 * Guarda la contraseña cifrada (resumen SHA-256 en hexadecimal), nunca el texto.
	 */
	public User updatePassword(long userId, String password1, String password2, boolean passwordReset) throws PortalException {
		// password2 is ignored in this stub, whereas Liferay rejects the change when the two
		// passwords differ.
		User usuario = getUser(userId);
		Map<String, Object> datos = Suplente.datos(usuario);
		try {
			datos.put("password", String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(password1.getBytes(StandardCharsets.UTF_8)))));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		datos.put("passwordEncrypted", true);
		datos.put("passwordReset", passwordReset);
		return usuario;
	}

	public User addUser(long companyId, boolean autoPassword, String password1, String password2, boolean autoScreenName,
			String screenName, String emailAddress, long facebookId, String openId, Locale locale, String firstName,
			String middleName, String lastName, int prefixId, int suffixId, boolean male, int birthdayMonth,
			int birthdayDay, int birthdayYear, String jobTitle, long[] groupIds, long[] organizationIds, long[] roleIds,
			long[] userGroupIds, boolean sendEmail, ServiceContext serviceContext) throws PortalException {
		// autoPassword, autoScreenName, facebookId, openId, userGroupIds and sendEmail are ignored
		// in this stub, whereas Liferay generates the password or the screen name when the
		// matching auto flag is set and can send a notification e-mail.
		for (User usuario : getCompanyUsers(companyId, -1, -1)) {
			if (usuario.getEmailAddress().equalsIgnoreCase(emailAddress)) throw new DuplicateUserEmailAddressException(emailAddress);
			if (usuario.getScreenName().equalsIgnoreCase(screenName)) throw new DuplicateUserScreenNameException(screenName);
		}
		long userId = Portal.siguienteId();
		Map<String, Object> datos = new LinkedHashMap<String, Object>();
		datos.put("userId", userId);
		datos.put("companyId", companyId);
		datos.put("screenName", screenName);
		datos.put("emailAddress", emailAddress);
		datos.put("password", password1);
		datos.put("languageId", locale.toString());
		datos.put("firstName", firstName);
		datos.put("middleName", middleName);
		datos.put("lastName", lastName);
		datos.put("male", male);
		datos.put("birthday", new GregorianCalendar(birthdayYear, birthdayMonth, birthdayDay).getTime());
		datos.put("jobTitle", jobTitle);
		datos.put("groupIds", groupIds);
		datos.put("organizationIds", organizationIds);
		datos.put("roleIds", roleIds);
		datos.put("expando", new HashMap<String, Serializable>(serviceContext.getExpandoBridgeAttributes()));
		Map<String, Object> contacto = new HashMap<String, Object>();
		contacto.put("userId", userId);
		contacto.put("prefixId", prefixId);
		contacto.put("suffixId", suffixId);
		contacto.put("jobTitle", jobTitle);
		datos.put("contact", Suplente.crear(Contact.class, null, contacto));
		User usuario = Suplente.crear(User.class, new ModeloUsuario(datos), datos);
		Portal.modelos(User.class).add(usuario);
		return usuario;
	}

	public Organization getOrganization(long organizationId) throws PortalException {
		for (Organization organizacion : Portal.modelos(Organization.class)) {
			if (organizacion.getOrganizationId() == organizationId) return organizacion;
		}
		throw new NoSuchOrganizationException("No existe la organizacion " + organizationId);
	}

	public List<Organization> getOrganizations(int start, int end) {
		return Portal.tramo(Portal.modelos(Organization.class), start, end);
	}

	public int getOrganizationsCount() {
		return Portal.modelos(Organization.class).size();
	}

	public List<Organization> getUserOrganizations(long userId) throws PortalException {
		long[] ids = Portal.ids(Suplente.datos(getUser(userId)).get("organizationIds"));
		List<Organization> organizaciones = new ArrayList<Organization>();
		for (Organization organizacion : Portal.modelos(Organization.class)) {
			if (Portal.contiene(ids, organizacion.getOrganizationId())) organizaciones.add(organizacion);
		}
		return organizaciones;
	}

	public List<Role> getRoles(long companyId) {
		List<Role> roles = new ArrayList<Role>();
		for (Role rol : Portal.modelos(Role.class)) {
			if (rol.getCompanyId() == companyId) roles.add(rol);
		}
		return roles;
	}

	public List<Phone> getPhones() {
		return Portal.modelos(Phone.class);
	}
}
