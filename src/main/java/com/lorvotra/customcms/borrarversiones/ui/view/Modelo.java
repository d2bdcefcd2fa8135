package com.lorvotra.customcms.borrarversiones.ui.view;

import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portlet.journal.model.JournalArticle;
import com.liferay.portlet.journal.service.JournalArticleLocalServiceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Modelo implements InterfazModelo, Serializable {

	private static final long serialVersionUID = 8418531107353095986L;
	
	// Constantes
	private static final String ERROR_NO_HAY_SUFICIENTES_CONTENIDOS = "El número de contenidos disponibles es inferior al fin";

	// Clase privada
	/**
	 * Sirve para almacenar los Id de los artículos eliminados
	 * y sus correspondientes versiones.
	 */
	private class Log implements Serializable {
		/**
		 * Versión de artículo eliminado
		 */
		private double version;
		
		/**
		 * Id del artículo eliminado.
		 */
		private String id;
		
		/**
		 * Constructor.
		 * 
		 * @param version
		 * Versión del artículo eliminado.
		 * 
		 * @param id
		 * Id del artículo eliminado.
		 */
		public Log(double version, String id) {
			this.version = version;
			this.id = id;
		}
	}
	
	/**
	 * Clase de ordenación de objetos @see com.liferay.portlet.journal.model.JournalArticle.
	 * 
	 * de mayor a menor fecha.
	 */
	private class MyCustomComparator implements Comparator<JournalArticle>, Serializable {

		/* (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(JournalArticle o1, JournalArticle o2) {
			return o2.getModifiedDate().compareTo(o1.getModifiedDate());
		}
	}
	
	// Miembros
	private long groupId;
	private MyCustomComparator mComparator;
	private List<Log> logList;
	
	/**
	 * Constructor.
	 * 
	 * @param groupId 
	 * Id del grupo.
	 */
	public Modelo(long groupId) {
		this.groupId = groupId;
		this.logList = new ArrayList<Modelo.Log>();
		mComparator = new MyCustomComparator();
	}
	
	/* (non-Javadoc)
	 * @see com.lorvotra.customcms.borrarversiones.ui.view.InterfazModelo#borrarVersiones(int, int, java.util.Date, int)
	 */
	@Override
	public void borrarVersiones(int inicio, int fin,
			Date fechaLimite, int numMinVersiones) throws Exception {
		
		List<JournalArticle> listaArticulos = obtenerArticulosUltimasVersiones(inicio, fin);
		
		for (JournalArticle article : listaArticulos) {
			// Obtener las anteriores versiones del mismo id de artículo
			List<JournalArticle> versionesMismoID = JournalArticleLocalServiceUtil
					.getArticles(groupId, article.getArticleId());
			int numVersiones = 0;
			int versionesTotales = versionesMismoID.size();
			List<JournalArticle> copiaVersionesMismoID = new ArrayList<JournalArticle>();
			for (JournalArticle ja : versionesMismoID) {
				copiaVersionesMismoID.add(ja);
			}

			/* Si el número total de versiones es superior al número
			 * mínimo de versiones...
			 */
			if (versionesTotales > numMinVersiones) {

				/* Contar el número de versiones con fecha posterior
				 * a "fechaLimite".
				 */
				for (JournalArticle artMismoID : copiaVersionesMismoID) {
					if (fechaLimite.before(artMismoID.getModifiedDate())) {
						numVersiones++;
					}
				}

				/* Si las contadas son mayores o iguales que el número mínimo de versiones,
				 * borrará las que sean anteriores a la fecha.
				 */
				if (numVersiones >= numMinVersiones) {
					for (JournalArticle artMismoID : copiaVersionesMismoID) {
						if (artMismoID.getModifiedDate().before(fechaLimite)) {
							borrarJournalArticle(artMismoID);
						}
					}
					
				} else {
					/* Si las contadas son menor que el número mínimo de versiones,
					 * borrar las versiones más antiguas para que quede sólo el número mínimo.
					 */
					Collections.sort(copiaVersionesMismoID, mComparator);
					for (int i = numMinVersiones; i < versionesTotales; i++) {
						JournalArticle art = copiaVersionesMismoID.get(i);
						borrarJournalArticle(art);
					}
				}
			}
		}
	}
	
	/**
	 * Borra el artículo y lo almacena en el log
	 * 
	 * @param article
	 * @throws SystemException
	 */
	private void borrarJournalArticle(JournalArticle article)
			throws SystemException {
		JournalArticleLocalServiceUtil.deleteJournalArticle(article);
		logList.add(new Log(article.getVersion(), article.getArticleId()));
	}
	
	/**
	 * Obtiene una lista de los últimos artículos.
	 * 
	 * @param inicio 
	 * Desde dónde se eliminará
	 * 
	 * @param fin 
	 * Hasta dónde se eliminará
	 * 
	 * @return 
	 * List<JournalArticle>
	 * Una lista de últimos artículos.
	 */
	private List<JournalArticle> obtenerArticulosUltimasVersiones(int inicio, int fin) throws Exception {
		List<JournalArticle> lista = obtenerArticulos();
		List<JournalArticle> ultimaVersionArticulos = new ArrayList<JournalArticle>();
		
		// Recorridos los id's, comprobar que es la última versión.
		for (JournalArticle article : lista) {
			if (esUltimaVersionArticulo(article)) {
				ultimaVersionArticulos.add(article);
			}
		}
		int listSize = ultimaVersionArticulos.size();
		if (listSize < fin) {
			throw new UnsupportedOperationException(ERROR_NO_HAY_SUFICIENTES_CONTENIDOS + " ( " 
					+ listSize + " < " + fin + " )");
		}
		
		List<JournalArticle> ultimaVersionArticulosRango = new ArrayList<JournalArticle>();
		// Inicio y fin se cuentan desde 1 y los dos entran en el rango
		for (int i = inicio - 1; i < fin; i++) {
			ultimaVersionArticulosRango.add(ultimaVersionArticulos.get(i));
		}
		return ultimaVersionArticulosRango;
	}
	
	/**
	 * Verifica si el artículo pasado es el último artículo.
	 * 
	 * @param article
	 * El artículo a verificar.
	 * 
	 * @return
	 * boolean
	 * True si es el último artículo.
	 */
	private boolean esUltimaVersionArticulo(JournalArticle article) {
		try {
			return article.getVersion() == JournalArticleLocalServiceUtil.getLatestArticle(
					groupId, article.getArticleId()).getVersion();
		} catch (Exception e) {
			return false;
		}
	}

	private List<JournalArticle> obtenerArticulos() throws SystemException {
		return JournalArticleLocalServiceUtil.getArticles(groupId);
	}

	/* (non-Javadoc)
	 * @see com.lorvotra.customcms.borrarversiones.ui.view.InterfazModelo#getMsgElim()
	 */
	@Override
	public String getMsgElim() {
		String s = "Eliminados: <br>";
		for (Log log : logList) {
			s += "<    > ID: " + log.id + ", ver: " + log.version + "<br>";
		}
		logList.clear();
		return s;
	}
}
