/*
 * Maps one attribute value given to a product: a row pointing to an Attributes row and a Produs
 * row, with a nullable text value. ORMLite reloads both foreign references in full when the row is
 * read. PRODUS_FIELD_NAME gives the column that stores the product reference.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(name="product_attributes")
public class Product_attributes implements Serializable ,ProguardKeepMethods,ProguardKeepNames{
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField(canBeNull = true)
    private String valoare;
    /**
     * Stored as the referenced row's id. foreignAutoRefresh makes ORMLite query and fill the whole
     * Attributes object whenever this row is loaded, and id_produs works the same way.
     */
    @DatabaseField(foreign = true,foreignAutoRefresh = true)
    private Attributes id_attribute;
    @DatabaseField(foreign = true,foreignAutoRefresh = true)
    private Produs id_produs;

    public Product_attributes() {
    }

    public Product_attributes(String valoare, Attributes id_attribute, Produs id_produs) {
        this.valoare = valoare;
        this.id_attribute = id_attribute;
        this.id_produs = id_produs;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getValoare() {
        return valoare;
    }

    public void setValoare(String valoare) {
        this.valoare = valoare;
    }

    public Attributes getId_attribute() {
        return id_attribute;
    }

    public void setId_attribute(Attributes id_attribute) {
        this.id_attribute = id_attribute;
    }

    public Produs getId_produs() {
        return id_produs;
    }

    public void setId_produs(Produs id_produs) {
        this.id_produs = id_produs;
    }

    @Override
    public String toString() {
        // id_produs prints as the product's name, since Produs.toString returns nume; a null
        // reference prints as null.
        return "Product_attributes{" +
                "valoare='" + valoare + '\'' +
                ", id_attribute=" + id_attribute +
                ", id_produs=" + id_produs +
                '}';
    }

    /**
     * Matches the column ORMLite derives for the foreign field id_produs by appending "_id", so
     * queries on this table can filter by product.
     */
    static final public String PRODUS_FIELD_NAME = "id_produs_id";
}
