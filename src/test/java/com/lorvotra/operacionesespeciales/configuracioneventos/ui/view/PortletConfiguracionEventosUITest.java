/*
 * Drives the event configuration UI end to end. Each test opens a section from the main screen,
 * then creates, edits and deletes rows through popup forms, and checks the saved entities through
 * the local service utilities for one company. The helpers wrap the recurring steps: pressing a
 * button on the current screen, filling and accepting the open window, selecting a table row when
 * the action needs one, and confirming deletions. Some tests also create entities directly through
 * the services, under the same company, so the UI can list and link them.
 */
package com.lorvotra.operacionesespeciales.configuracioneventos.ui.view;

import static com.lorvotra.pruebas.PruebaUI.boton;
import static com.lorvotra.pruebas.PruebaUI.buscar;
import static com.lorvotra.pruebas.PruebaUI.fila;
import static com.lorvotra.pruebas.PruebaUI.iniciar;
import static com.lorvotra.pruebas.PruebaUI.pulsarFila;
import static com.lorvotra.pruebas.PruebaUI.rellenar;
import static com.lorvotra.pruebas.PruebaUI.textos;
import static com.lorvotra.pruebas.PruebaUI.ventana;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import au.com.bytecode.opencsv.CSVReader;

import com.lorvotra.eventos.model.CodigoInscripcion;
import com.lorvotra.eventos.model.ConsumibleEvento;
import com.lorvotra.eventos.model.Evento;
import com.lorvotra.eventos.model.FormaPago;
import com.lorvotra.eventos.model.ListaPrecios;
import com.lorvotra.eventos.model.ModeloBase;
import com.lorvotra.eventos.model.Patrocinador;
import com.lorvotra.eventos.model.RangoCodigoInscripcion;
import com.lorvotra.eventos.model.TipoEvento;
import com.lorvotra.eventos.model.TipoInscripcion;
import com.lorvotra.eventos.service.CodigoInscripcionLocalServiceUtil;
import com.lorvotra.eventos.service.ConsumibleEventoLocalServiceUtil;
import com.lorvotra.eventos.service.EventoLocalServiceUtil;
import com.lorvotra.eventos.service.FormaPagoLocalServiceUtil;
import com.lorvotra.eventos.service.ListaPreciosLocalServiceUtil;
import com.lorvotra.eventos.service.PatrocinadorLocalServiceUtil;
import com.lorvotra.eventos.service.PrecioLocalServiceUtil;
import com.lorvotra.eventos.service.RangoCodigoInscripcionLocalServiceUtil;
import com.lorvotra.eventos.service.TipoEventoLocalServiceUtil;
import com.lorvotra.eventos.service.TipoInscripcionLocalServiceUtil;
import com.lorvotra.operacionesespeciales.util.helper.Hash;
import com.lorvotra.pruebas.PruebaUI;
import com.vaadin.server.FileDownloader;
import com.vaadin.server.FileResource;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Window;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class PortletConfiguracionEventosUITest {

	/**
	 * The company under which the UI saves entities and the assertions list them; entities made in
	 * code get it through guardado.
	 */
	private static final long COMPANIA = 10154;

	private PortletConfiguracionEventosUI ui;

	@Before
	public void portal() throws Exception {
		PruebaUI.portal();
		// A new UI for each test, so every test starts from its main screen.
		ui = iniciar(new PortletConfiguracionEventosUI());
	}

	/** Pulsa un boton de la pantalla actual (no de una ventana). */
	private void pulsar(String caption) {
		boton(ui.getContent(), caption).click();
	}

	/** Abre el formulario con el boton, lo rellena y pulsa su boton de aceptar. */
	private void formulario(String abrir, Object... campos) {
		pulsar(abrir);
		Window ventana = ventana(ui);
		rellenar(ventana, campos);
		// The accept button is the first one in the window whose caption is not Cancelar. Only one
		// click is made, so a form that fails validation stays open and its warnings can be read.
		for (Button boton : buscar(ventana, Button.class)) {
			if (!boton.getCaption().equals("Cancelar")) {
				boton.click();
				return;
			}
		}
	}

	/** Selecciona la fila y modifica con el formulario del boton. */
	private void modificar(String filaTexto, String abrir, Object... campos) {
		// The form edits the selected row, so the row is picked before the button is pressed.
		pulsarFila(tabla(), filaTexto);
		formulario(abrir, campos);
	}

	/** Selecciona la fila, pulsa el boton de eliminar y lo confirma. */
	private void eliminar(String filaTexto, String boton) {
		pulsarFila(tabla(), filaTexto);
		pulsar(boton);
		// The confirmation window asks again, and its Eliminar button performs the delete.
		boton(ventana(ui), "Eliminar").click();
	}

	private Table tabla() {
		// Looked up again on every call, because each section shows its own table.
		return buscar(ui.getContent(), Table.class).get(0);
	}

	private <T extends ModeloBase> T guardado(T entidad) {
		// Only sets the company; the caller still has to save the entity.
		entidad.setCompanyId(COMPANIA);
		return entidad;
	}

	private TipoEvento tipoEvento(String nombre) throws Exception {
		// Each call creates a new event type, so every event made by evento gets its own
		// "Congreso" type.
		TipoEvento tipo = guardado(TipoEventoLocalServiceUtil.crearNuevoTipoEvento());
		tipo.setNombre(nombre);
		return TipoEventoLocalServiceUtil.updateTipoEvento(tipo);
	}

	private Evento evento(String nombre) throws Exception {
		Evento evento = guardado(EventoLocalServiceUtil.crearNuevoEvento());
		evento.setNombre(nombre);
		// The type's name becomes the prefix of the event's row label, which is why rows are found
		// as "Congreso Cardio".
		evento.setIdTipoEvento(tipoEvento("Congreso").getIdTipoEvento());
		return EventoLocalServiceUtil.updateEvento(evento);
	}

	@Test
	public void tiposDeEvento() throws Exception {
		pulsar("Tipo de evento");
		// The pairs after the button caption are field captions and their values; "Curso" is
		// created with only its name.
		formulario("Nuevo tipo de evento", "Nombre del evento", "Congreso", "Identificador", "CON");
		formulario("Nuevo tipo de evento", "Nombre del evento", "Curso");
		modificar("Curso", "Modificar tipo de evento", "Descripción", "Formación continuada");
		eliminar("Congreso", "Eliminar tipo de evento");

		// Deleting Congreso leaves only Curso, with the description set by the modify form.
		List<TipoEvento> tipos = TipoEventoLocalServiceUtil.getTipoEventosByCompanyId(COMPANIA);
		assertEquals(1, tipos.size());
		assertEquals("Formación continuada", tipos.get(0).getDescripcion());
		assertNull(fila(tabla(), "Congreso"));
		// Tras eliminar una fila, la siguiente nueva tambien aparece en la tabla
		formulario("Nuevo tipo de evento", "Nombre del evento", "Jornada");
		// Jornada's row must appear, and the table must hold exactly two rows, Curso and Jornada.
		assertNotNull(fila(tabla(), "Jornada"));
		assertEquals(2, tabla().size());
	}

	@Test
	public void eventosConProvinciaYMunicipio() throws Exception {
		long tipo = tipoEvento("Congreso").getIdTipoEvento();
		pulsar("Evento");
		// The type is chosen by its key, and province and locality by their codes; the second
		// event has neither.
		formulario("Nuevo evento", "Tipo de Evento", tipo, "Nombre del evento", "Cardio", "Provincia", "08", "Localidad", "019");
		formulario("Nuevo evento", "Tipo de Evento", tipo, "Nombre del evento", "Sin sede");
		modificar("Congreso Cardio", "Modificar evento", "Nombre del evento", "Cardio 2027", "Provincia", "28", "Localidad", "079");
		// El nombre de la fila modificada lleva el tipo, como las nuevas
		assertNotNull(fila(tabla(), "Congreso Cardio 2027"));
		// The assertion expects the renamed event to be first in the company list.
		Evento cardio = EventoLocalServiceUtil.getEventosByCompanyId(COMPANIA).get(0);
		assertEquals("28", cardio.getIdProvincia());
		assertEquals("079", cardio.getIdMunicipio());
		// Modificar otro evento no le pone la provincia del anterior
		modificar("Congreso Sin sede", "Modificar evento", "Nombre del evento", "Sin sede");
		eliminar("Congreso Cardio 2027", "Eliminar evento");

		List<Evento> eventos = EventoLocalServiceUtil.getEventosByCompanyId(COMPANIA);
		assertEquals(1, eventos.size());
		assertEquals("Sin sede", eventos.get(0).getNombre());
		// An event saved without province and locality holds empty strings, not null, even after
		// editing another event that had them.
		assertEquals("", eventos.get(0).getIdProvincia());
		assertEquals("", eventos.get(0).getIdMunicipio());
	}

	@Test
	public void consumiblesDeUnEvento() throws Exception {
		Evento evento = evento("Cardio");
		pulsar("Evento");
		// Consumables are reached from the selected event row, so the row is picked before the
		// section button is pressed.
		pulsarFila(tabla(), "Congreso Cardio");
		pulsar("Consumible evento");
		formulario("Nuevo consumible evento", "Nombre", "Cena", "Evento", evento.getIdEvento());
		formulario("Nuevo consumible evento", "Nombre", "Comida", "Evento", evento.getIdEvento());
		modificar("Cena", "Modificar consumible evento", "Descripción", "Cena de gala");
		eliminar("Comida", "Eliminar consumible evento");

		List<ConsumibleEvento> consumibles = ConsumibleEventoLocalServiceUtil.getConsumibleEventosByCompanyId(COMPANIA);
		assertEquals(1, consumibles.size());
		assertEquals("Cena de gala", consumibles.get(0).getDescripcion());
		// The consumable keeps the event chosen in its form.
		assertEquals(evento.getIdEvento(), consumibles.get(0).getIdEvento());
		assertNull(fila(tabla(), "Comida"));
	}

	@Test
	public void patrocinadoresYCampoRequerido() throws Exception {
		pulsar("Patrocinador");
		formulario("Nuevo patrocinador", "Nombre del patrocinador", "Farma SA", "CIF", "A12345678");
		formulario("Nuevo patrocinador", "Nombre del patrocinador", "Labs SL");
		modificar("Labs SL", "Modificar patrocinador", "Nombre del patrocinador", "Labs SA");
		eliminar("Farma SA", "Eliminar patrocinador");
		List<Patrocinador> patrocinadores = PatrocinadorLocalServiceUtil.getPatrocinadors(COMPANIA);
		assertEquals(1, patrocinadores.size());
		assertEquals("Labs SA", patrocinadores.get(0).getNombre());

		// Sin nombre se avisa y no se guarda nada
		formulario("Nuevo patrocinador", "CIF", "B0000000");
		// The form is still open after the failed save, so its warnings are read from the window.
		String avisos = textos(ventana(ui));
		assertTrue(avisos, avisos.contains("El campo nombre es requerido"));
		// Still one sponsor: the unnamed one was not saved.
		assertEquals(1, PatrocinadorLocalServiceUtil.getPatrocinadors(COMPANIA).size());
	}

	@Test
	public void codigosDeInscripcionRangosYGeneracionDeCodigos() throws Exception {
		Evento evento = evento("Cardio");
		pulsar("Código de inscripción");
		// Code rows are labeled by prefix. Only the first code gets a hash phrase, and that phrase
		// is used below to compute the expected codes.
		formulario("Nuevo código de inscripción", "Evento", evento.getIdEvento(), "Prefijo", "AB", "Frase hash", "frase");
		formulario("Nuevo código de inscripción", "Evento", evento.getIdEvento(), "Prefijo", "ZZ");
		modificar("ZZ", "Modificar código de inscripción", "Prefijo", "ZY");
		// Renaming ZZ to ZY and then deleting ZY leaves AB as the company's only code.
		eliminar("ZY", "Eliminar código de inscripción");
		List<CodigoInscripcion> codigos = CodigoInscripcionLocalServiceUtil.getCodigoInscripcionsByCompanyId(COMPANIA);
		assertEquals(1, codigos.size());
		long codigo = codigos.get(0).getIdCodigoInscripcion();

		// Ranges belong to the selected code row.
		pulsarFila(tabla(), "AB");
		pulsar("Rango");
		formulario("Nuevo rango", "Código de inscripción", codigo, "Min rango", "1", "Max rango", "3");
		// The maximum is below the minimum; the expected output below shows that such a range
		// yields a single code for its minimum.
		formulario("Nuevo rango", "Código de inscripción", codigo, "Min rango", "7", "Max rango", "0");
		formulario("Nuevo rango", "Código de inscripción", codigo, "Min rango", "20", "Max rango", "29");
		// Range rows read "min - max"; after the change the row reads "20 - 30", and that label is
		// used to delete it.
		modificar("20 - 29", "Modificar rango", "Max rango", "30");
		// get(2) assumes the company's ranges come back in creation order.
		assertEquals(30, RangoCodigoInscripcionLocalServiceUtil.getRangoCodigoInscripcionByCompanyId(COMPANIA).get(2).getMaxRango());
		eliminar("20 - 30", "Eliminar rango");
		assertEquals(2, RangoCodigoInscripcionLocalServiceUtil.getRangoCodigoInscripcionByCompanyId(COMPANIA).size());

		// Se generan dos veces: la segunda exportacion tambien lleva cabecera y un solo descargador;
		// la segunda, tras modificar el prefijo y sin volver a pulsar la fila
		for (String digitos : new String[] {"3", "4"}) {
			// Returns to the code list before each generation.
			pulsar("Atrás");
			if (digitos.equals("3")) pulsarFila(tabla(), "AB");
			else modificar("AB", "Modificar código de inscripción", "Prefijo", "AC");
			pulsar("Generar códigos");
			((ComboBox) buscar(ventana(ui), ComboBox.class).get(0)).setValue(digitos);
			boton(ventana(ui), "Aceptar").click();
		}

		// The expected codes come only from the second pass: prefix AC plus four hash digits
		// computed over the prefix and number, e.g. "AC1" followed by calcularHash("AC1"). So the
		// rows from the first pass must have been replaced.
		Hash hash = new Hash("frase", 4);
		List<String> esperados = new ArrayList<String>();
		// Each range is preceded by a marker row: rango0 for 1 - 3, and rango1 for 7 - 0, which
		// contributes only AC7.
		esperados.add("rango0");
		for (String palabra : new String[] {"AC1", "AC2", "AC3"}) esperados.add(palabra + hash.calcularHash(palabra));
		esperados.add("rango1");
		esperados.add("AC7" + hash.calcularHash("AC7"));
		Table generados = tabla();
		List<Object> mostrados = new ArrayList<Object>();
		// Reads the "Codigos generados" column of every row, in table order.
		for (Object id : generados.getItemIds()) mostrados.add(generados.getContainerProperty(id, "Codigos generados").getValue());
		assertEquals(esperados, mostrados);

		// El CSV se descarga desde el primer clic, con su cabecera y los codigos
		Button exportar = boton(ui.getContent(), "Exportar en CSV");
		// Exactly one downloader, even after generating twice.
		assertEquals(1, exportar.getExtensions().size());
		FileDownloader descarga = (FileDownloader) exportar.getExtensions().iterator().next();
		// The downloader's resource is a file on disk, which is read back as CSV.
		CSVReader lector = new CSVReader(new FileReader(((FileResource) descarga.getFileDownloadResource()).getSourceFile()));
		List<String[]> filas = lector.readAll();
		lector.close();
		assertEquals("Codigo de inscripción", filas.get(0)[0]);
		// One header row plus one row per expected entry, marker rows included.
		assertEquals(esperados.size() + 1, filas.size());
		// File row 6 is expected entry 5, shifted by one for the header: the AC7 code.
		assertEquals(esperados.get(5), filas.get(6)[0]);

		// Eliminar codigo quita la fila seleccionada de la pantalla
		pulsarFila(generados, esperados.get(2));
		pulsar("Eliminar código");
		// The removed code's row disappears, and the table drops from 6 rows to 5.
		assertNull(fila(generados, esperados.get(2)));
		assertEquals(esperados.size() - 1, generados.size());
	}

	@Test
	public void tiposDeInscripcion() throws Exception {
		pulsar("Tipo de inscripción");
		// The trailing pair sets a combo box by its item ID.
		formulario("Nuevo tipo de inscripción", "Nombre del tipo de inscripción", "General", "Orden", "1", "Organización Show", 20001L);
		formulario("Nuevo tipo de inscripción", "Nombre del tipo de inscripción", "Estudiante", "Orden", "2");
		modificar("Estudiante", "Modificar tipo de inscripción", "Orden", "5");
		eliminar("General", "Eliminar tipo de inscripción");
		List<TipoInscripcion> tipos = TipoInscripcionLocalServiceUtil.getTipoInscripcionsByCompanyId(COMPANIA);
		assertEquals(1, tipos.size());
		// The remaining type is Estudiante, with order 5.
		assertEquals(5, tipos.get(0).getOrden());
	}

	@Test
	public void formasDePago() throws Exception {
		pulsar("Forma de pago");
		formulario("Nueva forma de pago", "Nombre", "Tarjeta", "Recargo", "2");
		formulario("Nueva forma de pago", "Nombre", "Transferencia");
		modificar("Transferencia", "Modificar forma de pago", "Descuento", "5");
		eliminar("Tarjeta", "Eliminar forma de pago");
		List<FormaPago> formas = FormaPagoLocalServiceUtil.getFormaPagosByCompanyId(COMPANIA);
		assertEquals(1, formas.size());
		// The discount is stored as text.
		assertEquals("5", formas.get(0).getDescuento());
	}

	@Test
	public void listasDePreciosYPrecios() throws Exception {
		Evento evento = evento("Cardio");
		ConsumibleEvento cena = guardado(ConsumibleEventoLocalServiceUtil.crearNuevoConsumibleEvento());
		cena.setNombre("Cena");
		cena.setIdEvento(evento.getIdEvento());
		cena = ConsumibleEventoLocalServiceUtil.updateConsumibleEvento(cena);

		pulsar("Lista de precios");
		formulario("Nueva lista de precios", "Nombre", "Normal", "Evento", evento.getIdEvento());
		formulario("Nueva lista de precios", "Nombre", "Reducida", "Evento", evento.getIdEvento());
		modificar("Reducida", "Modificar lista de precios", "Descripción", "Socios");
		eliminar("Normal", "Eliminar lista de precios");
		List<ListaPrecios> listas = ListaPreciosLocalServiceUtil.getListaPreciosByCompanyId(COMPANIA);
		assertEquals(1, listas.size());
		assertEquals("Socios", listas.get(0).getDescripcion());
		long lista = listas.get(0).getIdListaPrecios();

		// Atrás returns to the main screen, where Precio opens its own section.
		pulsar("Atrás");
		pulsar("Precio");
		formulario("Nuevo precio", "Lista de precios", lista, "Consumible evento", cena.getIdConsumibleEvento(), "Precio neto", "120.5");
		formulario("Nuevo precio", "Lista de precios", lista, "Consumible evento", cena.getIdConsumibleEvento(), "Precio neto", "80");
		modificar("120.5", "Modificar precio", "Precio neto", "99.9");
		// Price rows show the net price as a double, so 80 appears as 80.0.
		eliminar("80.0", "Eliminar precio");
		assertEquals(1, PrecioLocalServiceUtil.getPreciosByCompanyId(COMPANIA).size());
		assertEquals(99.9, PrecioLocalServiceUtil.getPreciosByCompanyId(COMPANIA).get(0).getPrecioNeto(), 0.001);

		// Un precio neto que no es un numero se avisa y no se guarda
		formulario("Nuevo precio", "Lista de precios", lista, "Consumible evento", cena.getIdConsumibleEvento(), "Precio neto", "diez");
		String avisos = textos(ventana(ui));
		assertTrue(avisos, avisos.contains("El campo precio neto tiene que ser numérico"));
		// The non-numeric price was refused, so there is still one price.
		assertEquals(1, PrecioLocalServiceUtil.getPreciosByCompanyId(COMPANIA).size());
	}

	@Test
	public void enlacesDeLasTresTablas() throws Exception {
		Evento evento = evento("Cardio");
		CodigoInscripcion codigo = guardado(CodigoInscripcionLocalServiceUtil.crearNuevoCodigoInscripcion());
		codigo.setIdEvento(evento.getIdEvento());
		codigo.setPrefijo("AB");
		codigo = CodigoInscripcionLocalServiceUtil.updateCodigoInscripcion(codigo);
		TipoInscripcion tipo = guardado(TipoInscripcionLocalServiceUtil.crearNuevoTipoInscripcion());
		tipo.setNombre("General");
		tipo = TipoInscripcionLocalServiceUtil.updateTipoInscripcion(tipo);
		ListaPrecios lista = guardado(ListaPreciosLocalServiceUtil.crearNuevaListaPrecios());
		lista.setNombre("Normal");
		lista = ListaPreciosLocalServiceUtil.updateListaPrecios(lista);
		FormaPago forma = guardado(FormaPagoLocalServiceUtil.crearNuevaFormaPago());
		forma.setNombre("Tarjeta");
		forma = FormaPagoLocalServiceUtil.updateFormaPago(forma);

		pulsar("Código de inscripción-tipo de inscripción");
		// Each link screen creates one pair, checks it through the owner's service, and deletes it
		// by selecting a row that shows one of the entity names.
		formulario("Nuevo tipo de inscripción - código de inscripción", "Tipo de inscripción", tipo.getIdTipoInscripcion(), "Código de inscripción", codigo.getIdCodigoInscripcion());
		assertEquals(1, CodigoInscripcionLocalServiceUtil.getTipoInscripcions(codigo.getIdCodigoInscripcion()).size());
		eliminar("General", "Eliminar tipo de inscripción - código de inscripción");
		assertTrue(CodigoInscripcionLocalServiceUtil.getTipoInscripcions(codigo.getIdCodigoInscripcion()).isEmpty());

		pulsar("Atrás");
		pulsar("Tipo de inscripción-lista de precios");
		formulario("Nuevo tipo de inscripción - lista de precios", "Tipo de inscripción", tipo.getIdTipoInscripcion(), "Lista de precios", lista.getIdListaPrecios());
		assertEquals(1, TipoInscripcionLocalServiceUtil.getListasPrecios(tipo.getIdTipoInscripcion()).size());
		eliminar("General", "Eliminar tipo de inscripción - lista de precios");
		assertTrue(TipoInscripcionLocalServiceUtil.getListasPrecios(tipo.getIdTipoInscripcion()).isEmpty());

		pulsar("Atrás");
		pulsar("Lista de precios-forma de pago");
		formulario("Nueva lista de precios - forma de pago", "Lista de precios", lista.getIdListaPrecios(), "Forma de pago", forma.getIdFormaPago());
		assertEquals(1, ListaPreciosLocalServiceUtil.getFormasPago(lista.getIdListaPrecios()).size());
		// Las columnas dicen lo que tienen
		assertEquals("Tarjeta", tabla().getContainerProperty(fila(tabla(), "Tarjeta"), "Forma de pago").getValue());
		eliminar("Tarjeta", "Eliminar lista de precios - forma de pago");
		assertTrue(ListaPreciosLocalServiceUtil.getFormasPago(lista.getIdListaPrecios()).isEmpty());
	}

	@Test
	public void claveCvDeUnEmail() throws Exception {
		pulsar("Cv");
		List<TextField> campos = buscar(ui.getContent(), TextField.class);
		campos.get(0).setValue("ana@lorvotra.example");
		pulsar("Generar cv");
		// The generated value must be exactly six digits.
		assertTrue(campos.get(1).getValue().matches("[0-9]{6}"));
		// It must equal the six-digit Hash of the entered text under the phrase given on this
		// line, and must not equal the one computed under a different phrase.
		assertEquals(new Hash("SECRETO_PLACEHOLDER", 6).calcularHash("ana@lorvotra.example"), campos.get(1).getValue());
		assertNotEquals(new Hash("otra frase", 6).calcularHash("ana@lorvotra.example"), campos.get(1).getValue());
	}

	@Test
	public void duelosYQuebrantosEncuentraLosTelefonosPorEmail() throws Exception {
		pulsar("Duelos y Quebrantos");
		buscar(ui.getContent(), TextField.class).get(0).setValue("ana@lorvotra.example");
		PrintStream salida = System.out;
		ByteArrayOutputStream escrito = new ByteArrayOutputStream();
		// The search writes to standard output, so the output is captured through a UTF-8 stream,
		// and the original stream is restored in finally even if the click throws.
		System.setOut(new PrintStream(escrito, true, "UTF-8"));
		try {
			pulsar("Buscar por Email");
		} finally {
			System.setOut(salida);
		}
		String texto = escrito.toString("UTF-8");
		// Both numbers that belong to the entered address appear.
		assertTrue(texto, texto.contains("Numero de telefono915550101"));
		assertTrue(texto, texto.contains("Numero de telefono600111222"));

		// Por telefono solo sale el usuario de ese numero
		buscar(ui.getContent(), TextField.class).get(1).setValue("934440202");
		// The buffer is emptied so the second check sees only the second search's output.
		escrito.reset();
		System.setOut(new PrintStream(escrito, true, "UTF-8"));
		try {
			// The Borrar button runs the search by phone number.
			pulsar("Borrar");
		} finally {
			System.setOut(salida);
		}
		texto = escrito.toString("UTF-8");
		assertTrue(texto, texto.contains("Email:luis@lorvotra.example"));
		// Only the user with that number is printed.
		assertFalse(texto, texto.contains("Email:ana@lorvotra.example"));
	}

	@Test
	public void dosSesionesQueExportanCodigosDescarganCadaUnaLosSuyos() throws Exception {
		Evento evento = evento("Cardio");
		List<Button> exportar = new ArrayList<Button>();
		// Both codes share the event, the phrase and the range 1 - 2.
		for (String prefijo : new String[] {"AB", "XY"}) {
			CodigoInscripcion codigo = guardado(CodigoInscripcionLocalServiceUtil.crearNuevoCodigoInscripcion());
			codigo.setIdEvento(evento.getIdEvento());
			codigo.setPrefijo(prefijo);
			codigo.setFraseHash("frase");
			codigo = CodigoInscripcionLocalServiceUtil.updateCodigoInscripcion(codigo);
			RangoCodigoInscripcion rango = guardado(RangoCodigoInscripcionLocalServiceUtil.crearNuevoRangoCodigoInscripcion());
			rango.setIdCodigoInscripcion(codigo.getIdCodigoInscripcion());
			rango.setMinRango(1);
			rango.setMaxRango(2);
			RangoCodigoInscripcionLocalServiceUtil.updateRangoCodigoInscripcion(rango);

			// Cada prefijo lo genera la UI de otra sesion
			if (prefijo.equals("XY")) ui = iniciar(new PortletConfiguracionEventosUI());
			// For the second prefix, ui is a fresh UI, standing for another session.
			pulsar("Código de inscripción");
			pulsarFila(tabla(), prefijo);
			pulsar("Generar códigos");
			((ComboBox) buscar(ventana(ui), ComboBox.class).get(0)).setValue("3");
			boton(ventana(ui), "Aceptar").click();
			// Each session's export button is kept and read only after both generations have run.
			exportar.add(boton(ui.getContent(), "Exportar en CSV"));
		}

		for (int i = 0; i < 2; i++) {
			FileDownloader descarga = (FileDownloader) exportar.get(i).getExtensions().iterator().next();
			CSVReader lector = new CSVReader(new FileReader(((FileResource) descarga.getFileDownloadResource()).getSourceFile()));
			List<String[]> filas = lector.readAll();
			lector.close();
			// Row 0 is the header and row 1 the rango0 marker, so row 2 is the first code, and
			// each file must carry its own session's prefix.
			assertTrue(filas.get(2)[0], filas.get(2)[0].startsWith(i == 0 ? "AB1" : "XY1"));
		}
	}
}
