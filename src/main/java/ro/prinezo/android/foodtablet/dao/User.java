/*
 * Holds one user account row as an ORMLite entity and moves the same data to and from JSON through
 * a streaming Gson writer and reader. The database columns come from ORMLite annotations, while
 * toJson and fromJson hand-code the JSON form, keying each property by a numeric code passed to
 * the name writer and reader. Both methods must use the same code for each field so that a record
 * written by toJson reads back through fromJson. Group links are stored only in the database, and
 * lastModified appears only in JSON.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.TableName;
import unnamed.TypeAdapterHelper;

@TableName(name = "useri")
public class User implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Column name matching the nume_prenume field, so queries can refer to that column without
     * repeating the literal.
     */
    public final static String NUME_PRENUME_FIELD_NAME = "nume_prenume";

    /**
     * The database generates this on insert, so objects built with the constructor keep a null id
     * until they are saved or setId is called.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private String login_name;
    @DatabaseField
    private Integer color;
    @DatabaseField
    private String nume_prenume;
    @DatabaseField
    private String parola;
    @DatabaseField
    private String cod_autentificare1;
    @DatabaseField
    private String cod_autentificare2;
    @DatabaseField
    private String cod_autentificare3;
    @DatabaseField
    private boolean retur;
    /**
     * ORMLite fills this with the User_Group rows that point at this user; it is not part of the
     * JSON form.
     */
    @ForeignCollectionField
    private ForeignCollection<User_Group> user_groups;
    /**
     * This has no DatabaseField annotation, so it is not stored in the table; it travels only
     * through toJson and fromJson.
     */
    private Date lastModified;

    public User() {
    }

    /**
     * Leaves id unset so the database can generate it; user_groups and lastModified also stay
     * null.
     */
    public User(String login_name, Integer color, String nume_prenume, String parola, boolean retur, String cod_autentificare1, String cod_autentificare2, String cod_autentificare3) {
        this.login_name = login_name;
        this.color = color;
        this.nume_prenume = nume_prenume;
        this.parola = parola;
        this.cod_autentificare1 = cod_autentificare1;
        this.cod_autentificare2 = cod_autentificare2;
        this.cod_autentificare3 = cod_autentificare3;
        this.retur = retur;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public String getNume_prenume() {
        return nume_prenume;
    }

    public void setNume_prenume(String nume_prenume) {
        this.nume_prenume = nume_prenume;
    }

    public String getParola() {
        return parola;
    }

    public void setParola(String parola) {
        this.parola = parola;
    }

    public String getCod_autentificare1() {
        return cod_autentificare1;
    }

    public void setCod_autentificare1(String cod_autentificare1) {
        this.cod_autentificare1 = cod_autentificare1;
    }

    public String getCod_autentificare2() {
        return cod_autentificare2;
    }

    public void setCod_autentificare2(String cod_autentificare2) {
        this.cod_autentificare2 = cod_autentificare2;
    }

    public String getCod_autentificare3() {
        return cod_autentificare3;
    }

    public void setCod_autentificare3(String cod_autentificare3) {
        this.cod_autentificare3 = cod_autentificare3;
    }

    public boolean isRetur() {
        return retur;
    }

    public void setRetur(boolean retur) {
        this.retur = retur;
    }

    /**
     * Copies each element of the foreign collection into a new ArrayList, so the caller gets a
     * plain list. The collection must be populated, as it is for a row loaded through ORMLite,
     * because iterating a null field throws NullPointerException.
     */
    public List<User_Group> getUserGroups() {
        ArrayList<User_Group> userGroups = new ArrayList<User_Group>();
        for (User_Group userGroup : user_groups) {
            userGroups.add(userGroup);
        }

        return userGroups;
    }

    @Override
    public String toString() {
        // Only the text fields are listed; id, color, retur and lastModified are left out.
        return "User{" +
                "login_name='" + login_name + '\'' +
                ", nume_prenume='" + nume_prenume + '\'' +
                ", parola='" + parola + '\'' +
                ", cod_autentificare1='" + cod_autentificare1 + '\'' +
                ", cod_autentificare2='" + cod_autentificare2 + '\'' +
                ", cod_autentificare3='" + cod_autentificare3 + '\'' +
                '}';
    }


    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Writes one JSON object with ten properties in a fixed order. id, color and lastModified go
     * through Gson type adapters, while the strings and the boolean are written directly, so a
     * null string becomes a JSON null.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // Each numeric code here must match the case label that fromJson uses for the same field;
        // changing only one side drops that field on the round trip.
        nameWriter.writeName(writer, 145);
        TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(writer, id);
        nameWriter.writeName(writer, 556);
        writer.value(login_name);
        nameWriter.writeName(writer, 557);
        TypeAdapterHelper.getAdapter(gson, Integer.class, color).write(writer, color);
        nameWriter.writeName(writer, 558);
        writer.value(nume_prenume);
        nameWriter.writeName(writer, 559);
        writer.value(parola);
        nameWriter.writeName(writer, 560);
        writer.value(cod_autentificare1);
        nameWriter.writeName(writer, 561);
        writer.value(cod_autentificare2);
        nameWriter.writeName(writer, 562);
        writer.value(cod_autentificare3);
        nameWriter.writeName(writer, 563);
        writer.value(retur);
        nameWriter.writeName(writer, 510);
        TypeAdapterHelper.getAdapter(gson, Date.class, lastModified).write(writer, lastModified);
        writer.endObject();
    }

    /**
     * Reads one JSON object and assigns each known property as it arrives, in any order.
     * Properties missing from the input leave the current field values unchanged, so reading into
     * an existing User only overwrites what is present.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldNameReader nameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            switch (nameReader.readName(reader)) {
                case 145:
                    id = gson.getAdapter(Integer.class).read(reader);
                    break;
                case 556:
                    login_name = gson.getAdapter(String.class).read(reader);
                    break;
                case 557:
                    color = gson.getAdapter(Integer.class).read(reader);
                    break;
                case 558:
                    nume_prenume = gson.getAdapter(String.class).read(reader);
                    break;
                case 559:
                    parola = gson.getAdapter(String.class).read(reader);
                    break;
                case 560:
                    cod_autentificare1 = gson.getAdapter(String.class).read(reader);
                    break;
                case 561:
                    cod_autentificare2 = gson.getAdapter(String.class).read(reader);
                    break;
                case 562:
                    cod_autentificare3 = gson.getAdapter(String.class).read(reader);
                    break;
                case 563:
                    // retur is a primitive and cannot hold null, so a JSON null is consumed and
                    // the previous value is kept (false on a newly constructed User).
                    if (reader.peek() == JsonToken.NULL)
                        reader.nextNull();
                    else
                        retur = reader.nextBoolean();
                    break;
                case 510:
                    lastModified = gson.getAdapter(Date.class).read(reader);
                    break;
                // Unrecognised codes have their value skipped, so extra properties neither stop
                // the read nor leave the reader stranded mid-value.
                default:
                    reader.skipValue();
            }
        }
        // Consumes the closing brace, which leaves the reader positioned just after this object
        // for the caller.
        reader.endObject();
    }
}
