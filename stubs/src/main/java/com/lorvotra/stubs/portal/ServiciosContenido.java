/*
 * Suplencia (stubs/) de los servicios de contenidos web y de activos del portal Liferay
 * (JournalArticle, JournalArticleResource, JournalStructure, JournalTemplate, AssetEntry,
 * AssetCategory, AssetVocabulary, AssetTag y AssetLink): solo los metodos que llaman los
 * portlets, sobre los modelos de Portal. La vista de un articulo no pasa por su plantilla:
 * su contenido es el texto de sus campos.
 */
package com.lorvotra.stubs.portal;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.xml.DocumentException;
import com.liferay.portal.kernel.xml.Element;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portlet.asset.NoSuchCategoryException;
import com.liferay.portlet.asset.NoSuchEntryException;
import com.liferay.portlet.asset.NoSuchVocabularyException;
import com.liferay.portlet.asset.model.AssetCategory;
import com.liferay.portlet.asset.model.AssetEntry;
import com.liferay.portlet.asset.model.AssetLink;
import com.liferay.portlet.asset.model.AssetTag;
import com.liferay.portlet.asset.model.AssetVocabulary;
import com.liferay.portlet.asset.service.persistence.AssetEntryQuery;
import com.liferay.portlet.journal.NoSuchArticleException;
import com.liferay.portlet.journal.NoSuchArticleResourceException;
import com.liferay.portlet.journal.NoSuchStructureException;
import com.liferay.portlet.journal.NoSuchTemplateException;
import com.liferay.portlet.journal.model.JournalArticle;
import com.liferay.portlet.journal.model.JournalArticleDisplay;
import com.liferay.portlet.journal.model.JournalArticleResource;
import com.liferay.portlet.journal.model.JournalStructure;
import com.liferay.portlet.journal.model.JournalTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiciosContenido {

	// Contenidos web

	/** Todas las versiones de todos los articulos del grupo. */
	public List<JournalArticle> getArticles(long groupId) {
		List<JournalArticle> articulos = new ArrayList<JournalArticle>();
		for (JournalArticle articulo : Portal.modelos(JournalArticle.class)) {
			if (articulo.getGroupId() == groupId) articulos.add(articulo);
		}
		return articulos;
	}

	/** Todas las versiones del articulo. */
	public List<JournalArticle> getArticles(long groupId, String articleId) {
		List<JournalArticle> versiones = new ArrayList<JournalArticle>();
		for (JournalArticle articulo : getArticles(groupId)) {
			if (articulo.getArticleId().equals(articleId)) versiones.add(articulo);
		}
		return versiones;
	}

	public JournalArticle getLatestArticle(long groupId, String articleId) throws PortalException {
		JournalArticle ultima = null;
		for (JournalArticle articulo : getArticles(groupId, articleId)) {
			if (ultima == null || articulo.getVersion() > ultima.getVersion()) ultima = articulo;
		}
		if (ultima == null) throw new NoSuchArticleException("No existe el articulo " + articleId);
		return ultima;
	}

	/** La ultima version aprobada o, si no hay ninguna, la ultima. */
	public JournalArticle getArticle(long groupId, String articleId) throws PortalException {
		JournalArticle aprobada = null;
		for (JournalArticle articulo : getArticles(groupId, articleId)) {
			if (articulo.isApproved() && (aprobada == null || articulo.getVersion() > aprobada.getVersion())) aprobada = articulo;
		}
		return aprobada != null ? aprobada : getLatestArticle(groupId, articleId);
	}

	public JournalArticle getArticle(long groupId, String articleId, double version) throws PortalException {
		for (JournalArticle articulo : getArticles(groupId, articleId)) {
			if (articulo.getVersion() == version) return articulo;
		}
		throw new NoSuchArticleException("No existe la version " + version + " del articulo " + articleId);
	}

	public JournalArticleDisplay getArticleDisplay(long groupId, String articleId, double version, String templateId,
			String viewMode, String languageId, ThemeDisplay themeDisplay) throws PortalException, SystemException {
		// templateId, viewMode, languageId and themeDisplay are ignored in this stub, and
		// numberOfPages is set to 1, while Liferay chooses the template by templateId and renders
		// the content in the language given by languageId.
		JournalArticle articulo = getArticle(groupId, articleId, version);
		Map<String, Object> datos = new HashMap<String, Object>();
		datos.put("version", articulo.getVersion());
		datos.put("title", articulo.getTitleCurrentValue());
		datos.put("type", articulo.getType());
		datos.put("numberOfPages", 1);
		datos.put("description", articulo.getDescription() == null ? "" : articulo.getDescription());
		datos.put("structureId", articulo.getStructureId());
		try {
			datos.put("content", texto(new LectorXml().read(articulo.getContent()).getRootElement()));
		} catch (DocumentException e) {
			throw new SystemException(e);
		}
		return Suplente.crear(JournalArticleDisplay.class, null, datos);
	}

	/** El HTML de la vista: el texto de cada campo, en orden. */
	private static String texto(Element elemento) {
		StringBuilder html = new StringBuilder();
		for (Element hijo : elemento.elements()) {
			if (hijo.getName().equals("dynamic-element")) {
				html.append("<div>").append(texto(hijo)).append("</div>");
			} else if (hijo.getName().equals("dynamic-content") || hijo.getName().equals("static-content")) {
				html.append(elemento.elementText(hijo.getName()));
			}
		}
		return html.toString();
	}

	public JournalArticle deleteJournalArticle(JournalArticle articulo) {
		Portal.modelos(JournalArticle.class).remove(articulo);
		return articulo;
	}

	public JournalArticleResource getArticleResource(long resourcePrimKey) throws PortalException {
		for (JournalArticle articulo : Portal.modelos(JournalArticle.class)) {
			if (articulo.getResourcePrimKey() == resourcePrimKey) {
				Map<String, Object> datos = new HashMap<String, Object>();
				datos.put("resourcePrimKey", resourcePrimKey);
				datos.put("groupId", articulo.getGroupId());
				datos.put("articleId", articulo.getArticleId());
				return Suplente.crear(JournalArticleResource.class, null, datos);
			}
		}
		throw new NoSuchArticleResourceException("No existe el recurso " + resourcePrimKey);
	}

	public JournalStructure getStructure(long groupId, String structureId) throws PortalException {
		for (JournalStructure estructura : Portal.modelos(JournalStructure.class)) {
			if (estructura.getGroupId() == groupId && estructura.getStructureId().equals(structureId)) return estructura;
		}
		throw new NoSuchStructureException("No existe la estructura " + structureId);
	}

	public JournalTemplate getTemplate(long groupId, String templateId) throws PortalException {
		for (JournalTemplate plantilla : Portal.modelos(JournalTemplate.class)) {
			if (plantilla.getGroupId() == groupId && plantilla.getTemplateId().equals(templateId)) return plantilla;
		}
		throw new NoSuchTemplateException("No existe la plantilla " + templateId);
	}

	// Activos

	/** Los activos que tienen todas las categorias de la consulta. */
	public List<AssetEntry> getEntries(AssetEntryQuery consulta) {
		// Only getAllCategoryIds of the query is applied in this stub, whereas Liferay also
		// filters by the query's other settings, such as tags, groups and class names, and pages
		// and orders the result.
		List<AssetEntry> activos = new ArrayList<AssetEntry>();
		for (AssetEntry activo : Portal.modelos(AssetEntry.class)) {
			boolean todas = true;
			for (long categoria : consulta.getAllCategoryIds()) {
				todas &= Portal.contiene(Portal.ids(Suplente.datos(activo).get("categoryIds")), categoria);
			}
			if (todas) activos.add(activo);
		}
		return activos;
	}

	public AssetEntry fetchEntry(String className, long classPK) {
		for (AssetEntry activo : Portal.modelos(AssetEntry.class)) {
			if (activo.getClassName().equals(className) && activo.getClassPK() == classPK) return activo;
		}
		return null;
	}

	public AssetEntry getEntry(long entryId) throws PortalException {
		for (AssetEntry activo : Portal.modelos(AssetEntry.class)) {
			if (activo.getEntryId() == entryId) return activo;
		}
		throw new NoSuchEntryException("No existe el activo " + entryId);
	}

	public List<AssetCategory> getCategories() {
		return Portal.modelos(AssetCategory.class);
	}

	public List<AssetCategory> getCategories(String className, long classPK) {
		List<AssetCategory> categorias = new ArrayList<AssetCategory>();
		AssetEntry activo = fetchEntry(className, classPK);
		for (AssetCategory categoria : Portal.modelos(AssetCategory.class)) {
			if (activo != null && Portal.contiene(Portal.ids(Suplente.datos(activo).get("categoryIds")), categoria.getCategoryId())) categorias.add(categoria);
		}
		return categorias;
	}

	public AssetCategory getCategory(long categoryId) throws PortalException {
		for (AssetCategory categoria : Portal.modelos(AssetCategory.class)) {
			if (categoria.getCategoryId() == categoryId) return categoria;
		}
		throw new NoSuchCategoryException("No existe la categoria " + categoryId);
	}

	public AssetVocabulary getVocabulary(long vocabularyId) throws PortalException {
		for (AssetVocabulary vocabulario : Portal.modelos(AssetVocabulary.class)) {
			if (vocabulario.getVocabularyId() == vocabularyId) return vocabulario;
		}
		throw new NoSuchVocabularyException("No existe el vocabulario " + vocabularyId);
	}

	public List<AssetTag> getTags(String className, long classPK) {
		List<AssetTag> etiquetas = new ArrayList<AssetTag>();
		AssetEntry activo = fetchEntry(className, classPK);
		for (AssetTag etiqueta : Portal.modelos(AssetTag.class)) {
			if (activo != null && Portal.contiene(Portal.ids(Suplente.datos(activo).get("tagIds")), etiqueta.getTagId())) etiquetas.add(etiqueta);
		}
		return etiquetas;
	}

	/** Los enlaces que salen del activo. */
	public List<AssetLink> getDirectLinks(long entryId) {
		List<AssetLink> enlaces = new ArrayList<AssetLink>();
		for (AssetLink enlace : Portal.modelos(AssetLink.class)) {
			if (enlace.getEntryId1() == entryId) enlaces.add(enlace);
		}
		return enlaces;
	}
}
