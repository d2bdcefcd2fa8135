/*
 * A Vaadin screen inside the Liferay portal that compares two versions of one web content article
 * side by side. The user types an article ID and presses the button. The first press loads the
 * latest version and the highest other version and fills two version combo boxes. Later presses
 * compare whichever versions the combos hold. The left column shows version, title with differing
 * words in red, type, page count, rendered content and summary; the right column shows the same
 * for the second version. Below, a lazily created layout lists related assets, categories and
 * tags, a per-field structure comparison and structure/template metadata.
 */
package com.lorvotra.customcms.comparacionversiones.ui.view;

import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.util.GetterUtil;
import com.liferay.portal.kernel.util.HtmlUtil;
import com.liferay.portal.kernel.util.Validator;
import com.liferay.portal.kernel.xml.Document;
import com.liferay.portal.kernel.xml.Element;
import com.liferay.portal.kernel.xml.SAXReaderUtil;
import com.liferay.portal.theme.ThemeDisplay;
import com.liferay.portlet.asset.model.AssetCategory;
import com.liferay.portlet.asset.model.AssetEntry;
import com.liferay.portlet.asset.model.AssetLink;
import com.liferay.portlet.asset.model.AssetTag;
import com.liferay.portlet.asset.model.AssetVocabulary;
import com.liferay.portlet.asset.service.AssetCategoryLocalServiceUtil;
import com.liferay.portlet.asset.service.AssetEntryLocalServiceUtil;
import com.liferay.portlet.asset.service.AssetLinkLocalServiceUtil;
import com.liferay.portlet.asset.service.AssetTagLocalServiceUtil;
import com.liferay.portlet.asset.service.AssetVocabularyLocalServiceUtil;
import com.liferay.portlet.blogs.model.BlogsEntry;
import com.liferay.portlet.documentlibrary.model.DLFileEntry;
import com.liferay.portlet.journal.model.JournalArticle;
import com.liferay.portlet.journal.model.JournalArticleDisplay;
import com.liferay.portlet.journal.model.JournalStructure;
import com.liferay.portlet.journal.model.JournalTemplate;
import com.liferay.portlet.journal.service.JournalArticleLocalServiceUtil;
import com.liferay.portlet.journal.service.JournalStructureLocalServiceUtil;
import com.liferay.portlet.journal.service.JournalTemplateLocalServiceUtil;
import com.liferay.portlet.messageboards.model.MBMessage;
import com.liferay.util.PwdGenerator;
import com.vaadin.data.Property;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.server.Page;
import com.vaadin.server.VaadinRequest;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Tree;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Portal UI whose state (layouts, combos, group, first-load flag) is shared between the builder
 * methods and the anonymous click listener in addSelectionField.
 */
public class PortletComparacionVersionesUI extends UI {

	private static final long serialVersionUID = 1357001717005727846L;
	
	/**
	 * Height of both rendered-content panels; concatenated with "px" it becomes "600.0px".
	 */
	private float MAX_CONTENT_PANEL_HEIGHT = 600;

	private VerticalLayout root;
	private VerticalLayout left;
	private VerticalLayout right;
	private HorizontalLayout firstRow;
	private TextField webContentFieldID;
	private ThemeDisplay themeDisplay;
	private long groupId;
	private HorizontalLayout hVersions;
	private ComboBox ver1;
	private ComboBox ver2;
	/**
	 * True until a first-load click passes ID validation, and set back to true whenever the ID
	 * field changes, so the next click reloads the version list instead of reading the combos.
	 */
	private boolean primeraCarga=true;
	
	

	/**
	 * Reads the portal ThemeDisplay from the request, then keeps the layout's group ID for every
	 * article, structure and template lookup before building the view.
	 */
	@Override
	protected void init(final VaadinRequest request) {
		// Theme Display
		themeDisplay = (ThemeDisplay) request
				.getAttribute("THEME_DISPLAY");

		groupId = themeDisplay.getLayout().getGroupId();
		
		setLocale(Locale.getDefault());

		setUpMainView();

	}

	/**
	 * Builds the root layout at 97% of the browser width, e.g. a 1200px window gives "1164.0px".
	 * The selection container is added before the two-column row so it sits on top, and firstRow
	 * must exist before setUpLeft and setUpRight add to it.
	 */
	private void setUpMainView() {
		Page p = Page.getCurrent();
		
		this.root = new VerticalLayout();
		
		this.root.setSpacing(true);
		this.root.setWidth((p.getBrowserWindowWidth() * .97f) + "px");
		
		// The root layout is handed to the resize listener so that later window-size changes can
		// reach it.
		p.addBrowserWindowResizeListener(new MyBrowserWindowResizeListener(this.root));
		setContent(this.root);

		addSelectionField();
		
		addContentsRow();
		setUpLeft();
		setUpRight();
		
		// Turns off lazy resizing, so browser resize events reach the server at once rather than
		// being delayed.
		setResizeLazy(false);

	}
	

	/**
	 * Creates the ID field, the hidden version combos and the compare button, and wires the button
	 * to an anonymous listener that performs the whole comparison.
	 */
	private void addSelectionField() {	
		webContentFieldID = new TextField("ID del contenido");
		// Editing the ID forces the next click back into first-load mode, so combos filled for a
		// previous article are not reused.
		webContentFieldID.addValueChangeListener(new Property.ValueChangeListener() {			
			private static final long serialVersionUID = 7581264223060924643L;
			public void valueChange(Property.ValueChangeEvent event) {
				primeraCarga=true;				
			}
		});
		Button b = new Button("Comparar");
		// Pressing Enter in the form triggers the same comparison as clicking.
		b.setClickShortcut(KeyCode.ENTER);
		b.addClickListener(new Button.ClickListener() {		
			
			private static final long serialVersionUID = 393357514971206800L;
			// Class names used as the asset class for article lookups and matched by traduce when
			// labelling related assets.
			private final String jaClassName = JournalArticle.class.getName();
			private final String beClassName = BlogsEntry.class.getName();
			private final String msgForoClassName = MBMessage.class.getName();	
			private final String documentLibraryClassName = DLFileEntry.class.getName();
			// Raw article XML kept by buttonClick for the field comparison in
			// addArticlesInformation.
			private String ja1Content;
			private String ja2Content;
			// Asset class primary keys chosen by getPK; addCategories and addRelatedAssets read
			// them.
			private long ja1pk;
			private long ja2pk;
			// Results layout under the two columns; created on the first comparison, then emptied
			// and refilled on every later one.
			private VerticalLayout v_root;
			// Picks two articles in one of two modes, then renders them. Every failure ends in a
			// tray notification rather than an exception reaching Vaadin.
			public void buttonClick(Button.ClickEvent event) {
				try{
					// ID del web content
					String id = webContentFieldID.getValue();
					String v1="";
					String v2="";
					// Validar
					if(!validate(id)) return;
	
					// Articulos a mostrar
					JournalArticle ja1 = null;
					JournalArticle ja2 = null;
				
					double aux=0;
					// Comparison mode: the versions come from the combos. An empty combo becomes
					// the string "null", which Liferay's Validator.isNull rejects.
					if(!primeraCarga){					
						v1=String.valueOf(ver1.getValue());
						v2=String.valueOf(ver2.getValue());
						
						// Validar
						if(!validate(v1) || !validate(v2)){return;}	
						
						try {
							double version1=0;
							double version2=0;
							try{
								// Versions are numbers such as "1.1" → 1.1; anything that does not
								// parse stops with a notification.
								version1=Double.valueOf(v1);
								version2=Double.valueOf(v2);
							}
							catch(Exception e){
								notificar("Introduce una version válidas.");
								return;
							}
							// Keeps the higher version on the left. Selecting 1.0 then 1.2 swaps
							// the combos, the strings and the numbers, so version1 is 1.2 and the
							// notice reports 1.2 moving to the left panel.
							if(version1<version2){
								aux=version1;
								version1=version2;
								version2=aux;
								ver1.setValue(v2);
								ver2.setValue(v1);
								String auxs=v1;
								v1=v2;
								v2=auxs;
								notificar("Cambiada la versión "+version1+" al panel izquierdo");
							}
							ja1= JournalArticleLocalServiceUtil.getArticle(groupId, id, version1);
							ja2 = JournalArticleLocalServiceUtil.getArticle(groupId, id, version2);
						} catch (Exception e) {
							// Whichever article is still null shows which lookup threw, so the
							// message can name the version that was not found.
							if(ja1 == null){notificar("Artículo con ID: "+id+", version "+v1+" no encontrado.");return;}
							if(ja2 == null){notificar("Artículo con ID: "+id+", version "+v2+" no encontrado.");return;}
							notificar("Error "+e.getMessage());
							return;
						}
						
					}
					else{
						// First-load mode: shows the combos and clears the flag before any lookup,
						// so a failure here still leaves later clicks in comparison mode.
						hVersions.setVisible(true);
						primeraCarga=false;
						try {
							// Las versiones de un articulo anterior no se quedan en los combos
							ver1.removeAllItems();
							ver2.removeAllItems();
							// The latest version goes on the left. The loop below adds every other
							// version to both combos and keeps the highest one as ja2. With
							// versions 1.0, 1.1 and 1.2, where 1.2 is the latest, ja2 is 1.1.
							ja1 = JournalArticleLocalServiceUtil.getLatestArticle(groupId, id);
							double versionUlt=ja1.getVersion();
							
							ver1.addItem(String.valueOf(versionUlt));
							ver2.addItem(String.valueOf(versionUlt));
							
							double versionPublica=0;
							List<JournalArticle> articulos=JournalArticleLocalServiceUtil.getArticles(groupId,id);
							
							for(JournalArticle articulo:articulos){
								double artVer=articulo.getVersion();
								if(artVer!=versionUlt){
									ver1.addItem(String.valueOf(artVer));
									ver2.addItem(String.valueOf(artVer));
									if(artVer>versionPublica){
										versionPublica=artVer;
										ja2=articulo;
									}
								}	
							}	
							// Sin otras versiones se compara la ultima consigo misma
							if(versionPublica==0){
								versionPublica=versionUlt;
								ja2=ja1;
							}
							v1=String.valueOf(versionUlt);
							v2=String.valueOf(versionPublica);
							ver2.setValue(v2);
							ver1.setValue(v1);
						} catch (Exception e) {
							if(ja1 == null){notificar("Artículo con ID: "+id+", version "+v1+" no encontrado.");return;}
							if(ja2 == null){notificar("Artículo con ID: "+id+", version "+v2+" no encontrado.");return;}
							notificar("Error "+e.getMessage());
							return;
						}
					}

		
					// Versiones
					if(validate(v1)&& validate(v2)){
						double ver1=Double.valueOf(v1);
						double ver2=Double.valueOf(v2);
						// Articulos obtenidos
						ja1pk=getPK(ja1);
						ja2pk=getPK(ja2);
						// Recuperar el contenido
						ja1Content=ja1.getContent();
						ja2Content=ja2.getContent();		
							
						// Articulos a mostrar
						JournalArticleDisplay articleDisplay1=getArticleDisplay(id,ver1,ja1.getTemplateId());
						JournalArticleDisplay articleDisplay2=getArticleDisplay(id,ver2,ja2.getTemplateId());
						
						addArticlesInformation(ja1,ja2,articleDisplay1, articleDisplay2);
					}
					
				
	
				}catch(Exception e){
					notificar("Error inesperado: "+e.getMessage());
				}
			}
			
			// Returns the key used as asset classPK: the resource primary key for an approved
			// article, otherwise the row primary key. If the preferred getter throws, the other is
			// used.
			private long getPK(JournalArticle ja){
				long ret=0L;			
				if(ja.isApproved()){
					try{
						ret=ja.getResourcePrimKey();	
					}catch(Exception e){
						ret=ja.getPrimaryKey();
					}	
				}				
				else{
					try{
						ret=ja.getPrimaryKey();
					}catch(Exception e){
						ret=ja.getResourcePrimKey();
					}	
				}				
				return ret;
			}
			
			// Returns false and notifies for null or blank input; Liferay's Validator.isNull also
			// treats the literal "null" as null.
			private boolean validate(String id){
				boolean correcto=true;
				if(Validator.isNull(id)){
					correcto=false;
					notificar("Error validando " +id);
				}
				else{
					if(id.equals("")){
						correcto=false;
						notificar("Error introduce un valor de versión/id válido");
					}
				}					
				return correcto;
			}
			
			// Asks the journal service for the rendered article in the theme's language with an
			// empty view mode. Returns null after notifying if rendering fails.
			private JournalArticleDisplay getArticleDisplay(String id, double version,String templateID){
				JournalArticleDisplay articleDisplay=null;
				try{
					articleDisplay= JournalArticleLocalServiceUtil.getArticleDisplay(groupId, id,
																				version, templateID, "",
																				themeDisplay.getLanguageId(),
																				themeDisplay);		
					return articleDisplay;
				}catch(Exception e){
					notificar("Error obteniendo el Display del artículo con ID: "+id+", versión: "+version+",\n Informe"+e.getMessage());
					return null;
				}
			}
			
			// Clears both columns and the results layout, then fills the columns field by field:
			// left components go into left and right components into right, each centred. The
			// results layout is filled in a fixed order: related assets, categories, field
			// changes, then metadata.
			private void addArticlesInformation(JournalArticle ja1, JournalArticle ja2, 
												JournalArticleDisplay articleDisplay1, JournalArticleDisplay articleDisplay2) {		

				double ver1=articleDisplay1.getVersion();
				double ver2=articleDisplay2.getVersion();
				
				left.removeAllComponents();
				right.removeAllComponents();
				
				if(v_root!=null)
					v_root.removeAllComponents();
				
				Label vs1=new Label(String.valueOf(ver1));
				vs1.setCaption("Versión: ");
				Label vs2=new Label(String.valueOf(ver2));
				vs2.setCaption("Versión: ");
				left.addComponent(vs1);
				left.setComponentAlignment(vs1, Alignment.MIDDLE_CENTER);
				right.addComponent(vs2);
				right.setComponentAlignment(vs2, Alignment.MIDDLE_CENTER);


				String titulo1 = articleDisplay1.getTitle();
				String titulo2 = articleDisplay2.getTitle();
				// Title words are compared by position, not aligned. "Hola mundo nuevo" against
				// "Hola mundo" marks only "nuevo", but "Hola gran mundo" against "Hola mundo"
				// marks both "gran" and "mundo". Each word is escaped before being wrapped, and
				// the result starts with a space.
				String[] paltitulo1=titulo1.split(" ");
				String[] paltitulo2=titulo2.split(" ");
				String pal1=null;
				
				// Coloreo o no coloreo las palabras en función de coincidencia o no
				titulo1="";
				for(int i =0; i<paltitulo1.length;i++){
					pal1=paltitulo1[i];
					if(i<paltitulo2.length){
						if(!pal1.equals(paltitulo2[i])){
							titulo1=titulo1+" <span style='color:#FF0000'>"+HtmlUtil.escape(pal1)+"</span>";
						}
						else{
							titulo1=titulo1+" "+HtmlUtil.escape(pal1);
						}
					}					
					else{
						titulo1=titulo1+" <span style='color:#FF0000'>"+HtmlUtil.escape(pal1)+"</span>";
					}						
				}			

				// The left title needs HTML mode for its red spans; the right title is plain text
				// and is not highlighted.
				Label title1 = new Label(titulo1,ContentMode.HTML);
				title1.setCaption("Título: ");
				Label title2 = new Label(titulo2);
				title2.setCaption("Título: ");
				left.addComponent(title1);
				left.setComponentAlignment(title1, Alignment.MIDDLE_CENTER);
				right.addComponent(title2);
				right.setComponentAlignment(title2, Alignment.MIDDLE_CENTER);

				Label type1 = new Label(articleDisplay1.getType());
				type1.setCaption("Tipo: ");
				Label type2 = new Label(articleDisplay2.getType());
				type2.setCaption("Tipo: ");
				left.addComponent(type1);
				left.setComponentAlignment(type1, Alignment.MIDDLE_CENTER);
				right.addComponent(type2);
				right.setComponentAlignment(type2, Alignment.MIDDLE_CENTER);

				Label nump1 = new Label(String.valueOf(articleDisplay1.getNumberOfPages()));
				nump1.setCaption("Número de páginas: ");
				Label nump2 = new Label(String.valueOf(articleDisplay2.getNumberOfPages()));
				nump2.setCaption("Número de páginas: ");
				left.addComponent(nump1);
				left.setComponentAlignment(nump1,Alignment.MIDDLE_CENTER);
				right.addComponent(nump2);
				right.setComponentAlignment(nump2,Alignment.MIDDLE_CENTER);

				// Rendered article HTML is shown as HTML so both columns look as the article does
				// on a page.
				Label l1 = new Label(articleDisplay1.getContent(),
						ContentMode.HTML);
				l1.setCaption("Contenido: ");
				Label l2 = new Label(articleDisplay2.getContent(),
						ContentMode.HTML);
				l2.setCaption("Contenido: ");
				

				Panel p1= new Panel(l1);
				p1.setCaption("Contenido: ");
				p1.setWidth("100%");
				Panel p2 = new Panel(l2);
				p2.setCaption("Contenido: ");
				p2.setWidth("100%");
				
				String h=MAX_CONTENT_PANEL_HEIGHT+"px";
				p1.setHeight(h);
				p2.setHeight(h);
				

				left.addComponent(p1);
				left.setComponentAlignment(p1,Alignment.MIDDLE_CENTER);
				right.addComponent(p2);
				right.setComponentAlignment(p2, Alignment.MIDDLE_CENTER);
				
				// An empty right summary becomes "Sin resumen"; the left summary below is compared
				// word by word against that value with the same positional rule as the title.
				String d2=articleDisplay2.getDescription();
				if("".equals(d2)) d2="Sin resumen";
				Label desc2= new Label(HtmlUtil.escape(d2),ContentMode.HTML);
				desc2.setCaption("Resumen: ");
				String d1=articleDisplay1.getDescription();
				if("".equals(d1))
					d1="Sin resumen.";
				else{
					String[] palres1=d1.split(" ");
					String[] palres2=d2.split(" ");
					d1="";
					for(int i =0; i<palres1.length;i++){
						pal1=palres1[i];
						if(i<palres2.length){
							if(!pal1.equals(palres2[i])){
								d1=d1+" <span style='color:#FF0000'>"+HtmlUtil.escape(pal1)+"</span>";
							}
							else{
								d1=d1+" "+HtmlUtil.escape(pal1);
							}
						}					
						else{
							d1=d1+" <span style='color:#FF0000'>"+HtmlUtil.escape(pal1)+"</span>";
						}						
					}		
				}
				
				Label desc1= new Label(d1,ContentMode.HTML);
				desc1.setCaption("Resumen: ");
				left.addComponent(desc1);
				left.setComponentAlignment(desc1, Alignment.MIDDLE_CENTER);
				right.addComponent(desc2);
				right.setComponentAlignment(desc2, Alignment.MIDDLE_CENTER);
				
				// Adding the results layout to root only once keeps it in the same place under the
				// columns across repeated comparisons.
				if(v_root==null){
					v_root = new VerticalLayout();
					v_root.setSpacing(true);
					root.addComponent(v_root);			
					root.setComponentAlignment(v_root, Alignment.MIDDLE_CENTER);
				}	
				
				// Related
				addRelatedAssets(ja1,ja2);
				
				// Categories
				addCategories(ja1,ja2);

				Label titulo = new Label("<h3>Cambios en los contenidos</h3>",ContentMode.HTML);
				v_root.addComponent(titulo);
				v_root.setComponentAlignment(titulo, Alignment.MIDDLE_CENTER);

				// Eight non-breaking spaces form one indentation step; top-level field values
				// start two steps in.
				String separator="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				
				JournalStructure js1=null;
				JournalStructure js2=null;
				// A structure that cannot be loaded stays null, which the metadata section reports
				// as not found.
				try {
					try{
						js1 = JournalStructureLocalServiceUtil.getStructure(groupId,articleDisplay1.getStructureId());
						js2 = JournalStructureLocalServiceUtil.getStructure(groupId,articleDisplay2.getStructureId());
					}
					catch(Exception e1){

					}
					
					Document documentXSD1=null;
					Document documentXSD2=null;
					
					if(js1==null)
						documentXSD1=SAXReaderUtil.createDocument(SAXReaderUtil.createElement("root"));
					else{
						try {
						documentXSD1= SAXReaderUtil.read(js1.getMergedXsd());
						documentXSD2= SAXReaderUtil.read(js2.getMergedXsd());
						} catch (Exception e) {

						}
					}	
					if(js2==null)
						documentXSD2=SAXReaderUtil.createDocument(SAXReaderUtil.createElement("root"));
					else{
						try {
							documentXSD1= SAXReaderUtil.read(js1.getMergedXsd());
							documentXSD2= SAXReaderUtil.read(js2.getMergedXsd());
						} catch (Exception e) {

						}
					}
					
					// Versions built on different structures cannot be compared field by field.
					// The method notifies and returns, so the field and metadata sections are not
					// shown for that comparison.
					if(js1!=null && js2!=null && !js1.getStructureId().equals(js2.getStructureId())){
						notificar("Los contenidos tienen estructuras distintas: "+js1.getStructureId()+" != "+js2.getStructureId());
						return;
					}
							
					Document document1=null;
					Document document2=null;
					try {
						 document1 = SAXReaderUtil.read(ja1Content);
						 document2 = SAXReaderUtil.read(ja2Content);
					} catch (Exception e) {

					}
					
					Element rootDoc1 = document1.getRootElement();
					Element rootDoc2 = document2.getRootElement();
					Element rootXSD1 = documentXSD1.getRootElement();
					Element rootXSD2 = documentXSD2.getRootElement();
					
					// Walks the top-level field definitions of the first structure and takes the
					// second structure's definition at the same index; the structure IDs were
					// checked equal above.
					List<Element> xsdElements1=rootXSD1.elements();
					List<Element> xsdElements2=rootXSD2.elements();
					List<String> s1contents=new ArrayList<String>();
					List<String> s2contents=new ArrayList<String>();
					for(int i=0;i<xsdElements1.size();i++){
						Element xsdElement1=xsdElements1.get(i);
						Element xsdElement2=xsdElements2.get(i);
						String s1="";
						String s1resto="";
						String s2="";
						String s2resto="";
						// Recursivo para los hijos
						// Article 1
						String elName1=xsdElement1.attributeValue("name", "");
						String elType1=xsdElement1.attributeValue("type", "");
						String elIndexType1=xsdElement1.attributeValue("index-type", "");
						List<Element> elSiblings1 = null;
						
				        // Collects every occurrence of the field by name, since repeatable fields
				        // appear as several same-named elements.
				        List<Element> contentElements1 = rootDoc1.elements();
				        for (Element contentElement1 : contentElements1) {
				            if (elName1.equals(contentElement1.attributeValue("name", ""))) {
				            	elSiblings1 = _getSiblings(rootDoc1, elName1);
				                break;
				            }
				        }						
				        // A field missing from the content is given one empty dynamic-element with
				        // a random instance ID, so it is still listed, as "Vacio".
				        if (elSiblings1 == null) {
				        	elSiblings1 = new ArrayList<Element>();
							Element contentElement1 = SAXReaderUtil.createElement("dynamic-element");
							contentElement1.addAttribute("instance-id", PwdGenerator.getPassword());
							contentElement1.addAttribute("name", elName1);
							contentElement1.addAttribute("type", elType1);
							contentElement1.addAttribute("index-type", elIndexType1);
							contentElement1.add(SAXReaderUtil.createElement("dynamic-content"));
							elSiblings1.add(contentElement1);
				        }

			        	for(int siblingIndex1=0 ; siblingIndex1<elSiblings1.size();siblingIndex1++){
							Element contentElement1 = elSiblings1.get(siblingIndex1);
							// GetterUtil.getString turns a missing dynamic-content into "", and
							// empty values are shown as "Vacio".
							String elContent1 = GetterUtil.getString(contentElement1.elementText("dynamic-content"));
							if(elContent1==null || elContent1=="" || elContent1=="\n" || elContent1.isEmpty()){
								elContent1="Vacio";
							}
							
							String sepInct1=separator+separator;
			        		// Each occurrence becomes a bordered div whose value is indented two
			        		// steps. Nested fields are rendered recursively, except under list and
			        		// multi-list, whose children are not nested fields.
			        		s1resto=s1resto+"<div style='border:2px solid;'>"+sepInct1+formatContent(elContent1,elType1) +"<br>";
			        		if(!elType1.equals("list") && !elType1.equals("multi-list") &&
			        				!contentElement1.elements().isEmpty()){
			        			s1resto=s1resto+parseaRecursivo(contentElement1,xsdElement1,sepInct1,separator);		        			
			        		}
			        		s1resto=s1resto+"</div>";
			        		s1contents.add(s1resto);
			        		s1resto="";
			        	}
			        	// Article 2
						String elName2=xsdElement2.attributeValue("name", "");
						String elType2=xsdElement2.attributeValue("type", "");
						String elIndexType2=xsdElement2.attributeValue("index-type", "");
						List<Element> elSiblings2 = null;
						
				        List<Element> contentElements2 = rootDoc2.elements();
				        for (Element contentElement2 : contentElements2) {
				            if (elName2.equals(contentElement2.attributeValue("name", ""))) {
				            	elSiblings2 = _getSiblings(rootDoc2, elName2);
				                break;
				            }
				        }						
				        if (elSiblings2 == null) {
				        	elSiblings2 = new ArrayList<Element>();
							Element contentElement2 = SAXReaderUtil.createElement("dynamic-element");
							contentElement2.addAttribute("instance-id", PwdGenerator.getPassword());
							contentElement2.addAttribute("name", elName2);
							contentElement2.addAttribute("type", elType2);
							contentElement2.addAttribute("index-type", elIndexType2);
							contentElement2.add(SAXReaderUtil.createElement("dynamic-content"));
							elSiblings2.add(contentElement2);
				        }

			        	for(int siblingIndex2=0 ; siblingIndex2<elSiblings2.size();siblingIndex2++){
							Element contentElement2 = elSiblings2.get(siblingIndex2);
							String elContent2 = GetterUtil.getString(contentElement2.elementText("dynamic-content"));
							if(elContent2==null || elContent2=="" || elContent2=="\n" || elContent2.isEmpty()){
								elContent2="Vacio";
							}
							
							String sepInct2=separator+separator;
			        		s2resto=s2resto+"<div style='border:2px solid;'>"+sepInct2+formatContent(elContent2,elType2)+ "<br>";
			        		if(!elType2.equals("list") && !elType2.equals("multi-list") &&
			        				!contentElement2.elements().isEmpty()){
			        			s2resto=s2resto+parseaRecursivo(contentElement2,xsdElement2,sepInct2,separator);		        			
			        		}
			        		s2resto=s2resto+"</div>";
			        		s2contents.add(s2resto);
			        		s2resto="";
			        	}		        	
			        	// Occurrences are compared pairwise by position. A left occurrence that
			        	// differs from its right counterpart, or has none, is wrapped in red; with
			        	// three left and two right occurrences the third is always red.
			        	int n=0;
			        	try{
			        		for(String content:s1contents){
				        		if(n<s2contents.size()){
				        			if(content.equals(s2contents.get(n)))
				        				s1=s1+content;
				        			else
				        				s1=s1+"<span style='color:#FF0000'>"+content+"</span>";
				        		}				      					
				        		else
				        			s1=s1+"<span style='color:#FF0000'>"+content+"</span>";
				        		n++;
				        	}
			        	}catch(Exception e){

			        	}
			        	
				        // The right column is shown without highlighting.
				        for(String content:s2contents){
				        	s2=s2+content;
				        }
				        // The occurrence lists are declared outside the field loop, so they are
				        // emptied here; otherwise each field's panel would repeat the earlier
				        // fields' blocks.
				        s1contents.clear();
				        s2contents.clear();
				        
				        
					    Label ll1=new Label(s1,ContentMode.HTML);
						Label ll2=new Label(s2,ContentMode.HTML);
						HorizontalLayout hr= new HorizontalLayout();
						hr.setSpacing(true);
						hr.setMargin(true);
						hr.setSizeFull();
						hr.addComponent(ll1);
						hr.setComponentAlignment(ll1, Alignment.TOP_CENTER);
						hr.addComponent(ll2);
						hr.setComponentAlignment(ll2, Alignment.TOP_CENTER);
						// One panel per top-level field, captioned with the field name from the
						// first structure.
						Panel pan= new Panel(elName1,hr);
						
						v_root.addComponent(pan);
						v_root.setComponentAlignment(pan, Alignment.MIDDLE_CENTER);		
						
	
					}
				}catch(Exception e){
					notificar("Error inesperado parseando los campos de los contenidos web: "+e.getMessage());
				}
				
				// MetaDatos
				HorizontalLayout hrMetadatos= new HorizontalLayout();
				hrMetadatos.setCaption("Metadatos:");
				hrMetadatos.setSpacing(true);
				hrMetadatos.setSizeFull();
				// getTemplate notifies and returns null on failure, which the text below reports
				// as template not found.
				JournalTemplate jt1=getTemplate(ja1.getTemplateId());
				JournalTemplate jt2=getTemplate(ja2.getTemplateId());

				String s1="";
				// Lists the structure's name, ID, creating user and creation date; text coming
				// from the portal is escaped.
				if(js1!=null)
					s1=s1+"<br><h4>Estructura:</h4> "+separator+"<span style='color:#006600'>Nombre</span>: "+HtmlUtil.escape(js1.getName())+"<br>"+separator+"<span style='color:#006600'>ID</span>: "+HtmlUtil.escape(js1.getStructureId())+"<br>"+separator+"<span style='color:#006600'>Usuario</span>: "+HtmlUtil.escape(js1.getUserName())+"<br>"+separator+"<span style='color:#006600'>Fecha de creación</span>: "+js1.getCreateDate().toString();
				else
					s1=s1+"<br><h4>Estructura no encontrada</h4><br>";
				
				if(jt1!=null)
					s1=s1+"<br><br><h4>Plantilla:</h4> "+separator+"<span style='color:#006600'>Nombre</span>: "+HtmlUtil.escape(jt1.getName())+"<br>"+separator+"<span style='color:#006600'>ID</span>: "+HtmlUtil.escape(jt1.getTemplateId())+"<br>"+separator+"<span style='color:#006600'>Usuario</span>: "+HtmlUtil.escape(jt1.getUserName())+"<br>"+separator+"<span style='color:#006600'>Fecha de creación</span>: "+jt1.getCreateDate().toString();
				else
					s1=s1+"<br><h4>Plantilla no encontrada</h4><br>";
				
				String s2="";
				if(js2!=null)
					s2=s2+"<br><h4>Estructura:</h4> "+separator+"<span style='color:#006600'>Nombre</span>: "+HtmlUtil.escape(js2.getName())+"<br>"+separator+"<span style='color:#006600'>ID</span>: "+HtmlUtil.escape(js2.getStructureId())+"<br>"+separator+"<span style='color:#006600'>Usuario</span>: "+HtmlUtil.escape(js2.getUserName())+"<br>"+separator+"<span style='color:#006600'>Fecha de creación</span>: "+js2.getCreateDate().toString();
				else
					s2=s2+"<br><h4>Estructura no encontrada</h4><br>";
				
				if(jt2!=null)
					s2=s2+"<br><br><h4>Plantilla:</h4> "+separator+"<span style='color:#006600'>Nombre</span>: "+HtmlUtil.escape(jt2.getName())+"<br>"+separator+"<span style='color:#006600'>ID</span>: "+HtmlUtil.escape(jt2.getTemplateId())+"<br>"+separator+"<span style='color:#006600'>Usuario</span>: "+HtmlUtil.escape(jt2.getUserName())+"<br>"+separator+"<span style='color:#006600'>Fecha de creación</span>: "+jt2.getCreateDate().toString();
				else
					s2=s2+"<br><h4>Plantilla no encontrada</h4><br>";
				
				
				Label lmetadatos1=new Label(s1,ContentMode.HTML);
				Label lmetadatos2=new Label(s2,ContentMode.HTML);
				
				hrMetadatos.addComponent(lmetadatos1);
				hrMetadatos.setComponentAlignment(lmetadatos1,Alignment.MIDDLE_CENTER);
				hrMetadatos.addComponent(lmetadatos2);
				hrMetadatos.setComponentAlignment(lmetadatos2,Alignment.MIDDLE_CENTER);
				v_root.addComponent(hrMetadatos);
				v_root.setComponentAlignment(hrMetadatos,Alignment.MIDDLE_CENTER);


			}
			
			// Text-area values are kept as HTML; every other field type is escaped before being
			// inserted into markup.
			private String formatContent(String content, String type){
				return "text_area".equals(type) ? content : HtmlUtil.escape(content);
			}
			
			private JournalTemplate getTemplate(String id){
				JournalTemplate jt=null;
				try{
					jt=JournalTemplateLocalServiceUtil.getTemplate(groupId,id);
				}catch(Exception e){
					notificar("Error consiguiendo plantilla: "+e.getMessage());
				}
				return jt;
			}
			
			// Renders the nested fields of one content element against its structure element. It
			// skips meta-data and entry nodes, opens a bordered div per field with its name in
			// green, and indents each value one more step than the name. The name sits at the
			// passed separator and values at separator+increment, so top-level children get names
			// at 16 spaces and values at 24, and their children get names at 24.
			private String parseaRecursivo(Element contentParentElement, Element xsdParentElement,
					String separator,String increment){

				List<Element> xsdElements=xsdParentElement.elements();
				String s="";
				
				for (Element xsdElement : xsdElements) {
					
					String nodeName=xsdElement.getName();
					if(nodeName.equals("meta-data") || nodeName.equals("entry")){
						continue;
					}
					// Dynamic element
		        	String elName=xsdElement.attributeValue("name", "");
		        	String elType=xsdElement.attributeValue("type", "");
		        	String elIndexType=xsdElement.attributeValue("index-type", "");
	        		s=s+"<div style='border:2px solid;'>"+separator+"<span style='color:#006600'>"+HtmlUtil.escape(elName)+"</span>"+"<br>";
		        	List<Element> elSiblings = null;
		        	
			        List<Element> contentElements = contentParentElement.elements();
					
			        for (Element contentElement : contentElements) {
			            if (elName.equals(contentElement.attributeValue("name", ""))) {
			            	elSiblings = _getSiblings(contentParentElement, elName);
			                break;
			            }
			        }						
			        if (elSiblings == null) {
			        	elSiblings = new ArrayList<Element>();
						Element contentElement = SAXReaderUtil.createElement("dynamic-element");
						contentElement.addAttribute("instance-id", PwdGenerator.getPassword());
						contentElement.addAttribute("name", elName);
						contentElement.addAttribute("type", elType);
						contentElement.addAttribute("index-type", elIndexType);
						contentElement.add(SAXReaderUtil.createElement("dynamic-content"));
						elSiblings.add(contentElement);
			        }
			        
	        	for(int siblingIndex=0 ; siblingIndex<elSiblings.size();siblingIndex++){
					Element contentElement = elSiblings.get(siblingIndex);
					String elContent = GetterUtil.getString(contentElement.elementText("dynamic-content"));
					if(elContent==null || elContent=="" || elContent=="\n" || elContent.isEmpty()){
						elContent="Vacio";
					}
					String sepInct=separator+increment;
					// A field named "imagen" is shown as an image plus its address, both escaped,
					// instead of as text.
					if(elName.equals("imagen")){
						s=s+"<img src='"+HtmlUtil.escapeAttribute(elContent)+"' alt='"+sepInct+"No se ha podido cargar la imágen.'>"+"<br>";
						s=s+sepInct+"Dirección de la imágen: "+HtmlUtil.escape(elContent)+"<br>";
					}
					else
						s=s+sepInct+formatContent(elContent,elType) +"<br>";
					if(!elType.equals("list") && !elType.equals("multi-list") &&
			        				!contentElement.elements().isEmpty()){
		        			s=s+parseaRecursivo(contentElement,xsdElement,sepInct,increment);		        			
			        }
								
				}  
	       
	        	s=s+"</div>";
			}			
				return s;
	
				}
			
			// Returns the direct children whose name attribute equals name, in document order; a
			// child without the attribute counts as named "".
			private List<Element> _getSiblings(Element element, String name) {
		        List<Element> elements = new ArrayList<Element>();
		        Iterator<Element> itr = element.elements().iterator();
		        Element curElement ;
		        while(itr.hasNext()) {
		        	curElement =itr.next();
		            if (name.equals(curElement.attributeValue("name", ""))) {
		                elements.add(curElement);
		            }
		        }

		        return elements;
		    }
			
			// Adds the category and tag rows before querying, so on a lookup failure the empty
			// captioned rows stay visible. Left tags missing from the right are red; right tags
			// appear as plain text. Tag lists end with ", ".
			private void addCategories(JournalArticle ja1, JournalArticle ja2) {
				

				HorizontalLayout hrCat= new HorizontalLayout();
				hrCat.setSpacing(true);
				hrCat.setCaption("Categorías:");
				hrCat.setSizeFull();
				v_root.addComponent(hrCat);
				v_root.setComponentAlignment(hrCat,Alignment.MIDDLE_CENTER);
				
				HorizontalLayout hrTag= new HorizontalLayout();
				hrTag.setSpacing(true);
				hrTag.setCaption("Etiquetas:");
				hrTag.setSizeFull();
				v_root.addComponent(hrTag);
				v_root.setComponentAlignment(hrTag,Alignment.MIDDLE_CENTER);

				List<AssetCategory> categories1 = null;
				List<AssetTag> tags1 = null;
				List<AssetCategory> categories2 = null;
				List<AssetTag> tags2 = null;
				
				try{
					categories1=AssetCategoryLocalServiceUtil.getCategories(jaClassName, ja1pk);
					tags1=AssetTagLocalServiceUtil.getTags(jaClassName,ja1pk);
					categories2=AssetCategoryLocalServiceUtil.getCategories(jaClassName, ja2pk);
					tags2=AssetTagLocalServiceUtil.getTags(jaClassName,ja2pk);
				}catch(Exception e){
					notificar("Error obteniendo las categorías ó tags, informe: "+e.getMessage());
					return;
				}
				
				// Articulo 1
				Tree tc1 = new Tree();
				// Each category is added together with its ancestors, so the tree shows the full
				// path up to the vocabulary.
				for(AssetCategory cat:categories1){
					addRecursive(cat,tc1);	
				}
				if(categories1.isEmpty())
					tc1.addItem("¡No existen categorías!");
				Label tag1=new Label();
				tag1.setContentMode(ContentMode.HTML);
				String tags="";
				for(AssetTag tag:tags1){
					String tname=tag.getName();
					if(!contains(tags2, tname))
						tags=tags+"<span style='color:#FF0000'>"+HtmlUtil.escape(tname)+"</span>, ";
					else
						tags=tags+HtmlUtil.escape(tname)+", ";
						
				}
				
				if(tags1.isEmpty())
					tags="No tiene ninguna etiqueta.";
				tag1.setValue(tags);
				hrTag.addComponent(tag1);
				hrTag.setComponentAlignment(tag1,Alignment.MIDDLE_CENTER);
				hrCat.addComponent(tc1);				
				hrCat.setComponentAlignment(tc1,Alignment.TOP_LEFT);

				// Articulo 2
				Tree tc2 = new Tree();
				for(AssetCategory cat:categories2){
					addRecursive(cat,tc2);	
				}
				if(categories2.isEmpty())
					tc2.addItem("¡No existen categorías!");
				Label tag2=new Label();
				tags="";
				for(AssetTag tag:tags2){
					String tname=tag.getName();
					tags=tags+tname+", ";
				}
				if(tags2.isEmpty())
					tags="No tiene ninguna etiqueta.";
				tag2.setValue(tags);
				hrTag.addComponent(tag2);
				hrTag.setComponentAlignment(tag2,Alignment.MIDDLE_CENTER);
				hrCat.addComponent(tc2);
				hrCat.setComponentAlignment(tc2,Alignment.TOP_LEFT);
			}
			
			// Exact, case-sensitive name match against each tag in the list.
			private boolean contains(List<AssetTag> l,String s){
				for(AssetTag ls:l){
					if(ls.getName().equals(s)){
						return true;
					}
				}				
				return false;
			}
			
			// Adds the category under its parent and recurses upward until a parent lookup fails,
			// then hangs the topmost category under its vocabulary. Tree items are keyed by name,
			// so categories with the same name share a node.
			private void addRecursive(AssetCategory cat, Tree tree) {
				AssetCategory parent=null;
				try{
					parent=AssetCategoryLocalServiceUtil.getCategory(cat.getParentCategoryId());
				}catch(Exception e){

				}

				tree.addItem(cat.getName());
				if(parent!=null){
					tree.addItem(parent.getName());
					tree.setParent(cat.getName(), parent.getName());	
					addRecursive(parent,tree);
				}
				else{
					AssetVocabulary av =null;
					try{
						av=AssetVocabularyLocalServiceUtil.getVocabulary(cat.getVocabularyId());
					}catch(Exception e){

					}
					if(av!=null){
						tree.addItem(av.getName());
						tree.setParent(cat.getName(), av.getName());
						tree.expandItemsRecursively(av.getName());
					}						
				}									
				tree.expandItemsRecursively(cat.getName());				
			}
			
			// Lists the direct asset links of each version's asset entry, numbered from 1, with
			// title, translated type, content creator and link creator. A failure on one link
			// notifies and skips it. With no asset entry for the first article, the method returns
			// before the second column is built.
			private void addRelatedAssets(JournalArticle ja1, JournalArticle ja2) { 

				String separator="&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
				
				HorizontalLayout hr= new HorizontalLayout();
				hr.setSpacing(true);
				hr.setCaption("Contenidos relacionados:");
				hr.setSizeFull();
				v_root.addComponent(hr);
				v_root.setComponentAlignment(hr,Alignment.MIDDLE_CENTER);

				long assetEntryId1=0;
				long assetEntryId2=0;
				AssetEntry assetEntry1=null;
				AssetEntry assetEntry2=null;
				List<AssetLink> links1=null;
				List<AssetLink> links2=null;
				try{
					assetEntry1=AssetEntryLocalServiceUtil.fetchEntry(jaClassName, ja1pk);
				}catch(Exception e){
					notificar("Error obteniendo el AssetEntry relacionado, informe: "+e.getMessage());
					return;
				}

				if(assetEntry1==null) return;
				assetEntryId1=assetEntry1.getEntryId();
				try{
					links1=AssetLinkLocalServiceUtil.getDirectLinks(assetEntryId1);
				}catch(Exception e){
					notificar("Error los Links relacionados, informe: "+e.getMessage());
					return;
				}
				Label lin1 = new Label();
				lin1.setContentMode(ContentMode.HTML);
				String names="";
				int i=0;
				for(AssetLink link:links1){
					try{
						AssetEntry entry=AssetEntryLocalServiceUtil.getEntry(link.getEntryId2());
						String cname=HtmlUtil.escape(traduce(entry.getClassName()));
						String uname=HtmlUtil.escape(entry.getUserName());
						String unamel=HtmlUtil.escape(link.getUserName());
						String title=HtmlUtil.escape(entry.getTitle(Locale.getDefault()));
						names=names+"<span style='color:#006600'>"+(++i)+"</span><br>"+separator+"<span style='color:#000099'>Título:</span> "+title+"<br>"+
								separator+"<span style='color:#FF9900'>Típo:</span> "+cname+"<br>"+separator+"<span style='color:#660000'>Creador del contenido:</span> "+uname+"<br>"
										+separator+"<span style='color:#6600CC'>Creador del enlace:</span> "+unamel+"<br>";
					}catch(Exception e){
						notificar("Error "+e.getMessage());
					}

				}
				
				if(links1.isEmpty())
					names="No tiene contenidos relacionados.";
				lin1.setValue(names);
				hr.addComponent(lin1);
				hr.setComponentAlignment(lin1,Alignment.TOP_CENTER);
				
				// Segundo
				try{
					assetEntry2=AssetEntryLocalServiceUtil.fetchEntry(jaClassName, ja2pk);
				}catch(SystemException e){
					notificar("Error "+e.getMessage());
					return;
				}

				// No asset entry for the second article leaves the row with only the left column.
				if(assetEntry2==null) return;
				assetEntryId2=assetEntry2.getEntryId();
				try{
					links2=AssetLinkLocalServiceUtil.getDirectLinks(assetEntryId2);
				}catch(SystemException e){
					notificar("Error "+e.getMessage());
					return;
				}
				
				lin1=new Label();
				lin1.setContentMode(ContentMode.HTML);
				names="";
				i=0;
				for(AssetLink link:links2){
					try{
						AssetEntry entry=AssetEntryLocalServiceUtil.getEntry(link.getEntryId2());
						String cname=HtmlUtil.escape(traduce(entry.getClassName()));
						String uname=HtmlUtil.escape(entry.getUserName());
						String unamel=HtmlUtil.escape(link.getUserName());
						String title=HtmlUtil.escape(entry.getTitle(Locale.getDefault()));
						names=names+"<span style='color:#006600'>"+(++i)+"</span><br>"+separator+"<span style='color:#000099'>Título:</span> "+title+"<br>"+
								separator+"<span style='color:#FF9900'>Típo:</span> "+cname+"<br>"+separator+"<span style='color:#660000'>Creador del contenido:</span> "+uname+"<br>"
										+separator+"<span style='color:#6600CC'>Creador del enlace:</span> "+unamel+"<br>";
					}catch(Exception e){
						notificar("Error "+e.getMessage());
					}

				}
				
				if(links2.isEmpty())
					names="No tiene contenidos relacionados.";
				lin1.setValue(names);
				hr.addComponent(lin1);
				hr.setComponentAlignment(lin1,Alignment.TOP_CENTER);
			
			}
			
	        // Case-insensitively maps four known class names to Spanish labels; any other class
	        // name is returned unchanged.
	        public String traduce(String className){
	        	String nombre=className;
	        	if(className.equalsIgnoreCase(jaClassName))
	        		nombre="Contenido web";
	        	else{
		        	if(className.equalsIgnoreCase(beClassName))
		        		nombre="Entrada de blog";
		        	else{
		        		if(className.equalsIgnoreCase(msgForoClassName))
		        			nombre="Mensaje del foro";
		        		else{
		        			if(className.equalsIgnoreCase(documentLibraryClassName))
			        			nombre="Documento de Documentos y Multimedia";
		        		}
		        	}
	        	}
	        		
	        	return nombre;
	        }

	        
		});
		
		// The version combos stay hidden until the first load fills them. They sit between the ID
		// field and the button.
		VerticalLayout container=createPanel();	
		container.addComponent(webContentFieldID);
		container.setComponentAlignment(webContentFieldID, Alignment.MIDDLE_CENTER);
		hVersions=new HorizontalLayout();
		hVersions.setMargin(true);
		hVersions.setSpacing(true);
		hVersions.setSizeFull();
		ver1= new ComboBox("Primera versión");
		// Rejects typed values and the empty selection, so a combo can hold only versions that
		// first load added.
		ver1.setInvalidAllowed(false);
		ver1.setNullSelectionAllowed(false);
		ver2= new ComboBox("Segunda versión");
		ver2.setInvalidAllowed(false);
		ver2.setNullSelectionAllowed(false);
		hVersions.addComponent(ver1);
		hVersions.setComponentAlignment(ver1, Alignment.MIDDLE_CENTER);
		hVersions.addComponent(ver2);
		hVersions.setComponentAlignment(ver2, Alignment.MIDDLE_CENTER);
		hVersions.setVisible(false);
		container.addComponent(hVersions);		
		container.setComponentAlignment(hVersions, Alignment.MIDDLE_CENTER);
		container.addComponent(b);
		container.setComponentAlignment(b, Alignment.MIDDLE_CENTER);

		this.root.addComponent(container);

	}
	
	/**
	 * Every message in the screen goes through this as a tray notification.
	 */
	private void notificar(String mensaje){
		Notification.show(mensaje, Notification.Type.TRAY_NOTIFICATION);

	}

	/**
	 * Full-size row holding the left and right columns; it must be added after the selection
	 * container so it appears below it.
	 */
	private void addContentsRow() {

		firstRow = new HorizontalLayout();
		firstRow.setSizeFull();
		firstRow.setMargin(true);
		firstRow.setSpacing(true);
		this.root.addComponent(firstRow);

	}

	/**
	 * Full-size vertical layout with spacing, used for the selection area and both version
	 * columns.
	 */
	private VerticalLayout createPanel() {

		VerticalLayout vl = new VerticalLayout();
		vl.setSpacing(true);
		vl.setSizeFull();
		return vl;
	}

	/**
	 * Left column for the higher or latest version; requires firstRow to exist.
	 */
	private void setUpLeft() {

		left = createPanel();
		left.setCaption("Primera versión");
		firstRow.addComponent(left);
	}

	/**
	 * Right column for the second version, added after the left one.
	 */
	private void setUpRight() {
		right = createPanel();
		right.setCaption("Segunda versión");
		firstRow.addComponent(right);
	}
}
