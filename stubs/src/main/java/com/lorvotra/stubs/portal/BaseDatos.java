/*
 * Suplencia (stubs/) de la base de datos del portal Liferay: una base H2 que se instala en
 * InfrastructureUtil, como hace el portal, y sobre la que se ejecuta el WEB-INF/sql/tables.sql
 * del plug-in si sus tablas no estan todavia.
 */
package com.lorvotra.stubs.portal;

import com.liferay.portal.kernel.util.InfrastructureUtil;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.h2.jdbcx.JdbcDataSource;

public class BaseDatos {

	public static final String TABLAS = "src/main/webapp/WEB-INF/sql/tables.sql";

	public static void instalar(String url) throws Exception {
		JdbcDataSource dataSource = new JdbcDataSource();
		dataSource.setURL(url);
		try (Connection con = dataSource.getConnection(); Statement st = con.createStatement()) {
			ResultSet tablas = con.getMetaData().getTables(null, null, "EVENTO", null);
			if (!tablas.next()) {
				String script = new String(Files.readAllBytes(Paths.get(TABLAS)), StandardCharsets.UTF_8);
				for (String sentencia : script.split(";")) {
					if (!sentencia.trim().isEmpty()) st.execute(sentencia);
				}
			}
		}
		new InfrastructureUtil().setDataSource(dataSource);
	}
}
