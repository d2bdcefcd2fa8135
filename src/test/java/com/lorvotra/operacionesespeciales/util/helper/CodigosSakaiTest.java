/*
 * Checks the static lookups of CodigosSakai, which map a course-code prefix or an event name to a
 * Sakai site or group id. Most checks compare against the class's own constants. Mixed-case
 * prefixes such as "madap" and "mpdia" resolve the same way as upper-case ones, and unmapped input
 * yields an empty string.
 */
package com.lorvotra.operacionesespeciales.util.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CodigosSakaiTest {

	@Test
	public void lasConsultasDePrefijoYEventoDevuelvenLosIdsDeSusConstantes() {
		assertEquals(CodigosSakai.ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_MADRID, CodigosSakai.CastPrefijoToGrupoNoShow("madap"));
		assertEquals(CodigosSakai.ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_MADRID, CodigosSakai.CastPrefijoToGrupoShow("MADAP"));
		assertTrue(CodigosSakai.IsAAP("MADAP"));
		assertEquals(CodigosSakai.ID_SAKAI_SITE_MP_DIGESTIVO, CodigosSakai.CastPrefijoToCursoMP("MPDIB"));
		// El id del sitio va tal cual a Sakai, sin espacios
		assertEquals("82bab435-4afc-47fd-9c79-fe3bdcd3d25b", CodigosSakai.CastPrefijoToCursoMP("MPURA"));
		// A prefix the class knows but treats as no longer current maps to the text "Curso no
		// vigente" instead of an id, and IsMP rejects it.
		assertEquals("Curso no vigente", CodigosSakai.CastPrefijoToCursoMP(CodigosSakai.PREFIJO_CODIGO_MP_NEFROUROLOGIA_A));
		assertTrue(CodigosSakai.IsMP("mpdia"));
		assertFalse(CodigosSakai.IsMP(CodigosSakai.PREFIJO_CODIGO_MP_NEFROUROLOGIA_A));
		assertEquals(CodigosSakai.ID_SAKAI_SITE_MP_DIGESTIVO, CodigosSakai.CastEventoESToSiteSakaiId(CodigosSakai.NOMBRE_EVENTO_MP_DIGESTIVO));
	}

	@Test
	public void unPrefijoDesconocidoDaVacio() {
		// Every lookup signals an unknown prefix or event with an empty string, never null.
		assertEquals("", CodigosSakai.CastPrefijoToGrupoNoShow("XXXAP"));
		assertEquals("", CodigosSakai.CastPrefijoToGrupoShow("XXXAP"));
		assertEquals("", CodigosSakai.CastPrefijoToCursoMP("XXXAP"));
		assertEquals("", CodigosSakai.CastEventoESToSiteSakaiId("Otro evento"));
		assertFalse(CodigosSakai.IsAAP("XXXAP"));
	}
}
