/*
 * Maps one preparation mode to a product, a category and a section as a row in the
 * mod_preparare_mapping table, stored through ORMLite annotations. Each link is kept as a foreign
 * reference whose key is stored in this row. The public constants let queries name the join
 * columns without spelling them out by hand.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(name = "mod_preparare_mapping")
public class Mod_preparare_mapping implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * ORMLite names a foreign column after its field plus "_id", so these strings match the
     * columns of id_produs, id_mod_preparare and id_categorie.
     */
    public static final String PRODUS_FIELD_NAME = "id_produs_id";
    public static final String MOD_PREPARARE_FIELD_NAME = "id_mod_preparare_id";
    public static final String CATEGORIE_FIELD_NAME = "id_categorie_id";
    
    /**
     * The database assigns this key on insert, so it stays null on objects built with either
     * constructor until they are created.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    /**
     * Only the referenced row's id is stored here; because of foreignAutoRefresh, ORMLite loads
     * the whole referenced object whenever a mapping is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Mod_preparare id_mod_preparare;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Produs id_produs;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Categorie id_categorie;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Sectie id_sectie;

    /**
     * ORMLite needs this no-argument constructor to build instances when reading rows back.
     */
    public Mod_preparare_mapping() { }

    /**
     * The id is left unset so the database generates it when the row is inserted.
     */
    public Mod_preparare_mapping(Mod_preparare id_mod_preparare, Produs id_produs, Categorie id_categorie, Sectie id_sectie) {
        this.id_mod_preparare = id_mod_preparare;
        this.id_produs = id_produs;
        this.id_categorie = id_categorie;
        this.id_sectie = id_sectie;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Mod_preparare getId_mod_preparare() {
        return id_mod_preparare;
    }

    public void setId_mod_preparare(Mod_preparare id_mod_preparare) {
        this.id_mod_preparare = id_mod_preparare;
    }

    public Produs getId_produs() {
        return id_produs;
    }

    public void setId_produs(Produs id_produs) {
        this.id_produs = id_produs;
    }

    public Categorie getId_categorie() {
        return id_categorie;
    }

    public void setId_categorie(Categorie id_categorie) {
        this.id_categorie = id_categorie;
    }

    public Sectie getId_sectie() {
        return id_sectie;
    }

    public void setId_sectie(Sectie id_sectie) {
        this.id_sectie = id_sectie;
    }

    @Override
    public String toString() {
        // The id is not included, and each reference prints through its own toString, or as "null"
        // when unset.
        return "Mod_preparare_mapping{" +
                "id_mod_preparare=" + id_mod_preparare +
                ", id_produs=" + id_produs +
                ", id_categorie=" + id_categorie +
                ", id_sectie=" + id_sectie +
                '}';
    }
}
