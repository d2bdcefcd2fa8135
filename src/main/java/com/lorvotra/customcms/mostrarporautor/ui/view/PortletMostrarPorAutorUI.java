package com.lorvotra.customcms.mostrarporautor.ui.view;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.model.User;
import com.liferay.portal.service.UserLocalServiceUtil;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portlet.asset.model.AssetCategory;
import com.liferay.portlet.asset.model.AssetEntry;
import com.liferay.portlet.asset.service.AssetCategoryLocalServiceUtil;
import com.liferay.portlet.asset.service.AssetEntryLocalServiceUtil;
import com.liferay.portlet.asset.service.AssetVocabularyLocalServiceUtil;
import com.liferay.portlet.asset.service.persistence.AssetEntryQuery;
import com.liferay.portlet.journal.model.JournalArticle;
import com.liferay.portlet.journal.model.JournalArticleResource;
import com.liferay.portlet.journal.service.JournalArticleLocalServiceUtil;
import com.liferay.portlet.journal.service.JournalArticleResourceLocalServiceUtil;
import com.vaadin.annotations.Theme;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.Button;
import com.vaadin.ui.Label;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the web contents written by a user chosen from the current page's group, grouped under
 * four content type categories.
 */
@Theme("liferay")
public class PortletMostrarPorAutorUI extends UI implements Button.ClickListener {
	
	/** Etiquetas seleccionadas como filtro */
	OptionGroup etiquetas;
	/** Botón para mostrar los contenidos web */
	Button mostrar;
	/** Resultados de los contenidos web */
	VerticalLayout resultados;
	/** Lista de fichas médicas */
	List<AssetEntry> listaFichas;
	/** Lista de enfermedades */
	List<AssetEntry> listaEnfermedades;
	/** Lista de canales */
	List<AssetEntry> listaCanales;
	/** Lista de noticias */
	List<AssetEntry> listaNoticias;
	/** Componente general de la vista  */
	VerticalLayout window;
	/**
	 * Set in init from the THEME_DISPLAY request attribute.
	 */
	ThemeDisplay themeDisplay;
	long companyId, userId, groupId;
	
	
	/**
	 * Método que se ejecuta al llamar a la portlet y genera los valores necesarios
	 * para devolver la vista de la portlet
	 * @param request VaadinRequest
	 */
	@Override
	protected void init(VaadinRequest request) {
		// Datos de visualización de Liferay
		themeDisplay = (ThemeDisplay) request.getAttribute("THEME_DISPLAY");
		// Id de la compañia
		companyId = themeDisplay.getCompanyId();
		// Id del usuario actual
		userId = themeDisplay.getUserId();
    	// Obtener el layout de la página actual
        com.liferay.portal.model.Layout layout = themeDisplay.getLayout();
		// Obtener el grupo del layout
		groupId = layout.getGroupId();
		
		window = new VerticalLayout();
		// Se crea el cuadro de selección
		etiquetas = new OptionGroup();
		etiquetas.setImmediate(true);
		try {
			// Only members of the group that owns the current page are offered as authors.
			List<User> listaUsuarios = UserLocalServiceUtil.getGroupUsers(groupId);
			for (User user : listaUsuarios) {
				// The item id is the numeric userId. buttonClick parses its string form back to a
				// long to compare it with each article's author.
				etiquetas.addItem(user.getUserId());
				etiquetas.setItemCaption(user.getUserId(), user.getFirstName() + " " + user.getLastName());
				// Mostrar userId y FullName
			}
		} catch (SystemException e1) {
			e1.printStackTrace();
		}
		
		// Se crea el botón mostrar y le ponemos un escuchador de evento click
		mostrar = new Button("Mostrar");
		//Poner el mostrar inmediato para que se actualice el selector
		mostrar.setImmediate(true);
		mostrar.addClickListener(this);
		// Layout para resultados
		resultados = new VerticalLayout();
		
		// Añadir todos los componentes al layout window vertical
		window.addComponent(etiquetas);
		window.addComponent(mostrar);
		window.addComponent(resultados);
		setContent(window);
	}

	@Override 
	public void buttonClick(Button.ClickEvent event) {
		// Borramos todos los componentes de resultados antes de mostar el nuevo filtrado
		resultados.removeAllComponents();
		// Sin un autor elegido no hay nada que mostrar
		if (etiquetas.getValue() == null) {
			resultados.addComponent(new Label("Tienes que seleccionar un autor"));
			return;
		}
		// Ids de las categorías de cada tipo de contenido
		long[] idCanal = new long[1];
		// The four category ids are looked up again on every click by name in the content type
		// vocabulary. A missing name gives -1.
		idCanal[0] = getIdCategoria("Canal");
		long[] idEnfermedad = new long[1];
		idEnfermedad[0] = getIdCategoria("Enfermedad");
		long[] idFicha = new long[1];
		idFicha[0] = getIdCategoria("Ficha");
		long[] idNoticia = new long[1];
		idNoticia[0] = getIdCategoria("Noticias");
		// A new query is built for each category so that each list is filtered by exactly one
		// category id.
		AssetEntryQuery asset = new AssetEntryQuery();
		// Añadir la categoria como filtro
		asset.setAllCategoryIds(idCanal);
		// Ver los contenidos con categoria Canal
		try {
			// If getEntries fails, the field keeps the list from an earlier click, or null if no
			// earlier click succeeded.
			listaCanales = AssetEntryLocalServiceUtil.getEntries(asset);
		} catch (SystemException e) {
			// Error labels are added to window, outside resultados, so they stay there across
			// later clicks.
			window.addComponent(new Label("Excepción en la lista canales"));
		}
		
		asset = new AssetEntryQuery();
		asset.setAllCategoryIds(idEnfermedad);
		try {
			listaEnfermedades = AssetEntryLocalServiceUtil.getEntries(asset);
		} catch (SystemException e) {
			window.addComponent(new Label("Excepción en la lista de enfermedades"));
		}

		asset = new AssetEntryQuery();
		asset.setAllCategoryIds(idFicha);
		try {
			listaFichas = AssetEntryLocalServiceUtil.getEntries(asset);
		} catch (SystemException e) {
			window.addComponent(new Label("Excepción en la lista de fichas"));
		}

		asset = new AssetEntryQuery();
		asset.setAllCategoryIds(idNoticia);
		try {
			listaNoticias = AssetEntryLocalServiceUtil.getEntries(asset);
		} catch (SystemException e) {
			window.addComponent(new Label("Excepción en la lista de noticias"));
		}
		
		// Obtener el journalArticle de cada CanalWC
		// Añadir a resultados
		resultados.addComponent(new Label("Canales:"));
		// Each asset entry is resolved to its journal article. The article's userId decides
		// whether it is listed for the selected author.
		for (AssetEntry webContent : listaCanales) {
			JournalArticle articleDisplay = getJADisplay(webContent);
			// Se comprueba si el usuuario elegido coincide con el autor de la Web Content
			if (articleDisplay != null && articleDisplay.getUserId() == Long.parseLong(etiquetas.getValue().toString()))
				resultados.addComponent(new Label(articleDisplay.getArticleId() + " " + articleDisplay.getTitleCurrentValue()));
		}
		
		// Obtener el journalArticle de cada EnfermedadWC
		// Añadir a resultados
		resultados.addComponent(new Label("Enfermedades:"));
		for (AssetEntry webContent : listaEnfermedades) {
			JournalArticle articleDisplay = getJADisplay(webContent);
			// Se comprueba si el usuuario elegido coincide con el autor de la Web Content
			if (articleDisplay != null && articleDisplay.getUserId() == Long.parseLong(etiquetas.getValue().toString()))
				resultados.addComponent(new Label(articleDisplay.getArticleId() + " " + articleDisplay.getTitleCurrentValue()));
		}
		
		// Obtener el journalArticle de cada FichaWC
		// Añadir a resultados
		resultados.addComponent(new Label("Fichas:"));
		for (AssetEntry webContent : listaFichas) {
			JournalArticle articleDisplay = getJADisplay(webContent);
			// Se comprueba si el usuuario elegido coincide con el autor de la Web Content
			if (articleDisplay != null && articleDisplay.getUserId() == Long.parseLong(etiquetas.getValue().toString()))
				resultados.addComponent(new Label(articleDisplay.getArticleId() + " " + articleDisplay.getTitleCurrentValue()));
		}
		
		// Obtener el journalArticle de cada NoticiasWC
		// Añadir a resultados
		resultados.addComponent(new Label("Noticias:"));
		for (AssetEntry webContent : listaNoticias) {
			JournalArticle articleDisplay = getJADisplay(webContent);
			// Se comprueba si el usuuario elegido coincide con el autor de la Web Content
			if (articleDisplay != null && articleDisplay.getUserId() == Long.parseLong(etiquetas.getValue().toString())) 
				resultados.addComponent(new Label(articleDisplay.getArticleId() + " " + articleDisplay.getTitleCurrentValue()));
		}
	
	}
	
	/**
	 * Resolves an asset entry to its journal article. The entry's classPK is used as the article
	 * resource key, and the resource's articleId is then fetched within the entry's group. Returns
	 * null if either lookup throws, and the callers skip that entry.
	 */
	private JournalArticle getJADisplay(AssetEntry contenido) {
		
		JournalArticle articleDisplay = null;
		
		try {
			JournalArticleResource recurso = JournalArticleResourceLocalServiceUtil.getArticleResource(contenido.getClassPK());
			articleDisplay = JournalArticleLocalServiceUtil.getArticle(contenido.getGroupId(), recurso.getArticleId());
		} catch (PortalException e) {
			e.printStackTrace();
		} catch (SystemException e) {
			e.printStackTrace();
		}
		
		return articleDisplay;
	}
	
	/**
	 * Same lookup as in the web content portlet. Returns the first category with this name in
	 * "CLASIF-TIPO-CONTENIDO", or -1.
	 */
	private long getIdCategoria(String nombre) {
		List<AssetCategory> nombresLista = new ArrayList<AssetCategory>();
		try {
			nombresLista = AssetCategoryLocalServiceUtil.getCategories();
		} catch (SystemException e) {
			e.printStackTrace();
		}
		
		boolean encontrado = false;
		long id = 0;
		int num = 0;
		// The loop stops on the match with num still pointing at it, so the category id can be
		// read at num afterwards.
		while (num < nombresLista.size() && !encontrado) {
			try {
				if (AssetVocabularyLocalServiceUtil.getVocabulary(nombresLista.get(num).getVocabularyId()).getName().equals("CLASIF-TIPO-CONTENIDO")) {
					if (nombresLista.get(num).getName().equals(nombre))
						encontrado = true;
					else
						num++;
				} else
					num++;
			} catch (PortalException e) {
				e.printStackTrace();
				// Una categoria cuyo vocabulario no se puede leer se salta
				num++;
			} catch (SystemException e) {
				e.printStackTrace();
				num++;
			}
		}
		
		// -1 means not found, and it is still used as the filter for that list.
		if (encontrado) {
			id = nombresLista.get(num).getCategoryId();
		} else 
			id = -1;
		
		return id;
	}
}
