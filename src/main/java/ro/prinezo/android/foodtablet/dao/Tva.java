/*
 * Holds a VAT rate record for ORMLite: the rate, an active flag and a register code, plus a
 * lastModified date kept outside the database. toJson and fromJson stream it with integer keys
 * through the name writer and reader, and each written key matches the case that reads it back.
 * lastModified travels in the JSON even though it is not persisted. Keys can arrive in any order;
 * missing ones leave fields unchanged and unknown ones are skipped.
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

@TableName(name = "tva")
public class Tva implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private double cota;
    @DatabaseField
    private boolean status;
    @DatabaseField
    private String cod_casa;
    /**
     * Not annotated, so ORMLite ignores it; only the JSON methods and the setter fill it.
     */
    private Date lastModified;

    public Tva() {
    }

    public Tva(double  cota, boolean status, String cod_casa) {
        this.cota = cota;
        this.status = status;
        this.cod_casa = cod_casa;
    }

    /**
     * Builds an instance that carries only an id, with the int boxed into the Integer field and
     * the rate left at 0.0.
     */
    public Tva(int id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getCota() {
        return cota;
    }

    public void setCota(double cota) {
        this.cota = cota;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCod_casa() {
        return cod_casa;
    }

    public void setCod_casa(String cod_casa) {
        this.cod_casa = cod_casa;
    }

    @Override
    public String toString() {
        return "Tva{" +
                "cota=" + cota +
                ", cod_casa='" + cod_casa + '\'' +
                '}';
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        nameWriter.writeName(writer, 145);
        TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(writer, id);
        nameWriter.writeName(writer, 554);
        // Gson's JsonWriter rejects NaN and infinite doubles unless it is lenient, so the rate
        // must be a finite number here.
        writer.value(cota);
        nameWriter.writeName(writer, 166);
        writer.value(status);
        nameWriter.writeName(writer, 555);
        writer.value(cod_casa);
        nameWriter.writeName(writer, 510);
        // The adapter comes from gson for Date, so the configured Date format decides how the
        // timestamp appears, and a null date is passed to that adapter as is.
        TypeAdapterHelper.getAdapter(gson, Date.class, lastModified).write(writer, lastModified);
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader reader, FieldNameReader nameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            switch (nameReader.readName(reader)) {
                case 145:
                    id = gson.getAdapter(Integer.class).read(reader);
                    break;
                case 554:
                    // A JSON null can't go into a primitive double, so it is consumed and the rate
                    // keeps its prior value, which is 0.0 on a fresh instance.
                    if (reader.peek() == JsonToken.NULL)
                        reader.nextNull();
                    else
                        cota = reader.nextDouble();
                    break;
                case 166:
                    if (reader.peek() == JsonToken.NULL)
                        reader.nextNull();
                    else
                        status = reader.nextBoolean();
                    break;
                case 555:
                    cod_casa = gson.getAdapter(String.class).read(reader);
                    break;
                case 510:
                    lastModified = gson.getAdapter(Date.class).read(reader);
                    break;
                // Skipping the whole value of an unknown key leaves the reader at the next name,
                // so the loop keeps its place.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
    }
}
