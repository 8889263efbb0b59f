/*
 * Maps the groups table with an id column as its only field.
 */
package ro.prinezo.android.foodtablet.dao;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import unnamed.TableName;

@TableName(name = "groups")
public class Groups implements Serializable {

    /**
     * The database generates the id, so it stays null until the row is stored.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
}
