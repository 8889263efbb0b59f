/*
 * Maps one row of the plata table through ORMLite: a double amount plus foreign links to an Orders
 * row and a Tip_Plata row, both loaded automatically whenever the row is read. The constants at
 * the end give the column names for the amount and the two links.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

@unnamed.TableName(name = "plata")
public class Plata implements Serializable ,ProguardKeepMethods,ProguardKeepNames
{
    /**
     * Filled in by the database on insert; no accessor in this class exposes it.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private double val_platita;
    @DatabaseField(foreign = true,foreignAutoRefresh = true)
    private Orders orders;
    @DatabaseField(foreign = true,foreignAutoRefresh = true)
    private Tip_Plata tip_plata;

    /**
     * ORMLite needs a no-argument constructor to build instances from query results.
     */
    public Plata() {
    }

    public Plata(double val_platita, Orders orders, Tip_Plata tip_plata) {
        this.val_platita = val_platita;
        this.orders = orders;
        this.tip_plata = tip_plata;
    }

    public double getVal_platita() {
        return val_platita;
    }

    public void setVal_platita(double val_platita) {
        this.val_platita = val_platita;
    }

    public Orders getOrders() {
        return orders;
    }

    public void setOrders(Orders orders) {
        this.orders = orders;
    }

    public Tip_Plata getTip_plata() {
        return tip_plata;
    }

    public void setTip_plata(Tip_Plata tip_plata) {
        this.tip_plata = tip_plata;
    }

    @Override
    public String toString() {
        return "Plata{" +
                "val_platita=" + val_platita +
                ", orders=" + orders +
                ", tip_plata=" + tip_plata +
                '}';
    }

    /**
     * ORMLite names a foreign column after its field plus "_id", so tip_plata becomes tip_plata_id
     * and orders becomes orders_id.
     */
    public static final String TIP_PLATA = "tip_plata_id";
    public static final String VALOARE_PLATITA = "val_platita";
    public static final String ORDER = "orders_id";
}
