/*
 * Lets a user pick one markup fragment and lists the web content articles that contain it, grouped
 * by four content types. init builds an option group whose item IDs are the literal search
 * strings, in raw and HTML-escaped forms, plus a Mostrar button wired to buttonClick. Each click
 * resolves four category IDs by name and stores each category's asset entries in the shared list
 * fields. It then loads each entry's article through getJADisplay and adds one link line per hit,
 * built by enlaceArticulo, to the results layout. Selecting entradaGlosario switches to a
 * per-occurrence scan instead of a single containment test.
 */
package com.lorvotra.customcms.encontrarerrores.ui.view;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.HtmlUtil;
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
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Button;
import com.vaadin.ui.Label;
import com.vaadin.ui.OptionGroup;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The class is its own click listener, so buttonClick runs for the Mostrar button registered in
 * init; fields set in init are read by every later click.
 */
@Theme("liferay")
public class PortletEncontrarErroresUI extends UI implements Button.ClickListener {
	
	/**
	 * Item IDs double as search strings: the selected value's toString() is the exact substring
	 * looked for in article content, while captions are only display text.
	 */
	OptionGroup etiquetas;
	Button mostrar;
	VerticalLayout window;
	VerticalLayout resultados;
	/**
	 * Filled by each click from one category's asset query and read by the scan loops in that same
	 * click.
	 */
	List<AssetEntry> listaCanales;
	List<AssetEntry> listaEnfermedades;
	List<AssetEntry> listaFichas;
	List<AssetEntry> listaNoticias;
	String span; //Etiqueta tal como aparece en el contenido en 6.1.1
	String div; //Etiqueta tal como aparece en el contenido en 6.1.1
	String font; //Etiqueta tal como aparece en el contenido en 6.1.1
	String p; //Etiqueta tal como aparece en el contenido en 6.1.1
	String li; //Etiqueta tal como aparece en el contenido en 6.1.1
	String ul; //Etiqueta tal como aparece en el contenido en 6.1.1
	String ulJuntos; //Etiqueta tal como aparece en el contenido en 6.1.1
	String aSinClass; //Etiqueta tal como aparece en el contenido en 6.1.1
	String aEnEspacio; //Etiqueta tal como aparece en el contenido en 6.1.1
	String espacio; //Espacio en blanco tal como aparece en el contenido en 6.1.1
	String span2; //Etiqueta escapada tal como aparece en el contenido en 6.1.0
	String div2; //Etiqueta escapada tal como aparece en el contenido en 6.1.0
	String font2; //Etiqueta escapada tal como aparece en el contenido en 6.1.0
	String p2; //Etiqueta escapada tal como aparece en el contenido en 6.1.0
	String li2; //Etiqueta escapada tal como aparece en el contenido en 6.1.0
	String ul2; //Etiqueta escapada tal como aparece en el contenido en 6.1.0
	String ulJuntos2; //Etiqueta escapada tal como aparece en el contenido en 6.1.0
	String aSinClass2; //Etiqueta escapada tal como aparece en el contenido en 6.1.0
	String aEnEspacio2; //Etiqueta escapada tal como aparece en el contenido en 6.1.0
	String espacio2; //Espacio en blanco escapado tal como aparece en el contenido en 6.1.0
	
	@Override
	protected void init(VaadinRequest request) {
		window = new VerticalLayout();
		// Each escaped value is its raw twin with < written as &lt;, > as &gt; and & as &amp;; for
		// example "</ul> <ul>" becomes "&lt;/ul&gt; &lt;ul&gt;".
		span = "<span";
		div = "<div";
		font = "<font";
		// The trailing space is part of the search, so "<p class=..." matches but a bare "<p>"
		// does not; li and ul work the same way.
		p = "<p ";
		li = "<li ";
		ul = "<ul ";
		ulJuntos = "</ul> <ul>";
		aSinClass = "<a href";
		aEnEspacio = " </a";
		espacio = "&nbsp;";
		span2 = "&lt;span";
		div2 = "&lt;div";
		font2 = "&lt;font";
		p2 = "&lt;p ";
		li2 = "&lt;li ";
		ul2 = "&lt;ul ";
		ulJuntos2 = "&lt;/ul&gt; &lt;ul&gt;";
		aSinClass2 = "&lt;a href";
		aEnEspacio2 = " &lt;/a";
		espacio2 ="&amp;nbsp;";
		etiquetas = new OptionGroup ();
		etiquetas.setImmediate(true);
		etiquetas.addItem(span);
		etiquetas.setItemCaption(span, "span 6.1.1");
		etiquetas.addItem(span2);
		etiquetas.setItemCaption(span2, "span 6.1.0");
		etiquetas.addItem(div);
		etiquetas.setItemCaption(div, "div 6.1.1");
		etiquetas.addItem(div2);
		etiquetas.setItemCaption(div2, "div 6.1.0");
		etiquetas.addItem(font);
		etiquetas.setItemCaption(font, "font 6.1.1");
		etiquetas.addItem(font2);
		etiquetas.setItemCaption(font2, "font 6.1.0");
		etiquetas.addItem(p);
		etiquetas.setItemCaption(p, "p con contenido 6.1.1");
		etiquetas.addItem(p2);
		etiquetas.setItemCaption(p2, "p con contenido 6.1.0");
		etiquetas.addItem(espacio);
		etiquetas.setItemCaption(espacio, "Espacio 6.1.1");
		etiquetas.addItem(espacio2);
		etiquetas.setItemCaption(espacio2, "Espacio 6.1.0");
		// This and the later plain-text items have no escaped twin and are searched exactly as
		// written.
		etiquetas.addItem("textoVerdeEnlace");
		etiquetas.setItemCaption("textoVerdeEnlace", "textoVerdeEnlace");
		etiquetas.addItem(li);
		etiquetas.setItemCaption(li, "li con espacio 6.1.1");
		etiquetas.addItem(li2);
		etiquetas.setItemCaption(li2, "li con espacio 6.1.0");
		etiquetas.addItem(ul);
		etiquetas.setItemCaption(ul, "ul con espacio 6.1.1");
		etiquetas.addItem(ul2);
		etiquetas.setItemCaption(ul2, "ul con espacio 6.1.0");
		etiquetas.addItem(ulJuntos);
		etiquetas.setItemCaption(ulJuntos, "ul juntos 6.1.1");
		etiquetas.addItem(ulJuntos2);
		etiquetas.setItemCaption(ulJuntos2, "ul juntos 6.1.0");
		etiquetas.addItem(aSinClass);
		etiquetas.setItemCaption(aSinClass, "a sin estilo 6.1.1");
		etiquetas.addItem(aSinClass2);
		etiquetas.setItemCaption(aSinClass2, "a sin estilo 6.1.0");
		etiquetas.addItem(aEnEspacio);
		etiquetas.setItemCaption(aEnEspacio, "a en espacio 6.1.1");
		etiquetas.addItem(aEnEspacio2);
		etiquetas.setItemCaption(aEnEspacio2, "a en espacio 6.1.0");
		etiquetas.addItem("enlaceGlosario");
		etiquetas.setItemCaption("enlaceGlosario", "enlaceGlosario");
		etiquetas.addItem("rel=\"nofollo\"");
		etiquetas.setItemCaption("rel=\"nofollo\"", "nofollow");
		// Selecting this item makes buttonClick check each occurrence for a following /-/glosario
		// instead of doing a plain containment search.
		etiquetas.addItem("entradaGlosario");
		etiquetas.setItemCaption("entradaGlosario", "Sin url title correcta");
		// Only the button press runs a search; changing the selection alone triggers nothing in
		// this class.
		mostrar = new Button("Mostrar");
		mostrar.setImmediate(true);
		mostrar.addClickListener(this);
		// Results live in their own layout so each click can clear them without removing the
		// option group and the button.
		resultados = new VerticalLayout();
		window.addComponent(etiquetas);
		window.addComponent(mostrar);
		window.addComponent(resultados);
		setContent(window);
	}

	/**
	 * Runs the whole search on every press, so the category lookups and asset queries are repeated
	 * each time and reflect current content.
	 */
	public void buttonClick(Button.ClickEvent event) {
		resultados.removeAllComponents();
		// Sin una etiqueta elegida no hay nada que buscar
		if (etiquetas.getValue() == null) {
			resultados.addComponent(new Label("Tienes que seleccionar una etiqueta"));
			return;
		}
		// One-element arrays are used because setAllCategoryIds takes an array. When a category is
		// not found, getIdCategoria returns -1 and that value is passed on unchanged.
		long[] idCanal = new long[1];
		idCanal[0] = this.getIdCategoria("Canal");
		long[] idEnfermedad = new long[1];
		idEnfermedad[0] = this.getIdCategoria("Enfermedad");
		long[] idFicha = new long[1];
		idFicha[0] = this.getIdCategoria("Ficha");
		long[] idNoticia = new long[1];
		idNoticia[0] = this.getIdCategoria("Noticias");
		
		// Each category gets a fresh query, so each list is tied to exactly one category ID.
		AssetEntryQuery asset = new AssetEntryQuery();
		asset.setAllCategoryIds(idCanal);
		try {
			listaCanales = AssetEntryLocalServiceUtil.getEntries(asset);
		} catch (SystemException e) {
			// Query failures are reported in the outer layout rather than in resultados, so the
			// removeAllComponents call at the start of the next click does not clear them.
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
		
		// Requires a selected option, because getValue() is null otherwise; checked above.
		if(etiquetas.getValue().toString().equals("entradaGlosario")){//Para entradas de glosario se revisa cada aparición y se lista si el enlace no apunta a /-/glosario
			resultados.addComponent(new Label("Canales:"));
			for (AssetEntry webContent : listaCanales) {
				JournalArticle articleDisplay = getJADisplay(webContent);
				// Un activo cuyo articulo no se puede cargar no se revisa
				if (articleDisplay == null) continue;
				String contenido = articleDisplay.getContent();
				// pos starts at 0 and each search begins at pos + 1, so every pass moves past the
				// previous hit; the loop ends once indexOf returns -1.
				int pos = 0;
				do{
					pos = contenido.indexOf(etiquetas.getValue().toString(), pos + 1);
					if(pos >= 0){
						// The tested text starts 23 characters after the start of the match: a hit
						// at index 100 checks the content from index 123 for a leading
						// /-/glosario.
						String sub = contenido.substring(pos + 23);
						if(!sub.startsWith("/-/glosario")){
							// One label is added per offending occurrence, so an article with
							// three such links is listed three times.
							Label label = new Label(
									enlaceArticulo(articleDisplay));
							label.setContentMode(ContentMode.HTML);
							resultados.addComponent(label);
						}	
					}
				}while(pos >= 0);
			}
			// The next three blocks repeat the Canales scan unchanged for the other lists, so a
			// change to one must be copied to all four.
			resultados.addComponent(new Label("Enfermedades:"));
			for (AssetEntry webContent : listaEnfermedades) {
				JournalArticle articleDisplay = getJADisplay(webContent);
				if (articleDisplay == null) continue;
				String contenido = articleDisplay.getContent();
				int pos = 0;
				do{
					pos = contenido.indexOf(etiquetas.getValue().toString(), pos + 1);
					if(pos >= 0){
						String sub = contenido.substring(pos + 23);
						if(!sub.startsWith("/-/glosario")){
							Label label = new Label(
									enlaceArticulo(articleDisplay));
							label.setContentMode(ContentMode.HTML);
							resultados.addComponent(label);
						}	
					}
				}while(pos >= 0);
			}
			resultados.addComponent(new Label("Fichas:"));
			for (AssetEntry webContent : listaFichas) {
				JournalArticle articleDisplay = getJADisplay(webContent);
				if (articleDisplay == null) continue;
				String contenido = articleDisplay.getContent();
				int pos = 0;
				do{
					pos = contenido.indexOf(etiquetas.getValue().toString(), pos + 1);
					if(pos >= 0){
						String sub = contenido.substring(pos + 23);
						if(!sub.startsWith("/-/glosario")){
							Label label = new Label(
									enlaceArticulo(articleDisplay));
							label.setContentMode(ContentMode.HTML);
							resultados.addComponent(label);
						}	
					}
				}while(pos >= 0);
			}
			resultados.addComponent(new Label("Noticias:"));
			for (AssetEntry webContent : listaNoticias) {
				JournalArticle articleDisplay = getJADisplay(webContent);
				if (articleDisplay == null) continue;
				String contenido = articleDisplay.getContent();
				int pos = 0;
				do{
					pos = contenido.indexOf(etiquetas.getValue().toString(), pos + 1);
					if(pos >= 0){
						String sub = contenido.substring(pos + 23);
						if(!sub.startsWith("/-/glosario")){
							Label label = new Label(
									enlaceArticulo(articleDisplay));
							label.setContentMode(ContentMode.HTML);
							resultados.addComponent(label);
						}	
					}
				}while(pos >= 0);
			}
		}else{
			// Any other selection lists an article at most once, when its content contains the
			// selected string anywhere, with no check on what follows the match.
			resultados.addComponent(new Label("Canales:"));
			for (AssetEntry webContent : listaCanales) {
				JournalArticle articleDisplay = getJADisplay(webContent);
				if (articleDisplay == null) continue;
				String contenido = articleDisplay.getContent();
				if(contenido.indexOf(etiquetas.getValue().toString()) >= 0){
					Label label = new Label(
							enlaceArticulo(articleDisplay));
					label.setContentMode(ContentMode.HTML);
					resultados.addComponent(label);
				}
			}
			resultados.addComponent(new Label("Enfermedades:"));
			for (AssetEntry webContent : listaEnfermedades) {
				JournalArticle articleDisplay = getJADisplay(webContent);
				if (articleDisplay == null) continue;
				String contenido = articleDisplay.getContent();
				if(contenido.indexOf(etiquetas.getValue().toString()) >= 0){
					Label label = new Label(
							enlaceArticulo(articleDisplay));
					label.setContentMode(ContentMode.HTML);
					resultados.addComponent(label);
				}
			}
			resultados.addComponent(new Label("Fichas:"));
			for (AssetEntry webContent : listaFichas) {
				JournalArticle articleDisplay = getJADisplay(webContent);
				if (articleDisplay == null) continue;
				String contenido = articleDisplay.getContent();
				if(contenido.indexOf(etiquetas.getValue().toString()) >= 0){
					Label label = new Label(
							enlaceArticulo(articleDisplay));
					label.setContentMode(ContentMode.HTML);
					resultados.addComponent(label);
				}
			}
			resultados.addComponent(new Label("Noticias:"));
			for (AssetEntry webContent : listaNoticias) {
				JournalArticle articleDisplay = getJADisplay(webContent);
				if (articleDisplay == null) continue;
				String contenido = articleDisplay.getContent();
				if(contenido.indexOf(etiquetas.getValue().toString()) >= 0){
					Label label = new Label(
							enlaceArticulo(articleDisplay));
					label.setContentMode(ContentMode.HTML);
					resultados.addComponent(label);
				}
			}
		}
	}
	
	/**
	 * Returns null when either lookup throws, and the callers skip that entry. The exception is
	 * only printed.
	 */
	public JournalArticle getJADisplay(AssetEntry contenido){
		JournalArticle articulo = null;
		try {
			// The asset entry's class PK is used as the article resource key. The resource
			// supplies the article ID, which together with the entry's group ID selects the
			// article.
			JournalArticleResource recurso = JournalArticleResourceLocalServiceUtil.getArticleResource(contenido.getClassPK());
			articulo = JournalArticleLocalServiceUtil.getArticle(contenido.getGroupId(), recurso.getArticleId());
		} catch (PortalException e) {
			e.printStackTrace();
		} catch (SystemException e) {
			e.printStackTrace();
		}
		return articulo;
	}

	/**
	 * Builds the HTML line "ID <a href='/-/urlTitle' target='_blank' >title</a>", which is shown
	 * in HTML content mode. Each of the three article values is escaped before it goes into the
	 * markup, so a < in a title displays as text.
	 */
	private String enlaceArticulo(JournalArticle articulo) {
		return HtmlUtil.escape(articulo.getArticleId()) + " <a href='/-/" + HtmlUtil.escape(articulo.getUrlTitle())
				+ "' target='_blank' >" + HtmlUtil.escape(articulo.getTitleCurrentValue()) + "</a>";
	}

	/**
	 * Returns the ID of the first category named nombre whose vocabulary is called
	 * CLASIF-TIPO-CONTENIDO, or -1 when none matches. A category whose vocabulary lookup throws is
	 * skipped; if loading all categories fails, the list stays empty and the result is -1.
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
		// num advances only on a miss or an error, so when the loop stops on a match, num still
		// points at that category; a match at index 4 leaves num at 4 and encontrado true.
		while (num < nombresLista.size() && !encontrado) {
			try {
				boolean correcto = AssetVocabularyLocalServiceUtil.getVocabulary(
						nombresLista.get(num).getVocabularyId()).getName()
						.equals("CLASIF-TIPO-CONTENIDO");
				// A category with the right name in any other vocabulary does not count, so
				// categories with the same name elsewhere are ignored.
				if (correcto && nombresLista.get(num).getName().equals(nombre)) {
					encontrado = true;
				} else {
					num++;
				}
			} catch (PortalException e) {
				e.printStackTrace();
				num++;
			} catch (SystemException e) {
				e.printStackTrace();
				num++;
			}
		}
		if (encontrado) {
			id = nombresLista.get(num).getCategoryId();
		} else {
			id = -1;
		}
		return id;
	}

}
