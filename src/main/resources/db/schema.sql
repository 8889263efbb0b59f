-- Schema of the dever database (PostgreSQL). Applied with: psql -f src/main/resources/db/schema.sql
-- Each statement can run again on an existing database.

-- SettingsStore: the program's settings
create table if not exists settings (
	name varchar(100) primary key,
	value text
);

-- == start: settings, error log, countries, messages, global events ==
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


-- == printers and invoices ==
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

-- == kitchen production ==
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

-- == catalog, stocks, orders, clients (sync jobs) ==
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
-- the category the DeverTop orders import puts the products it creates in (devertop_orders_import.json)
insert into subcategories (label, id_category, id_tva) select 'Livrari', id, (select min(id) from tva) from categories
	where label = 'AUTOADDED' and not exists (select 1 from subcategories where label = 'Livrari' and id_category = categories.id);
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
-- the location the DeverTop orders import books its orders on (devertop_orders_import.json)
insert into locations (name) select 'Livrari' where not exists (select 1 from locations where name = 'Livrari');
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
insert into payment_types (name) select 'Numerar' where not exists (select 1 from payment_types where name = 'Numerar');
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
-- the operator of the imported DeverTop orders (devertop_orders_import.json), not shown at the login
insert into users (name, email, hidden) select 'Livrari', 'livrari@example.ro', true where not exists (select 1 from users where email = 'livrari@example.ro');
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
-- == clients, addresses, users ==
-- operator login: password, login card code, groups (group_fo_users, group_receptioneri)
alter table users add column if not exists parola varchar(50);
alter table users add column if not exists cod_autentificare varchar(100);
create table if not exists user_groups (
	id_user int not null,
	group_name varchar(100) not null
);
-- persons (clients of type 1) and the clients' structured addresses (StructuredAddress JSON)
create table if not exists persoane_fizice (
	id serial primary key,
	id_client int not null,
	firstname varchar(100),
	lastname varchar(100)
);
create table if not exists client_addresses (
	id serial primary key,
	id_client int not null,
	label varchar(200),
	address text not null
);
-- tyre hotel sheets: the product left in storage
create table if not exists fise_anvelope (
	id int primary key,
	id_product int not null,
	price numeric(14,2) not null,
	quantity numeric(14,3) not null,
	weight numeric(14,3) not null,
	description text
);

-- == exports, subscriptions, access, SMS ==
-- the SMS gateway: the SMS received (DroidSmsDao) and those waiting to be sent (ClientManager.getPendingMessages)
create table if not exists sms_received (
	id serial primary key,
	sender varchar(50),
	message text,
	received_at timestamp not null default now()
);
create table if not exists sms_queue (
	id serial primary key,
	nrtel varchar(50) not null,
	mesaj text not null
);
-- subscriptions (SubscriptionService, ContracteDao): the contract types, the clients' subscriptions on cards, their paid
-- periods (status 0 paid, 1 started, 2 closed), the turnstile schedules; acces_log the passes (IN, OUT, USER)
create table if not exists acces_tip_abonament (
	id serial primary key,
	nume varchar(100) not null,
	tag varchar(100),
	id_product int,
	durata_zile int not null default 30,
	zile_gratie int not null default 0,
	zile_fereastra int not null default 0,
	max_utilizari int not null default -1,
	id_plan_orar int,
	id_compartiment int
);
create table if not exists acces_abonamente (
	id serial primary key,
	id_tip_abonament int not null,
	id_client int not null,
	status int not null default 1,
	nr_card varchar(50),
	beneficiar varchar(200),
	aplicabil_toti boolean not null default false,
	nr_utilizari int not null default -1,
	prepaid boolean not null default false,
	suma numeric(14,2) not null default 0,
	observatii text
);
create table if not exists acces_perioade (
	id serial primary key,
	id_acces int not null,
	start timestamp,
	stop timestamp,
	status int not null default 0,
	zile_extra int not null default 0,
	calcul_pret boolean not null default false,
	suma numeric(14,2) not null default 0
);
create table if not exists acces_plan_orar (
	id serial primary key,
	nume varchar(100),
	valoare text,
	descriere text,
	id_compartiment int,
	updated_at timestamp not null default now()
);
create table if not exists acces_log (
	id serial primary key,
	tip varchar(10) not null,
	id_client int,
	id_acces int,
	id_card int,
	nume varchar(200),
	time timestamp not null default now()
);
-- clients: suppliers (tip_partener 1) or customers (2), changed since the last turnstile sync, their category, counties,
-- the turnstile pin of a person, the snapshots the accounting export takes
alter table clients add column if not exists tip_partener int not null default 2;
alter table clients add column if not exists last_updated timestamp not null default now();
alter table clients add column if not exists categorie varchar(50);
alter table persoane_fizice add column if not exists external_id int;
alter table countries add column if not exists code varchar(5);
update countries set code = 'RO' where id = 1 and code is null;
create table if not exists judete (
	id serial primary key,
	nume varchar(100),
	cod varchar(10)
);
create table if not exists clients_snapshots (
	id serial primary key,
	id_client int not null,
	json text,
	data_export timestamp not null,
	idx int
);
-- UiPath accounting export: the purchase invoices, their goods received notes and lines; the article types and accounts
-- (tip_stock_dever by TIP_STOCK_DEVER ordinal); store codes and accounts; tables; price lists and the store they sell from;
-- the ids the documents are exported under (tip 2 purchase invoice, 3 order, 4 issued invoice); a person's CNP
create table if not exists facturi_intrare (
	id serial primary key,
	id_furnizor int not null,
	tip_factura int not null default 0,
	serie varchar(50),
	dateadd timestamp not null,
	scadenta timestamp
);
create table if not exists nir (
	id serial primary key,
	id_factura int not null
);
create table if not exists nir_items (
	id serial primary key,
	id_nir int not null,
	id_magazie int not null,
	id_tva int not null,
	id_ingredient int not null,
	retur boolean not null default false,
	cant numeric(14,3) not null,
	um varchar(20),
	denumire varchar(200),
	valoare_cumparare numeric(14,2) not null default 0,
	valoare_amanunt_tva numeric(14,2) not null default 0
);
create table if not exists tipuri_articole (
	id serial primary key,
	cod varchar(50) not null,
	tip_stock_dever int not null default 0,
	cont_debit varchar(50),
	cont_credit varchar(50)
);
alter table stocks add column if not exists id_tip_articol int;
alter table products add column if not exists id_tip_articol int;
alter table magazii add column if not exists cod_locatie varchar(50);
alter table magazii add column if not exists cont_marfa varchar(50);
alter table magazii add column if not exists cont_mp varchar(50);
create table if not exists mese (
	id serial primary key,
	nume varchar(100),
	id_location int not null
);
alter table orders add column if not exists id_masa int not null default -1;
create table if not exists liste_preturi (
	id serial primary key,
	nume varchar(100),
	id_magazie int
);
alter table locations add column if not exists id_lista_preturi int;
create table if not exists document_ids (
	id serial primary key,
	tip int not null,
	id_sursa int not null,
	unique (tip, id_sursa)
);
alter table persoane_fizice add column if not exists cnp varchar(20);

-- == devices ==
-- the code a product is sold under on the cash register (nativeonline)
alter table products add column if not exists cod_bare varchar(50);
-- the cash register receipts datecsonline has read
create table if not exists ecr_online_bons (
	bon bigint not null
);

-- == barcode lookup, tablet sync ==
-- the names a product is shown under on the cash register and in its section (barcode server, tablets)
alter table products add column if not exists short_label varchar(100);
alter table products add column if not exists sectie_label varchar(100);
-- sections and tables (locations) by type; the tablets (pda5) get those of type 1
alter table categories add column if not exists type int not null default 1;
alter table locations add column if not exists type int not null default 1;

-- == reports, pontaj, prices, units, hotel ==
-- the operations of the users (UserLogReport)
create table if not exists user_log (
	id serial primary key,
	tip_operatie varchar(200),
	data_ora timestamp not null default now(),
	text text,
	valoare numeric(14,2),
	id_user_id int
);
-- pontaj: the employees' presence, and the intervals of the day: tip 1 the plan's shifts, tip 2 the breaks
create table if not exists pontaj (
	id serial primary key,
	id_user int not null,
	start_time timestamp not null,
	stop_time timestamp
);
create table if not exists pontaj_shifts (
	id serial primary key,
	tip int not null,
	ora_start time not null,
	ora_stop time not null
);
-- the entries of the clients (IntrariClienti); the persons of a company (CounterReport)
create table if not exists client_entries (
	id serial primary key,
	id_client int not null,
	data_ora timestamp not null default now(),
	data_iesire timestamp,
	detalii text
);
alter table persoane_fizice add column if not exists id_pers_juridica int;
-- prices screen: the products chosen for label printing, the last purchase price of the stock items
alter table products add column if not exists print_flag boolean not null default false;
alter table stocks add column if not exists pret_achizitie numeric(14,3) not null default 0;
-- the hotel stays (CazariReport)
create table if not exists cazari (
	id serial primary key,
	nume varchar(200),
	act varchar(100),
	adresa varchar(300),
	data_start timestamp not null,
	data_stop timestamp not null,
	camera varchar(20),
	tarif numeric(14,2)
);
