/*
 * Persistent entity holding a database-generated id and a name mapped by ORMLite, plus a timestamp
 * that travels only in JSON. toJson writes one object whose property names come from
 * FieldNameWriter as integer indices; fromJson reads each name back through FieldNameReader as an
 * index and dispatches on it. The indices 145, 225 and 510 therefore must stay identical in both
 * methods, or a round trip silently drops fields.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TableName;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

@TableName(name = "servire")
public class Servire implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Assigned by the database on insert, so it stays null on objects built with either
     * constructor until they are saved.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private String nume;

    /**
     * Has no DatabaseField annotation, so ORMLite does not persist it; only the JSON methods carry
     * it.
     */
    private Date lastModified;

    public Servire() {
    }

    public Servire(String nume) {
        this.nume = nume;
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

    @Override
    public String toString() {
        // Shows only the name; id and lastModified are left out.
        return "Servire{" +
                "nume='" + nume + '\'' +
                '}';
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

        // Every field is written, null values included; names are given as indices
        public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter)
                        throws IOException {
                writer.beginObject();
                fieldNameWriter.writeName(writer, 145);
                TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(writer, id);
                fieldNameWriter.writeName(writer, 225);
                writer.value(nume);
                fieldNameWriter.writeName(writer, 510);
                TypeAdapterHelper.getAdapter(gson, Date.class, lastModified).write(writer, lastModified);
                writer.endObject();
        }

        public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader)
                        throws IOException {
                reader.beginObject();
                while (reader.hasNext()) {
                        int fieldNameIndex = fieldNameReader.readName(reader);
                        // Peeked before the switch so each case either reads a value or consumes
                        // the JSON null with nextNull, leaving the reader positioned at the next
                        // name.
                        boolean notNull = reader.peek() != JsonToken.NULL;
                        switch (fieldNameIndex) {
                        default:
                                // Unknown indices are skipped whatever their value type, so extra
                                // properties do not abort parsing.
                                reader.skipValue();
                                break;
                        case 145:
                                if (notNull) {
                                        id = gson.getAdapter(Integer.class).read(reader);
                                } else {
                                        id = null;
                                        reader.nextNull();
                                }
                                break;
                        case 225:
                                if (notNull) {
                                        // A JSON boolean is accepted as a name and stored as its
                                        // text, e.g. true becomes "true"; nextString also returns
                                        // numbers as their text.
                                        if (reader.peek() != JsonToken.BOOLEAN) {
                                                nume = reader.nextString();
                                        } else {
                                                nume = Boolean.toString(reader.nextBoolean());
                                        }
                                } else {
                                        nume = null;
                                        reader.nextNull();
                                }
                                break;
                        case 510:
                                if (notNull) {
                                        lastModified = gson.getAdapter(Date.class).read(reader);
                                } else {
                                        lastModified = null;
                                        reader.nextNull();
                                }
                                break;
                        }
                }

                // Succeeds because the loop consumed every property of the object.
                reader.endObject();
        }
}
