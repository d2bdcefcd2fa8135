/*
 * Maps plain entity objects to database tables over JDBC, using reflection. A class's non-static
 * fields, its own and inherited, become column names, and the field named "id" plus the simple
 * class name is the key. guardar builds an insert or an update from those fields, and consultar
 * rebuilds objects column by column for the queries in obtener, obtenerPorCompania and
 * obtenerEnlazados. Links are rows of key pairs in separate tables: enlazar and desenlazar write
 * them, and borrar clears them using the pairs in ENLACES. Every statement borrows its own
 * connection from the portal data source and closes it in a finally block.
 */
package com.lorvotra.eventos.service.persistence;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.InfrastructureUtil;
import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.eventos.model.FormaPago;
import com.lorvotra.eventos.model.ListaPrecios;
import com.lorvotra.eventos.model.TipoInscripcion;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Persistencia JDBC de las entidades de eventos en la base de datos del portal
 * (WEB-INF/sql/tables.sql). Cada entidad tiene su tabla, con el nombre de la clase, una
 * columna por campo y la clave "id" + nombre de la clase, que asigna la base de datos.
 * Cada enlace tiene la tabla "Propietario_Enlazado" con las claves de los dos.
 */
public class Persistencia {

	/**
	 * Ordered owner and linked pairs. borrar scans them to find every link table that holds a
	 * class's key, so a link table not listed here keeps its rows when one of its entities is
	 * deleted.
	 */
	private static final Class<?>[][] ENLACES = {
		{CodigoInscripcion.class, TipoInscripcion.class},
		{TipoInscripcion.class, ListaPrecios.class},
		{ListaPrecios.class, FormaPago.class}};

	/**
	 * Inserta la entidad si es nueva (clave 0) y le pone la clave asignada; si no, la actualiza.
	 */
	public static <T> T guardar(T entidad) throws SystemException {
		Class<?> clase = entidad.getClass();
		List<Field> campos = campos(clase);
		// campos puts the key field first, so removing index 0 leaves only the columns to write;
		// for a TipoInscripcion it removes idTipoInscripcion.
		Field campoClave = campos.remove(0);
		StringBuilder sql = new StringBuilder();
		try {
			long id = campoClave.getLong(entidad);
			// A key of 0 marks an object that was never saved, so it takes the insert branch and
			// gets its key from the database.
			if (id == 0) {
				StringBuilder valores = new StringBuilder();
				for (Field campo : campos) {
					// The same list drives both the column text and the binding below, so columns
					// and values stay paired in whatever order reflection returns the fields;
					// fields a and b on class X give "insert into X (a, b) values (?, ?)".
					sql.append(sql.length() == 0 ? "" : ", ").append(campo.getName());
					valores.append(valores.length() == 0 ? "?" : ", ?");
				}
				sql.insert(0, "insert into " + clase.getSimpleName() + " (").append(") values (").append(valores).append(")");
			} else {
				for (Field campo : campos) {
					sql.append(sql.length() == 0 ? "" : ", ").append(campo.getName()).append(" = ?");
				}
				// The key goes last, in the where clause, which is why the binding loop leaves the
				// final placeholder for it.
				sql.insert(0, "update " + clase.getSimpleName() + " set ").append(" where ").append(campoClave.getName()).append(" = ?");
			}
			Connection con = InfrastructureUtil.getDataSource().getConnection();
			try {
				PreparedStatement ps = con.prepareStatement(sql.toString(), Statement.RETURN_GENERATED_KEYS);
				int i = 1;
				for (Field campo : campos) {
					Object valor = campo.get(entidad);
					// java.util.Date fields are bound as SQL timestamps, with null sent as a typed
					// null; every other value is passed to setObject unchanged.
					if (campo.getType() == Date.class) {
						if (valor == null) ps.setNull(i++, Types.TIMESTAMP);
						else ps.setTimestamp(i++, new Timestamp(((Date) valor).getTime()));
					} else {
						ps.setObject(i++, valor);
					}
				}
				if (id == 0) {
					ps.executeUpdate();
					ResultSet rs = ps.getGeneratedKeys();
					// The insert wrote one row, so the first generated key is the new id, and it
					// is written back into the object the caller passed in.
					rs.next();
					campoClave.setLong(entidad, rs.getLong(1));
				} else {
					// After the loop, i is one past the last field (3 for two fields), which is
					// the where placeholder.
					ps.setLong(i, id);
					ps.executeUpdate();
				}
			} finally {
				// Closing in finally releases the connection even when binding or executing
				// throws.
				con.close();
			}
			return entidad;
		} catch (SQLException e) {
			throw new SystemException(e);
		} catch (IllegalAccessException e) {
			throw new SystemException(e);
		}
	}

	public static <T> T obtener(Class<T> clase, long id) throws PortalException, SystemException {
		// An unknown id gives an empty list, so the caller gets a PortalException instead of null.
		List<T> lista = consultar(clase, "select * from " + clase.getSimpleName() + " where " + clave(clase) + " = ?", id);
		if (lista.isEmpty()) {
			throw new PortalException("No existe " + clase.getSimpleName() + " con id " + id);
		}
		return lista.get(0);
	}

	/**
	 * Borra la entidad y sus enlaces.
	 */
	public static void borrar(Class<?> clase, long id) throws PortalException, SystemException {
		// Runs only as an existence check, so an unknown id throws before anything is deleted.
		obtener(clase, id);
		for (Class<?>[] enlace : ENLACES) {
			if (enlace[0] == clase || enlace[1] == clase) {
				// Link rows are removed first, from each table where the class is owner or linked,
				// so no pair is left pointing at the deleted key.
				ejecutar("delete from " + tablaEnlace(enlace[0], enlace[1]) + " where " + clave(clase) + " = ?", id);
			}
		}
		ejecutar("delete from " + clase.getSimpleName() + " where " + clave(clase) + " = ?", id);
	}

	public static <T> List<T> obtenerPorCompania(Class<T> clase, long companyId) throws SystemException {
		// Returns only rows whose companyId matches, ordered by key, so the table needs a
		// companyId column.
		return consultar(clase, "select * from " + clase.getSimpleName() + " where companyId = ? order by " + clave(clase), companyId);
	}

	/**
	 * Enlaza las dos entidades; un enlace repetido no se duplica.
	 */
	public static void enlazar(Class<?> propietario, long idPropietario, Class<?> enlazado, long idEnlazado) throws PortalException, SystemException {
		// Deleting the same pair first means a repeated call leaves one row rather than two.
		desenlazar(propietario, idPropietario, enlazado, idEnlazado);
		ejecutar("insert into " + tablaEnlace(propietario, enlazado) + " (" + clave(propietario) + ", " + clave(enlazado) + ") values (?, ?)", idPropietario, idEnlazado);
	}

	public static void desenlazar(Class<?> propietario, long idPropietario, Class<?> enlazado, long idEnlazado) throws SystemException {
		ejecutar("delete from " + tablaEnlace(propietario, enlazado) + " where " + clave(propietario) + " = ? and " + clave(enlazado) + " = ?", idPropietario, idEnlazado);
	}

	public static <T> List<T> obtenerEnlazados(Class<?> propietario, long idPropietario, Class<T> enlazado) throws SystemException {
		String tabla = tablaEnlace(propietario, enlazado);
		// Joins the linked table to the link table on the linked key and filters on the owner key;
		// for CodigoInscripcion to TipoInscripcion the join is on idTipoInscripcion over
		// CodigoInscripcion_TipoInscripcion.
		return consultar(enlazado, "select e.* from " + enlazado.getSimpleName() + " e join " + tabla + " t on e." + clave(enlazado) + " = t." + clave(enlazado)
			+ " where t." + clave(propietario) + " = ? order by e." + clave(enlazado), idPropietario);
	}

	private static String clave(Class<?> clase) {
		return "id" + clase.getSimpleName();
	}

	private static String tablaEnlace(Class<?> propietario, Class<?> enlazado) {
		// Order matters: (TipoInscripcion, ListaPrecios) names TipoInscripcion_ListaPrecios, and
		// the swapped pair names a different table.
		return propietario.getSimpleName() + "_" + enlazado.getSimpleName();
	}

	/**
	 * Los campos persistentes de la clase y sus superclases, la clave primero.
	 */
	private static List<Field> campos(Class<?> clase) {
		List<Field> campos = new ArrayList<Field>();
		// Stops before Object, so fields declared in superclasses are persisted too.
		for (Class<?> c = clase; c != Object.class; c = c.getSuperclass()) {
			for (Field campo : c.getDeclaredFields()) {
				if (!Modifier.isStatic(campo.getModifiers())) {
					campo.setAccessible(true);
					// The name is compared with the key name of the class passed in, not of the
					// declaring class, so an inherited key counts only if it carries the concrete
					// class's name.
					if (campo.getName().equals(clave(clase))) campos.add(0, campo);
					else campos.add(campo);
				}
			}
		}
		return campos;
	}

	private static void ejecutar(String sql, long... valores) throws SystemException {
		try {
			Connection con = InfrastructureUtil.getDataSource().getConnection();
			try {
				PreparedStatement ps = con.prepareStatement(sql);
				// JDBC parameters are 1-based, hence i + 1.
				for (int i = 0; i < valores.length; i++) ps.setLong(i + 1, valores[i]);
				ps.executeUpdate();
			} finally {
				con.close();
			}
		} catch (SQLException e) {
			throw new SystemException(e);
		}
	}

	private static <T> List<T> consultar(Class<T> clase, String sql, long valor) throws SystemException {
		List<T> lista = new ArrayList<T>();
		try {
			Connection con = InfrastructureUtil.getDataSource().getConnection();
			try {
				PreparedStatement ps = con.prepareStatement(sql);
				ps.setLong(1, valor);
				ResultSet rs = ps.executeQuery();
				List<Field> campos = campos(clase);
				while (rs.next()) {
					// Each row gets a fresh object, so the class needs an accessible no-argument
					// constructor.
					T entidad = clase.newInstance();
					for (Field campo : campos) {
						Class<?> tipo = campo.getType();
						String columna = campo.getName();
						// Each field reads the column with its own name, and the getter is chosen
						// by the field's Java type.
						if (tipo == long.class) campo.setLong(entidad, rs.getLong(columna));
						else if (tipo == int.class) campo.setInt(entidad, rs.getInt(columna));
						else if (tipo == boolean.class) campo.setBoolean(entidad, rs.getBoolean(columna));
						else if (tipo == double.class) campo.setDouble(entidad, rs.getDouble(columna));
						else if (tipo == Date.class) {
							Timestamp fecha = rs.getTimestamp(columna);
							// A null timestamp stays null; any other is turned back into a
							// java.util.Date.
							campo.set(entidad, fecha == null ? null : new Date(fecha.getTime()));
						} else {
							String texto = rs.getString(columna);
							// Any other type is read as text, and null becomes an empty string, so
							// loaded text fields are never null.
							campo.set(entidad, texto == null ? "" : texto);
						}
					}
					lista.add(entidad);
				}
			} finally {
				con.close();
			}
		} catch (SQLException e) {
			throw new SystemException(e);
		} catch (ReflectiveOperationException e) {
			throw new SystemException(e);
		}
		return lista;
	}
}
