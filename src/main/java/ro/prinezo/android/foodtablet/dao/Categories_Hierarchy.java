/*
 * Records one parent-to-child edge between two Categorie rows, with a boolean status kept on each
 * edge. Both ends are ORMLite foreign columns that are refreshed from the category table when a
 * row is read. The two public constants give the column names ORMLite derives for those ends, so
 * queries can filter edges by parent or by child.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(name = "categories_hierarchy")
public class Categories_Hierarchy implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * ORMLite names a foreign column by appending _id to the field name, so id_child becomes
     * id_child_id and id_parent becomes id_parent_id.
     */
    public static final String CHILDREN_FIELD_NAME = "id_child_id";
    public static final String PARENT_FIELD_NAME = "id_parent_id";
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    /**
     * Primitive, so rows built with the no-argument constructor start as false.
     */
    @DatabaseField
    private boolean status;
    /**
     * Auto-refresh loads both Categorie ends on every read, so listing many edges costs two extra
     * lookups per row.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Categorie id_parent;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Categorie id_child;

    public Categories_Hierarchy() {
    }

    public Categories_Hierarchy(boolean status, Categorie id_parent, Categorie id_child) {
        this.status = status;
        this.id_parent = id_parent;
        this.id_child = id_child;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Categorie getId_parent() {
        return id_parent;
    }

    public void setId_parent(Categorie id_parent) {
        this.id_parent = id_parent;
    }

    public Categorie getId_child() {
        return id_child;
    }

    public void setId_child(Categorie id_child) {
        this.id_child = id_child;
    }

    /**
     * Prints id_parent and id_child through Categorie's own toString.
     */
    @Override
    public String toString() {
        return "Categories_Hierarchy{" +
                "id=" + id +
                ", status=" + status +
                ", id_parent=" + id_parent +
                ", id_child=" + id_child +
                '}';
    }
}
