/*
 * Reads and writes printer settings in the printers, printer_categories, mapping_printers_items
 * and mapping_printer_nota tables. The constructor prepares every statement once on the given
 * connection, and all calls then reuse those shared statement fields. savePrinter inserts one
 * printer for a machine named in the network table. findPrinters returns each printer of a machine
 * and, for each one, runs three more queries whose rows become hashtables with placeholder values.
 * These tables act as sets keyed by category and location, by nota location, and by item id.
 */
package ro.ixsanix.print.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.print.PRINTER_CONNECTION;

import unnamed.DbConnection;
import unnamed.DaoBase;
import unnamed.CellKeys;
import unnamed.PrinterConfig;

public class PrintersImpl implements DaoBase {

    private DbConnection db;
    private PreparedStatement selectPrintersByMachine;
    public PreparedStatement updatePrinterClass;
    private PreparedStatement insertPrinter;
    public PreparedStatement deletePrinter;
    private PreparedStatement selectPrinterCategories;
    public PreparedStatement insertPrinterCategory;
    public PreparedStatement deletePrinterCategory;
    public PreparedStatement insertPrinterMapping;
    private PreparedStatement selectPrinterMappings;
    public PreparedStatement deletePrinterMapping;
    public PreparedStatement selectItemByLabel;
    public PreparedStatement selectPrinterItems;
    private PreparedStatement selectPrinterNota;
    public PreparedStatement deletePrinterNota;
    public PreparedStatement insertPrinterNota;

    public PrintersImpl(DbConnection db) {
        this.db = db;
        buildPreparedStatements();
    }

    @Override
    public void buildPreparedStatements() {
        selectPrintersByMachine = db.prepareStatement("select * from printers where id_machine in ( select id from network where name = ? )");
        db.prepareStatement("delete from printers where id_machine in ( select id from network where name = ? )");
        updatePrinterClass = db.prepareStatement("update printers set classname = ? where id = ?");
        // The machine's id is looked up by a scalar subquery on network.name. If no network row
        // has that name, the subquery yields NULL for id_machine.
        insertPrinter = db.prepareStatement("insert into printers (label, classname, id_machine, printer_connection_type ) values ( ?, ?, ( select id from network where name = ? ) ,? ) ");
        deletePrinter = db.prepareStatement("delete from printers where id = ?");
        insertPrinterCategory = db.prepareStatement("insert into printer_categories( id_category, id_printer, id_locatie ) values ( ?, ?, ?) ");
        selectPrinterCategories = db.prepareStatement("select * from printer_categories where id_printer = ?");
        db.prepareStatement("delete from printer_categories where id_printer in ( select printers.id as id from printers inner join network on printers.id_machine = network.id where network.name = ? ) ");
        deletePrinterCategory = db.prepareStatement("delete from printer_categories where id_printer = ?");
        db.prepareStatement("delete from mapping_printers_items where id_printer in ( select printers.id as id from printers inner join network on printers.id_machine = network.id where network.name = ? ) ");
        deletePrinterMapping = db.prepareStatement("delete from mapping_printers_items where id_printer = ?");
        insertPrinterMapping = db.prepareStatement("insert into mapping_printers_items (id_item, id_printer) values (?,?)");
        selectPrinterMappings = db.prepareStatement( "select * from mapping_printers_items where id_printer = ?" );
        // Joins printer_items to keys and then to messages, filtered by a language id, and returns
        // each item's id with its label in that language.
        selectPrinterItems = db.prepareStatement(
                "select printer_items.id as id, messages.label as label from printer_items inner join keys on printer_items.id_key = keys.id inner join messages on keys.id = messages.id_key where messages.id_lang = ?");
        selectItemByLabel = db.prepareStatement( "select printer_items.id as id from printer_items inner join keys on printer_items.id_key = keys.id where keys.label = ?" );
        db.prepareStatement("delete from printer_categories");
        selectPrinterNota = db.prepareStatement("select * from mapping_printer_nota where id_printer = ?");
        deletePrinterNota = db.prepareStatement("delete from mapping_printer_nota where id_printer = ?");
        insertPrinterNota = db.prepareStatement("insert into mapping_printer_nota (id_printer, id_locatie) values (?,?)");
    }
    
    public final void savePrinter( PrinterConfig pi, String machine, PRINTER_CONNECTION connection ) throws SQLException {
        insertPrinter.setString(1, pi.name);
        insertPrinter.setString(2, pi.className);
        insertPrinter.setString(3 , machine);
        // The connection is stored as the enum constant's name, which findPrinters turns back with
        // valueOf. Renaming a constant therefore makes rows that hold the old name fail to load.
        insertPrinter.setString(4, connection.name());
        insertPrinter.execute();
    }
    
    public final Vector<PrinterConfig> findPrinters( String machine ) throws SQLException {
        Vector<PrinterConfig> printers = new Vector<PrinterConfig>();
        // The nested loads reuse other statements while this result set is still being read, so
        // the printer rows and their maps are built in the same pass.
        selectPrintersByMachine.setString(1,machine);
        ResultSet rs = selectPrintersByMachine.executeQuery();
        try {
            while (rs.next()) {
                PrinterConfig p = new PrinterConfig();
                int id = rs.getInt("id");
                p.id = id;
                p.name = rs.getString("label");
                p.className = rs.getString("classname");
                // Enum.valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for a null column. Either one aborts the whole search, and
                // the finally block still closes rs.
                p.connection = PRINTER_CONNECTION.valueOf( rs.getString ("printer_connection_type"));
                p.cellMap = loadCategories(id);
                p.indexMap = loadNotaLocations(id);
                p.idMap = loadMappedItems(id);            
                printers.add(p);
            }
        } finally {
            rs.close();
        }
        return printers;
    }     
    
    private Hashtable loadCategories(int id_printer) throws SQLException {
        Hashtable categories = new Hashtable();
        selectPrinterCategories.setInt(1, id_printer);
        ResultSet rs = selectPrinterCategories.executeQuery();
        while (rs.next()) {
            // Each row becomes the key CellKeys.cellKey(category, location) with a throwaway
            // value, so a duplicate pair in the table collapses into one entry.
            categories.put(CellKeys.cellKey(rs.getInt("id_category"),rs.getInt("id_locatie")), new Object());
        }
        rs.close();
        return categories;
    }
    
    private Hashtable loadNotaLocations(int id_printer) throws SQLException {
        Hashtable locations = new Hashtable();
        selectPrinterNota.setInt(1,id_printer);
        ResultSet rs = selectPrinterNota.executeQuery();
        while (rs.next()) {
            // Only the location id goes into the key, through CellKeys.indexKey, so the map
            // records which locations this printer prints notes for.
            locations.put(CellKeys.indexKey(rs.getInt("id_locatie")), new Object());
        }
        rs.close();
        return locations;
    }
    
    private Hashtable loadMappedItems(int id_printer) throws SQLException {
        Hashtable items = new Hashtable();
        selectPrinterMappings.setInt(1,id_printer);
        ResultSet rs = selectPrinterMappings.executeQuery();
        while (rs.next()) {
            // The item id is autoboxed to an Integer key, and rows with the same item collapse
            // into one entry.
            items.put(rs.getInt("id_item"),new Object());
        }
        rs.close();
        return items;
    }

}
