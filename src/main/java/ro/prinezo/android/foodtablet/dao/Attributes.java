/*
 * An ORMLite-mapped entity for the attributes table. It holds a name, a status flag and a foreign
 * Files row refreshed together with it, plus the collection of Product_attributes rows that point
 * back to it. getProduct_attributeses copies that foreign collection into a plain list for
 * callers.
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

@TableName(name = "attributes")
public class Attributes implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    public static final String NUME_FIELD_NAME= "nume";
    public static final String STATUS_FIELD_NAME = "status";

    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private String nume;
    @DatabaseField
    private boolean status;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Files id_file;
    /**
     * ORMLite fills this when an Attributes row is queried. Objects made through the constructors
     * leave it null unless the setter is called.
     */
    @ForeignCollectionField()
    private ForeignCollection<Product_attributes> product_attributeses;

    public Attributes() {
    }

    public Attributes(String nume, boolean status, Files id_file) {
        this.nume = nume;
        this.status = status;
        this.id_file = id_file;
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

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Files getId_file() {
        return id_file;
    }

    public void setId_file(Files id_file) {
        this.id_file = id_file;
    }

    public void setProduct_attributeses(ForeignCollection<Product_attributes> product_attributeses) {
        this.product_attributeses = product_attributeses;
    }

    /**
     * Each call iterates the foreign collection into a fresh ArrayList, so edits to the result
     * don't reach the collection. It throws NullPointerException when the collection was never
     * set.
     */
    public List<Product_attributes> getProduct_attributeses() {
        List<Product_attributes> result = new ArrayList<Product_attributes>();
        for(Product_attributes p: product_attributeses){
            result.add(p);
        }
        return result;
    }


    @Override
    public String toString() {
        return "Attributes{" +
                "nume='" + nume + '\'' +
                ", id_file=" + id_file +
                '}';
    }
}
