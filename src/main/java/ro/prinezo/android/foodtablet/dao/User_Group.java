/*
 * Links one User to one Groups entry as a single ORMLite join row. Both references are stored as
 * the related ids, and foreignAutoRefresh makes ORMLite load the full User and Groups objects
 * whenever a link row is read.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;

@TableName(name = "user_group")
public class User_Group implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private User id_user;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Groups id_group;

    public User_Group() {
    }

    /**
     * Leaves id null so the database assigns it on insert.
     */
    public User_Group(User id_user, Groups id_group) {
        this.id_user = id_user;
        this.id_group = id_group;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public User getId_user() {
        return id_user;
    }

    public void setId_user(User id_user) {
        this.id_user = id_user;
    }

    public Groups getId_group() {
        return id_group;
    }

    public void setId_group(Groups id_group) {
        this.id_group = id_group;
    }

    @Override
    public String toString() {
        // Embeds the related objects' own toString output, so the text shows whatever the loaded
        // User and Groups print.
        return "User_Group{" +
                "id_user=" + id_user +
                ", id_group=" + id_group +
                '}';
    }
}
