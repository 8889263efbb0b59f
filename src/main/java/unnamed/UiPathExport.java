/*
 * Builds the accounting import CSV files for one date range from incoming invoices, sales orders
 * and fiscal documents, monetary entries and the supplier and client records. exportAll runs
 * everything in a fixed order: outgoing documents first, which record the partner codes they
 * invoice; then incoming invoices, which record supplier codes; then the supplier and client
 * lists, which use those codes for extra rows; then monetary entries and one transaction commit.
 * Each output is a template read from the configuration folder, with %%name%% placeholders
 * replaced and collected rows substituted for %%items%%. The warned maps are shared across a run
 * so each missing account or stock type is reported once.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.contabilitate.Factura;
import ro.ixsanix.contabilitate.Nir;
import ro.ixsanix.contabilitate.NirEntryFull;
import ro.ixsanix.facturi.FacturaEmisaTipDocumentEnum;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.stocks.TIP_STOCK_DEVER;
import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.Order;
import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.StructuredAddress;
import ro.ixsanix.utils.facturi.FacturaItemView;
import ro.prinezo.utils.noarch.DateUtilsNoarch;
import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

/**
 * Singleton reached through getInstance. Besides the template paths it keeps the warned maps,
 * which carry state from one export step to the next within a single exportAll run.
 */
public final class UiPathExport {
    /**
     * Appended after every generated row. The constructor replaces the empty default with the
     * configured separator.
     */
    private String lineSeparator = "";
    /**
     * Relative path, so it is resolved against the process working directory. Every template path
     * below is built from it.
     */
    private static String configDir = "conf" + File.separator + "export_uipath" + File.separator + "conta";
    private static UiPathExport instance = null;
    /**
     * Template paths come in pairs. The plain file is the wrapper that contains %%items%%, and the
     * "_items" file is the per-row template filled once per row. The "_entries" pair is used the
     * same way for invoice lines.
     */
    private String furnizoriFile;
    private String furnizoriItemsFile;
    private String clientiFile;
    private String clientiItemsFile;
    private String facturiIntrareFile;
    private String facturiIntrareItemsFile;
    private String facturiIntrareEntriesFile;
    private String facturiIntrareEntriesItemsFile;
    private String facturiIesireFile;
    private String facturiIesireItemsFile;
    private String facturiIesireEntriesFile;
    private String facturiIesireEntriesItemsFile;
    private String monetarFile;
    /**
     * Service used by the incoming-invoice export to find supplier documents, load each invoice,
     * its NIR and the NIR entries.
     */
    private InvoiceService helper;

    /**
     * Computes every path once and copies the configured line separator. A later change to that
     * configuration value is not seen by this instance.
     */
    private UiPathExport() {
        helper = InvoiceService.getInstance();

        lineSeparator = AppConfig.getInstance().lineSeparator;

        furnizoriFile = configDir + File.separator + "import_furnizori.csv";
        furnizoriItemsFile = configDir + File.separator + "import_furnizori_items.csv";
        clientiFile = configDir + File.separator + "import_clienti.csv";
        clientiItemsFile = configDir + File.separator + "import_clienti_items.csv";
        facturiIntrareFile = configDir + File.separator + "import_facturi_intrare.csv";
        facturiIntrareItemsFile = configDir + File.separator + "import_facturi_intrare_items.csv";
        facturiIntrareEntriesFile = configDir + File.separator + "import_facturi_intrare_entries.csv";
        facturiIntrareEntriesItemsFile = configDir + File.separator + "import_facturi_intrare_entries_items.csv";
        facturiIesireFile = configDir + File.separator + "import_facturi_iesire.csv";
        facturiIesireItemsFile = configDir + File.separator + "import_facturi_iesire_items.csv";
        facturiIesireEntriesFile = configDir + File.separator + "import_facturi_iesire_entries.csv";
        facturiIesireEntriesItemsFile = configDir + File.separator + "import_facturi_iesire_entries_items.csv";
        monetarFile = configDir + File.separator + "import_monetar.csv";
    }

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized UiPathExport getInstance() {
        if (instance == null) {
            instance = new UiPathExport();
        }
        return instance;
    }

    /**
     * Writes one folder of partner CSVs for the given clients. Clients that have a change-history
     * record are not written as rows; their field differences go into changes, and their snapshot
     * may be refreshed. Every other client is written in full, gets a snapshot, and is sorted into
     * the subset files by the filter. accountIds are partner codes found on documents; any of them
     * not already written in full gets a placeholder row carrying only the code. Missing fiscal
     * codes and incomplete structured addresses are appended to errors.
     */
    private void exportClients(Vector<Client> clienti, String clientiTplFile, String itemsFile, Vector<Client> platitoriTVA, Vector<String> errors, Vector<String> changes, Date exportDtFrom, Date exportDtTo,
                               ClientFilter filter, String destDir, List<String> accountIds) throws SQLException {
        StringBuffer items = new StringBuffer();
        StringBuffer itemsWithProv = new StringBuffer();
        StringBuffer itemsWithRulaj = new StringBuffer();
        StringBuffer itemsWithInitialSeries = new StringBuffer();
        StringBuffer itemsNoi = new StringBuffer();
        StringBuffer itemsModificati = new StringBuffer();
        StringBuffer itemsStersi = new StringBuffer();
        // The same Gson instance serializes the snapshots and parses the change JSON in the
        // collectChanged methods, so both sides use one date format.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).setDateFormat(Formatters.DATE_TIME_SECONDS_MILLIS_FORMAT.toPattern()).create();
        String TIP_CLIENT_FT = "Tip client";
        String IDENTIFICARE_VALOARE_VECHE_FT = "Identificare (valoare veche)";
        String CAMP_MODIFICAT_FT = "Camp modificat";
        String VALOARE_VECHE_FT = "Valoare veche";
        String VALOARE_NOUA_FT = "Valoare noua";
        // The header is added only while changes is empty. The second call from exportAll
        // therefore does not add it again, and exportAll relies on this when it tests for more
        // than one line.
        String header = TIP_CLIENT_FT + "|" + IDENTIFICARE_VALOARE_VECHE_FT + "|" + CAMP_MODIFICAT_FT + "|" + VALOARE_VECHE_FT + "|" + VALOARE_NOUA_FT;
        if (changes.size() == 0) {
            changes.add(header);
        }
        Vector<Integer> clientIds = new Vector<Integer>();
        for (Client cl : (Vector<Client>) clienti) {
            clientIds.add(cl.getId());
        }
        // Clients missing from this map count as unchanged and take the full-row branch below.
        Map<Integer, ClientUpdate> modifiedClients = ClientManager.getInstance().getHistory().getChangesSince(clientIds, new Timestamp(exportDtFrom.getTime()));
        // the codes of the partners written in full below (no snapshot yet): in toti.csv, and in cu_rulaj.csv when they have turnover
        Vector<String> inFull = new Vector<String>(), inFullWithTurnover = new Vector<String>();
        for (Client cl : (Vector<Client>) clienti) {
            if (modifiedClients.get(cl.getId()) == null) {
                // Only the digits are kept so codes compare the same with and without prefixes or
                // spaces. For example, "RO 123" and "123" both become "123".
                inFull.add(partnerIdentity(cl).code.replaceAll("[^0-9]", ""));
                // lastElement is the code added on the line above.
                if (filter.hasTurnover(cl.getId())) inFullWithTurnover.add(inFull.lastElement());
            }
        }
        // Each account code from the documents gets a placeholder row unless the same digits
        // already belong to a partner written in full.
        for (String accountId : accountIds) {
            String valads = "";

            String valad = "";
            String valadtva = "";
            String valbancad = "";
            String valbancaj = "";
            String valcif = "";
            String valtara = "", valjudet = "", valoras = "";

            String valtelfix = "", valtelmobil = "", valemail = "";

            // The arguments are shifted against the parameter list: accountId lands in
            // %%cod_fiscal%%, and every other placeholder receives one of the empty strings above.
            String line = fillClientTemplate(itemsFile, valads, accountId,
                    valad, valadtva,
                    valbancad, valbancaj,
                    valcif, valoras,
                    valtelfix, valtelmobil,
                    valemail, valtara,
                    valjudet) + lineSeparator;

            // Example: accountId "RO123" gives "123". It is skipped in cu_rulaj.csv only if a
            // fully written partner with turnover has code "123", and skipped in toti.csv if any
            // fully written partner has that code.
            if (!inFullWithTurnover.contains(accountId.replaceAll("[^0-9]", ""))) itemsWithProv.append(line);
            if (!inFull.contains(accountId.replaceAll("[^0-9]", ""))) items.append(line);
        }

        // The index counts every client in the vector, including changed ones that produce no row,
        // and is passed along with each snapshot.
        int idxClient = 0;
        for (Client cl : (Vector<Client>) clienti) {
            ClientUpdate clientUpdate = modifiedClients.get(cl.getId());
            // A changed client produces no CSV row here. Only its differences are listed, for
            // manual handling.
            if (clientUpdate != null) {
                boolean hasModifications = false;
                String jsonClient = clientUpdate.changes;
                // False for an empty or missing change payload.
                boolean hasChanges = Validators.correctString(jsonClient);
                if (hasChanges) {
                    if (cl instanceof ClientPersJuridica) {
                        hasModifications = collectChangedJuridica(jsonClient, cl, CAMP_MODIFICAT_FT, VALOARE_NOUA_FT, VALOARE_VECHE_FT,
                                changes,
                                gson);
                    } else if (cl instanceof ClientPersFizica) {
                        hasModifications = collectChangedFizica(jsonClient, cl, CAMP_MODIFICAT_FT, VALOARE_NOUA_FT, VALOARE_VECHE_FT,
                                changes,
                                gson);
                    }
                }
                // The snapshot is refreshed when differences were found or when there was no
                // change payload. A payload identical to the current data leaves the stored
                // snapshot untouched.
                if (hasModifications || !hasChanges) {
                    String json = gson.toJson(cl);
                    ClientManager.getInstance().saveSnapshot(cl.getId(), json, exportDtTo, idxClient);
                }
            } else {

                String valads = "";
                String valad = "";
                String valadtva = "";
                String valbancad = "";
                String valbancaj = "";
                String valcif = "";
                String valtara = "", valjudet = "", valoras = "", localitate = "";

                PartnerIdentity partnerIdentity = partnerIdentity(cl);
                valads = partnerIdentity.name;
                valad = partnerIdentity.code;
                if (cl instanceof ClientPersJuridica) {
                    ClientPersJuridica juridica = (ClientPersJuridica) cl;
                    valbancad = juridica.getBankIban();
                    valbancaj = juridica.getBank();
                    // Three outcomes: null when the CUI is not a usable string (turned into ""
                    // below), "RO" when the company is in the VAT-payer group, and "" otherwise.
                    // The group test uses Client equality.
                    valadtva = !Validators.correctString(juridica.getCui()) ? null : (platitoriTVA.contains(juridica) ? "RO" : "");
                    valcif = juridica.getJ();
                }

                // A missing code is reported, but the row is still written with an empty fiscal
                // code.
                if (!Validators.correctString(valad)) {
                    String client = valads;
                    valad = "";
                    errors.add("Pentru clientul \"" + client + "\" , client_id = " + cl.getId() + (cl instanceof ClientPersFizica ? " PersoanaFizica " : " Persoana Juridica ") + " nu avem inregistrat codul fiscal ");
                }

                // String.replace throws NullPointerException on a null replacement, so every value
                // passed unguarded to fillClientTemplate is turned into "" first.
                if (valads == null) {
                    valads = "";
                }
                if (valbancaj == null) {
                    valbancaj = "";
                }
                if (valbancad == null) {
                    valbancad = "";
                }
                if (valadtva == null) {
                    valadtva = "";
                }
                if (valcif == null) {
                    valcif = "";
                }
                valtara = ClientManager.getInstance().getClientCode(cl);
                valjudet = "";
                ClientTaxRecord taxRecord = ClientManager.getInstance().findTaxRecord(cl);
                if (taxRecord != null) {
                    // Only the part after the first dash is kept. For example, "RO-CJ" becomes
                    // "CJ"; a code with no dash is kept whole.
                    valjudet = taxRecord.code;
                    int idx = valjudet.indexOf("-");
                    if (idx >= 0) {
                        valjudet = valjudet.substring(idx + 1);
                    }
                }
                // The city and a comma-joined address from the client record are defaults, used
                // unless a structured address replaces them.
                localitate = cl.getCity();
                valoras = cl.getAddressAsString(',');

                // a structured address, when present, overrides the plain client fields
                Map<Integer, AddressEntry> structuredAddresses = ClientManager.getInstance().getAddresses(cl);
                // Only the first value the map yields is used.
                List<AddressEntry> addrEntries = new ArrayList<AddressEntry>(structuredAddresses.values());
                if (addrEntries.size() > 0) {
                    AddressEntry addressEntry = addrEntries.get(0);
                    StructuredAddress addr = addressEntry.toStructuredAddress();
                    // A plain-text-only entry keeps the defaults from the client record.
                    if (addr != null && !addressEntry.isPlainTextOnly()) {
                        valjudet = addr.getField(AddressFieldType.COUNTY_CODE);
                        if (valjudet == null) {
                            errors.add("Campul cod JUDET din adresa structurata este necompletat pentru " + cl);
                            // Fixed fallback values keep the row complete, while the error message
                            // names the client so it can be corrected.
                            valjudet = "Bucuresti";
                        }
                        else {
                            int idx = valjudet.indexOf("-");
                            if (idx >= 0) {
                                valjudet = valjudet.substring(idx + 1);
                            }
                        }

                        valtara = addr.getField(AddressFieldType.COUNTRY_CODE);
                        if (valtara == null) {
                            errors.add("Campul cod TARA din adresa structurata este necompletat pentru " + cl);
                            valtara = "RO";
                        }

                        localitate = addr.getField(AddressFieldType.CITY);
                        if (localitate == null) {
                            errors.add("Campul ORAS din adresa structurata este necompletat pentru " + cl);
                            localitate = "SECTOR3";
                        }

                        // The address column takes the entry's own text form rather than the
                        // comma-joined client address.
                        valoras = addressEntry.toString();
                    }
                }

                // Here the argument order matches the parameters: county goes to %%judet%%,
                // address to %%adresa%% and city to %%localitate%%.
                String line = fillClientTemplate(itemsFile, valads, valad,
                        valadtva, valbancad, valbancaj,
                        valcif, valjudet, valoras,
                        cl.getTelefoane(","), cl.getTelefonMobil(),
                        cl.getEmail(), valtara,
                        localitate) + lineSeparator;

                String json = gson.toJson(cl);
                // Every client written in full also gets a snapshot stamped with the end of the
                // export range.
                ClientManager.getInstance().saveSnapshot(cl.getId(), json, exportDtTo, idxClient);
                items.append(line);

                // The filter decides the subsets. exportAll passes an AllClientsFilter for
                // suppliers and a ChangedClientFilter built from invoiced and recently updated
                // partners for clients.
                if (filter.hasTurnover(cl.getId())) {
                    itemsWithProv.append(line);
                }

                if (filter.isNewOrModified(cl.getId())) {
                    itemsNoi.append(line);
                }

                if (filter.hasTurnover(cl.getId()) && filter.isNewOrModified(cl.getId())) {
                    itemsWithRulaj.append(line);
                }
            }
            idxClient++;
        }

        // Every file is written even when its buffer is empty. In that case it holds the wrapper
        // template with %%items%% replaced by nothing.
        File file = new File(destDir);
        file.mkdirs();
        writeItemsFile(items, clientiTplFile, destDir + File.separator + "toti.csv");
        writeItemsFile(itemsWithProv, clientiTplFile, destDir + File.separator + "cu_rulaj.csv");
        writeItemsFile(itemsWithRulaj, clientiTplFile, destDir + File.separator + "cu_rulaj_dar_noi_sau_modificati.csv");
        writeItemsFile(itemsWithInitialSeries, clientiTplFile, destDir + File.separator + "cu_sold_initial.csv");
        writeItemsFile(itemsNoi, clientiTplFile, destDir + File.separator + "noi_sau_modificati.csv");
        writeItemsFile(itemsModificati, clientiTplFile, destDir + File.separator + "modificati.csv");
        writeItemsFile(itemsStersi, clientiTplFile, destDir + File.separator + "stersi.csv");
    }

    /**
     * Wraps the collected rows in a template. The template is read again on every call, and the
     * target file is written with the result.
     */
    private static void writeItemsFile(StringBuffer items, String templateFile, String fullClientiItemsFile) {
        String tplClienti = FileUtils.readFileToString(templateFile);
        tplClienti = tplClienti.replace("%%items%%", items.toString());
        FileUtils.writeTextToFile(fullClientiItemsFile, tplClienti);
    }

    /**
     * Parses the changed company from its JSON and compares it field by field with the current
     * record. Each difference adds a pipe-separated line of type, "CUI-name", field, old value and
     * new value. Returns whether any difference was found, which decides if exportClients
     * refreshes the snapshot.
     */
    private static boolean collectChangedJuridica(String jsonClient, Client oldClient, String CAMP_MODIFICAT_FT, String VALOARE_NOUA_FT,
                                                  String VALOARE_VECHE_FT, Vector<String> changes, Gson gson) {
        ClientPersJuridica updated = gson.fromJson(jsonClient, ClientPersJuridica.class);
        // Display labels for three field names; they override the default field label in the
        // comparison output.
        Map<String, String> specials = new HashMap<String, String>();
        specials.put("stop", "Data incetare");
        specials.put("ppu", "Pret / u.m.");
        specials.put("qty", "Cantitatea");
        List<Map> diffs = AppUtils.compareFields(oldClient, updated, CAMP_MODIFICAT_FT,
                VALOARE_NOUA_FT, VALOARE_VECHE_FT, "-", specials);
        if (diffs.size() > 0) {
            for (Map diff : diffs) {
                // Example line: "PersJuridica|123-ACME|Email|old@x|new@y". Both the CUI and the
                // name come from the updated record.
                changes.add(
                        "PersJuridica" + "|" + updated.getCui() + "-" + updated.getCompanyName() + "|" + diff.get(CAMP_MODIFICAT_FT) + "|" + diff.get(VALOARE_VECHE_FT) + "|" + diff.get(VALOARE_NOUA_FT));
            }
            return true;
        }

        return false;
    }

    /**
     * Same comparison as for companies, but the partner column is the updated person's toString,
     * since a person has no CUI to show.
     */
    private static boolean collectChangedFizica(String jsonClient, Client oldClient, String CAMP_MODIFICAT_FT, String VALOARE_NOUA_FT,
                                                String VALOARE_VECHE_FT, Vector<String> changes, Gson gson) {
        ClientPersFizica updated = gson.fromJson(jsonClient, ClientPersFizica.class);
        Map<String, String> specials = new HashMap<String, String>();
        specials.put("stop", "Data incetare");
        specials.put("ppu", "Pret / u.m.");
        specials.put("qty", "Cantitatea");
        List<Map> diffs = AppUtils.compareFields(oldClient, updated, CAMP_MODIFICAT_FT,
                VALOARE_NOUA_FT, VALOARE_VECHE_FT, "-", specials);
        if (diffs.size() > 0) {
            for (Map diff : diffs) {
                String client = updated.toString();
                changes.add("PersFizica" + "|" + client + "|" + diff.get(CAMP_MODIFICAT_FT) + "|" + diff.get(VALOARE_VECHE_FT) + "|" + diff.get(VALOARE_NOUA_FT));
            }
            return true;
        }

        return false;
    }

    /**
     * Derives the fiscal code and display name used in partner rows and outgoing document rows.
     * Persons get a name from the individual template and a code from the person-code cache. A
     * company with a valid CUI gets its digits-only CUI and the company template. A company whose
     * invalid CUI is still registered keeps the raw CUI. Any other company gets an empty code;
     * both of these last two cases use the unknown-company template. Any client that is not a
     * ClientPersFizica is cast to ClientPersJuridica.
     */
    private static PartnerIdentity partnerIdentity(Client cl) {
        String code = "";
        String name = "";
        if (cl instanceof ClientPersFizica) {
            ClientPersFizica fizica = (ClientPersFizica) cl;
            name = AlephFormatter
                    .str(AppConfig.getInstance().individualTemplate)
                    .arg("id", fizica.getId())
                    .arg("lastname", fizica.getLastname())
                    .arg("firstname", fizica.getFirstname())
                    .fmt();
            // The cache returns no code for some persons; that becomes an empty code.
            code = (String) CacheRegistry.getInstance().get(CacheKey.PERSON_CODE, fizica);
            if (code == null) {
                code = "";
            }
        } else {
            ClientPersJuridica juridica = (ClientPersJuridica) cl;
            if (Validators.correctCUI(juridica.getCui())) {
                code = normalizeCui(juridica);
                if (code == null) {
                    code = "";
                }
                name = AlephFormatter
                        .str(AppConfig.getInstance().companyTemplate)
                        .arg("id", juridica.getId())
                        .arg("companyname", juridica.getCompanyName())
                        .fmt();
            } else if (ClientManager.getInstance().isRegisteredCui(juridica.getCui())) {
                // Registered but not a valid CUI: the raw value is kept, including any prefix or
                // spaces.
                if ((code = juridica.getCui()) == null) {
                    code = "";
                }
                name = AlephFormatter
                        .str(AppConfig.getInstance().unknownCompanyTemplate)
                        .arg("id", juridica.getId())
                        .arg("companyname", juridica.getCompanyName())
                        .fmt();
            } else {
                // Unknown and unregistered: the code is empty, so exportClients reports the
                // missing fiscal code.
                name = AlephFormatter
                        .str(AppConfig.getInstance().unknownCompanyTemplate)
                        .arg("id", juridica.getId())
                        .arg("companyname", juridica.getCompanyName())
                        .fmt();
                code = "";
            }
        }

        return new PartnerIdentity(code, name);
    }

    /**
     * Reads the row template from disk on each call and replaces every placeholder in turn. Only
     * the city, mobile phone and email are defaulted to "" here. Every other value must be
     * non-null, because String.replace throws on null. %%agent%% is always cleared.
     */
    private static String fillClientTemplate(String clientiTplFile, String valads, String valad, String valadtva, String valbancad,
                                             String valbancaj, String valcif, String valjudet, String valoras, String valtelfix,
                                             String valteltransport,
                                             String valemail,
                                             String valtara,
                                             String localitate) {
        String tplClienti;
        tplClienti = FileUtils.readFileToString(clientiTplFile);

        tplClienti = tplClienti.replace("%%denumire%%", valads).replace("%%cod_fiscal%%", valad).replace("%%atribut_tva%%", valadtva).replace("%%cont bancar%%", valbancad).replace("%%banca%%", valbancaj)
                .replace("%%j%%", valcif).replace("%%tara%%", valtara).replace("%%judet%%", valjudet).replace("%%adresa%%", valoras).replace("%%localitate%%", AppUtils.orDefault(localitate, "")).replace("%%telefoane%%",
                        valtelfix)
                .replace("%%mobile%%", AppUtils.orDefault(valteltransport, "")).replace("%%email%%", AppUtils.orDefault(valemail, "")).replace("%%agent%%", "");
        return tplClienti;
    }

    /**
     * Runs one full export into a new timestamped folder and returns that folder, or null after an
     * SQLException or IOException. Both text reports, parteneri_modificati.txt and erori.txt, are
     * written at the end. The error file is also opened on the desktop when that is supported.
     */
    public final String exportAll(Date dtFrom, Date dtTo) {
        try {
            // each export reports the missing accounts and stock types again
            for (Map<String, String> warned : Arrays.asList(creditAccountWarned, debitAccountWarned, stockTypeWarned, stockTypeMismatchWarned, goodsAccountWarned, rawMaterialAccountWarned))
                warned.clear();
            // The same client query feeds the client export below. Here it is used only to find
            // the clients updated inside the range.
            Vector<Client> clienti = ClientManager.getInstance().getClientsByType(2, 1);
            Map<Integer, Client> clientiMap = Collections.synchronizedMap(new LinkedHashMap<Integer, Client>());
            for (Client partener : clienti) {
                clientiMap.put(partener.getId(), partener);
            }

            // Filled by exportOutgoingInvoices. A positive client id maps to a one-element list
            // with its CUI; key 0 collects the codes invoiced without a client id.
            Map<Integer, List<Object>> invoicedPartners = Collections.synchronizedMap(new LinkedHashMap<Integer, List<Object>>());
            Map<Integer, Integer> synchronizedClientaiiModificati = Collections.synchronizedMap(new LinkedHashMap<Integer, Integer>());

            for (Client client : clientiMap.values()) {
                Client cl = (Client) client;
                Timestamp lastUpdated = cl.getLastUpdated();
                // Both tests are strict. With a range of 1–31 March, a client updated exactly at
                // the start instant is not counted, while one updated on 15 March is.
                if (dtFrom.before(lastUpdated) && dtTo.after(lastUpdated)) {
                    synchronizedClientaiiModificati.put(cl.getId(), cl.getId());
                }
            }
            ChangedClientFilter changedClientFilter = new ChangedClientFilter(invoicedPartners, synchronizedClientaiiModificati);

            // The range widens to whole days. A start at 10:30 on 1 March becomes the beginning of
            // 1 March.
            Date exportDtFrom = DateFormats.startOfDay(dtFrom);
            Date exportDtTo = DateFormats.endOfDay(dtTo);

            String platitoriTvaGroup = "pers_juridice_groups_platitor_tva";
            Vector<Client> platitoriTVA = ClientManager.getInstance().getGroupValues(platitoriTvaGroup, -1);

            // The folder is named after the current time, so each run writes a fresh folder
            // instead of overwriting an earlier export.
            String dstFolderDescription = Formatters.DATE_TIME_AND_SECONDS_FORMAT.format(new Date());
            String destDir = FileUtils.getCurrentDir() + File.separator + AppConfig.getInstance().dataDirectory + File.separator + "uipath" + File.separator + dstFolderDescription;
            new File(destDir).mkdirs();

            Vector<String> errors = new Vector<String>();

            // fills invoicedPartners with the partner codes found on the outgoing documents
            exportOutgoingInvoices(destDir, exportDtFrom, exportDtTo, errors, invoicedPartners);

            Map<String, String> soldFech = new HashMap<String, String>();
            exportIncomingInvoices(destDir, exportDtFrom, exportDtTo, soldFech, errors);

            Vector<String> changes = new Vector<String>();

            ClientFilter allClientFilter = new AllClientsFilter();

            // Supplier codes collected from incoming invoices become the placeholder accounts of
            // the supplier list.
            List<String> fechs = new ArrayList<String>(soldFech.values());
            exportClients(ClientManager.getInstance().getClientsByType(1, 1), furnizoriFile, furnizoriItemsFile, platitoriTVA,
                    errors, changes, exportDtFrom, exportDtTo, allClientFilter, destDir + File.separator + "furnizori",
                    fechs);

            Map<String, String> soldInit = new HashMap<String, String>();
            // Only codes invoiced without a client id are turned into placeholder accounts for
            // clients.
            List soldInitiale = invoicedPartners.get(0);
            if (soldInitiale != null) {
                for (String code : (List<String>) soldInitiale) {
                    // Spaces are removed and the map drops duplicates. For example, " RO 12 34"
                    // becomes "RO1234".
                    String clientCode = code.trim().replace(" ", "");
                    soldInit.put(clientCode, clientCode);
                }
            }
            fechs = new ArrayList<String>(soldInit.values());
            exportClients(ClientManager.getInstance().getClientsByType(2, 1), clientiFile, clientiItemsFile, platitoriTVA, errors, changes,
                    exportDtFrom, exportDtTo, changedClientFilter, destDir + File.separator + "clienti", fechs);

            exportMonetary(destDir, exportDtFrom, exportDtTo, errors);

            // The commit happens only after every export step has returned without an
            // SQLException.
            TransactionManager.getInstance().commit();

            // The first line is the header added by exportClients, so more than one line means at
            // least one real change.
            if (changes.size() > 1) {
                StringBuffer txt = new StringBuffer(65535);
                for (String ch : changes) {
                    txt.append(ch + "\r\n");
                }
                FileUtils.writeTextToFile(destDir + File.separator + "parteneri_modificati.txt", txt.toString());
                errors.add("ATENTIE !! Exista parteneri modificati care trebuie operati manual. Vezi fisierul parteneri_modificati.txt din directorul " + destDir);
            }

            String errorsFile = destDir + File.separator + "erori.txt";

            if (errors.size() > 0) {
                StringBuffer txt = new StringBuffer(65535);
                for (String err : errors) {
                    Logger.logWarning(this, err);
                    txt.append(err + "\r\n");
                }
                FileUtils.writeTextToFile(errorsFile, txt.toString());
            }
            else {
                FileUtils.writeTextToFile(errorsFile, "Export efectuat fara erori sau avertizari !");
            }

            if (Desktop.isDesktopSupported()) {
                // Opening the file can throw IOException, which is caught below and makes the
                // method return null even though the export itself was committed.
                Desktop.getDesktop().open(new File(new File(errorsFile).getAbsolutePath()));
            }

            return destDir;
        } catch (SQLException ex) {
            Logger.logException(this, ex);
            // Work done since the last commit is rolled back. A failing rollback is only logged.
            try {
                TransactionManager.getInstance().rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
        } catch (IOException ex) {
            Logger.logException(this, ex);
        }
        finally {
            // Runs on every path, including after a successful return.
            TransactionManager.getInstance().release();
        }
        return null;
    }

    /**
     * Returns null for a missing CUI, otherwise only its digits. For example, "RO 12345" becomes
     * "12345".
     */
    private static String normalizeCui(ClientPersJuridica juridica) {
        String cui = juridica.getCui();
        if (!Validators.correctString(cui)) {
            return null;
        }

        return cui.replaceAll("[^0-9]", "");
    }

    /**
     * Writes the incoming-invoice files for supplier documents in the range, one header row per
     * invoice plus its NIR lines. It also records each supplier's code in soldFech, which
     * exportAll turns into placeholder accounts for the supplier list.
     */
    private void exportIncomingInvoices(String destDir, Date dtFrom, Date dtTo, Map<String, String> soldFech, Vector<String> errors) throws SQLException {

        Hashtable invoicesQueryParams = new Hashtable();

        dtFrom = DateFormats.startOfDay(DateFormats.startOfDay(dtFrom));
        dtTo = DateFormats.endOfDay(DateFormats.endOfDay(dtTo));
        invoicesQueryParams.put(FilterKeys.DATE_FROM, dtFrom);
        invoicesQueryParams.put(FilterKeys.DATE_TO, dtTo);
        invoicesQueryParams.put("facturi_furnizor_key", -1);
        // Document ids are assigned to every invoice first, so the rows built in the second loop
        // can refer to them.
        Vector<InvoiceDocument> facturiFurnizori = helper.findDocuments(invoicesQueryParams, 2);
        for (InvoiceDocument factura : facturiFurnizori) {
            int idDocInvoice = RestLogic.getInstance().getDocumentId(2, factura.idFactura);
            factura.idDocument = idDocInvoice;
        }

        StringBuffer FurnIntrariUiPathFactItems = new StringBuffer(65535);
        StringBuffer FurnIntrariUiPathEntriesItems = new StringBuffer(1310700);
        for (InvoiceDocument factura : facturiFurnizori) {
            Factura f = helper.getInvoice(factura.idFactura);
            int idFurn = f.getIdFurnizor();

            String furnizorCode = "";
            // Companies contribute their CUI as stored, minus spaces. The invoice row uses the
            // digits-only form instead; exportClients compares digits only, so both forms match.
            Client furn = (Client) CacheRegistry.getInstance().get(CacheKey.CLIENT, idFurn);

            if (furn instanceof ClientPersJuridica) {
                furnizorCode = ((ClientPersJuridica) furn).getCui();
            } else {
                furnizorCode = (String) CacheRegistry.getInstance().get(CacheKey.PERSON_CODE, (ClientPersFizica) furn);
                if (furnizorCode == null) {
                    furnizorCode = "";
                }
            }

            // Appends the invoice row and its entry rows to the two buffers, which are wrapped and
            // written after the loop.
            appendInvoiceItems(f, FurnIntrariUiPathEntriesItems, FurnIntrariUiPathFactItems, factura.idDocument, errors);
            if (Validators.correctString(furnizorCode)) {
                furnizorCode = furnizorCode.trim().replace(" ", "");
                soldFech.put(furnizorCode, furnizorCode);
            }
        }

        // The wrapper templates are read fresh and written once all invoices have been appended.
        String serializedItems = FileUtils.readFileToString(facturiIntrareFile);
        serializedItems = serializedItems.replace("%%items%%", FurnIntrariUiPathFactItems.toString());

        FileUtils.writeTextToFile(destDir + File.separator + "import_facturi_intrare.csv", serializedItems);

        serializedItems = FileUtils.readFileToString(facturiIntrareEntriesFile);
        serializedItems = serializedItems.replace("%%items%%", FurnIntrariUiPathEntriesItems.toString());

        FileUtils.writeTextToFile(destDir + File.separator + "import_facturi_intrare_entries.csv", serializedItems);
    }

    /**
     * Used as sets keyed by article-type or warehouse code. The stored value is never read.
     * exportAll clears them before each run, so a warning appears once per export.
     */
    private Map<String, String> creditAccountWarned = new HashMap<String, String>();
    private Map<String, String> debitAccountWarned = new HashMap<String, String>();
    private Map<String, String> stockTypeWarned = new HashMap<String, String>();
    private Map<String, String> stockTypeMismatchWarned = new HashMap<String, String>();
    private Map<String, String> goodsAccountWarned = new HashMap<String, String>();
    private Map<String, String> rawMaterialAccountWarned = new HashMap<String, String>();

    /**
     * Reports an article type with no stock type once and stops there. Otherwise it checks that
     * the type is one of the expected ones and reports a mismatch once per article-type code.
     * After the missing type has been reported, a later NESETAT falls through to the mismatch
     * check.
     */
    private void checkStockType(Vector<String> errors, ArticleType produs, TIP_STOCK_DEVER[] expected, String ingredient) {
        boolean anyStockMatches = false;
        final String tipArticolCode = produs.code;
        if (produs.stockType == TIP_STOCK_DEVER.NESETAT && stockTypeWarned.get(tipArticolCode) == null) {
            errors.add("TIP_STOCK_DEVER LIPSA PT TIP ARTICOL " + tipArticolCode);
            stockTypeWarned.put(tipArticolCode, "");
            return;
        }
        if (stockTypeMismatchWarned.get(tipArticolCode) == null) {
            for (int i = 0; i < expected.length; i++) {
                if (expected[i] == produs.stockType) {
                    anyStockMatches = true;
                    break;
                }
            }
            if (!anyStockMatches) {
                errors.add("Stocul " + ingredient + " de tipul " + Arrays.toString(expected) + " are TIP ARTICOL de tip " + tipArticolCode);
                stockTypeMismatchWarned.put(tipArticolCode, "");
            }
        }
    }

    /**
     * Reports a missing debit account once per article-type code. It only records the warning; the
     * caller still uses whatever account the type has.
     */
    private void checkDebitAccount(Vector<String> errors, ArticleType articleType) {
        final String tipArticolCode = articleType.code;

        if (!Validators.correctString(articleType.debitAccount)) {
            if (debitAccountWarned.get(tipArticolCode) == null) {
                errors.add("CONT DEBIT NECOMPLETAT PT TIP ARTICOL " + tipArticolCode);
                debitAccountWarned.put(tipArticolCode, "");
            }
        }
    }

    /**
     * Reports a missing goods account once per warehouse code.
     */
    private void checkGoodsAccount(Vector<String> errors, StockEntry stockEntry) {
        String codStoc = stockEntry.locationCode;
        if (!Validators.correctString(stockEntry.goodsAccount)) {
            if (goodsAccountWarned.get(codStoc) == null) {
                errors.add("CONT MARFURI NECOMPLETAT PT MAGAZIA " + codStoc);
                goodsAccountWarned.put(codStoc, "");
            }
        }
    }

    /**
     * Reports a missing raw-material account once per warehouse code.
     */
    private void checkRawMaterialAccount(Vector<String> errors, StockEntry stockEntry) {
        String codStoc = stockEntry.locationCode;
        if (!Validators.correctString(stockEntry.rawAccount)) {
            if (rawMaterialAccountWarned.get(codStoc) == null) {
                errors.add("CONT MATERII PRIME NECOMPLETAT PT MAGAZIA " + codStoc);
                rawMaterialAccountWarned.put(codStoc, "");
            }
        }
    }

    /**
     * Appends one invoice row and its NIR entry rows. In grouped mode, entries sharing warehouse,
     * VAT, account, article type, return flag and merchandise flag are summed into one row.
     * Otherwise each entry becomes its own row. Missing accounts and unexpected stock types are
     * reported through errors.
     */
    private void appendInvoiceItems(Factura invoice, StringBuffer UiPathEntriesItems, StringBuffer UiPathFactItems, int idDocument,
                                    Vector<String> errors) throws SQLException {
        boolean groupedMode = AppConfig.getInstance().groupedExport;
        // The entries come from the NIR linked to the invoice, not from the invoice lines.
        Nir nir = helper.getNirByInvoice(invoice.getId());
        int idFurn = invoice.getIdFurnizor();

        String furnizorCode = "";
        Client furn = (Client) CacheRegistry.getInstance().get(CacheKey.CLIENT, idFurn);

        if (furn instanceof ClientPersJuridica) {
            furnizorCode = normalizeCui((ClientPersJuridica) furn);
        } else {
            furnizorCode = (String) CacheRegistry.getInstance().get(CacheKey.PERSON_CODE, (ClientPersFizica) furn);
        }
        if (furnizorCode == null) {
            furnizorCode = "";
        }

        InvoiceService.getInstance();
        // Only two invoice types get a letter code; every other type leaves %%tip_document%%
        // empty.
        InvoiceType tipDocument = InvoiceService.mapInvoiceType(invoice.getTipFactura());
        String tipDocumentCod = "";

        switch (tipDocument) {
            case BorderouAchizitii:
                tipDocumentCod = "O";
                break;
            case BonFiscal:
                tipDocumentCod = "B";
                break;
            default:
                break;
        }

        String tFact = FileUtils.readFileToString(facturiIntrareItemsFile);
        tFact = tFact.replace("%%id_factura%%", String.valueOf(idDocument));

        tFact = tFact.replace("%%nr_doc%%", invoice.getSerieFactura());
        tFact = tFact.replace("%%furnizor_cui%%", furnizorCode);
        tFact = tFact.replace("%%data_factura%%", Formatters.DOTTED_DATE_FORMAT_RO.format(invoice.getDateadd()));
        tFact = tFact.replace("%%data_scadenta%%", Formatters.DOTTED_DATE_FORMAT_RO.format(invoice.getDataScadenta()));
        tFact = tFact.replace("%%tip_document%%", tipDocumentCod);

        UiPathFactItems.append(tFact + lineSeparator);

        // Maps each group key to a two-slot sum: slot 0 is the purchase value, slot 1 the retail
        // value with VAT. Slot 1 grows only for merchandise. The linked map keeps output rows in
        // first-seen order.
        final Map<String, Double[]> factData = Collections.synchronizedMap(new LinkedHashMap<String, Double[]>());
        Vector<NirEntryFull> entries = helper.getNirEntries(nir.getId());
        for (NirEntryFull entry : entries) {
            int idMagazie = entry.getIdMagazie();
            StockEntry stockEntry = (StockEntry) CacheRegistry.getInstance().get(CacheKey.WAREHOUSE, idMagazie);
            int idTva = entry.getIdTva();
            double tva = ((VatEntity) CacheRegistry.getInstance().get(CacheKey.VAT, Integer.valueOf(idTva))).rate;
            // The VAT rate is rounded to two decimals before scaling by 100. For example, a rate
            // of 0.19 becomes "19" and is used both in the account and in the %%tva%% column.
            tva = MathUtils.round(MathUtils.normalize(tva), 2);
            String vatStr = CommandLineArgs.format(tva * 100, 0);

            int ingredientId = entry.getIngredientId();
            Stock ingredientInfo = (Stock) CacheRegistry.getInstance().get(CacheKey.STOCK, ingredientId);
            int ingredienttypId = ingredientInfo.getIdTipArticol();

            ArticleType produs = (ArticleType) CacheRegistry.getInstance().get(CacheKey.ARTICLE_TYPE, ingredienttypId);
            String creditAccount = produs.creditAccount;
            String tipArticolCode = produs.code;

            if (!Validators.correctString(produs.creditAccount)) {
                if (creditAccountWarned.get(tipArticolCode) == null) {
                    errors.add("CONT CREDIT NECOMPLETAT PT TIP ARTICOL " + tipArticolCode);
                    creditAccountWarned.put(tipArticolCode, "");
                }
            }

            // Example: credit account "371", goods account "01" and VAT "19" give "371.01.19" for
            // merchandise. Raw material with account "302" gives "302.02", with no VAT part.
            String contAnalitic = creditAccount + ".";
            boolean isMerchandise = false; // marfa
            String valPretVanz = "";
            // For merchandise, the sale price column takes the stock value at the invoice date;
            // for raw material it stays empty.
            if (StockLogic.getInstance().isMerchandise(ingredientId)) {
                checkGoodsAccount(errors, stockEntry);
                contAnalitic = contAnalitic + stockEntry.goodsAccount + "." + vatStr;
                double pretmarfa = StockLogic.getInstance().getStockValueAt(ingredientId, invoice.getDateadd());
                isMerchandise = true;
                valPretVanz = CommandLineArgs.formatQuantity(pretmarfa);
                checkStockType(errors, produs, new TIP_STOCK_DEVER[]{TIP_STOCK_DEVER.MARFA}, ingredientInfo.getLabel());
            } else {
                checkRawMaterialAccount(errors, stockEntry);
                contAnalitic = contAnalitic + stockEntry.rawAccount;
                checkStockType(errors, produs, new TIP_STOCK_DEVER[]{TIP_STOCK_DEVER.MATERIE_PRIMA}, ingredientInfo.getLabel());
            }

            boolean isReturn = entry.isRetur();

            if (groupedMode) {
                Double[] agValues;
                // The key is later split on '_' to rebuild the row, so none of its six parts may
                // contain '_'.
                String factKey = stockEntry.locationCode + "_" + vatStr + "_" + contAnalitic + "_" + ingredienttypId + "_" + isReturn + "_" + isMerchandise;
                if ((agValues = factData.get(factKey)) == null) {
                    agValues = new Double[]{0.0, 0.0};
                }
                agValues[0] = agValues[0] + entry.getValoareCumparare();

                if (isMerchandise) {
                    agValues[1] = agValues[1] + entry.getValoareaLaPretAmanuntCuTva();
                }
                factData.put(factKey, agValues);
            } else {
                // Non-grouped mode writes one row per entry, with its own quantity and purchase
                // value.
                String tAmnt = FileUtils.readFileToString(facturiIntrareEntriesItemsFile);
                tAmnt = tAmnt.replace("%%id_factura%%", String.valueOf(idDocument));
                tAmnt = tAmnt.replace("%%cont_contabil_analitic%%", contAnalitic);
                String productName = PeriodWindow.sanitize(entry.getDenumireProdus().toUpperCase());
                String unit = PeriodWindow.sanitize(entry.getUm());

                tAmnt = tAmnt.replace("%%denumire_articol%%", productName);
                tAmnt = tAmnt.replace("%%um%%", unit);
                tAmnt = tAmnt.replace("%%tva%%", vatStr);
                tAmnt = tAmnt.replace("%%cantitate%%", CommandLineArgs.formatQuantity(entry.getCant()));

                double value = entry.getValoareCumparare();

                tAmnt = tAmnt.replace("%%valoare_fara_tva%%", CommandLineArgs.formatAmount(value));

                tAmnt = tAmnt.replace("%%pv_cu_tva%%", valPretVanz);

                UiPathEntriesItems.append(tAmnt + lineSeparator);
            }
        }
        // Each summed group becomes one row named from the article type, warehouse and VAT.
        // Example: key "M1_19_371.01.19_7_false_true" becomes "<type code>-M1 TVA 19% ", quantity
        // 1, account "371.01.19".
        if (groupedMode) {
            for (String factKey : factData.keySet()) {
                Vector<String> v = AppUtils.splitToVector(factKey, '_');
                String locatie = v.get(0);
                String vatStr = v.get(1);
                String contAgreg = v.get(2);
                Integer idTipArticolStr = Integer.parseInt(v.get(3));
                Boolean isReturn = Boolean.parseBoolean(v.get(4));
                Boolean isMerchandise = Boolean.parseBoolean(v.get(5));
                String tipArticol = ((ArticleType) CacheRegistry.getInstance().get(CacheKey.ARTICLE_TYPE, idTipArticolStr)).code;

                String denumireArticol = (isReturn ? "RETUR " : "") + tipArticol + "-" + locatie + " TVA " + vatStr + "% ";

                String tAmnt = FileUtils.readFileToString(facturiIntrareEntriesItemsFile);
                tAmnt = tAmnt.replace("%%denumire_articol%%", denumireArticol);
                tAmnt = tAmnt.replace("%%um%%", "buc");
                tAmnt = tAmnt.replace("%%tva%%", vatStr);

                Double value = factData.get(factKey)[0];
                Double valoareCuTva = factData.get(factKey)[1];
                // Returns get quantity -1 and a negated retail value. The purchase value is
                // written exactly as summed.
                int multiplier = isReturn ? -1 : 1;
                tAmnt = tAmnt.replace("%%id_factura%%", String.valueOf(idDocument));
                tAmnt = tAmnt.replace("%%cont_contabil_analitic%%", contAgreg);
                tAmnt = tAmnt.replace("%%cantitate%%", String.valueOf(multiplier));
                tAmnt = tAmnt.replace("%%valoare_fara_tva%%", CommandLineArgs.formatAmount(value));
                tAmnt = tAmnt.replace("%%pv_cu_tva%%", CommandLineArgs.formatAmount(multiplier * valoareCuTva));

                UiPathEntriesItems.append(tAmnt + lineSeparator);
            }
        }

    }

    /**
     * Sums monetary entries for the range and writes them to import_monetar.csv. The configured
     * key has two halves around "=": the first groups entries and picks the per-group row
     * template, and the second merges entries within a group into one line per distinct value. A
     * group whose template file is absent is skipped and reported. The configuration must contain
     * "=", since both halves are read.
     */
    private void exportMonetary(String destDir, Date dtFrom, Date dtTo, Vector<String> errors) {

        String FechKeyVal = "";
        Hashtable invoicesQueryParams = new Hashtable();
        invoicesQueryParams.put(FilterKeys.DATE_FROM, dtFrom);
        invoicesQueryParams.put(FilterKeys.DATE_TO, dtTo);
        // "<group key>=<line key>" templates
        String fechKeyConfig = AppConfig.getInstance().monetaryKeys;
        String[] keysConf = fechKeyConfig.split("=");
        Vector<MonetaryEntry> entries = RestLogic.getInstance().getMonetaryEntries(invoicesQueryParams, 2);

        String fechKey = keysConf[0];

        StringBuffer FUiPathfItems = new StringBuffer(10240);
        Map<String, Vector<MonetaryEntry>> groups = Collections.synchronizedMap(new LinkedHashMap<String, Vector<MonetaryEntry>>());
        // The first half is rendered with payment type, location and date. Example: a key
        // "${tipplata}" puts all card entries into one group, whatever their location.
        for (MonetaryEntry entry : entries) {
            FechKeyVal = AlephFormatter.str(fechKey)
                    .arg("tipplata", entry.paymentType)
                    .arg("locatie", entry.location)
                    .arg("data", Formatters.DOTTED_DATE_FORMAT_RO.format(entry.date))
                    .fmt();
            Vector<MonetaryEntry> en = groups.get(FechKeyVal);
            if (en == null) {
                en = new Vector<MonetaryEntry>();
                groups.put(FechKeyVal, en);
            }
            en.add(entry);
        }

        fechKey = keysConf[1];
        for (String fk : groups.keySet()) {
            String filePath = FileUtils.getCurrentDir() + File.separator + "conf" + File.separator + "export_uipath" + File.separator + "conta" + File.separator + "import_monetar_items_" + fk
                    + ".csv";
            // Each group needs its own row template, named after the rendered group key.
            if (!new File(filePath).exists()) {
                errors.add("Fisierul " + filePath + " nu a fost gasit. Nu exportam monetarul pentru cheia de grupare " + fk);
                continue;
            }
            Vector<MonetaryEntry> ens = groups.get(fk);
            // Within the group, entries whose line key renders the same are merged. The map holds
            // the fields the row template can use, plus the running "value" total.
            Map<String, Map> zis = Collections.synchronizedMap(new LinkedHashMap<String, Map>());
            for (MonetaryEntry x : ens) {
                FechKeyVal = AlephFormatter.str(fechKey)
                        .arg("tipplata", x.paymentType)
                        .arg("locatie", x.location)
                        .arg("nrdoc", x.docNumber)
                        .arg("data", Formatters.DOTTED_DATE_FORMAT_RO.format(x.date))
                        .fmt();
                Map zi = zis.get(FechKeyVal);
                if (zi == null) {
                    zi = new Hashtable();
                    zi.put("tipplata", x.paymentType);
                    zi.put("locatie", x.location);
                    zi.put("nrdoc", x.docNumber);
                    zi.put("data", Formatters.DOTTED_DATE_FORMAT_RO.format(x.date));
                    zi.put("linekey", FechKeyVal);
                    zi.put("value", 0.0);
                    zis.put(FechKeyVal, zi);
                }

                // For example, three entries of 100.0, 50.5 and 20.0 on one line key leave value
                // at 170.5.
                double value = (Double) zi.get("value");
                value += x.amount;

                zi.put("value", value);
            }
            for (Map zi : zis.values()) {
                // Every map entry is passed as a template argument, so the row template may use
                // tipplata, locatie, nrdoc, data, linekey and value.
                String tFech = AlephFormatter.file(filePath)
                        .args(zi)
                        .fmt();

                FUiPathfItems.append(tFech + lineSeparator);
            }
        }

        // The wrapper is written even when no group produced rows.
        String monetar = FileUtils.readFileToString(monetarFile);
        monetar = monetar.replace("%%items%%", FUiPathfItems.toString());
        FileUtils.writeTextToFile(destDir + File.separator + "import_monetar.csv", monetar);
    }

    /**
     * Builds the outgoing-document files. Order lines are grouped per order, and each non-protocol
     * order becomes a receipt-type document. Issued documents in the range are then matched to
     * those orders. A matched order's document is re-headed as an invoice with receipt; an
     * unmatched document becomes a standalone invoice built from its own items. Receipts without a
     * fiscal code are merged per day and location, and partner codes are recorded in groupedValues
     * for exportAll.
     */
    private void exportOutgoingInvoices(String destDir, Date dtFrom, Date dtTo, Vector<String> errors, Map<Integer, List<Object>> groupedValues) throws SQLException {

        StringBuffer FactUiPathIesirItems = new StringBuffer(65535);

        StringBuffer EntryUiPathIesirItems = new StringBuffer(1310700);

        Map<Integer, Order> orders = Collections.synchronizedMap(new LinkedHashMap<Integer, Order>());
        Map<Order, Vector<OrderLine>> orderLines = Collections.synchronizedMap(new LinkedHashMap<Order, Vector<OrderLine>>());
        Hashtable queryParams = new Hashtable();
        queryParams.put(FilterKeys.DATE_FROM, dtFrom);
        queryParams.put(FilterKeys.DATE_TO, dtTo);
        queryParams.put(FilterKeys.GROUP_BY, "Dupa comanda");
        Vector<OrderLine> linii = RestLogic.getInstance().getOrderLines(queryParams, 2);

        for (OrderLine linie : linii) {
            String _orderNumber = linie.orderNumber;
            int orderNumber = -1;
            // The order number is either a plain integer or the integer before the first ':'. For
            // example, "123:2" gives 123. Anything else leaves -1.
            if (Validators.correctInteger(_orderNumber)) {
                orderNumber = Integer.parseInt(_orderNumber);
            } else {
                Vector<String> v = AppUtils.splitToVector(_orderNumber, ':');
                String tmp = v.get(0).trim();
                if (Validators.correctInteger(tmp)) {
                    orderNumber = Integer.parseInt(tmp);
                }
            }
            // Lines whose number cannot be read, or is not positive, are logged and left out of
            // every output.
            if (orderNumber <= 0) {
                Logger.logWarning(this, "Skiped export for order with id : " + _orderNumber + " sale : " + linie.total());
                continue;
            }
            // Each order is loaded once, and the same instance keys orderLines, ffs and the
            // matching below.
            Order order = orders.get(orderNumber);
            if (order == null) {
                order = RestLogic.getInstance().getOrder(orderNumber);
                orders.put(orderNumber, order);
            }

            Vector<OrderLine> lines = orderLines.get(order);
            if (lines == null) {
                lines = new Vector<OrderLine>();
                orderLines.put(order, lines);
            }

            lines.add(linie);
        }

        Map<Order, OutgoingInvoice> ffs = Collections.synchronizedMap(new LinkedHashMap<Order, OutgoingInvoice>());

        for (Order ord : orderLines.keySet()) {
            // Protocol orders get no document and are never exported as receipts.
            if (ord.isProtocol()) {
                continue;
            }

            Order order = ord;
            OutgoingInvoice factura = new OutgoingInvoice();

            // Both dates are the order's stop time.
            Timestamp date = new Timestamp(order.getStopTime());
            factura.issueDate = date;
            factura.dueDate = date;
            int clientId = order.getIdClient();
            factura.clientId = clientId;
            String cui = order.getCodFiscal();
            // The order's own fiscal code is kept unless it is unregistered and the linked company
            // has a valid CUI, in which case the company CUI replaces it.
            if (clientId > 0) {
                Client cl = (Client) CacheRegistry.getInstance().get(CacheKey.CLIENT, clientId);
                if (cl instanceof ClientPersJuridica) {
                    ClientPersJuridica cj = (ClientPersJuridica) cl;
                    if (!ClientManager.getInstance().isRegisteredCui(cui) && Validators.correctCUI(cj.getCui())) {
                        cui = cj.getCui();
                    }
                }
            }
            Integer masaId = order.getTable();

            RestOrder fmt = (RestOrder) CacheRegistry.getInstance().get(CacheKey.TABLE, masaId);
            Location loc = (Location) CacheRegistry.getInstance().get(CacheKey.LOCATION, fmt.tableId);
            factura.table = fmt.tableName;
            factura.location = loc.name;
            // Any fiscal code makes the order a receipt with CUI; otherwise it becomes a receipt
            // without CUI and is merged by day below.
            if (Validators.correctString(cui)) {
                factura.docType = FacturaEmisaTipDocumentEnum.BON_FISCAL_CU_CUI;
                factura.clientCui = cui;
            } else {
                factura.docType = FacturaEmisaTipDocumentEnum.BON_FISCAL_FARA_CUI;
                factura.clientCui = null;
            }
            factura.docNumber = "OID" + order.getId();
            factura.id = (Integer) CacheRegistry.getInstance().get(CacheKey.ORDER_DOCUMENT_ID, order.getId());

            ffs.put(ord, factura);

            // The location's price list decides the line's stock id: the first id found, or -1
            // when none exists, which later selects the default stock code.
            RestOrder fmat = (RestOrder) CacheRegistry.getInstance().get(CacheKey.TABLE, ord.getTable());
            Location pr = (Location) CacheRegistry.getInstance().get(CacheKey.LOCATION, fmat.tableId);

            for (OrderLine linie : orderLines.get(ord)) {
                InvoiceLine line = new InvoiceLine();
                line.quantity = linie.quantity;
                List<Integer> priceListIds = RestLogic.getInstance().getPriceListIds(linie.productId, pr.priceListId);
                if (priceListIds.size() > 0) {
                    line.stockId = priceListIds.get(0);
                } else {
                    line.stockId = -1;
                }
                line.productId = linie.productId;
                line.valueWithVat = linie.total();
                line.vatRate = linie.vatRate;
                Integer codGrupa = (Integer) CacheRegistry.getInstance().get(CacheKey.PRODUCT_GROUP, linie.productId);
                CategoryRef categRef = (CategoryRef) CacheRegistry.getInstance().get(CacheKey.GROUP, codGrupa);
                line.categoryId = categRef.code;
                factura.addLine(line);
            }
        }

        // Issued documents of the two listed note types in the range, gathered into one list.
        Vector<DocumentRecord> bonuriFiscale = new Vector<DocumentRecord>();

        Hashtable invoicesQueryParams = buildQueryParams(dtFrom, dtTo, 3);
        bonuriFiscale.addAll(DocumentManager.getInstance().findDocuments(invoicesQueryParams, 2));

        invoicesQueryParams = buildQueryParams(dtFrom, dtTo, 4);
        bonuriFiscale.addAll(DocumentManager.getInstance().findDocuments(invoicesQueryParams, 2));

        Vector<OutgoingInvoice> facturi = new Vector<OutgoingInvoice>();
        for (DocumentRecord doc : bonuriFiscale) {
            boolean hasMatch = false;
            // Each order id on the document is looked up among the orders exported in this range.
            for (int orderId : doc.orderIds) {
                Order order = orders.get(orderId);
                if (order == null) {
                    errors.add("Pentru factura emisa " + doc.serieFactura + " / " + doc.numar + " , nota cu id-ul " + orderId
                            + " nu a fost gasita in aceeasi perioada de raportare cu factura emisa !  Corectati in baza a.i. factura emisa si notele 'suport' sa se regaseasca in acelasi export, APOI repetati operatia");
                    continue;
                }
                OutgoingInvoice factura = ffs.get(order);
                if (factura == null) {
                    // a protocol order is not exported: the invoice goes alone, with its own lines
                    continue;
                }
                // The order's receipt is re-headed in place with the document's number, dates and
                // client, and becomes an invoice with receipt. It keeps the order's own lines.
                fillInvoiceHeader(doc, factura, true, groupedValues);

                hasMatch = true;
            }
            // When no order matched, including when every referenced order was missing or a
            // protocol, the document is exported on its own from its stored items.
            if (!hasMatch) {
                OutgoingInvoice factura = new OutgoingInvoice();
                fillInvoiceHeader(doc, factura, false, groupedValues);

                Vector<FacturaItemView> items = DocumentManager.getInstance().getItems(doc.id);
                for (FacturaItemView item : items) {
                    InvoiceLine line = new InvoiceLine();
                    line.quantity = item.getCantitate();
                    line.stockId = item.getIdMagazie();
                    line.productId = item.getIdProduct();
                    line.valueWithVat = item.getValoareCuTva();
                    line.vatRate = item.getCotaTva();
                    Integer codGrupa = (Integer) CacheRegistry.getInstance().get(CacheKey.PRODUCT_GROUP, item.getIdProduct());
                    CategoryRef categRef = (CategoryRef) CacheRegistry.getInstance().get(CacheKey.GROUP, codGrupa);
                    line.categoryId = categRef.code;
                    factura.addLine(line);
                }

                facturi.add(factura);
            }
        }

        Vector<OutgoingInvoice> invoicesExport = new Vector<OutgoingInvoice>();

        // receipts without a fiscal code are merged per day and location/table
        Map<String, OutgoingInvoice> masterBF = Collections.synchronizedMap(new LinkedHashMap<String, OutgoingInvoice>());

        for (Order order : ffs.keySet()) {
            OutgoingInvoice factura = ffs.get(order);
            // Receipts with CUI and invoices are exported one by one. Only receipts with CUI
            // record a partner code here, since fillInvoiceHeader already recorded it for
            // invoices.
            switch (factura.docType) {
                case BON_FISCAL_CU_CUI:
                    addGroupedValue(groupedValues, factura.clientCui, factura.clientId);
                    invoicesExport.add(factura);
                    break;
                case FACTURA_CU_BON_FISCAL:
                case FACTURA_FARA_BON_FISCAL:
                    invoicesExport.add(factura);
                    break;
                case BON_FISCAL_FARA_CUI:
                    // Merging key example: a stop time on 5 May with group key "Bar" gives "BF" +
                    // the formatted date + "_Bar". That key also becomes the document number.
                    Date date = new Date(order.getStopTime());
                    String dtStr = Formatters.CNP_DATE_FORMAT.format(date);
                    String loc = "";
                    if (!Validators.correctString(factura.location)) {
                        loc = "";
                    } else {
                        loc = factura.location;
                    }
                    String tbl = "";
                    if (!Validators.correctString(factura.table)) {
                        tbl = "";
                    } else {
                        tbl = factura.table;
                    }
                    String groupKey = AlephFormatter
                            .str(AppConfig.getInstance().locationTemplate)
                            .arg("location", loc)
                            .args("table", tbl)
                            .fmt();
                    String cuiStr = "BF" + dtStr + "_" + groupKey;
                    OutgoingInvoice bonFiscal = masterBF.get(cuiStr);
                    if (bonFiscal == null) {
                        bonFiscal = new OutgoingInvoice();
                        bonFiscal.issueDate = new Timestamp(DateUtilsNoarch.getStartOfDay(date).getTime());
                        bonFiscal.dueDate = bonFiscal.issueDate;
                        bonFiscal.docType = FacturaEmisaTipDocumentEnum.BON_FISCAL_FARA_CUI;
                        bonFiscal.clientCui = null;
                        bonFiscal.docNumber = cuiStr;
                        // The merged document takes its id from the first order that created the
                        // group.
                        bonFiscal.id = RestLogic.getInstance().getDocumentId(3, order.getId());
                        bonFiscal.location = factura.location;
                        bonFiscal.table = factura.table;
                        bonFiscal.groupKey = groupKey;
                        masterBF.put(cuiStr, bonFiscal);
                    }
                    // Counts the receipts merged into this document; written to %%nr_bonuri%%.
                    bonFiscal.receiptCount++;
                    for (InvoiceLine line : factura.lines) {
                        bonFiscal.addLine(line);
                    }
                    break;
                default:
                    // Only the four document types above are expected here.
                    throw new RuntimeException("Unhandled tipDocument");
            }
        }
        for (OutgoingInvoice factura : masterBF.values()) {
            invoicesExport.add(factura);
        }

        // Order-based documents, including merged receipts, are written first, then standalone
        // invoices.
        for (OutgoingInvoice factura : invoicesExport) {
            appendOutgoingInvoice(factura, factura.lines, FactUiPathIesirItems, EntryUiPathIesirItems, errors);
        }

        for (OutgoingInvoice factura : facturi) {
            appendOutgoingInvoice(factura, factura.lines, FactUiPathIesirItems, EntryUiPathIesirItems, errors);
        }

        String fisaAmnt = FileUtils.readFileToString(facturiIesireFile);
        fisaAmnt = fisaAmnt.replace("%%items%%", FactUiPathIesirItems.toString());

        FileUtils.writeTextToFile(destDir + File.separator + "import_facturi_iesire.csv", fisaAmnt);

        fisaAmnt = FileUtils.readFileToString(facturiIesireEntriesFile);
        fisaAmnt = fisaAmnt.replace("%%items%%", EntryUiPathIesirItems.toString());

        FileUtils.writeTextToFile(destDir + File.separator + "import_facturi_iesire_entries.csv", fisaAmnt);
    }

    /**
     * Records the code a document was issued to. A positive client id replaces any earlier entry
     * with a one-element list. Without a client id, a usable code is appended to the shared list
     * under key 0, which exportAll reads.
     */
    private static void addGroupedValue(Map<Integer, List<Object>> groupedValues, String cui, int idClient) {
        if (idClient > 0) {
            groupedValues.put(idClient, Collections.singletonList(cui));
        } else {
            if (Validators.correctString(cui)) {
                List<Object> valueContainer = groupedValues.get(0);
                if (valueContainer == null) {
                    valueContainer = new ArrayList<Object>();
                    groupedValues.put(0, valueContainer);
                }
                valueContainer.add(cui);
            }
        }
    }

    /**
     * Copies the issued document's id, number, dates and client onto the document. A matched
     * document becomes an invoice with receipt, an unmatched one an invoice without receipt. The
     * number joins series and number directly, so series "AB" and number "123" give "AB123". Only
     * companies carry a CUI, which is also recorded for the partner list.
     */
    private static void fillInvoiceHeader(DocumentRecord doc, OutgoingInvoice factura, boolean isMatch, Map<Integer, List<Object>> groupedValues) {
        factura.docType = isMatch ? FacturaEmisaTipDocumentEnum.FACTURA_CU_BON_FISCAL : FacturaEmisaTipDocumentEnum.FACTURA_FARA_BON_FISCAL;
        factura.id = (Integer) CacheRegistry.getInstance().get(CacheKey.INVOICE_DOCUMENT_ID, doc.id);
        factura.docNumber = doc.serieFactura + doc.numar;
        int clientId = doc.idClient;
        factura.clientId = clientId;
        factura.dueDate = doc.dueDate;
        factura.issueDate = doc.dateAdd;

        Client cl = (Client) CacheRegistry.getInstance().get(CacheKey.CLIENT, clientId);
        String cui = cl instanceof ClientPersJuridica ? ((ClientPersJuridica) cl).getCui() : null;
        addGroupedValue(groupedValues, cui, clientId);

        factura.clientCui = cui;
    }

    /**
     * Appends one header row and its line rows for an outgoing document. In grouped mode, lines
     * sharing category, VAT, account, article type and return flag are summed into one row.
     * Otherwise each line with a non-zero value becomes a row. Missing accounts and unexpected
     * stock types are reported through errors.
     */
    private void appendOutgoingInvoice(OutgoingInvoice factura, Vector<InvoiceLine> lines, StringBuffer FactUiPathIesirItems, StringBuffer EntryUiPathIesirItems, Vector<String> errors) {

        String valads = "";
        String valad = "";

        String fisaAmnt = "";

        boolean groupedMode = AppConfig.getInstance().groupedOutgoing;
        Client cl = (Client) CacheRegistry.getInstance().get(CacheKey.CLIENT, factura.clientId);

        if (cl != null) {
            PartnerIdentity partnerIdentity = partnerIdentity(cl);
            valad = partnerIdentity.code;
            valads = partnerIdentity.name;

            // When the code is neither a valid nor a registered CUI, the partner's display name is
            // written in its place.
            if (!Validators.correctCUI(valad) && !ClientManager.getInstance().isRegisteredCui(valad)) {
                valad = valads;
            }
        } else {
            valad = factura.clientCui;
        }
        // A merged receipt has neither client nor CUI, so its group key fills the partner column.
        if (valad == null) {
            valad = factura.groupKey;
        }

        fisaAmnt = FileUtils.readFileToString(facturiIesireItemsFile);

        fisaAmnt = fisaAmnt.replace("%%id_doc_iesire%%", factura.id + "");
        fisaAmnt = fisaAmnt.replace("%%nr_doc%%", factura.docNumber);
        fisaAmnt = fisaAmnt.replace("%%client_cui_nume%%", valad);
        fisaAmnt = fisaAmnt.replace("%%data_doc%%", Formatters.DOTTED_DATE_FORMAT_RO.format(factura.issueDate));
        fisaAmnt = fisaAmnt.replace("%%data_scadenta%%", Formatters.DOTTED_DATE_FORMAT_RO.format(factura.dueDate));
        fisaAmnt = fisaAmnt.replace("%%tip_document%%", factura.docType.getCod());
        // The receipt count is shown only for merged receipts without CUI; every other type leaves
        // the column empty.
        fisaAmnt = fisaAmnt.replace("%%nr_bonuri%%", factura.docType == FacturaEmisaTipDocumentEnum.BON_FISCAL_FARA_CUI ? String.valueOf(factura.receiptCount) : "");
        FactUiPathIesirItems.append(fisaAmnt + lineSeparator);

        // Maps each group key to its summed value with VAT, in first-seen order.
        final Map<String, Double> entryItems = Collections.synchronizedMap(new LinkedHashMap<String, Double>());

        for (InvoiceLine line : lines) {

            int productId = line.productId;
            // A positive id means the product is tied to a stock item. Its article type then comes
            // from that stock item, and it is expected to be merchandise.
            int ingredientId = ((Integer) CacheRegistry.getInstance().get(CacheKey.PRODUCT_STOCK, productId)).intValue();
            Product product = (Product) CacheRegistry.getInstance().get(CacheKey.PRODUCT, productId);

            double tva = line.vatRate.doubleValue();

            // Example: a rate of 0.09 gives "9", which goes into both the account and the %%tva%%
            // column.
            tva = MathUtils.round(tva, 2);
            String TVAStr = CommandLineArgs.format(tva * 100, 0);
            String pcl = "";
            String contAnalitic = "";
            String MagazieStr = "";
            String UnitStr = "buc";
            int idTipArticol;
            if (ingredientId > 0) {
                // Example: debit account "707", goods account "01" and VAT "19" give "707.01.19".
                contAnalitic = "%%cont%%.%%codmagazie%%.%%cotatva%%";
                Stock ingredient = (Stock) CacheRegistry.getInstance().get(CacheKey.STOCK, Integer.valueOf(ingredientId));
                ArticleType produs = (ArticleType) CacheRegistry.getInstance().get(CacheKey.ARTICLE_TYPE, ingredient.getIdTipArticol());
                pcl = produs.debitAccount;
                checkDebitAccount(errors, produs);
                checkStockType(errors, produs, new TIP_STOCK_DEVER[]{TIP_STOCK_DEVER.MARFA}, ingredient.getLabel());

                int unitId = ingredient.getIdUnit();
                UnitStr = ((UnitEntity) CacheRegistry.getInstance().get(CacheKey.UNIT, unitId)).symbol;
                contAnalitic = contAnalitic.replace("%%cotatva%%", TVAStr);
                if (pcl == null) {
                    Logger.logError(this, "Cont debit null pt produsul " + ingredient + " tip articol " + produs.code);
                    pcl = "";
                }
                contAnalitic = contAnalitic.replace("%%cont%%", pcl);

                idTipArticol = produs.id;
            } else {
                // Products without a stock item take their article type from the product, expect
                // service or finished-product stock types, and have no VAT part in the account.
                contAnalitic = "%%cont%%.%%codmagazie%%";
                idTipArticol = ((Integer) CacheRegistry.getInstance().get(CacheKey.PRODUCT_ARTICLE_TYPE, productId)).intValue();
                ArticleType produs = (ArticleType) CacheRegistry.getInstance().get(CacheKey.ARTICLE_TYPE, idTipArticol);
                pcl = produs.debitAccount;
                checkDebitAccount(errors, produs);
                checkStockType(errors, produs, new TIP_STOCK_DEVER[]{TIP_STOCK_DEVER.SERVICIU, TIP_STOCK_DEVER.PRODUS_FINIT}, product.getName());
                if (pcl == null) {
                    Logger.logError(this, "Cont debit null pt produsul " + product + " tip articol " + produs.code);
                    pcl = "";
                }
                contAnalitic = contAnalitic.replace("%%cont%%", pcl);
            }

            // With a known warehouse, stock-item products use its goods account and others its
            // raw-material account. Without one, the configured default stock code is used.
            if (line.stockId > 0) {
                StockEntry stockEntry = null;
                stockEntry = (StockEntry) CacheRegistry.getInstance().get(CacheKey.WAREHOUSE, line.stockId);
                if (ingredientId > 0) {
                    checkGoodsAccount(errors, stockEntry);
                    MagazieStr = stockEntry.goodsAccount;
                } else {
                    checkRawMaterialAccount(errors, stockEntry);
                    MagazieStr = stockEntry.rawAccount;
                }
            } else {
                MagazieStr = AppConfig.getInstance().defaultStockCode;
            }

            contAnalitic = contAnalitic.replace("%%codmagazie%%", MagazieStr);

            boolean isReturn = line.isReturn();
            if (groupedMode) {// group by category, cotatva, cont analitic, tip articol, retur
                Double totalCalc;
                double totalPt = line.valueWithVat.doubleValue();
                // Return lines are made negative before summing, so returns reduce the group total
                // or form their own negative group.
                totalPt = applyReturnSign(line.isReturn(), totalPt);

                // The key is split on '_' when rows are built, so its parts must not contain '_'.
                String pretKey = line.categoryId + "_" + TVAStr + "_" + contAnalitic + "_" + idTipArticol + "_" + isReturn;
                if ((totalCalc = entryItems.get(pretKey)) == null) {
                    totalCalc = 0.0;
                }
                totalCalc += totalPt;
                entryItems.put(pretKey, totalCalc);
            } else {

                // One row per line, with the product's own name, unit and quantity.
                String tAmnt = FileUtils.readFileToString(facturiIesireEntriesItemsFile);
                tAmnt = tAmnt.replace("%%id_doc_iesire%%", factura.id + "");
                tAmnt = tAmnt.replace("%%cont_contabil_analitic%%", contAnalitic);
                String denumire = PeriodWindow.sanitize(product.getName().toUpperCase());
                String um = PeriodWindow.sanitize(UnitStr);

                tAmnt = tAmnt.replace("%%denumire_articol%%", denumire);
                tAmnt = tAmnt.replace("%%um%%", um);
                tAmnt = tAmnt.replace("%%tva%%", TVAStr);
                tAmnt = tAmnt.replace("%%cantitate%%", CommandLineArgs.formatQuantity(line.quantity.doubleValue()));

                Double totalPt = line.valueWithVat;
                totalPt = applyReturnSign(line.isReturn(), totalPt);
                tAmnt = tAmnt.replace("%%valoare_cu_tva%%", CommandLineArgs.formatAmount(totalPt));

                // Lines worth zero produce no row.
                if (!AppUtils.isZero(totalPt)) {
                    EntryUiPathIesirItems.append(tAmnt + lineSeparator);
                }
            }
        }
        if (groupedMode) {// group by category, cotatva, cont analitic, tip articol, retur
            // Each group becomes one row named "Vanzari BF <category> - TVA <rate>% - <type code>"
            // with unit "buc".
            for (String tidKey : entryItems.keySet()) {
                String tAmnt = FileUtils.readFileToString(facturiIesireEntriesItemsFile);
                Vector<String> v = AppUtils.splitToVector(tidKey, '_');

                String tva = v.get(1);
                String contAgreg = v.get(2);
                String tipArticolId = v.get(3);
                String tipArticolCode = "";
                tipArticolCode = ((ArticleType) CacheRegistry.getInstance().get(CacheKey.ARTICLE_TYPE, Integer.valueOf(tipArticolId))).code;
                tAmnt = tAmnt.replace("%%id_doc_iesire%%", factura.id + "");
                tAmnt = tAmnt.replace("%%cont_contabil_analitic%%", contAgreg);

                String pret = v.get(0);
                tAmnt = tAmnt.replace("%%denumire_articol%%", "Vanzari BF " + pret + " - TVA " + tva + "% - " + tipArticolCode);
                tAmnt = tAmnt.replace("%%um%%", "buc");
                tAmnt = tAmnt.replace("%%tva%%", tva);

                Double totalPt = entryItems.get(tidKey);
                tAmnt = tAmnt.replace("%%valoare_cu_tva%%", CommandLineArgs.formatAmount(totalPt));
                // The quantity only carries the sign. A group totalling -40.0 is written with
                // quantity -1, a positive one with quantity 1.
                String cant = "1";
                if (totalPt < 0) {
                    cant = "-1";
                }
                tAmnt = tAmnt.replace("%%cantitate%%", cant);
                if (!AppUtils.isZero(totalPt)) {
                    EntryUiPathIesirItems.append(tAmnt + lineSeparator);
                }
            }
        }
    }

    /**
     * Negates positive values of return lines and leaves everything else unchanged. For example, a
     * return of 25.5 gives -25.5, while a return already entered as -25.5 stays -25.5.
     */
    private static double applyReturnSign(boolean ret, double val) {
        return ret && (val > 0) ? -val : val;
    }

    /**
     * Query filter for issued documents in the range of the given note type, with the client and
     * "Agent" filters both fixed at -1.
     */
    private static Hashtable buildQueryParams(Date dtFrom, Date dtTo, int noteType) {
        Hashtable invoicesQueryParams = new Hashtable();
        invoicesQueryParams.put(FilterKeys.DATE_FROM, dtFrom);
        invoicesQueryParams.put(FilterKeys.DATE_TO, dtTo);
        invoicesQueryParams.put(FilterKeys.CLIENT_ID, -1);
        invoicesQueryParams.put("Agent", -1);
        invoicesQueryParams.put(FilterKeys.DOCUMENT_TYPE, noteType);
        return invoicesQueryParams;
    }
}
