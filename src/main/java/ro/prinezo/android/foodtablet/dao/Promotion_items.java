/*
 * Maps one row of promotion_items through ORMLite: a numeric valoare tied to a Promotions row and
 * to a Produs, Categorie and Sectie, each loaded automatically on read. Identity for equals and
 * hashCode is the database id alone, so instances can only be compared once an id is set.
 * lastModified has no DatabaseField annotation and lives only in memory.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(name = "promotion_items")
public class Promotion_items implements Serializable ,ProguardKeepMethods,ProguardKeepNames {
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    /**
     * A boxed Double that is null when read from a null column; the constructor and accessors use
     * primitive double and box or unbox it.
     */
    @DatabaseField
    private Double valoare;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Promotions id_promotion;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Produs id_produs;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Categorie id_categorie;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Sectie id_sectie;
    /**
     * Not annotated, so ORMLite neither stores nor loads it; it keeps a value only within this
     * object or a serialized copy of it.
     */
    private Date lastModified;

    public Promotion_items() {
    }

    public Promotion_items(double valoare, Promotions id_promotion, Produs id_produs, Categorie id_categorie, Sectie id_sectie) {
        this.valoare = valoare;
        this.id_promotion = id_promotion;
        this.id_produs = id_produs;
        this.id_categorie = id_categorie;
        this.id_sectie = id_sectie;
    }

    public Sectie getId_sectie() {
        return id_sectie;
    }

    public void setId_sectie(Sectie id_sectie) {
        this.id_sectie = id_sectie;
    }

    public Categorie getId_categorie() {
        return id_categorie;
    }

    public void setId_categorie(Categorie id_categorie) {
        this.id_categorie = id_categorie;
    }

    public Produs getId_produs() {
        return id_produs;
    }

    public void setId_produs(Produs id_produs) {
        this.id_produs = id_produs;
    }

    public Promotions getId_promotion() {
        return id_promotion;
    }

    public void setId_promotion(Promotions id_promotion) {
        this.id_promotion = id_promotion;
    }

    /**
     * Unboxing throws NullPointerException when valoare is null.
     */
    public double getValoare() {
        return valoare;
    }

    public void setValoare(double value) {
        this.valoare = value;
    }

    /**
     * Unboxes id, so it throws NullPointerException until the database has assigned one or setId
     * was called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a Promotion_items, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        Promotion_items promotion_items = (Promotion_items) o;

        // Two objects with the same id are equal even if their other fields differ, e.g. a fresh
        // load and a stale copy of row 5.
        return id.equals(promotion_items.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Column names ORMLite derives for the id_promotion and id_produs foreign fields by adding
     * "_id".
     */
    static final public String PROMO_FIELD_NAME = "id_promotion_id";
    static final public String PRODUS_FIELD_NAME = "id_produs_id";

    @Override
    public String toString() {
        return "Promotion_items{" +
                "valoare=" + valoare +
                ", id_promotion=" + id_promotion +
                ", id_produs=" + id_produs +
                ", id_categorie=" + id_categorie +
                ", id_sectie=" + id_sectie +
                '}';
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
}
