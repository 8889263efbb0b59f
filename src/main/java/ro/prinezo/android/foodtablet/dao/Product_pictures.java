/*
 * Links a product to a stored file, one row per picture, and ORMLite loads both the Files and
 * Produs references in full when the row is read. PRODUS_FIELD_NAME names the column holding the
 * product reference.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(name="product_pictures")
public class Product_pictures implements Serializable ,ProguardKeepMethods,ProguardKeepNames{
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField(foreign = true,foreignAutoRefresh = true)
    private Files id_file;
    @DatabaseField(foreign = true,foreignAutoRefresh = true)
    private Produs id_produs;

    public Product_pictures() {
    }

    public Product_pictures(Files id_file, Produs id_produs) {
        this.id_file = id_file;
        this.id_produs = id_produs;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Files getId_file() {
        return id_file;
    }

    public void setId_file(Files id_file) {
        this.id_file = id_file;
    }

    public Produs getId_produs() {
        return id_produs;
    }

    public void setId_produs(Produs id_produs) {
        this.id_produs = id_produs;
    }

    @Override
    public String toString() {
        return "Product_pictures{" +
                "id_file=" + id_file +
                ", id_produs=" + id_produs +
                '}';
    }

    /**
     * Equals the column ORMLite derives for id_produs (the field name plus "_id"), so a where
     * clause on it selects all pictures of one product.
     */
    static final public String PRODUS_FIELD_NAME = "id_produs_id";
}
