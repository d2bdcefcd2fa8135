create table TipoEvento (
	idTipoEvento bigint not null auto_increment primary key,
	nombre varchar(255) null,
	descripcion varchar(4000) null,
	idSupertipo bigint,
	identificador varchar(255) null,
	userId bigint,
	userName varchar(255) null,
	createDate timestamp null,
	modifiedDate timestamp null,
	companyId bigint,
	groupId bigint
);

create table Evento (
	idEvento bigint not null auto_increment primary key,
	idTipoEvento bigint,
	nombre varchar(255) null,
	descripcion varchar(4000) null,
	acreditable boolean,
	fechaInicio timestamp null,
	fechaFin timestamp null,
	idProvincia varchar(255) null,
	idMunicipio varchar(255) null,
	geoLoc varchar(255) null,
	direccion varchar(4000) null,
	cp varchar(255) null,
	fechaInicioInscripcion timestamp null,
	fechaFinInscripcion timestamp null,
	secreto boolean,
	withCodigosInscripcion boolean,
	codigoInscripcionRequerido boolean,
	pagoRequerido boolean,
	codigoReserva varchar(255) null,
	numeroExpediente varchar(255) null,
	userId bigint,
	userName varchar(255) null,
	createDate timestamp null,
	modifiedDate timestamp null,
	companyId bigint,
	groupId bigint
);

create table ConsumibleEvento (
	idConsumibleEvento bigint not null auto_increment primary key,
	nombre varchar(255) null,
	descripcion varchar(4000) null,
	notasBackOffice varchar(4000) null,
	idEvento bigint,
	fechaInicioDisponibilidad timestamp null,
	fechaFinDisponibilidad timestamp null,
	userId bigint,
	userName varchar(255) null,
	createDate timestamp null,
	modifiedDate timestamp null,
	companyId bigint,
	groupId bigint
);

create table Patrocinador (
	idPatrocinador bigint not null auto_increment primary key,
	nombre varchar(255) null,
	descripcion varchar(4000) null,
	direccion varchar(4000) null,
	cif varchar(255) null,
	userId bigint,
	userName varchar(255) null,
	createDate timestamp null,
	modifiedDate timestamp null,
	companyId bigint,
	groupId bigint
);

create table CodigoInscripcion (
	idCodigoInscripcion bigint not null auto_increment primary key,
	idEvento bigint,
	notasBackOffice varchar(4000) null,
	prefijo varchar(255) null,
	algoritmoHash varchar(255) null,
	fraseHash varchar(255) null,
	withCodigoInscripcionUnico boolean,
	activo boolean,
	userId bigint,
	userName varchar(255) null,
	createDate timestamp null,
	modifiedDate timestamp null,
	companyId bigint,
	groupId bigint
);

create table RangoCodigoInscripcion (
	idRangoCodigoInscripcion bigint not null auto_increment primary key,
	idCodigoInscripcion bigint,
	minRango integer,
	maxRango integer,
	idPatrocinador bigint,
	userId bigint,
	userName varchar(255) null,
	createDate timestamp null,
	modifiedDate timestamp null,
	companyId bigint,
	groupId bigint
);

create table TipoInscripcion (
	idTipoInscripcion bigint not null auto_increment primary key,
	nombre varchar(255) null,
	descripcion varchar(4000) null,
	idEvento bigint,
	notasBackOffice varchar(4000) null,
	secreto boolean,
	codigoInscripcionRequerido boolean,
	withDocumentoAcreditativo boolean,
	documentoAcreditativoRequerido boolean,
	descripcionDocumentoAcreditativo varchar(4000) null,
	activo boolean,
	orden integer,
	idOrganizacion bigint,
	idOrganizacionNoShow bigint,
	userId bigint,
	userName varchar(255) null,
	createDate timestamp null,
	modifiedDate timestamp null,
	companyId bigint,
	groupId bigint
);

create table FormaPago (
	idFormaPago bigint not null auto_increment primary key,
	nombre varchar(255) null,
	descripcion varchar(4000) null,
	notasBackOffice varchar(4000) null,
	descuento varchar(255) null,
	recargo varchar(255) null,
	userId bigint,
	userName varchar(255) null,
	createDate timestamp null,
	modifiedDate timestamp null,
	companyId bigint,
	groupId bigint
);

create table ListaPrecios (
	idListaPrecios bigint not null auto_increment primary key,
	nombre varchar(255) null,
	descripcion varchar(4000) null,
	notasBackOffice varchar(4000) null,
	idEvento bigint,
	fechaInicioAplicacion timestamp null,
	fechaFinAplicacion timestamp null,
	userId bigint,
	userName varchar(255) null,
	createDate timestamp null,
	modifiedDate timestamp null,
	companyId bigint,
	groupId bigint
);

create table Precio (
	idPrecio bigint not null auto_increment primary key,
	idListaPrecios bigint,
	idConsumibleEvento bigint,
	requerido boolean,
	precioNeto double,
	descripcion varchar(4000) null,
	notasBackOffice varchar(4000) null,
	cantidadMinima integer,
	cantidadMaxima integer,
	orden integer,
	userId bigint,
	userName varchar(255) null,
	createDate timestamp null,
	modifiedDate timestamp null,
	companyId bigint,
	groupId bigint
);

create table CodigoInscripcion_TipoInscripcion (
	idCodigoInscripcion bigint not null,
	idTipoInscripcion bigint not null,
	primary key (idCodigoInscripcion, idTipoInscripcion)
);

create table TipoInscripcion_ListaPrecios (
	idTipoInscripcion bigint not null,
	idListaPrecios bigint not null,
	primary key (idTipoInscripcion, idListaPrecios)
);

create table ListaPrecios_FormaPago (
	idListaPrecios bigint not null,
	idFormaPago bigint not null,
	primary key (idListaPrecios, idFormaPago)
);
