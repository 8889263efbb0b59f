/*
 * Maps a printer row (name, connection and printer type strings) for ORMLite and exposes the
 * Printer_mapp rows that refer back to it through a foreign collection. Instances come from two
 * places. ORMLite fills in the id and collection when it loads a row. The three-argument
 * constructor leaves both null until the object is saved and refreshed.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import com.j256.ormlite.dao.ForeignCollection;
import unnamed.TableName;

@TableName(name="printers")
public class Printers implements Serializable ,ProguardKeepMethods,ProguardKeepNames{
    /**
     * generatedId lets the database assign the key on create, so the constructor leaves it null.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private String nume;
    @DatabaseField
    private String conectare;
    @DatabaseField
    private String tip_printer;
    /**
     * ORMLite fills this with the Printer_mapp rows whose foreign field points to this printer.
     */
    @ForeignCollectionField
    private ForeignCollection<Printer_mapp> printer_mapps;

    public Printers() {
    }

    public Printers(String nume, String conectare, String tip_printer) {
        this.nume = nume;
        this.conectare = conectare;
        this.tip_printer = tip_printer;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNume() {
        return nume;
    }

    public void setNume(String nume) {
        this.nume = nume;
    }

    public String getConectare() {
        return conectare;
    }

    public void setConectare(String conectare) {
        this.conectare = conectare;
    }

    public String getTip_printer() {
        return tip_printer;
    }

    public void setTip_printer(String tip_printer) {
        this.tip_printer = tip_printer;
    }

    public void setPrinter_mapps(ForeignCollection<Printer_mapp> printer_mapps) {
        this.printer_mapps = printer_mapps;
    }

    /**
     * Copies the collection into a new ArrayList, so callers get a plain indexable list apart from
     * the ORMLite collection. printer_mapps must already be set, by loading or by
     * setPrinter_mapps, before this runs.
     */
    public List<Printer_mapp> getPrinter_mapps() {
        List<Printer_mapp> l = new ArrayList<>();
        for (Printer_mapp printer_mapp : printer_mapps)
            l.add(printer_mapp);
        return l;
    }

    @Override
    public String toString() {
        // Leaves out id and printer_mapps, so printing never walks the foreign collection.
        return "Printers{" +
                "nume='" + nume + '\'' +
                ", conectare='" + conectare + '\'' +
                ", tip_printer='" + tip_printer + '\'' +
                '}';
    }
}
