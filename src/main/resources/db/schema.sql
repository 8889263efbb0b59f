-- Schema of the dever database (PostgreSQL). Applied with: psql -f src/main/resources/db/schema.sql
-- Each statement can run again on an existing database.

-- AppSettings2: the program's settings
create table if not exists settings (
	name varchar(100) primary key,
	value text
);

-- issue 3
insert into settings (name, value) values
	('logLevel', '5'),
	('frameWidth', '1024'),
	('frameHeight', '768'),
	('currentVersion', '2024.1')
on conflict (name) do nothing;

-- DatabaseLogListener: the errors that are logged
create table if not exists error_log (
	id serial primary key,
	created_at timestamp not null default now(),
	pc_name varchar(100),
	message text,
	stack_trace text
);

-- CountryService
create table if not exists countries (
	id serial primary key,
	name varchar(100) not null
);
insert into countries (id, name) values (1, 'Romania') on conflict (id) do nothing;

-- MessengerDao: messages with a validity, by channel
create table if not exists messaging (
	id serial primary key,
	channel varchar(200),
	text text,
	datevalid timestamp
);

-- GlobalEventsDao: filters is a jsonb array, [0] the filters object
create table if not exists global_event (
	id serial primary key,
	topic varchar(100) not null,
	operation_type varchar(100),
	created_at timestamp not null,
	filters jsonb,
	payload jsonb
);

-- issue 4

-- issue 5

-- issue 9
-- the printers: the settings they need (they print entity, address and phone on each nota;
-- one nota per entry of notaExemplare), the FO templates of PdfPrinter under conf/
insert into settings (name, value) values
	('entityName', 'Firma'),
	('address', 'Adresa'),
	('phone', 'Telefon'),
	('charsPerLine', '40'),
	('notaExemplare', 'EXEMPLAR CLIENT'),
	('pdfNotaTemplate', 'nota_pdf.txt'),
	('pdfNotaEntryTemplate', 'nota_entry_pdf.txt'),
	('pdfWrapperTemplate', 'wrapper.txt'),
	('a4template', 'a4.txt')
on conflict (name) do nothing;

-- PrintersImpl: the stations, their printers and what each prints: kitchen categories by location,
-- the notas of a location, the document kinds (printer_items, named by i18n keys)
create table if not exists network (
	id serial primary key,
	name varchar(100) not null
);
create table if not exists printers (
	id serial primary key,
	label varchar(100) not null,
	classname varchar(200) not null,
	id_machine int,
	printer_connection_type varchar(30) not null default 'LOCAL_PRINT_SYSTEM'
);
create table if not exists printer_categories (
	id_category int not null,
	id_printer int not null,
	id_locatie int not null
);
create table if not exists mapping_printer_nota (
	id_printer int not null,
	id_locatie int not null
);
create table if not exists keys (
	id serial primary key,
	label varchar(200) not null
);
create table if not exists messages (
	id_key int not null,
	id_lang int not null,
	label text
);
create table if not exists printer_items (
	id serial primary key,
	id_key int not null
);
create table if not exists mapping_printers_items (
	id_item int not null,
	id_printer int not null
);

-- FacturiDao: issued invoices, their items, item payments, orders; documente ties an invoice to
-- its fiscal document, fisa_plati holds its payments, files its saved file
create table if not exists facturi_emise (
	id serial primary key,
	id_client int,
	valoare numeric(14,2),
	serie_factura varchar(20),
	numar varchar(30),
	dateadd timestamp,
	status int not null default 1,
	total_tva numeric(14,2),
	total_general numeric(14,2),
	id_agent int,
	scadenta timestamp,
	status_factura int,
	numar_tipizat varchar(50),
	numar_auto varchar(50),
	id_societatea_noastra int,
	detalii_plata text,
	plata int not null default 0,
	file_id int,
	efactura_reference varchar(100),
	efactura_status int not null default 0
);
create table if not exists facturi_emise_items (
	id serial primary key,
	id_factura int not null,
	id_product int,
	quantity numeric(14,3),
	sell_price numeric(14,4),
	sell_price_fara_tva numeric(14,4),
	valoare_tva numeric(14,2),
	id_magazie int,
	produs_factura text,
	produs_line_1 text
);
create table if not exists facturi_emise_plati (
	id_facturi_emise_items int not null,
	platit numeric(14,2)
);
create table if not exists facturi_emise_orders (
	id_order int not null,
	id_factura int not null
);
create table if not exists documente (
	id serial primary key,
	id_factura_emisa int,
	fiscal int,
	comanda_type int
);
create table if not exists fisa_plati (
	id_factura_emisa int,
	suma numeric(14,2)
);
create table if not exists files (
	id serial primary key,
	title varchar(200)
);

-- issue 7
-- ProductieLogic: the order lines sent to the production sections; free1 is the table,
-- status 1 nou, 5 acceptat, 6 inceput, 7 refuzat, 8 terminat, 9 servit; viewed 1 nou, 9 vazut
create table if not exists productie (
	id serial primary key,
	id_sectie int not null,
	free1 varchar(100),
	id_ospatar int,
	ospatar varchar(100),
	denumire varchar(200),
	detalii text,
	cantitate numeric(12,3) not null default 1,
	status int not null default 1,
	viewed int not null default 1,
	created_at timestamp not null default now(),
	updated_at timestamp,
	statie varchar(100)
);

-- issue 10
-- catalog: VAT rates, currencies, sections (categories), categories (subcategories), products
create table if not exists tva (
	id serial primary key,
	rate numeric(6,4) not null,
	casa_marcat varchar(10)
);
insert into tva (rate, casa_marcat) select v.rate, v.code from (values (0.19, 'A'), (0.09, 'B'), (0.05, 'C'), (0, 'D')) v(rate, code)
	where not exists (select 1 from tva);
create table if not exists currencies (
	id serial primary key,
	code varchar(10) not null
);
create table if not exists categories (
	id serial primary key,
	label varchar(200) not null,
	status int not null default 1,
	last_updated timestamp not null default now()
);
-- the section the SAP import puts the categories it creates in
insert into categories (label) select 'AUTOADDED' where not exists (select 1 from categories where label = 'AUTOADDED');
create table if not exists subcategories (
	id serial primary key,
	label varchar(200) not null,
	id_category int,
	id_tva int,
	color int,
	cod_departament varchar(20),
	sort_order int not null default 0,
	bulk_weight boolean not null default false,
	id_currency int,
	status int not null default 1,
	last_updated timestamp not null default now()
);
create table if not exists products (
	id serial primary key,
	label varchar(200) not null,
	id_subcategory int,
	status int not null default 1,
	uz_intern boolean not null default false,
	last_updated timestamp not null default now()
);
create table if not exists products_barcodes (
	id serial primary key,
	id_product int not null,
	barcode varchar(50) not null
);
create table if not exists product_attributes (
	id_product int not null,
	name varchar(100) not null,
	value text
);
-- measurement units (status 1 in use); id_key names them through keys/messages for the barcode server
create table if not exists units (
	id serial primary key,
	name varchar(100),
	symbol varchar(20) not null,
	code varchar(20),
	status int not null default 1,
	id_key int
);
-- stock items, the products made of them, the prices of products sold through a linked item
create table if not exists stocks (
	id serial primary key,
	label varchar(200),
	sell_price numeric(14,3) not null default 0,
	id_unit int
);
create table if not exists produse_finite (
	id_product int not null,
	id_stock int not null
);
create table if not exists prices (
	id serial primary key,
	id_product int not null,
	price numeric(14,3) not null default 0
);
-- stores and their quantities; each change is a STOCK_QUANTITY event
create table if not exists magazii (
	id serial primary key,
	label varchar(100) not null
);
create table if not exists stocuri_magazii (
	id_magazie int not null,
	id_stock int not null,
	cantitate numeric(14,3) not null default 0,
	primary key (id_magazie, id_stock)
);
create or replace function stock_quantity_event() returns trigger as $$
begin
	insert into global_event (topic, operation_type, created_at, filters)
		values ('STOCK_QUANTITY', tg_op, clock_timestamp(), jsonb_build_array(jsonb_build_object('stockid', new.id_stock, 'storeid', new.id_magazie)));
	return new;
end $$ language plpgsql;
create or replace trigger stocuri_magazii_event after insert or update on stocuri_magazii
	for each row execute function stock_quantity_event();
-- recipes: a line is a stock item (raw material) or another product
create table if not exists retete (
	id serial primary key,
	id_product int not null
);
create table if not exists retete_linii (
	id serial primary key,
	id_reteta int not null,
	id_stock int,
	id_product int,
	cantitate numeric(14,3) not null
);
create table if not exists promotions (
	id serial primary key,
	name varchar(100) not null,
	automatic boolean not null default false
);
create table if not exists locations (
	id serial primary key,
	name varchar(100) not null,
	revenue_code varchar(50)
);
-- orders, their lines and payments
create table if not exists orders (
	id serial primary key,
	human_orderid int,
	id_location int,
	id_user int,
	start_time timestamp not null default now(),
	stop_time timestamp,
	status int not null default 1,
	protocol boolean not null default false,
	unpaid boolean not null default false,
	external_id varchar(200),
	cod_fiscal varchar(30),
	detalii text,
	pos varchar(100),
	exported_at timestamp
);
create table if not exists order_lines (
	id serial primary key,
	id_order int not null,
	id_product int not null,
	id_user int,
	quantity numeric(14,3) not null,
	price numeric(14,3) not null,
	original_price numeric(14,3) not null,
	discount numeric(14,3) not null default 0,
	vat_rate numeric(6,4) not null,
	id_promotion int not null default -1,
	lot varchar(100),
	instructions text
);
create table if not exists payment_types (
	id serial primary key,
	name varchar(100) not null,
	ecr_code varchar(20),
	document_de_plata boolean not null default false
);
create table if not exists order_payments (
	id serial primary key,
	id_order int not null,
	id_payment_type int not null,
	value numeric(14,2) not null
);
-- operators, clients (companies in persoane_juridice) and client groups, as the orders import uses them
create table if not exists users (
	id serial primary key,
	name varchar(100) not null,
	user_name varchar(100),
	email varchar(200),
	card_id int,
	hidden boolean not null default false
);
create table if not exists clients (
	id serial primary key,
	client_type int not null,
	status int not null default 1,
	city varchar(100),
	address1 text,
	telefon_mobil varchar(50),
	email varchar(200),
	id_country int
);
create table if not exists persoane_juridice (
	id serial primary key,
	id_client int not null,
	company_name varchar(200),
	cui varchar(30),
	j varchar(50),
	bank varchar(100),
	bank_iban varchar(50),
	alias varchar(200),
	punct_de_lucru varchar(200),
	persoana_contact varchar(200),
	observatii text,
	legal_reprezentative_id int,
	id_agent int,
	nr_zile_scadenta int,
	credit numeric(14,2),
	garantie numeric(14,2),
	cod_furnizor varchar(50),
	cod_client varchar(50),
	analitic_furnizor varchar(50),
	analitic_client varchar(50)
);
create table if not exists client_groups (
	id serial primary key,
	name varchar(100) not null
);
create table if not exists clients_groups (
	id_client int not null,
	id_group int not null
);
-- external codes / UUIDs of local resources, per remote system (alias)
create table if not exists product_sync (
	id serial primary key,
	alias varchar(100) not null,
	resource_type varchar(30) not null,
	local_resource int not null,
	remote_resource varchar(200) not null,
	details text
);
