/*
 * Reads and writes issued invoices, their line items, their links to orders, and their e-invoice
 * reference and status through JDBC prepared statements. The constructor stores the connection and
 * prepares every statement once. Each method then binds all parameters of its shared statement,
 * executes it, and maps the rows into Hashtables or Vectors of record objects. Many queries bind a
 * filter value twice so that -1 turns the filter off. A fiscal code of 2 or 3 becomes a
 * documente.fiscal of 1 or 0.
 */
package ro.ixsanix.facturi;

import java.sql.Array;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.stream.Collectors;

import ro.ixsanix.facturi.efactura.EFacturaStatusIncarcareEnum;

import unnamed.ClientTotals;
import unnamed.DaoBase;
import unnamed.DbConnection;
import unnamed.DocumentRecord;
import unnamed.InvoiceItem;
import unnamed.InvoiceSummary;
import unnamed.ItemPayment;
import unnamed.SalesTotals;

public class FacturiDao implements DaoBase {
    private DbConnection database;

    public FacturiDao(DbConnection database) {
        this.database = database;

        // Runs after database is assigned because every statement is prepared from it.
        buildPreparedStatements();
    }
    /**
     * The public statements are exposed for callers to bind and execute; none of them is used by
     * the methods here.
     */
    public PreparedStatement insertInvoiceStatement;
    public PreparedStatement selectNextNumberStatement;
    public PreparedStatement updateTotalsStatement;
    private PreparedStatement selectInvoicesWithOrdersStatement;
    private PreparedStatement insertItemStatement;
    private PreparedStatement selectItemsByInvoiceStatement;
    private PreparedStatement updateInvoiceStatement;
    private PreparedStatement deleteItemsByInvoiceStatement;
    public PreparedStatement deleteInvoiceStatement;
    private PreparedStatement selectUnpaidInvoicesStatement;
    private PreparedStatement selectItemPaymentsStatement;
    private PreparedStatement selectTotalsByClientStatement;
    private PreparedStatement selectSalesTotalsStatement;
    private PreparedStatement updateStatusFacturaStatement;
    private PreparedStatement insertInvoiceOrderStatement;
    public PreparedStatement selectInvoiceOrdersStatement;
    private PreparedStatement deleteInvoiceOrderStatement;
    public PreparedStatement updateInvoiceFileStatement;
    private PreparedStatement selectInvoiceFileStatement;
    public PreparedStatement selectDocumentIdsStatement;
    public PreparedStatement deleteItemStatement;
    private PreparedStatement updateEfacturaReferenceStatement;
    private PreparedStatement updateEfacturaStatusStatement;
    private PreparedStatement selectEfacturaReferencesStatement;


    @Override
    public void buildPreparedStatements() {
        // A row matches when both its e-invoice status and its invoice status are among the array
        // elements; a null or empty reference excludes the row.
        selectEfacturaReferencesStatement = database.prepareStatement("select efactura_reference from facturi_emise where efactura_status = ANY(?) and status_factura = ANY(?) and efactura_reference is not null and length(efactura_reference)>0");
        updateEfacturaReferenceStatement = database.prepareStatement("update facturi_emise set efactura_reference = ? where id = ?");
        updateEfacturaStatusStatement = database.prepareStatement("update facturi_emise set efactura_status = ? where efactura_reference = ?");
        updateStatusFacturaStatement = database.prepareStatement("update facturi_emise set status_factura = ? where id = ?");
        // Sums per client over the lines of invoices with status 1 dated in the half-open range
        // [from, to); a subcategory of -1 makes the last condition true for every product. The two
        // totals multiply unit price by quantity, while VAT is summed as stored per line.
        selectSalesTotalsStatement = database.prepareStatement("select sum(facturi_emise_items.sell_price * facturi_emise_items.quantity) as total_cu_tva, sum(facturi_emise_items.sell_price_fara_tva * facturi_emise_items.quantity) as total_fara_tva, sum(facturi_emise_items.valoare_tva) as total_tva, id_client from facturi_emise inner join facturi_emise_items on facturi_emise.id = facturi_emise_items.id_factura inner join products on facturi_emise_items.id_product = products.id where facturi_emise.status = 1 and facturi_emise.dateadd >= ? and facturi_emise.dateadd < ? and (products.id_subcategory = ? OR ? = -1 ) group by id_client");
        // Only status_factura 2, 3 or 4 with status 1 count; the client id is bound twice so that
        // -1 includes every client.
        selectTotalsByClientStatement = database.prepareStatement("select sum(total_general), id_client from facturi_emise where status_factura in (2, 3, 4) and status = 1 and dateadd >= ? and dateadd < ? and (id_client = ? OR ? = -1) group by id_client");
        selectItemPaymentsStatement = database.prepareStatement("select products.label as product, ( select sum(facturi_emise_plati.platit) from facturi_emise_plati where facturi_emise_items.id = facturi_emise_plati.id_facturi_emise_items ) as incasat, facturi_emise_items.quantity * facturi_emise_items.sell_price as valoare, facturi_emise_items.id as id_entry from facturi_emise_items inner join products on facturi_emise_items.id_product = products.id inner join facturi_emise on facturi_emise_items.id_factura = facturi_emise.id inner join documente on facturi_emise.id = documente.id_factura_emisa where (documente.fiscal = ? or ? = -1) and facturi_emise_items.id_factura = ?");
        selectUnpaidInvoicesStatement = database.prepareStatement("select facturi_emise.*,  coalesce( ( select sum(suma) from fisa_plati where fisa_plati.id_factura_emisa = facturi_emise.id ), 0) as suma_achitata from facturi_emise inner join documente on facturi_emise.id = documente.id_factura_emisa where status_factura in (2, 3, 4) and (documente.fiscal = ? or ? = -1) and facturi_emise.plata = 0 and id_client = ? order by dateadd, facturi_emise.id");
        selectItemsByInvoiceStatement = database.prepareStatement("select * from facturi_emise_items where id_factura = ? order by id");
        insertItemStatement = database.prepareStatement("insert into facturi_emise_items ( id_factura, id_product, quantity, sell_price, sell_price_fara_tva, valoare_tva, id_magazie, produs_factura, produs_line_1 ) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        // status is fixed at 1 on insert, which is the value both totals queries require before an
        // invoice is counted.
        insertInvoiceStatement = database.prepareStatement("insert into facturi_emise ( id_client, valoare, serie_factura, numar, dateadd, status, total_tva, total_general, id_agent, scadenta, status_factura, numar_tipizat, numar_auto, id_societatea_noastra, detalii_plata ) values ( ?, ?, ?, ?, ?, 1, ?, ?, ?, ?, ?, ?, ?, ?, ? ) ");
        updateInvoiceStatement = database.prepareStatement("update facturi_emise set id_client = ?, valoare = ?, serie_factura = ?, numar = ?, dateadd = ?, scadenta = ?, total_tva = ?, total_general = ?, status_factura = ?, numar_tipizat = ?, numar_auto = ?, id_societatea_noastra = ? , detalii_plata = ? where id = ?");
        // numar is text, so it is converted to a number before sorting, and a null numar counts as
        // 0. Descending numeric order puts the highest number first: 10 and 9 come back as 10 then
        // 9, where text order would give 9 then 10.
        selectNextNumberStatement = database.prepareStatement("select to_number(coalesce(numar,'0'), '99999999999999999999') as nr_fact from facturi_emise where serie_factura = ? order by nr_fact desc");
        updateTotalsStatement = database.prepareStatement("update facturi_emise set valoare = ?, total_tva = ?, total_general = ? where id = ?");
        selectInvoicesWithOrdersStatement = database.prepareStatement("select fe_.*,  coalesce(string_Agg(o_.human_orderid::text, ',') , '-') as nr_comanda_ ,  array_agg(o_.id) as order_ids_ from facturi_emise fe_ left outer join documente on fe_.id = documente.id_factura_emisa left outer join facturi_emise_orders feo_ on feo_.id_factura = fe_.id left outer join orders o_ on feo_.id_order = o_.id where (documente.fiscal = ? or ? = -1 or documente.fiscal is null) and dateadd >=? and dateadd < ? and (fe_.id_client = ? or ? = -1) and (id_agent = ? or ? = -1) and (status_Factura = ? or ? = -1) and ( ( numar like ?) or (serie_factura like ?) ) AND (fe_.id_societatea_noastra = ? or ? = -1) and (fe_.id = ? or ? = -1) and efactura_status = ANY ( ? )  group by fe_.id order by dateadd, numar");
        deleteItemsByInvoiceStatement = database.prepareStatement("delete from facturi_emise_items where id_factura = ?");
        deleteInvoiceStatement = database.prepareStatement("delete from facturi_emise where id = ?");
        insertInvoiceOrderStatement = database.prepareStatement("insert into facturi_emise_orders (id_order, id_factura) values (?,?)");
        selectInvoiceOrdersStatement = database.prepareStatement("select * from facturi_emise_orders where id_factura = ?");
        // Removes every link for the order, whichever invoice it points to.
        deleteInvoiceOrderStatement = database.prepareStatement("delete from facturi_emise_orders where id_order = ?");
        updateInvoiceFileStatement = database.prepareStatement("update facturi_emise set file_id = ? where id = ?");
        selectInvoiceFileStatement = database.prepareStatement("select files.id, files.title from files inner join facturi_emise on facturi_emise.file_id = files.id where facturi_emise.id = ?");
        // Joins through the items, so an invoice with no items yields no row, and an invoice with
        // several items repeats its document id once per item.
        selectDocumentIdsStatement = database.prepareStatement("select documente.id as id_document from facturi_emise_items inner join facturi_emise on facturi_emise.id = facturi_emise_items.id_factura inner join facturi_emise_orders on facturi_emise_orders.id_factura = facturi_emise.id inner join orders on orders.id = facturi_emise_orders.id_order inner join documente on documente.id_factura_emisa = facturi_emise.id where orders.id = ? and documente.comanda_type = ?");
        deleteItemStatement = database.prepareStatement( "delete from facturi_emise_items where id = ?" ) ;
    }

    /**
     * Sets the reference on one invoice by id; updateEfacturaStatus and getEfacturaReferences
     * later find invoices by this value.
     */
    public final void updateEfacturaReference(String reference, int invoiceId) throws SQLException {
        updateEfacturaReferenceStatement.setString(1, reference);
        updateEfacturaReferenceStatement.setInt(2, invoiceId);

        updateEfacturaReferenceStatement.execute();
    }

    /**
     * Keyed by reference rather than id, so every invoice holding that reference receives the
     * enum's code.
     */
    public final void updateEfacturaStatus(EFacturaStatusIncarcareEnum status, String reference) throws SQLException {
        updateEfacturaStatusStatement.setInt(1, status.getCode());
        updateEfacturaStatusStatement.setString(2, reference);

        updateEfacturaStatusStatement.execute();
    }



    /**
     * Builds one entry per client from the grouped query, keyed by id_client; the sum is read by
     * position because the column has no alias. With clientId -1 every client with counted
     * invoices in [dateFrom, dateTo) appears, and a specific id gives at most one entry.
     */
    public final Hashtable<Integer, ClientTotals> getTotalsByClient(
            int clientId,
            Timestamp dateFrom,
            Timestamp dateTo
    ) throws SQLException {
        final Hashtable<Integer, ClientTotals> result = new Hashtable<>();

        selectTotalsByClientStatement.setTimestamp(1, dateFrom);
        selectTotalsByClientStatement.setTimestamp(2, dateTo);
        selectTotalsByClientStatement.setInt(3, clientId);
        selectTotalsByClientStatement.setInt(4, clientId);

        final ResultSet resultSet = selectTotalsByClientStatement.executeQuery();
        while (resultSet.next()) {
            ClientTotals clientTotals = new ClientTotals();
            clientTotals.sum = resultSet.getDouble(1);
            final int id = resultSet.getInt("id_client");
            clientTotals.clientId = id;
            result.put(id, clientTotals);
        }
        resultSet.close();

        return result;
    }


    /**
     * Keys are client ids. A client with no matching lines in the range is absent rather than
     * mapped to zero. Pass -1 as subcategoryId to count every product.
     */
    public final Hashtable<Integer, SalesTotals> getSalesTotals(
            Timestamp dateFrom,
            Timestamp dateTo,
            int subcategoryId
    ) throws SQLException {
        final Hashtable<Integer, SalesTotals> result = new Hashtable<>();

        selectSalesTotalsStatement.setTimestamp(1, dateFrom);
        selectSalesTotalsStatement.setTimestamp(2, dateTo);
        selectSalesTotalsStatement.setInt(3, subcategoryId);
        selectSalesTotalsStatement.setInt(4, subcategoryId);

        ResultSet resultSet = selectSalesTotalsStatement.executeQuery();
        while (resultSet.next()) {
            SalesTotals salesTotals = new SalesTotals();
            final int clientId = resultSet.getInt("id_client");
            salesTotals.totalWithTva = resultSet.getDouble(1);
            salesTotals.totalWithoutTva = resultSet.getDouble(2);
            salesTotals.tva = resultSet.getDouble(3);
            result.put(clientId, salesTotals);
        }
        resultSet.close();

        return result;
    }


    /**
     * Adds one invoice-to-order link, which searchInvoices reads back as order ids and human order
     * numbers.
     */
    public final void insertInvoiceOrder(
            int orderId,
            int invoiceId
    ) throws SQLException {
        insertInvoiceOrderStatement.setInt(1, orderId);
        insertInvoiceOrderStatement.setInt(2, invoiceId);

        insertInvoiceOrderStatement.execute();
    }


    /**
     * Removes only the invoice's lines; the invoice row and its order links stay.
     */
    public final void deleteItemsByInvoice(int invoiceId) throws SQLException {
        deleteItemsByInvoiceStatement.setInt(1, invoiceId);
        deleteItemsByInvoiceStatement.execute();
    }


    public final void updateStatusFactura(
            int invoiceId,
            int status
    ) throws SQLException {
        // Status is bound first because the SQL sets it before the where clause on id.
        updateStatusFacturaStatement.setInt(1, status);
        updateStatusFacturaStatement.setInt(2, invoiceId);

        updateStatusFacturaStatement.execute();
    }


    /**
     * Argument order differs from the placeholder order, so each setter below follows the SQL:
     * tva, for example, is argument 3 but placeholder 7. Every column in the statement is
     * overwritten, totals included.
     */
    public final void updateInvoice(
            int clientId,
            double value,
            double tva,
            double totalGeneral,
            String series,
            int number,
            Timestamp dateAdd,
            Timestamp dueDate,
            int status,
            String typedNumber,
            String autoNumber,
            int invoiceId,
            int societateId,
            String detaliiPlati
    ) throws SQLException {

        updateInvoiceStatement.setInt(1, clientId);
        updateInvoiceStatement.setDouble(2, value);
        updateInvoiceStatement.setString(3, series);
        updateInvoiceStatement.setInt(4, number);
        updateInvoiceStatement.setTimestamp(5, dateAdd);

        updateInvoiceStatement.setTimestamp(6, dueDate);
        updateInvoiceStatement.setDouble(7, tva);
        updateInvoiceStatement.setDouble(8, totalGeneral);
        updateInvoiceStatement.setInt(9, status);

        updateInvoiceStatement.setString(10, typedNumber);

        updateInvoiceStatement.setString(11, autoNumber);

        // A societateId of 0 or less is stored as NULL. searchInvoices reads that NULL as 0
        // through getInt and turns it into -1.
        if (societateId > 0) {
            updateInvoiceStatement.setInt(12, societateId);
        } else {
            updateInvoiceStatement.setNull(12, Types.INTEGER);
        }
        updateInvoiceStatement.setString(13, detaliiPlati);

        updateInvoiceStatement.setInt(14, invoiceId);

        updateInvoiceStatement.execute();
    }


    public final void insertItem(
            int invoiceId,
            int productId,
            double quantity,
            double sellPrice,
            double sellPriceFaraTva,
            double tva,
            int warehouseId,
            String product,
            String line1
    ) throws SQLException {
        insertItemStatement.setInt(1, invoiceId);
        insertItemStatement.setInt(2, productId);
        insertItemStatement.setDouble(3, quantity);
        insertItemStatement.setDouble(4, sellPrice);
        insertItemStatement.setDouble(5, sellPriceFaraTva);
        insertItemStatement.setDouble(6, tva);
        insertItemStatement.setInt(7, warehouseId);
        insertItemStatement.setString(8, product);
        insertItemStatement.setString(9, line1);

        insertItemStatement.execute();
    }


    /**
     * Returns a raw Vector of InvoiceItem in ascending line id; the id is assigned after
     * construction because the constructor takes none.
     */
    public final Vector getItemsByInvoice(int invoiceId) throws SQLException {
        Vector items = new Vector();
        selectItemsByInvoiceStatement.setInt(1, invoiceId);

        ResultSet resultSet = selectItemsByInvoiceStatement.executeQuery();
        while (resultSet.next()) {
            final double quantity = resultSet.getDouble("quantity");
            final int warehouseId = resultSet.getInt("id_magazie");
            final int productId = resultSet.getInt("id_product");
            final double sellingPrice = resultSet.getDouble("sell_price");
            final double sellingPriceWithoutVat = resultSet.getDouble("sell_price_fara_tva");
            final double vat = resultSet.getDouble("valoare_tva");
            final InvoiceItem invoiceItem = new InvoiceItem(
                    quantity,
                    warehouseId,
                    productId,
                    sellingPrice,
                    sellingPriceWithoutVat,
                    vat,
                    resultSet.getString("produs_factura"),
                    resultSet.getString("produs_line_1")
            );
            invoiceItem.id = resultSet.getInt("id");
            items.add(invoiceItem);
        }
        resultSet.close();

        return items;
    }


    /**
     * Unlinks the order from all invoices; the invoices themselves are untouched.
     */
    public final void deleteInvoiceOrdersByOrder(int orderId) throws SQLException {
        deleteInvoiceOrderStatement.setInt(1, orderId);

        deleteInvoiceOrderStatement.execute();
    }

    /**
     * Any -1 among the int filters switches that filter off, and dateTo is exclusive. One record
     * is returned per invoice, carrying the linked order ids and human order numbers gathered by
     * the grouped left joins.
     */
    public final Vector<DocumentRecord> searchInvoices(
            int clientId, Timestamp dateFrom,
            Timestamp dateTo, int agentId,
            int statusFactura,
            String numarLikeStatement,
            int fiscal,
            int societateId,
            int invoiceId,
            List<EFacturaStatusIncarcareEnum> efacturaStatusList
    ) {
        try {
            // A null or empty list is replaced by every enum value, so the ANY condition then
            // admits every code the enum defines.
            if (efacturaStatusList == null || efacturaStatusList.size() == 0) {
                efacturaStatusList = Arrays.asList(EFacturaStatusIncarcareEnum.values());
            }
            final Set<Integer> efacturaStatusCodes = efacturaStatusList.stream().map(EFacturaStatusIncarcareEnum::getCode).collect(Collectors.toSet());

            // fiscal 2 maps to documente.fiscal 1, 3 maps to 0, and any other value maps to -1,
            // which turns the filter off. Invoices without a documente row pass this filter for
            // any value.
            int fiscalForQuery = -1;
            switch (fiscal) {
                case 2: {
                    fiscalForQuery = 1;
                    break;
                }

                case 3: {
                    fiscalForQuery = 0;
                    break;
                }
            }

            selectInvoicesWithOrdersStatement.setInt(1, fiscalForQuery);
            selectInvoicesWithOrdersStatement.setInt(2, fiscalForQuery);
            selectInvoicesWithOrdersStatement.setTimestamp(3, dateFrom);
            selectInvoicesWithOrdersStatement.setTimestamp(4, dateTo);

            selectInvoicesWithOrdersStatement.setInt(5, clientId);
            selectInvoicesWithOrdersStatement.setInt(6, clientId);

            selectInvoicesWithOrdersStatement.setInt(7, agentId);
            selectInvoicesWithOrdersStatement.setInt(8, agentId);

            selectInvoicesWithOrdersStatement.setInt(9, statusFactura);
            selectInvoicesWithOrdersStatement.setInt(10, statusFactura);
            // The same text is searched as a substring of either numar or serie_factura. An empty
            // string matches any non-null value, and a null argument becomes the literal text null
            // between the wildcards.
            selectInvoicesWithOrdersStatement.setString(11, "%" + numarLikeStatement + "%");
            selectInvoicesWithOrdersStatement.setString(12, "%" + numarLikeStatement + "%");
            selectInvoicesWithOrdersStatement.setInt(13, societateId);
            selectInvoicesWithOrdersStatement.setInt(14, societateId);
            selectInvoicesWithOrdersStatement.setInt(15, invoiceId);
            selectInvoicesWithOrdersStatement.setInt(16, invoiceId);

            // The codes become a SQL integer array for the = ANY(?) condition; collecting them
            // into a set first drops repeated enum values.
            selectInvoicesWithOrdersStatement.setArray(17, database.connection.createArrayOf("INTEGER", efacturaStatusCodes.toArray()));

            final Vector<DocumentRecord> records = new Vector<>();
            final ResultSet resultSet = selectInvoicesWithOrdersStatement.executeQuery();
            while (resultSet.next()) {
                DocumentRecord documentRecord = new DocumentRecord();
                documentRecord.idClient = resultSet.getInt("id_client");
                documentRecord.id = resultSet.getInt("id");
                documentRecord.dateAdd = resultSet.getTimestamp("dateadd");
                documentRecord.dueDate = resultSet.getTimestamp("scadenta");
                documentRecord.serieFactura = resultSet.getString("serie_factura");
                // numar is stored as text; a value that is not a whole number throws
                // NumberFormatException, which the catch below rethrows.
                documentRecord.numar = Integer.parseInt(resultSet.getString("numar"));
                documentRecord.valoare = resultSet.getDouble("valoare");
                documentRecord.totalTva = resultSet.getDouble("total_tva");
                documentRecord.totalGeneral = resultSet.getDouble("total_general");
                documentRecord.statusFactura = resultSet.getInt("status_factura");
                documentRecord.numarTipizat = resultSet.getString("numar_tipizat");
                documentRecord.numarAuto = resultSet.getString("numar_auto");

                documentRecord.detaliiPlata = resultSet.getString("detalii_plata");

                documentRecord.efacturaStatus = EFacturaStatusIncarcareEnum.byCode(resultSet.getInt("efactura_status"));
                final int idSocietate = resultSet.getInt("id_societatea_noastra");
                // A NULL or non-positive company id comes back as -1, the same value the query
                // treats as no company filter.
                documentRecord.societateId = idSocietate > 0 ? idSocietate : -1;
                // Holds the linked human order ids joined by commas, or '-' when the invoice has
                // no linked order.
                documentRecord.nrComanda = resultSet.getString("nr_comanda_");
                final Array orderIds = resultSet.getArray("order_ids_");
                // Through the left join, an invoice without orders still aggregates one null id,
                // as in {NULL}. The loop drops nulls, so such an invoice gets an empty list.
                final Integer[] idOrdersArray = (Integer[]) orderIds.getArray();
                final Vector<Integer> allOrderIds = new Vector<>();
                for (int i = 0; i < idOrdersArray.length; i++) {
                    Integer orderId = idOrdersArray[i];
                    if (orderId != null) {
                        allOrderIds.add(orderId);
                    }
                }
                documentRecord.orderIds = allOrderIds;

                records.add(documentRecord);
            }
            resultSet.close();

            return records;
        } catch (Throwable t) {
            // Any failure, SQLException included, leaves the method unwrapped and unchecked, which
            // is why the signature declares no exceptions.
            throw sneakyThrow(t);
        }
    }


    /**
     * An empty list for either argument makes = ANY false for every row, so the result is then
     * empty.
     */
    public final List<String> getEfacturaReferences(List<Integer> efacturaStatusCodes, List<Integer> statusFactura) throws SQLException {
        selectEfacturaReferencesStatement.setArray(1, database.connection.createArrayOf("int", efacturaStatusCodes.toArray()));
        selectEfacturaReferencesStatement.setArray(2, database.connection.createArrayOf("int", statusFactura.toArray()));

        List<String> result = new Vector<>();
        final ResultSet rs = selectEfacturaReferencesStatement.executeQuery();
        while (rs.next()) {
            final String value = rs.getString(1);
            result.add(value);
        }
        rs.close();

        return result;
    }


    /**
     * Lists one client's invoices with plata = 0 and status_factura 2, 3 or 4, oldest first, each
     * with the amount recorded in fisa_plati (0 when none). fiscal is mapped as in searchInvoices.
     * The client id is bound only once, so -1 here is not a wildcard.
     */
    public final Vector<InvoiceSummary> getUnpaidInvoices(int clientId, int fiscal) throws SQLException {
        Vector<InvoiceSummary> result = new Vector<>();

        int fisc = -1;
        switch (fiscal) {
            case 2: {
                fisc = 1;
                break;
            }

            case 3: {
                fisc = 0;
                break;
            }
        }

        selectUnpaidInvoicesStatement.setInt(1, fisc);
        selectUnpaidInvoicesStatement.setInt(2, fisc);
        selectUnpaidInvoicesStatement.setInt(3, clientId);

        final ResultSet resultSet = selectUnpaidInvoicesStatement.executeQuery();
        while (resultSet.next()) {
            final InvoiceSummary invoiceSummary = new InvoiceSummary();
            invoiceSummary.dateAdd = resultSet.getTimestamp("dateadd");
            invoiceSummary.paid = resultSet.getDouble("suma_achitata");
            invoiceSummary.totalGeneral = resultSet.getDouble("total_general");
            invoiceSummary.refresh();
            invoiceSummary.numar = resultSet.getString("numar");
            invoiceSummary.id = resultSet.getInt("id");
            invoiceSummary.dueDate = resultSet.getTimestamp("scadenta");
            result.add(invoiceSummary);
        }
        resultSet.close();

        return result;
    }


    /**
     * Gives one entry per line of the invoice, with its product label, its value as quantity ×
     * sell_price, and the sum collected for it. A line without payments sums to NULL, which
     * getDouble reads as 0. The inner join on documente leaves out invoices without a document
     * row, whatever fiscal is.
     */
    public final Vector<ItemPayment> getItemPayments(int invoiceId, int fiscal) throws SQLException {
        Vector<ItemPayment> result = new Vector<>();

        int fisc = -1;
        switch (fiscal) {
            case 2: {
                fisc = 1;
                break;
            }

            case 3: {
                fisc = 0;
                break;
            }
        }

        selectItemPaymentsStatement.setInt(1, fisc);
        selectItemPaymentsStatement.setInt(2, fisc);
        selectItemPaymentsStatement.setInt(3, invoiceId);

        ResultSet resultSet = selectItemPaymentsStatement.executeQuery();
        while (resultSet.next()) {
            result.add(new ItemPayment(
                            resultSet.getString("product"),
                            resultSet.getInt("id_entry"),
                            resultSet.getDouble("valoare"),
                            resultSet.getDouble("incasat")
                    )
            );
        }
        resultSet.close();

        return result;
    }


    /**
     * Returns keys "id" and "title" for the file referenced by file_id, or an empty table when
     * file_id matches no file; if several rows came back, the last would win.
     */
    public final Hashtable getInvoiceFile(int invoiceId) throws SQLException {
        selectInvoiceFileStatement.setInt(1, invoiceId);
        final Hashtable result = new Hashtable();

        final ResultSet resultSet = selectInvoiceFileStatement.executeQuery();
        while (resultSet.next()) {
            final int id = resultSet.getInt("id");
            final String title = resultSet.getString("title");
            result.put("id", id);
            result.put("title", title);
        }
        resultSet.close();

        return result;
    }

    // rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails. T is inferred as RuntimeException
        // at the call site, which lets throw sneakyThrow(t) compile without a throws clause while
        // the original exception reaches the caller.
        throw (T) thrown;
    }
}
