/*
 * Maps one row of printer_mapp through ORMLite, tying an operation string to a Sectie, a Printers
 * and a Location row. Each foreign link is auto-refreshed, so reading a row also loads those three
 * objects. The constructor sets everything but the id, which the database assigns on insert.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(name="printer_mapp")
public class Printer_mapp implements Serializable ,ProguardKeepMethods,ProguardKeepNames{
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private String operatie;
    /**
     * Stored in column id_sectie_id, since ORMLite appends "_id" to foreign field names; the same
     * holds for id_printer and id_location.
     */
    @DatabaseField(foreign = true,foreignAutoRefresh = true)
    private Sectie id_sectie;
    @DatabaseField(foreign = true,foreignAutoRefresh = true)
    private Printers id_printer;
    @DatabaseField(foreign = true,foreignAutoRefresh = true)
    private Location id_location;

    /**
     * Required by ORMLite to instantiate rows read from the table.
     */
    public Printer_mapp() {
    }

    public Printer_mapp(String operatie, Sectie id_sectie, Printers id_printer, Location id_location) {
        this.operatie = operatie;
        this.id_sectie = id_sectie;
        this.id_printer = id_printer;
        this.id_location = id_location;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Overwriting the generated id changes which row a later ORMLite update or delete of this
     * object targets.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public String getOperatie() {
        return operatie;
    }

    public void setOperatie(String operatie) {
        this.operatie = operatie;
    }

    public Sectie getId_sectie() {
        return id_sectie;
    }

    public void setId_sectie(Sectie id_sectie) {
        this.id_sectie = id_sectie;
    }

    public Printers getId_printer() {
        return id_printer;
    }

    public void setId_printer(Printers id_printer) {
        this.id_printer = id_printer;
    }

    public Location getId_location() {
        return id_location;
    }

    public void setId_location(Location id_location) {
        this.id_location = id_location;
    }

    /**
     * Prints the linked objects through their own toString, so the output depends on those
     * classes.
     */
    @Override
    public String toString() {
        return "Printer_mapp{" +
                "operatie='" + operatie + '\'' +
                ", id_sectie=" + id_sectie +
                ", id_printer=" + id_printer +
                ", id_location=" + id_location +
                '}';
    }
}
