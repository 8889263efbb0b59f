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

    public static final String SECTIE_FIELD_NAME = "id_sectie_id";
    public static final String ORDINE_FIELD_NAME = "ordine";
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
        return nume;
    }

    @Override
    public boolean equals(Object o) {
        if(o == null || getClass() != o.getClass())return false;
        Categorie cat=(Categorie)o;
        if(this.id == null ? cat.id != null : !this.id.equals(cat.id))return false;
        return true;

    }

    @Override
    public int hashCode() {
        return this.id != null ? this.id.hashCode() : 0;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    // field names are written and read through their numeric ids
    public void toJson(Gson gson, JsonWriter out, FieldNameWriter fieldNamesWriter) throws IOException {
        JsonWriter writer = out;
        Categorie object = this;
        Gson context = gson;
        writer.beginObject();
        FieldNameWriter fieldNamesWriter1 = fieldNamesWriter;
        if (object != (Object) object.id) {
            fieldNamesWriter1.writeName(writer, 145);
            TypeAdapterHelper.getAdapter(context, Integer.class, object.id).write(writer, object.id);
        }
        if (object != (Object) object.nume) {
            fieldNamesWriter1.writeName(writer, 225);
            writer.value(object.nume);
        }
        fieldNamesWriter1.writeName(writer, 166);
        writer.value(object.status);
        if (object != (Object) object.cod_dep) {
            fieldNamesWriter1.writeName(writer, 119);
            writer.value(object.cod_dep);
        }
        if (object != (Object) object.ordine) {
            fieldNamesWriter1.writeName(writer, 335);
            TypeAdapterHelper.getAdapter(context, Integer.class, object.ordine).write(writer, object.ordine);
        }
        if (object != (Object) object.id_sectie) {
            fieldNamesWriter1.writeName(writer, 157);
            TypeAdapterHelper.getAdapter(context, Sectie.class, object.id_sectie).write(writer, object.id_sectie);
        }
        if (object != (Object) object.id_file) {
            fieldNamesWriter1.writeName(writer, 42);
            TypeAdapterHelper.getAdapter(context, Files.class, object.id_file).write(writer, object.id_file);
        }
        if (object != (Object) object.id_tva) {
            fieldNamesWriter1.writeName(writer, 13);
            TypeAdapterHelper.getAdapter(context, Tva.class, object.id_tva).write(writer, object.id_tva);
        }
        if (object != (Object) object.lastModified) {
            fieldNamesWriter1.writeName(writer, 510);
            TypeAdapterHelper.getAdapter(context, Date.class, object.lastModified).write(writer, object.lastModified);
        }
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader in, FieldNameReader fieldNameReader) throws IOException {
        JsonReader reader = in;
        Categorie object = this;
        Gson context = gson;
        reader.beginObject();
        while (reader.hasNext()) {
            int nameId = fieldNameReader.readName(reader);
            boolean readingNotNull = reader.peek() != JsonToken.NULL;
            switch (nameId) {
                case 119: {
                    if (readingNotNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            object.cod_dep = reader.nextString();
                        } else {
                            object.cod_dep = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        object.cod_dep = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 145: {
                    if (readingNotNull) {
                        object.id = context.getAdapter(Integer.class).read(reader);
                    } else {
                        object.id = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 335: {
                    if (readingNotNull) {
                        object.ordine = context.getAdapter(Integer.class).read(reader);
                    } else {
                        object.ordine = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 42: {
                    if (readingNotNull) {
                        object.id_file = context.getAdapter(Files.class).read(reader);
                    } else {
                        object.id_file = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 157: {
                    if (readingNotNull) {
                        object.id_sectie = context.getAdapter(Sectie.class).read(reader);
                    } else {
                        object.id_sectie = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 13: {
                    if (readingNotNull) {
                        object.id_tva = context.getAdapter(Tva.class).read(reader);
                    } else {
                        object.id_tva = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 225: {
                    if (readingNotNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            object.nume = reader.nextString();
                        } else {
                            object.nume = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        object.nume = null;
                        reader.nextNull();
                    }
                    continue;
                }
                case 166: {
                    if (readingNotNull) {
                        object.status = context.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    continue;
                }
                case 510: {
                    if (readingNotNull) {
                        object.lastModified = context.getAdapter(Date.class).read(reader);
                    } else {
                        object.lastModified = null;
                        reader.nextNull();
                    }
                    continue;
                }
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
    }
}
