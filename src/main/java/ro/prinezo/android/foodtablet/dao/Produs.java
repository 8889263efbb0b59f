/*
 * Maps a product row for ORMLite: price, name, a status flag, several text attributes, and
 * category and file references. It also writes itself to JSON and reads itself back by hand
 * through Gson's streaming writer and reader. toJson and fromJson share numeric name keys, which
 * nameWriter and nameReader turn into and from JSON names, so the two methods must stay in step.
 * lastModified travels only in JSON. Equality and hashing rest on the database id alone.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.TypeAdapterHelper;

@unnamed.TableName(name = "produs")
public class Produs implements Serializable,ProguardKeepMethods,ProguardKeepNames{
    /**
     * These match the table's column names: plain fields keep their field name, and the two
     * foreign fields use the field name plus "_id", which is how ORMLite names foreign columns.
     */
    public static final String CATEGORIE_FIELD_NAME = "id_categorie_id";
    public static final String NUME_FIELD_NAME = "nume";
    public static final String PRET_FIELD_NAME = "pret";
    public static final String FILE_FIELD_NAME = "id_file_id";
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private Double pret;
    @DatabaseField
    private String nume;
    /**
     * Primitive, so it defaults to false and is never null, which is why fromJson handles a JSON
     * null for it by hand.
     */
    @DatabaseField
    private boolean status;
    @DatabaseField
    private String nume_sectie;
    @DatabaseField
    private String nume_casa;
    @DatabaseField
    private String cod_extern;
    @DatabaseField
    private String uz_intern;
    /**
     * ORMLite stores only the category's id, and foreignAutoRefresh reloads the full Categorie on
     * every read of this row; id_file works the same way.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Categorie id_categorie;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Files id_file;
    private Date lastModified;
    public Produs() {
    }

    public Produs(Double pret, String nume, boolean status, String nume_sectie, String nume_casa, String cod_extern, String uz_intern, Categorie id_categorie, Files id_file) {
        this.pret = pret;
        this.nume = nume;
        this.status = status;
        this.nume_sectie = nume_sectie;
        this.nume_casa = nume_casa;
        this.cod_extern = cod_extern;
        this.uz_intern = uz_intern;
        this.id_categorie = id_categorie;
        this.id_file = id_file;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getPret() {
        return pret;
    }

    public void setPret(Double pret) {
        this.pret = pret;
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

    public String getNume_sectie() {
        return nume_sectie;
    }

    public void setNume_sectie(String nume_sectie) {
        this.nume_sectie = nume_sectie;
    }

    public String getNume_casa() {
        return nume_casa;
    }

    public void setNume_casa(String nume_casa) {
        this.nume_casa = nume_casa;
    }

    public String getCod_extern() {
        return cod_extern;
    }

    public void setCod_extern(String cod_extern) {
        this.cod_extern = cod_extern;
    }

    public String getUz_intern() {
        return uz_intern;
    }

    public void setUz_intern(String uz_intern) {
        this.uz_intern = uz_intern;
    }

    public Categorie getId_categorie() {
        return id_categorie;
    }

    public void setId_categorie(Categorie id_categorie) {
        this.id_categorie = id_categorie;
    }

    public Files getId_file() {
        return id_file;
    }

    public void setId_file(Files id_file) {
        this.id_file = id_file;
    }

    public List<Product_pictures> getProduct_pictureses() {
        List<Product_pictures> l = new ArrayList<>();
        // iterates the new, still empty list, so the result is always empty
        for (Product_pictures product_pictures : l)
            l.add(product_pictures);
        return l;
    }

    public List<Menu_products> getMenu_productses() {
        List<Menu_products> l = new ArrayList<>();
        // iterates the new, still empty list, so the result is always empty
        for (Menu_products menu_products : l)
            l.add(menu_products);
        return l;
    }

    public List<Promotion_items> getPromotion_itemses() {
        List<Promotion_items> l = new ArrayList<>();
        // iterates the new, still empty list, so the result is always empty
        for (Promotion_items promotion_items : l)
            l.add(promotion_items);
        return l;
    }

    public List<Product_attributes> getProduct_attributeses() {
        List<Product_attributes> l = new ArrayList<>();
        // iterates the new, still empty list, so the result is always empty
        for (Product_attributes product_attributes : l)
            l.add(product_attributes);
        return l;
    }

    public List<Sales> getSaleses() {
        List<Sales> l = new ArrayList<>();
        // iterates the new, still empty list, so the result is always empty
        for (Sales sales : l)
            l.add(sales);
        return l;
    }

    public List<Mod_preparare_mapping> getMod_preparare_mapping() {
        List<Mod_preparare_mapping> l = new ArrayList<>();
        // iterates the new, still empty list, so the result is always empty
        for (Mod_preparare_mapping mod_preparare_mapping : l)
            l.add(mod_preparare_mapping);
        return l;
    }

    @Override
    public String toString() {
        return nume;
    }

    public Files getImage() {
        return id_file;
    }

    /**
     * Two products are equal when their ids are equal, so two unsaved products with null ids count
     * as equal. The getClass check keeps a subclass instance from matching.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass())
            return false;
        Produs produs = (Produs) o;

        return id == null ? produs.id == null : id.equals(produs.id);

    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching equals. The hash changes once the database assigns an
        // id, so a product used as a HashSet entry or HashMap key before saving is not found there
        // afterwards.
        return id != null ? id.hashCode() : 0;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Writes one JSON object with every field, nulls included, in a fixed order. Each name comes
     * from nameWriter given a numeric key. The writer must be at a point where a value may go.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        nameWriter.writeName(writer, 145);
        // Boxed and object fields go through TypeAdapterHelper with both the type and the current
        // value, while strings and the boolean go straight to the writer.
        TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(writer, id);
        nameWriter.writeName(writer, 264);
        TypeAdapterHelper.getAdapter(gson, Double.class, pret).write(writer, pret);
        nameWriter.writeName(writer, 225);
        // JsonWriter.value with a null String writes a JSON null, so the nullable strings need no
        // separate branch.
        writer.value(nume);
        nameWriter.writeName(writer, 166);
        writer.value(status);
        nameWriter.writeName(writer, 548);
        writer.value(nume_sectie);
        nameWriter.writeName(writer, 549);
        writer.value(nume_casa);
        nameWriter.writeName(writer, 550);
        writer.value(cod_extern);
        nameWriter.writeName(writer, 551);
        writer.value(uz_intern);
        nameWriter.writeName(writer, 552);
        TypeAdapterHelper.getAdapter(gson, Categorie.class, id_categorie).write(writer, id_categorie);
        nameWriter.writeName(writer, 42);
        TypeAdapterHelper.getAdapter(gson, Files.class, id_file).write(writer, id_file);
        nameWriter.writeName(writer, 510);
        TypeAdapterHelper.getAdapter(gson, Date.class, lastModified).write(writer, lastModified);
        writer.endObject();
    }

    /**
     * Reads one JSON object in any field order, because each name is matched inside the loop.
     * Fields missing from the input keep their current values, so calling this on a filled Produs
     * merges rather than resets. The reader must be at the object's start and ends just past it.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldNameReader nameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // These keys must be the ones toJson writes; a key written there but missing here
            // falls to default and its value is dropped.
            switch (nameReader.readName(reader)) {
                case 145:
                    // Gson's Integer, Double and String adapters return null on a JSON null, so
                    // the input can clear these fields.
                    id = gson.getAdapter(Integer.class).read(reader);
                    break;
                case 264:
                    pret = gson.getAdapter(Double.class).read(reader);
                    break;
                case 225:
                    nume = gson.getAdapter(String.class).read(reader);
                    break;
                case 166:
                    // nextBoolean throws on a JSON null, so the null is consumed and status keeps
                    // its prior value, which is false on a fresh Produs.
                    if (reader.peek() == JsonToken.NULL)
                        reader.nextNull();
                    else
                        status = reader.nextBoolean();
                    break;
                case 548:
                    nume_sectie = gson.getAdapter(String.class).read(reader);
                    break;
                case 549:
                    nume_casa = gson.getAdapter(String.class).read(reader);
                    break;
                case 550:
                    cod_extern = gson.getAdapter(String.class).read(reader);
                    break;
                case 551:
                    uz_intern = gson.getAdapter(String.class).read(reader);
                    break;
                case 552:
                    id_categorie = gson.getAdapter(Categorie.class).read(reader);
                    break;
                case 42:
                    id_file = gson.getAdapter(Files.class).read(reader);
                    break;
                case 510:
                    lastModified = gson.getAdapter(Date.class).read(reader);
                    break;
                default:
                    // The value under an unknown name is skipped whole, nested objects included,
                    // so extra fields in the input do not break reading.
                    reader.skipValue();
            }
        }
        reader.endObject();
    }
}
