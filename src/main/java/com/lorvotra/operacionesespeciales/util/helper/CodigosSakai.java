/*
 * Holds the fixed settings for talking to a Sakai server, along with static lookups over them. The
 * settings are account names and passwords, web-service paths with their operation names, site and
 * group ids, user-type codes, five-letter code prefixes and event names. Four Cast methods turn a
 * code prefix or an event name into a group or site id. Two Is methods tell whether a prefix
 * belongs to the city program or to the Master Program courses. Every lookup walks an if/else
 * chain of case-insensitive, whole-string comparisons against these constants, takes the first
 * match, and otherwise returns its starting value. All members are static and none is mutable, so
 * the methods need no setup and can be called in any order.
 */
package com.lorvotra.operacionesespeciales.util.helper;

public class CodigosSakai {
	
	 //Constantes sistema Sakai
	    public static final String SAKAI_URL_ND = "http://elearning.example";
	    /**
	     * Like every field here that is set from a literal, this is a compile-time constant that
	     * Java copies into each class reading it, so changing the value means recompiling those
	     * classes too; the fields set to null further down are not constant expressions and are
	     * read at run time instead.
	     */
	    public static final String SAKAI_PORTAL_SECRET = "PORTAL_SECRET_PLACEHOLDER";
	    
	    public static final String SAKAI_ADMINWS_USERID = "adminws";
	    /**
	     * Kept as a separate constant from the account id above, so changing the account means
	     * editing both fields.
	     */
	    public static final String SAKAI_ADMINWS_PASSW = "ADMINWS_PASSWORD_PLACEHOLDER"; 
	    public static final String SAKAI_CREACION_USER_PASSW = "USER_PASSWORD_PLACEHOLDER";
	    
	    public static final String SAKAI_URL_RUTA_WS_PORTALLOGIN = "/sakai-axis/SakaiPortalLogin.jws";
	    /**
	     * This operation name and the one under the plain login path are both "login", so only the
	     * path tells the two endpoints apart.
	     */
	    public static final String SAKAI_WS_PORTALLOGIN_LOGIN    =  "login";
	    
	    public static final String SAKAI_URL_RUTA_WS_LOGIN = "/sakai-axis/SakaiLogin.jws";
	    public static final String SAKAI_WS_LOGIN_LOGIN    =  "login";
	    
	    public static final String SAKAI_URL_RUTA_WS_SCRIPT = "/sakai-axis/SakaiScript.jws";
	    /**
	     * Operation names for the script path above, held as plain text; nothing in this class
	     * reads or checks them.
	     */
	    public static final String SAKAI_WS_SCRIPT_ADDNEWUSER  =  "addNewUser";
	    public static final String SAKAI_WS_SCRIPT_ADDMEMBERTOSITEWITHROLE  =  "addMemberToSiteWithRole";
	    public static final String SAKAI_WS_SCRIPT_CHANGEUSEREMAIL = "changeUserEmail";
	    public static final String SAKAI_WS_SCRIPT_CHANGEUSERENAME = "changeUserName";
	    public static final String SAKAI_WS_SCRIPT_CHANGEUSERPW    = "changeUserPassword";
	    public static final String SAKAI_WS_SCRIPT_ADDMEMBERTOGROUP = "addMemberToGroup";
	    public static final String SAKAI_WS_SCRIPT_GETGROUPSINSITE = "getGroupsInSite";
	    public static final String SAKAI_WS_SCRIPT_GETUSERID = "getUserId";
	    
	    public static final String SAKAI_URL_RUTA_WS_ASSIGNMENTS = "/sakai-axis/Assignments.jws";
	    public static final String SAKAI_WS_ASSIGNMENTS_SETASSIGNMENTGRADE  = "setAssignmentGradeCommentforUser";
	    
	    public static final String NOMBRE_DEFECTO_LIVEMED_ORG = "livemedRegistrados";
	    
	    /**
	     * Id for the program as a whole; the prefix lookups below never return it, only the
	     * per-city show and no-show ids.
	     */
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_2015 = "d16aab83-c568-4064-8a0d-f62696764c7d";

	    public static final String TIPO_SAKAI_USUARIO_AAP = "AAP";
	 //Señal cursos 2015
	    
	    //Malaga
	    public static final String PREFIJO_CODIGO_AAP_MALAGA = "MALAP";
	    /**
	     * Each city block pairs a prefix with a no-show group id, a show group id and an event
	     * name; the prefix is what CastPrefijoToGrupoNoShow, CastPrefijoToGrupoShow and IsAAP
	     * compare against, ignoring case, so "malap" selects these Málaga ids.
	     */
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_MALAGA = "0d76fb70-c378-406a-9783-5d337ece7e1d"; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_MALAGA = "405afa19-e10e-4a5f-831a-629b91617729";
	    public static final String NOMBRE_EVENTO_AAP_MALAGA = "Programa AAP 2015 Málaga";
	    
	    //Zaragoza
	    public static final String PREFIJO_CODIGO_AAP_ZARAGOZA = "ZARAP";
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_ZARAGOZA = "801b303b-ccad-4c4f-ba4a-9ad37bb63362"; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_ZARAGOZA = "ff58e01a-e5d4-4f2e-9016-211697dd91cd";
	    public static final String NOMBRE_EVENTO_AAP_ZARAGOZA = "Programa AAP 2015 Zaragoza";
	    
	    //Valencia
	    public static final String PREFIJO_CODIGO_AAP_VALENCIA = "VALAP";
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_VALENCIA = "9de1450d-b335-4f84-a265-16fd91001c63"; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_VALENCIA = "76576087-130c-4f53-9bef-ac4e6eb49920";
	    public static final String NOMBRE_EVENTO_AAP_VALENCIA = "Programa AAP 2015 Valencia";
	    
	    //Sevilla
	    public static final String PREFIJO_CODIGO_AAP_SEVILLA = "SEVAP";
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_SEVILLA = "c7bb3e6a-a959-4749-9f7a-46e5ca1342d3"; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_SEVILLA = "db8a1da5-af44-43b9-a486-e5732747d659";
	    public static final String NOMBRE_EVENTO_AAP_SEVILLA = "Programa AAP 2015 Sevilla";
	    
	    //Santiago de Compostella
	    public static final String PREFIJO_CODIGO_AAP_SANTIAGO = "SDCAP";
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_SANTIAGO = "5986d6da-9da3-492a-870b-0c95ce8b6360"; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_SANTIAGO = "6e871e34-0ae9-418d-b03f-84fd04c52c8d";
	    public static final String NOMBRE_EVENTO_AAP_SANTIAGO = "Programa AAP 2015 Santiago de Compostela";
	    
	    //Barcelona
	    public static final String PREFIJO_CODIGO_AAP_BARCELONA = "BARAP";
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_BARCELONA = "d636f45b-9160-4025-ac3b-9ecac6ecf0ba"; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_BARCELONA = "8f827035-b9b5-402f-b0fa-9c04e66270ee";
	    public static final String NOMBRE_EVENTO_AAP_BARCELONA = "Programa AAP 2015 Barcelona";
	    
	    //Madrid
	    public static final String PREFIJO_CODIGO_AAP_MADRID = "MADAP";
	    /**
	     * Worked case: CastPrefijoToGrupoNoShow("MADAP") returns this id and
	     * CastPrefijoToGrupoShow("madap") returns the one on the next line, because the comparison
	     * ignores case.
	     */
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_MADRID = "217193c8-c5f1-4cc3-8084-57da0896b8f9"; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_MADRID = "d2156940-ff93-4a50-bbde-6ea444c7cd80";
	    public static final String NOMBRE_EVENTO_AAP_MADRID = "Programa AAP 2015 Madrid";
	    
	    //Oviedo
	    public static final String PREFIJO_CODIGO_AAP_OVIEDO = "OVIAP";
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_OVIEDO = "f0b89b7e-7145-41ea-9947-1e09978d09b8"; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_OVIEDO = "d684a5ad-e961-49a5-ba88-af50ee58887f";
	    public static final String NOMBRE_EVENTO_AAP_OVIEDO = "Programa AAP 2015 Oviedo";
	    
	    //Valladolid
	    public static final String PREFIJO_CODIGO_AAP_VALLADOLID = "VLLAP";
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_VALLADOLID = "44fc51d7-b2ab-40d6-a6a8-3cede157e2d3"; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_VALLADOLID = "e24b6b86-9abd-4df0-99c1-b30bc896d8e2";
	    public static final String NOMBRE_EVENTO_AAP_VALLADOLID = "Programa AAP 2015 Valladolid";
	    
	    //Bilbao
	    public static final String PREFIJO_CODIGO_AAP_BILBAO = "BILAP";
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_BILBAO = "44fc51d7-b2ab-40d6-a6a8-3cede157e2d3"; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_BILBAO = "4cce21da-e371-49c1-ae88-f6a430734726";
	    public static final String NOMBRE_EVENTO_AAP_BILBAO = "Programa AAP 2015 Bilbao";
	    
	    //Murcia
	    public static final String PREFIJO_CODIGO_AAP_MURCIA = null;
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_MURCIA = ""; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_MURCIA = "";
	    
	    //Alicante
	    public static final String PREFIJO_CODIGO_AAP_ALICANTE = null;
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_ALICANTE = ""; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_ALICANTE = "";
	    
	    //Vigo
	    public static final String PREFIJO_CODIGO_AAP_VIGO = null;
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_VIGO = ""; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_VIGO = "";
	    
	    //Coruña
	    public static final String PREFIJO_CODIGO_AAP_CORUÑA = null;
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_CORUÑA = ""; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_CORUÑA = "";
	    
	    //Gijon
	    public static final String PREFIJO_CODIGO_AAP_GIJON = null;
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_GIJON = ""; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_GIJON = "";
	    
	    //Santander
	    public static final String PREFIJO_CODIGO_AAP_SANTANDER = null;
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_SANTANDER = ""; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_SANTANDER = "";
	    
	    //San Sebastian
	    public static final String PREFIJO_CODIGO_AAP_SANSEBASTIAN = null;
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_SANSEBASTIAN = ""; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_SANSEBASTIAN = "";
	    
	    //Salamanca
	    public static final String PREFIJO_CODIGO_AAP_SALAMANCA = null;
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_SALAMANCA = ""; 
	    public static final String ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_SALAMANCA = "";
	    
	    //Badajoz
	    public static final String PREFIJO_CODIGO_AAP_BADAJOZ = null;
	    
	    //Lisboa
	    public static final String PREFIJO_CODIGO_AAP_LISBOA = null;
	    
	    //Oporto
	    public static final String PREFIJO_CODIGO_AAP_OPORTO = null;
	    
	    //Coimbra
	    public static final String PREFIJO_CODIGO_AAP_COIMBRA = null;
	    
	/* Tarea de 100% de asistencia al curso AAP 2015 y sus notas de apto / no apto
	*/
	    public static final String ID_SAKAI_TAREA_100ASISTENCIACURSOAAP2015 = "754b9f41-4749-428f-828b-cb9bbac9b35a";
	    /**
	     * The grades are strings, not numbers: "1.0" marks apto and "0" marks no apto, so the two
	     * use different formats, and any text comparison against them has to use exactly these
	     * forms.
	     */
	    public static final String SAKAI_TAREA_100ASISTENCIACURSOAAP2015_NOTA_APTO   = "1.0";
	    public static final String SAKAI_TAREA_100ASISTENCIACURSOAAP2015_NOTA_NOAPTO = "0";
	    
	    /* *
	     *  PREP 2015 
	     **/
	    public static final String ID_SAKAI_PREP_2015 = "11413b02-61d9-4531-b9e3-9ea1c0ede804";
	    /**
	     * User-type code kept apart from the AAP type and the course type; no method in this class
	     * takes a user type as input.
	     */
	    public static final String TIPO_USUARIO_SAKAI_PREP_2015 = "CPREP";
	    public static final String NOMBRE_EVENTO_PREP_2015 = "Programa PREP 2015";
	    
	    /* *
	     *  Tipo de alumno en Sakai
	     *  
	     **/
	    public static final String TIPO_USUARIO_SAKAI_EFC_2015_CURSO = "SEMAP";
	    
	    
	    /* *
	     *  EFC 2015
	     *  
	     **/
	    public static final String ID_SAKAI_EFC_2015_1 = "4e91c642-27a7-4988-ac2b-51ace6758b41";
	    public static final String ID_SAKAI_EFC_2015_2 = "ab2a0199-cebd-493c-a037-eafac64d20fb";
	    
	    /**
	     * Master Program APARATO DIGESTIVO
	     * 
	     */
	    
	    public static final String ID_SAKAI_SITE_MP_DIGESTIVO = "d4e7ffab-d4cf-414c-ad10-4a73b40ad949";
	    /**
	     * Both prefixes of this course lead to the single site id above in CastPrefijoToCursoMP,
	     * and both count for IsMP; for example, "MPDIB" gives ID_SAKAI_SITE_MP_DIGESTIVO just as
	     * "MPDIA" does.
	     */
	    public static final String PREFIJO_CODIGO_MP_DIGESTIVO_A = "MPDIA";
	    public static final String PREFIJO_CODIGO_MP_DIGESTIVO_B = "MPDIB";
	    /**
	     * Matched by CastEventoESToSiteSakaiId, which returns the same site id as the two
	     * prefixes; the match ignores case but not accents or spacing.
	     */
	    public static final String NOMBRE_EVENTO_MP_DIGESTIVO = "Master Program Aparato Digestivo";
	    
	    /**
	     * Master Program INFECCIOSAS
	     * 
	     */
	    
	    public static final String ID_SAKAI_SITE_MP_INFECCIOSAS = "66542999-d578-4347-973b-31189d12e842";
	    public static final String PREFIJO_CODIGO_MP_INFECCIOSAS_A = "MPINA";
	    public static final String PREFIJO_CODIGO_MP_INFECCIOSAS_B = "MPINB";
	    public static final String NOMBRE_EVENTO_MP_INFECCIOSAS = "Master Program Enfermedades Infecciosas";
	    
	    /**
	     * Master Program MEDICOLEGAL
	     * 
	     */
	    
	    public static final String ID_SAKAI_SITE_MP_MEDICOLEGAL = "5e536a18-df33-4eb1-84c9-caf96d976ad8";
	    public static final String PREFIJO_CODIGO_MP_MEDICOLEGAL_A = "MPMLA";
	    public static final String PREFIJO_CODIGO_MP_MEDICOLEGAL_B = "MPMLB";
	    public static final String NOMBRE_EVENTO_MP_MEDICOLEGAL = "Master Program Aspectos Médicos-Legales";
	    
	    /**
	     * Master Program URGENCIAS
	     * 
	     */
	    
	    public static final String ID_SAKAI_SITE_MP_URGENCIAS = "82bab435-4afc-47fd-9c79-fe3bdcd3d25b";
	    public static final String PREFIJO_CODIGO_MP_URGENCIAS_A = "MPURA";
	    public static final String PREFIJO_CODIGO_MP_URGENCIAS_B = "MPURB";
	    public static final String NOMBRE_EVENTO_MP_URGENCIAS = "Master Program Urgencias";
	    
	    /**
	     * Master Program Patología NEFROUROLOGIA
	     * 
	     */
	    
	    public static final String ID_SAKAI_SITE_MP_NEFROUROLOGIA = "";
	    /**
	     * This course has a single prefix; both the prefix lookup and the event-name lookup answer
	     * "Curso no vigente" for it without reading the site id constant, and IsMP returns false
	     * for "MPNUA".
	     */
	    public static final String PREFIJO_CODIGO_MP_NEFROUROLOGIA_A = "MPNUA";
	    public static final String NOMBRE_EVENTO_MP_NEUFROUROLOGICA = "Master Program Patología Nefrourológica";
	    
	    /**
	     * Master Program SALUDMENTAL
	     * 
	     */
	    
	    public static final String ID_SAKAI_SITE_MP_SALUDMENTAL = "";
	    public static final String PREFIJO_CODIGO_MP_SALUDMENTAL_A = "MPSMA";
	    public static final String NOMBRE_EVENTO_MP_SALUDMENTAL = "Master Program Salud Mental";
	    
	    /**
	     * Master Program DOLOR
	     * 
	     */
	    
	    public static final String ID_SAKAI_SITE_MP_DOLOR = "";
	    public static final String PREFIJO_CODIGO_MP_DOLOR_A = "MPDOA";
	    public static final String NOMBRE_EVENTO_MP_DOLOR = "Master Program Manejo Dolor";
	    
	    /**
	     * Master Program GERIATRICA
	     * 
	     */
	    
	    public static final String ID_SAKAI_SITE_MP_GERIATRICA = "";
	    public static final String PREFIJO_CODIGO_MP_GERIATRICA_A = "MPGEA";
	    public static final String NOMBRE_EVENTO_MP_GERIATRICA_A = "Master Program Medicina Geriátrica";
	    
	    /**
	     * Master Program CARDIOLOGIA
	     * 
	     */
	    
	    public static final String ID_SAKAI_SITE_MP_CARDIOLOGIA = "";
	    public static final String PREFIJO_CODIGO_MP_CARDIOLOGIA_A = "MPCAA";
	    public static final String NOMBRE_EVENTO_MP_CARDIOLOGIA_A = "Master Program Cardiología";
	    
	    /**
	     * Master Program MUJER
	     * 
	     */
	    
	    public static final String ID_SAKAI_SITE_MP_MUJER_A = "";
	    public static final String PREFIJO_CODIGO_MP_MUJER_A = "MPMUA";
	    public static final String NOMBRE_EVENTO_MP_MUJER_A = "Master Program Salud Mujer";
	    
	    /**
	     * Curso CCTN 2015
	     * 
	     */
	    
	    public static final String ID_SAKAI_SITE_CC = "8cb9fec0-e120-4684-a187-830ae14e1311";
	    /**
	     * Five characters, like every non-null prefix in this class; no method here compares
	     * against it, so CastPrefijoToCursoMP returns its empty starting value for "CCTNA", and
	     * IsAAP and IsMP both return false.
	     */
	    public static final String PREFIJO_CODIGO_CC = "CCTNA";
	    public static final String NOMBRE_EVENTO_CC = "Curso Core Curriculum 2015";
	    
	   
	    
	    
	    
	    //Métodos
	    
	    public static String CastPrefijoToGrupoNoShow(String codigoPrefijo){
	    	// Maps a city prefix to its no-show group id by comparing the whole argument, ignoring
	    	// case, with each city prefix in turn; "bilap" returns the Bilbao id. Because the
	    	// comparison is whole-string, a full code such as "MADAP01" matches nothing and gets
	    	// this starting value. A null argument throws NullPointerException at the first
	    	// comparison, since it is the receiver of equalsIgnoreCase.
	    	String idGrupoNoShowSakai = "";
	    	
	    	// The non-null city prefixes are all distinct, so reordering these branches would not
	    	// change any result.
	    	if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_BARCELONA)){
	    		idGrupoNoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_BARCELONA;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_MADRID)){
	    		idGrupoNoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_MADRID;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_MALAGA)){
	    		idGrupoNoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_MALAGA;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_BILBAO)){
	    		idGrupoNoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_BILBAO;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_OVIEDO)){
	    		idGrupoNoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_OVIEDO;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_SANTIAGO)){
	    		idGrupoNoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_SANTIAGO;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_SEVILLA)){
	    		idGrupoNoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_SEVILLA;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_VALENCIA)){
	    		idGrupoNoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_VALENCIA;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_VALLADOLID)){
	    		idGrupoNoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_VALLADOLID;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_ZARAGOZA)){
	    		idGrupoNoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_ZARAGOZA;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_ALICANTE)){
	    		idGrupoNoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_ALICANTE;
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_GIJON)){
	    		idGrupoNoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_NOSHOW_GIJON;
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_BADAJOZ)){
	    		idGrupoNoShowSakai = "";
	    	}
	    	
	    	
	    	// Reached unchanged when no branch matched, for example with a Master Program prefix
	    	// such as "MPDIA".
	    	return idGrupoNoShowSakai;
	    }
	    
	    /**
	     * Runs the same chain as CastPrefijoToGrupoNoShow, branch for branch, but picks the show
	     * group id, and follows the same rules for whole-string matching and null input. Keeping
	     * this chain, the no-show chain and IsAAP in step means that every prefix IsAAP accepts
	     * resolves to ids here and there.
	     */
	    public static String CastPrefijoToGrupoShow(String codigoPrefijo){
	    	String idGrupoShowSakai = "";
	    	
	    	if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_BARCELONA)){
	    		idGrupoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_BARCELONA;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_MADRID)){
	    		idGrupoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_MADRID;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_MALAGA)){
	    		idGrupoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_MALAGA;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_BILBAO)){
	    		idGrupoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_BILBAO;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_OVIEDO)){
	    		idGrupoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_OVIEDO;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_SANTIAGO)){
	    		idGrupoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_SANTIAGO;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_SEVILLA)){
	    		idGrupoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_SEVILLA;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_VALENCIA)){
	    		idGrupoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_VALENCIA;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_VALLADOLID)){
	    		idGrupoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_VALLADOLID;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_ZARAGOZA)){
	    		idGrupoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_ZARAGOZA;	
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_ALICANTE)){
	    		idGrupoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_ALICANTE;
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_GIJON)){
	    		idGrupoShowSakai = ID_SAKAI_SITE_PROGRAMA_AAP_GRUPO_SHOW_GIJON;
	    	}else if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_BADAJOZ)){
	    		idGrupoShowSakai = "";
	    	}
	    	
	    	return idGrupoShowSakai;
	    }
	    
	    public static boolean IsAAP(String prefijo){
	    	// Returns true when the whole prefix equals one of the city prefixes, ignoring case,
	    	// that the two group lookups test; "SEVAP" and "sevap" give true, while "MPDIA" or
	    	// "SEVAP1" give false. A null prefix throws NullPointerException as in the lookups.
	    	boolean retorno = false;
	    	
	    	if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_BARCELONA)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_MADRID)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_MALAGA)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_BILBAO)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_OVIEDO)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_SANTIAGO)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_SEVILLA)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_VALENCIA)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_VALLADOLID)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_ZARAGOZA)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_ALICANTE)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_GIJON)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_AAP_BADAJOZ)){
	    		retorno = true;
	    	}
	    	
	    	return retorno;
	    }
	    
	    public static String CastPrefijoToCursoMP(String codigoPrefijo){
	    	// Maps a Master Program prefix to a site id. The four courses with A and B prefixes
	    	// return their site constant. The six single-prefix courses return the literal text
	    	// "Curso no vigente" instead of an id. Any other prefix keeps this empty starting
	    	// value, so the result can be a site id, that text, or empty. A null prefix throws
	    	// NullPointerException at the first comparison.
	    	String idGrupoMPSakai = "";
	    	
	    	// Either prefix of a two-prefix course selects the same site, so "MPINA" and "mpinb"
	    	// both give ID_SAKAI_SITE_MP_INFECCIOSAS.
	    	if (codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_DIGESTIVO_A) || 
	    		codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_DIGESTIVO_B)){
	    		
	    		idGrupoMPSakai = ID_SAKAI_SITE_MP_DIGESTIVO;
	    	}else if(codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_INFECCIOSAS_A) || 
	    			 codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_INFECCIOSAS_B)){
	    		
	    		idGrupoMPSakai = ID_SAKAI_SITE_MP_INFECCIOSAS;
	    	}else if(codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_MEDICOLEGAL_A) || 
	    			 codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_MEDICOLEGAL_B)){
	    		
	    		idGrupoMPSakai = ID_SAKAI_SITE_MP_MEDICOLEGAL;
	    	}else if(codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_URGENCIAS_A) || 
	    			 codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_URGENCIAS_B)){
	    		
	    		idGrupoMPSakai = ID_SAKAI_SITE_MP_URGENCIAS;
	    	
	    	// Cursos sin id de site en Sakai: se marcan como no vigentes
	    	
	    	}else if(codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_NEFROUROLOGIA_A)){
	    		
	    		idGrupoMPSakai = "Curso no vigente";
	    	
	    	}else if(codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_SALUDMENTAL_A)){
	    		
	    		idGrupoMPSakai = "Curso no vigente";
	    	
	    	}else if(codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_DOLOR_A)){
	    		
	    		idGrupoMPSakai = "Curso no vigente";
	    	}else if(codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_GERIATRICA_A)){
	    		
	    		idGrupoMPSakai = "Curso no vigente";
	    	}else if(codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_CARDIOLOGIA_A)){
	    		
	    		idGrupoMPSakai = "Curso no vigente";
	    	}else if(codigoPrefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_MUJER_A)){
	    		
	    		idGrupoMPSakai = "Curso no vigente";
	    	}
	    	
	    	
	    	// For example, "MPURB" returns the Urgencias site id, "MPSMA" returns "Curso no
	    	// vigente", and a city prefix such as "MADAP" returns the empty starting value.
	    	return idGrupoMPSakai;
	    }
	    
	    public static String CastEventoESToSiteSakaiId (String nombreEventoLiferay){
	    	// Gives the same answers as CastPrefijoToCursoMP, keyed by the full event name instead
	    	// of a prefix. The comparison ignores case but is otherwise exact, so accents and
	    	// spacing must match. "master program urgencias" matches, but "Master Program
	    	// Cardiologia" without the accent does not, because í and i are different characters
	    	// rather than case variants. A null name throws NullPointerException.
	    	String idGrupoMPSakai = "";
	    	
	    	if(nombreEventoLiferay.equalsIgnoreCase(NOMBRE_EVENTO_MP_DIGESTIVO)){
	    		
	    		idGrupoMPSakai = ID_SAKAI_SITE_MP_DIGESTIVO;
	    	
	    	}else if(nombreEventoLiferay.equalsIgnoreCase(NOMBRE_EVENTO_MP_INFECCIOSAS)){
	    		
	    		idGrupoMPSakai = ID_SAKAI_SITE_MP_INFECCIOSAS;
	    	
	    	}else if(nombreEventoLiferay.equalsIgnoreCase(NOMBRE_EVENTO_MP_MEDICOLEGAL)){
	    		
	    		idGrupoMPSakai = ID_SAKAI_SITE_MP_MEDICOLEGAL;
	    	
	    	}else if(nombreEventoLiferay.equalsIgnoreCase(NOMBRE_EVENTO_MP_URGENCIAS)){
	    		
	    		idGrupoMPSakai = ID_SAKAI_SITE_MP_URGENCIAS;
	    	
	    	}else if(nombreEventoLiferay.equalsIgnoreCase(NOMBRE_EVENTO_MP_NEUFROUROLOGICA)){
	    		
	    		// As in the prefix lookup, the six single-prefix courses give the fixed text
	    		// rather than an id, so the two methods agree course by course.
	    		idGrupoMPSakai = "Curso no vigente";
	    	
	    	}else if(nombreEventoLiferay.equalsIgnoreCase(NOMBRE_EVENTO_MP_SALUDMENTAL)){
	    		
	    		idGrupoMPSakai = "Curso no vigente";
	    	
	    	}else if(nombreEventoLiferay.equalsIgnoreCase(NOMBRE_EVENTO_MP_DOLOR)){
	    		
	    		idGrupoMPSakai = "Curso no vigente";
	    	}else if(nombreEventoLiferay.equalsIgnoreCase(NOMBRE_EVENTO_MP_GERIATRICA_A)){
	    		
	    		idGrupoMPSakai = "Curso no vigente";
	    	
	    	}else if(nombreEventoLiferay.equalsIgnoreCase(NOMBRE_EVENTO_MP_CARDIOLOGIA_A)){
	    		
	    		idGrupoMPSakai = "Curso no vigente";
	    	}else if(nombreEventoLiferay.equalsIgnoreCase(NOMBRE_EVENTO_MP_MUJER_A)){
	    		
	    		idGrupoMPSakai = "Curso no vigente";
	    	}
	    	
	    	// Any name outside the ten Master Program event names, such as a city or PREP event
	    	// name, leaves here empty.
	    	return idGrupoMPSakai;
	    }
	    
	    /**
	     * Retorna si el codigo de usuario es de un curso de Master Program
	     */
	    public static boolean IsMP(String prefijo){
	    	// Only the eight A and B prefixes of the four courses with a site id count here. The
	    	// six single-prefix codes (MPNUA, MPSMA, MPDOA, MPGEA, MPCAA, MPMUA) give false, even
	    	// though CastPrefijoToCursoMP maps them to "Curso no vigente". Matching is
	    	// whole-string and ignores case, and a null prefix throws NullPointerException.
	    	boolean retorno = false;
	    	
	    	if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_DIGESTIVO_A)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_DIGESTIVO_B)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_INFECCIOSAS_A)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_INFECCIOSAS_B)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_MEDICOLEGAL_A)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_MEDICOLEGAL_B)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_URGENCIAS_A)){
	    		retorno = true;
	    	}else if (prefijo.equalsIgnoreCase(PREFIJO_CODIGO_MP_URGENCIAS_B)){
	    		retorno = true;
	    	}
	    	
	    	return retorno;
	    }
	    
	   

}
