package com.lorvotra.customcms.mostrarcontenidoweb.ui.view;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portlet.asset.model.AssetCategory;
import com.liferay.portlet.asset.model.AssetEntry;
import com.liferay.portlet.asset.service.AssetCategoryLocalServiceUtil;
import com.liferay.portlet.asset.service.AssetEntryLocalServiceUtil;
import com.liferay.portlet.asset.service.AssetVocabularyLocalServiceUtil;
import com.liferay.portlet.asset.service.persistence.AssetEntryQuery;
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
 * @package com.lorvotra.customcms.mostrarcontenidoweb.ui.view
 * @clase PortletMostrarContenidoWebUI
 * Clase que genera la vista de la portlet de mostrar contenidos según etiquetas
 */
@Theme("liferay")
/**
 * Clase para mostrar los contenidos según las etiquetas seleccionadas
 * y los contenidos creados
 *
 */
@SuppressWarnings("serial")
public class PortletMostrarContenidoWebUI extends UI implements Button.ClickListener {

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
	/** Indicador de pruebas */
	boolean pruebas = true;
	/** Lista de noticias */
	List<AssetEntry> listaNoticias;
	/** Componente general de la vista  */
	VerticalLayout window;
	
	
	/**
	 * Método que se ejecuta al llamar a la portlet y genera los valores necesarios
	 * para devolver la vista de la portlet
	 * @param request VaadinRequest
	 */
	@Override
	protected void init(VaadinRequest request) {
		// Se crea la ventana vaadin con el layout vertical
		window = new VerticalLayout();
		// Se crea el cuadro de selección
		etiquetas = new OptionGroup();
		etiquetas.setImmediate(true);
		// Each item id is a category name in the content type vocabulary, and the caption only
		// sets the displayed text. "Medicamento" must stay an item id because it is selected by
		// default below.
		etiquetas.addItem("Medicamento");
		// Se muestra un nombre adecuado a la clasificación de medicamentos
		etiquetas.setItemCaption("Medicamento", "Medicamento");
		etiquetas.addItem("Prueba-Medica");
		// Se muestra un nombre más adecuado a la clasificación de pruebas médicas, mostrados como Pruebas
		etiquetas.setItemCaption("Prueba-Medica", "Pruebas");
		etiquetas.addItem("Sintoma");
		etiquetas.setItemCaption("Sintoma","Síntomas");
		etiquetas.addItem("Entrada-Glosario");
		etiquetas.setItemCaption("Entrada-Glosario","Glosario");
		etiquetas.addItem("Home-enfermedad");
		etiquetas.setItemCaption("Home-enfermedad", "Enfermedades");
		etiquetas.addItem("Noticias");
		etiquetas.setItemCaption("Noticias", "Noticias");
		// Se selecciona Medicamentos por defecto 
		etiquetas.select("Medicamento");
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

	/**
	 * Each click clears the results and rebuilds them from a new query, so no state is kept
	 * between clicks.
	 */
	@Override 
	public void buttonClick(Button.ClickEvent event) {
		// Borramos todos los componentes de resultados antes de mostar el nuevo filtrado
		resultados.removeAllComponents();
		// Id de la categoría que el usuario ha elegido en el menu de selección de etiqueta
		long[] idCategoria = new long[1];
		// The selected item id, not its caption, is the name looked up. Item ids must match
		// category names exactly; captions only change what the user sees.
		idCategoria[0] = getIdCategoria(etiquetas.getValue().toString());
		AssetEntryQuery asset = new AssetEntryQuery();
		// Añadir la categoria como filtro
		asset.setAllCategoryIds(idCategoria);
		// Obtener los contenidos con la categoria elegida
		try {
			List<AssetEntry> listaAsset = AssetEntryLocalServiceUtil.getEntries(asset);
			// MOstrar No. de elementos de la etiqueta filtro
			resultados.addComponent(new Label(idCategoria[0] + " " + etiquetas.getValue().toString() + ": " + listaAsset.size()));
			// Por cada elemento del tipo etiqueta seleccionada, mostrar el nombre en resultados, excepto noticias
			if(!etiquetas.getValue().toString().equals("Noticias"))
				for (AssetEntry me : listaAsset) {
					resultados.addComponent(new Label(me.getTitleCurrentValue()));
				}
		} catch (SystemException e) {
			// The error label goes into window, not resultados, so the next click does not remove
			// it.
			window.addComponent(new Label("Excepción en la lista de medicamentos"));
		}
	}
	
	/**
	 * Returns the id of the first category named exactly like the argument inside the vocabulary
	 * named "CLASIF-TIPO-CONTENIDO", or -1 when that vocabulary has no such category. Categories
	 * with the same name in other vocabularies are ignored.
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
		// The loop stops on the first match without advancing num, so num still points at the
		// matching category when the id is read below.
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
		
		// -1 means not found, and it is still passed to the query as the category filter.
		if (encontrado) {
			id = nombresLista.get(num).getCategoryId();
		} else 
			id = -1;
		
		return id;
	}
}
