/*
 * Describes a payment type stored through ORMLite: a label, a code for the cash register and a
 * flag for whether a receipt is printed. equals and hashCode both use only id, tipPlata and
 * tiparire_bon. Two instances that differ only in ecrCode or lastModified therefore count as equal
 * and hash alike, so keep the two methods in step if that set of fields changes.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(name = "tipPlata")
public class Tip_Plata implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * allowGeneratedIdInsert lets a row be inserted with its id already set, as the four-argument
     * constructor allows, while a null id still gets a generated value.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, unique = true)
    private Integer id;
    @DatabaseField
    private String tipPlata;
    @DatabaseField
    private String ecrCode;
    @DatabaseField
    private boolean tiparire_bon;
    /**
     * Has no DatabaseField annotation, so ORMLite neither stores nor loads it; it lives only on
     * the in-memory object.
     */
    private Date lastModified;

    public Tip_Plata() {
    }

    public Tip_Plata(Integer id, String tipPlata, boolean tiparire_bon, String ecrCode) {
        this.id = id;
        this.tipPlata = tipPlata;
        this.tiparire_bon = tiparire_bon;
        this.ecrCode = ecrCode;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTipPlata() {
        return tipPlata;
    }

    public void setTipPlata(String tipPlata) {
        this.tipPlata = tipPlata;
    }

    public boolean isTiparire_bon() {
        return tiparire_bon;
    }

    public void setTiparire_bon(boolean tiparire_bon) {
        this.tiparire_bon = tiparire_bon;
    }

    @Override
    public String toString() {
        return "Tip_Plata{" +
                "id=" + id +
                ", tipPlata=" + tipPlata +
                ", tiparire_bon=" + tiparire_bon +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Tip_Plata plata = (Tip_Plata) o;

        if (tiparire_bon != plata.tiparire_bon)
            return false;
        if (id != null ? !id.equals(plata.id) : plata.id != null)
            return false;
        if (tipPlata != null ? !tipPlata.equals(plata.tipPlata) : plata.tipPlata != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual multiplier of 31. For example, id 2, a null tipPlata and
        // tiparire_bon true give 2, then 31*2+0 = 62, then 31*62+1 = 1923.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (tipPlata != null ? tipPlata.hashCode() : 0);
        result = 31 * result + (tiparire_bon ? 1 : 0);
        return result;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
}
