/*
 * An ORMLite-mapped entity for the categorie table. It holds a name, a status flag, a cod_dep
 * string, an ordine value and foreign links to Sectie, Files and Tva rows, plus a lastModified
 * date that exists only on the object and in JSON. toJson and fromJson stream it by hand through
 * Gson under numeric name ids. They share the mapping 145 id, 225 nume, 166 status, 119 cod_dep,
 * 335 ordine, 157 id_sectie, 42 id_file, 13 id_tva, 510 lastModified. Identity for equals and
 * hashCode rests on the id alone, so a category read from JSON equals any other instance with the
 * same id.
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

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.TableName;
import unnamed.TypeAdapterHelper;

@TableName(name = "categorie")
public class Categorie implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    public static final String NUME_FIELD_NAME = "nume";
    public static final String STATUS_FIELD_NAME = "status";

    /**
     * ORMLite names a foreign column after its field with _id appended, which gives id_sectie_id
     * for id_sectie.
     */
    public static final String SECTIE_FIELD_NAME = "id_sectie_id";
    public static final String ORDINE_FIELD_NAME = "ordine";
    /**
     * allowGeneratedIdInsert lets an insert keep an id already set on the object, such as one read
     * from JSON. When no id is set, the database generates one.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, unique = true)
    private Integer id;
    @DatabaseField
    private String nume;
    @DatabaseField
    private boolean status;
    @DatabaseField
    private String cod_dep;
    @DatabaseField
    private Integer ordine;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Sectie id_sectie;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Files id_file;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Tva id_tva;
    private Date lastModified;

    public Categorie() {
    }

    /**
     * Leaves id null, so the new object equals any other Categorie whose id is still null.
     */
    public Categorie(String nume, boolean status, String cod_dep, Integer ordine, Sectie id_sectie, Files id_file, Tva id_tva) {
        this.nume = nume;
        this.status = status;
        this.cod_dep = cod_dep;
        this.ordine = ordine;
        this.id_sectie = id_sectie;
        this.id_file = id_file;
        this.id_tva = id_tva;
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

    public String getCod_dep() {
        return cod_dep;
    }

    public void setCod_dep(String cod_dep) {
        this.cod_dep = cod_dep;
    }

    public Integer getOrdine() {
        return ordine;
    }

    public void setOrdine(Integer ordine) {
        this.ordine = ordine;
    }

    public Sectie getId_sectie() {
        return id_sectie;
    }

    public void setId_sectie(Sectie id_sectie) {
        this.id_sectie = id_sectie;
    }

    public Files getId_file() {
        return id_file;
    }

    public void setId_file(Files id_file) {
        this.id_file = id_file;
    }

    public Tva getId_tva() {
        return id_tva;
    }

    public void setId_tva(Tva id_tva) {
        this.id_tva = id_tva;
    }

    @Override
    public String toString() {
        // Returns null when nume is unset.
        return nume;
    }

    @Override
    public boolean equals(Object o) {
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Categorie.
        if(o == null || getClass() != o.getClass())return false;
        Categorie cat=(Categorie)o;
        // Only the ids are compared. Two categories with id 7 are equal whatever their names, and
        // two with null ids are also equal.
        if(this.id == null ? cat.id != null : !this.id.equals(cat.id))return false;
        return true;

    }

    @Override
    public int hashCode() {
        // Consistent with equals: it hashes the id alone and gives 0 for a null id.
        return this.id != null ? this.id.hashCode() : 0;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    // field names are written and read through their numeric ids
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNamesWriter) throws IOException {
        writer.beginObject();
        // The guard compares each field with this object, which none of them can be. Every
        // nullable field is therefore written, null values included.
        if (this != (Object) id) {
            fieldNamesWriter.writeName(writer, 145);
            TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(writer, id);
        }
        if (this != (Object) nume) {
            fieldNamesWriter.writeName(writer, 225);
            writer.value(nume);
        }
        // status is a primitive boolean, so it is written without a guard and always appears in
        // the output.
        fieldNamesWriter.writeName(writer, 166);
        writer.value(status);
        if (this != (Object) cod_dep) {
            fieldNamesWriter.writeName(writer, 119);
            writer.value(cod_dep);
        }
        if (this != (Object) ordine) {
            fieldNamesWriter.writeName(writer, 335);
            TypeAdapterHelper.getAdapter(gson, Integer.class, ordine).write(writer, ordine);
        }
        if (this != (Object) id_sectie) {
            fieldNamesWriter.writeName(writer, 157);
            TypeAdapterHelper.getAdapter(gson, Sectie.class, id_sectie).write(writer, id_sectie);
        }
        if (this != (Object) id_file) {
            fieldNamesWriter.writeName(writer, 42);
            TypeAdapterHelper.getAdapter(gson, Files.class, id_file).write(writer, id_file);
        }
        if (this != (Object) id_tva) {
            fieldNamesWriter.writeName(writer, 13);
            TypeAdapterHelper.getAdapter(gson, Tva.class, id_tva).write(writer, id_tva);
        }
        if (this != (Object) lastModified) {
            fieldNamesWriter.writeName(writer, 510);
            TypeAdapterHelper.getAdapter(gson, Date.class, lastModified).write(writer, lastModified);
        }
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader) throws IOException {
        reader.beginObject();
        // Each case ends with continue, which restarts the while loop. Fields may come in any
        // order, and a repeated id keeps the last value.
        while (reader.hasNext()) {
            int nameId = fieldNameReader.readName(reader);
            boolean readingNotNull = reader.peek() != JsonToken.NULL;
            switch (nameId) {
                case 119: {
                    if (readingNotNull) {
                        // A boolean token is turned into "true" or "false". Anything else goes to
                        // nextString, which also accepts a number and returns its text, so 12
                        // becomes "12".
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            cod_dep = reader.nextString();
                        } else {
                            cod_dep = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        cod_dep = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 145: {
                    if (readingNotNull) {
                        // Gson's Integer adapter reads a numeric token and throws when the value
                        // has a fraction or lies outside int range.
                        id = gson.getAdapter(Integer.class).read(reader);
                    } else {
                        id = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 335: {
                    if (readingNotNull) {
                        ordine = gson.getAdapter(Integer.class).read(reader);
                    } else {
                        ordine = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 42: {
                    if (readingNotNull) {
                        id_file = gson.getAdapter(Files.class).read(reader);
                    } else {
                        id_file = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 157: {
                    if (readingNotNull) {
                        id_sectie = gson.getAdapter(Sectie.class).read(reader);
                    } else {
                        id_sectie = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 13: {
                    if (readingNotNull) {
                        id_tva = gson.getAdapter(Tva.class).read(reader);
                    } else {
                        id_tva = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 225: {
                    if (readingNotNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            nume = reader.nextString();
                        } else {
                            nume = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        nume = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 166: {
                    if (readingNotNull) {
                        // The Boolean that Gson reads is unboxed into the primitive field.
                        status = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        // A JSON null is consumed, but status keeps its current value because a
                        // primitive can't hold null. An object that has just been created
                        // therefore stays false.
                        reader.nextNull();
                    }
                    continue;
                }
                case 510: {
                    if (readingNotNull) {
                        lastModified = gson.getAdapter(Date.class).read(reader);
                    } else {
                        lastModified = null;
                        reader.nextNull();
                    }
                    continue;
                }
                // Unknown ids have their whole value skipped, so the reader stays positioned on
                // the next name.
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
    }
}
