/*
 * Maps numeric ids to JSON names and back. The id is simply the index into NAMES. JsonConvertible
 * beans pass an id to writeName for a member name or to writeIndex for an enum value.
 * FieldNameReader builds its reverse map from this same array when its class loads, so both
 * directions always agree. An id that has no name is a null slot: the reader leaves nulls out of
 * its map, so incoming text never resolves to those ids.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a JSON field name or enum value given by its numeric id (the ids of ProGuard's Gson optimizer).
 * The names are the beans' Java field names and the enums' constant names; catalog beans whose own name
 * is taken by another id carry that id as a suffix.
 */
public class FieldNameWriter {
	/**
	 * Each row holds eight names, and its leading comment gives the id of the row's first slot;
	 * the last row stops at 566, so valid ids run from 0 to 566. Ids are positions, so inserting
	 * or removing an entry shifts every later id and breaks JSON written before the change. A new
	 * name must therefore fill a null slot or go at the end. Names are matched case-sensitively
	 * and must stay distinct: for a name listed twice, the reader's map would keep only the higher
	 * id. Entries such as items_297 or code_355 carry their own id as a suffix so they differ from
	 * the plain name.
	 */
	static final String[] NAMES = {
		/*   0 */ "APROVIZIONARE", "LaPlata", "dateFormat", null, "SOCIETATE_NAME", null, "aviz_numar", null,
		/*   8 */ "FLOOR", "idPersJuridica", "AVAILABLE_IN_THIS_ROLE", null, null, "id_tva", "cod_unic", "codSync",
		/*  16 */ "clientsAccessSchedule", "INVALID_LICENSE", null, null, "COMPANY_NAME", null, "updateReference", "pret_redus",
		/*  24 */ null, "chitanta_serie", null, "tipDocument", "associatedInvoices", "observatii", "place_rank", null,
		/*  32 */ "PretFix", "weight", "retrieved_at", "totalCount", "vatPercent", "fiscalReceiptInfos", null, "factura_serie",
		/*  40 */ null, null, "id_file", null, "code", null, "categorie", null,
		/*  48 */ null, "client_email", "COMPANY_PHONE", "j", "CN", null, "COMPANY_VAT_ENABLED", "telefonMobil",
		/*  56 */ "tip_perioada", "numar", "DB_CURRENT_VERSION", "WORKPLACE", "DESTINATION_FULLNAME", "tip_discount", "pickup_payment", "instructions",
		/*  64 */ null, "close_date", "id_menu", "PRODUCT_TYPE_NAME", null, "NUMARATOR", "entries", null,
		/*  72 */ "language", "legalReprezentativeId", "EMAIL", "maxCount", "operatorEmail", "IntreZile", null, "COMPANY_REG_COM_ID",
		/*  80 */ "COUNTRY", "nrZileScadenta", "stockTime", "polygonName", null, null, null, "barcode",
		/*  88 */ null, "orderUUID", null, null, "nr_order", "chitanta_platit", "count", "EN",
		/*  96 */ "MAIN_UNIT", "LIB_DEVER_JAR_NAME", "activ", "factura_scadenta", null, null, "publicKeyByteArrayBase64", null,
		/* 104 */ "payment_details", "GPS_PLACECATEGORY", "id_produs", "title", null, null, null, null,
		/* 112 */ "analiticClient", null, "factura_furnizor", "outReaderDevice", "unitateMasura", "codClient", null, "cod_dep",
		/* 120 */ "licenseRequest", "externalId", "persoanaContact", "label", null, null, "localFilename", "PRODUCT_TYPE",
		/* 128 */ null, null, null, "BUILDING_NO", "RATA", null, "stockMomentanDecimals", "openRelayInwardsCodes",
		/* 136 */ "happy_hour", "requestProperties", null, "companyName", "discount", "enumeratedValues", "punctDeLucru", "errorsFromServer",
		/* 144 */ null, "id", null, null, "order", "client_phone", null, "visibleIfNoInitialValue",
		/* 152 */ "index", "COMPANY_VAT_AT_CASHIN", "buttonClassname", "rowConstraints", "aviz_serie", "id_sectie", "systemInfo", "DB_MAJOR_VERSION",
		/* 160 */ "field", "codSyncPersJuridica", "orders", "numeProdus", "chitanta_numar", "BUILDING_TYPE", "status", "COUNTRY_CODE",
		/* 168 */ "LOGO_FILE", "city", null, "lastOrder", "plati", "payments", null, "mandatory",
		/* 176 */ "PF_FIRSTNAME", "products", null, "platitorTVA", "adrese", "COMPANY_VATID", null, "adresa",
		/* 184 */ "nationalitate", "deliveryDate", null, "PRICES", null, "client_first_name", "mod_preparare", "LOCAL_IP",
		/* 192 */ null, null, "IS_COMPANY", "delayedStartMillis", "url", "Procent", "to_push", "suma_max_nota_zi",
		/* 200 */ "names", "CITY", "updateOtherFields", "layoutConstraints", null, null, "ValFixa", "selectedIds",
		/* 208 */ "codes", "descriptions", null, "IS_DAEMON", "installIdDetailsURL", null, null, "GPS_LONGITUDE",
		/* 216 */ "pret_original", "credit", "place_id", "lat", null, "paginaWeb", "UNIT", "VANZARE",
		/* 224 */ "codSyncClient", "nume", "idCountry", "separator", "installId", "license", "to_print", "fiscal",
		/* 232 */ "ALTERATION_REQUESTED", null, null, "facturaHeader", null, "CURRENT_DATE", "idPlatou", null,
		/* 240 */ "PHONE", "DB_SERVER_PORT", null, null, null, null, null, null,
		/* 248 */ null, "allowedMessagesTypes", null, "Inchis", null, "osm_id", "cod_fiscal", null,
		/* 256 */ "cantitateInMagazie", "UNITATE_RATA", "millisBetweenRequests", "scadeValoareContInwards", "ROUTER_IP", "remarks", "LIB_DEVER_JAR_SHA256", null,
		/* 264 */ "pret", "deliveryInterval", null, null, "loculNasterii", "licenseRequestType", "COMPANY_NATIONAL_ID", "dataScadenta",
		/* 272 */ "bank", "password", "telefon", null, null, null, null, null,
		/* 280 */ "WORKING_DIR", null, null, "CURS", "LIB_CURRENT_VERSION", null, "cui", "focusCycleRoot",
		/* 288 */ "STARTUP_DATE", "minValue", "platouNr", "nota_printed", "items", "RO", "order_id", null,
		/* 296 */ "chitantaHeader", "items_297", "dataNasterii", "PARAMS_ALL", "bankIban", "GPS_PLACENAME", null, null,
		/* 304 */ "paymentType", "XML_LAUNCHER_DIR", null, "societate", null, "codLocatie", "id_table", "email",
		/* 312 */ "COMPANY_ID", "uniqueOrderIdentifier", "key", "revenueCode", "Incasat", null, "codSyncPersFizica", null,
		/* 320 */ "zOrdering", null, "sessionId", "createdAfter", null, null, "status_comanda", "suma_min_nota",
		/* 328 */ null, null, "uploadURL", null, "include_tableware", "idAgent", null, "ordine",
		/* 336 */ null, "DB_NAME", "COTA_TVA", "source", "SOCIETATE_CUI", "dataNumelui", "id_order", "DB_SERVER_HOST",
		/* 344 */ "editableClickCount", null, null, "cere_parola", "inReaderDevice", null, null, "mustSync",
		/* 352 */ "OS_TYPE", "global_discount", null, "code_355", "codFurnizor", "NAME", "name", "parentCategory",
		/* 360 */ "fields", null, null, "firstname", "numeCasa", null, null, "MONEDA_PRET",
		/* 368 */ "id_servire", "productIdsForPromotions", "LIB_MAJOR_VERSION", null, "text", null, "analiticFurnizor", null,
		/* 376 */ "zile_saptamana", "invoicedOn", "relayDevice", null, "INSTRUCTIONS", null, "price_382", "id_user",
		/* 384 */ null, "PF_LASTNAME", null, null, "layout", "PC_NAME", "SOCIETATE_BRAND", "numeSectie",
		/* 392 */ "NO_LICENSE_ON_CLIENT", "secondsForUniquePay", null, "paymentDate", null, null, "serii", "type",
		/* 400 */ "PRODUCT_CODE", "lastUpdated", "UM_RATA", "price", "MONEDA_RATA", "GPS_PLACETYPE", "fax", "TIPORDER",
		/* 408 */ "CATEGORY_CODE", "NUMITOR", "focusable", "lastname", "osm_type", "resellerId", "codFiscalClient", null,
		/* 416 */ null, null, "iban", null, "price_420", null, "locationCode", "card",
		/* 424 */ "EAN13", "pretVzCuTva", "suma", "telefonFix", "GPS_LATITUDE", "UNSTRUCTURED_ADDRESS_PLAIN_TEXT", "Deschis", "openRelayOutwardsCodes",
		/* 432 */ "sortOrder", "HDD_ID", "lon", null, "refuseAccesInBelowThreshold", "product_code", null, "idUser",
		/* 440 */ "COMPANY_INACTIVE", null, "totalIndex", "STREET_TYPE", "id_menu_choice", "idBuletin", "client_address", "COUNTY_CODE",
		/* 448 */ null, "start_date", "avizHeader", "roleSettings", "grandparentCategory", "idStock", "sectie", "ENTRANCE",
		/* 456 */ "parent_client", "perioada", "groups", null, null, "idPersFizica", "ACCESS_CODE", null,
		/* 464 */ "stockMomentanUploadURL", "idPassport", "HUMAN_READABLE_FULL_ADDRESS", "APARTMENT_NO", "MUST_EXTEND", null, "allowedRecommendedActionTypes", "VALOARE_PRET",
		/* 472 */ "WEIGHT_MODIFIER", "HOUSE_NO", "encryptedLicense", "original_price", "garantie", null, null, "gateName",
		/* 480 */ "magazie", "sales", "employeesAccessSchedule", "stockMomentanDateFormat", "dataExport", "protocol", "maxValue", null,
		/* 488 */ "activeOrder", null, "societateaNoastra", null, "COUNTY", "data_creare", null, null,
		/* 496 */ "columnConstraints", "visible", "zilele_saptamanii", null, null, "PRODUCT_NAME", "typeIndication", "display_name",
		/* 504 */ "aprovizionareDetalii", "cetatenie", null, "blob", null, null, "lastModified", "LIB_DEVER_JAR_SIGNED",
		/* 512 */ "Permanent", null, "IntreOre", "saleDate", null, "idJudet", "id_promoO", "UNIT_NAME",
		/* 520 */ "factura_numar", "STREET_NAME", "id_promoS", "checksum", "alias", "COMPANY_LEGAL_ADDRESS", "value", "titles",
		/* 528 */ "quantity", "NO_LICENSE_CHANGES", "UnuPlusUnuGratis", "stockMomentanChunkSize", "id_client", null, "separare_nota_nr", "denumire",
		/* 536 */ "PF_CNP", null, "serie", "firstOrder", "PARAMS_MODULES", "locations", "aprovizionareZiua", "category",
		/* 544 */ "user", "symmetricalKeyEncrypted", "account", "fullNameLowerCase", "nume_sectie", "nume_casa", "cod_extern", "uz_intern",
		/* 552 */ "id_categorie", "id_location", "cota", "cod_casa", "login_name", "color", "nume_prenume", "parola",
		/* 560 */ "cod_autentificare1", "cod_autentificare2", "cod_autentificare3", "retur", "uploadUrl", "statusUrl", "apiKey"
	};

	/**
	 * Writes the name for the id as an object member name, which FieldNameReader reads back from a
	 * NAME token. An id outside 0..566 throws ArrayIndexOutOfBoundsException. A null slot makes
	 * Gson's JsonWriter.name throw NullPointerException, so only ids that have a name can serve as
	 * member names.
	 */
	public void writeName(JsonWriter out, int id) throws IOException {
		out.name(NAMES[id]);
	}

	/**
	 * Writes the name for the id as a string value, which is how enum constants appear;
	 * FieldNameReader accepts it through nextString. For a null slot, Gson's value(String) writes
	 * a JSON null, and readName turns that back into -1 rather than the original id.
	 */
	public void writeIndex(JsonWriter out, int id) throws IOException {
		out.value(NAMES[id]);
	}
}
