/*
 * Defines a client row that ORMLite stores in the table named by @TableName, plus a hand-written
 * streaming JSON codec for it. toJson writes each field that is set under an integer id handed to
 * FieldNameWriter. fromJson walks the object's members, turns each name back into an id through
 * FieldNameReader, fills the matching field and skips ids it does not know. Both methods must use
 * the same number for a field, so a field added to one must be added to the other with that
 * number. Nested parent clients and picture files are written and read through Gson adapters
 * rather than inline code.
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

@TableName(name = "clients")
public class Clients implements Serializable, ProguardKeepMethods, ProguardKeepNames{
    /**
     * Column names for query builders. They equal the field names that ORMLite uses as column
     * names, and PARENT_FIELD_NAME follows ORMLite's default for a foreign field, which is the
     * field name plus "_id".
     */
    public final static String COD_FIELD_NAME="cod_unic", NUME_FIELD_NAME = "nume", ADRESA_FIELD_NAME="adresa",
            TELEFON_FIELD_NAME="telefon", PARENT_FIELD_NAME="parent_client_id";
    /**
     * The database assigns this key, so it stays null until the row is created; that is why it is
     * an Integer and why toJson leaves it out when null.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    @DatabaseField
    private String nume;

    /**
     * Primitive, so it defaults to false and has no unset state; toJson writes it every time,
     * unlike the nullable fields.
     */
    @DatabaseField
    private boolean status;

    @DatabaseField
    private String card;

    @DatabaseField
    private String adresa;

    @DatabaseField
    private String telefon;

    @DatabaseField
    private String iban;

    /**
     * Refers to another client. The row stores only the parent's id in the parent_client_id
     * column, and foreignAutoRefresh makes ORMLite load the parent row when this one is queried.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Clients parent_client;

    /**
     * Links to a row in the files table through the poza_client column instead of the default
     * column name for this field.
     */
    @DatabaseField(columnName = "poza_client",foreign = true, foreignAutoRefresh = true)
    private Files id_file;

    /**
     * An Integer rather than an int, so a missing value stays null instead of becoming zero; both
     * JSON methods treat it as optional.
     */
    @DatabaseField
    private Integer nrZileScadenta;

    @DatabaseField
    private String cui;

    @DatabaseField
    private String j;

    @DatabaseField
    private String cod_unic;

    @DatabaseField
    private String   alias;

    /**
     * These three flags are Boolean objects, so null means unset and is left out of the JSON,
     * unlike the primitive status.
     */
    @DatabaseField
    private Boolean   societate;

    @DatabaseField
    private Boolean   societateaNoastra;

    @DatabaseField
    private Boolean   platitorTVA;

    @DatabaseField
    private String city;

    private Date lastModified;


    /**
     * ORMLite needs this no-argument constructor to create an instance before it fills the fields
     * from a row.
     */
    public Clients() {
    }

    /**
     * Leaves id null so the database can assign it on insert; every field not listed here keeps
     * its default.
     */
    public Clients(String nume, boolean status, String card, String adresa, String telefon, Clients parent_client, Files id_file) {
        this.nume = nume;
        this.status = status;
        this.card = card;
        this.adresa = adresa;
        this.telefon = telefon;
        this.parent_client = parent_client;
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

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public Clients getParent_client() {
        return parent_client;
    }

    public void setParent_client(Clients parent_client) {
        this.parent_client = parent_client;
    }

    public Files getId_file() {
        return id_file;
    }

    public void setId_file(Files id_file) {
        this.id_file = id_file;
    }

    /**
     * The nested parent and file print through their own toString, so a chain of parents prints
     * one inside another.
     */
    @Override
    public String toString() {
        return "Clients{" +
                "nume='" + nume + '\'' +
                ", cod_unic='" + card + '\'' +
                ", adresa='" + adresa + '\'' +
                ", telefon='" + telefon + '\'' +
                ", parent_client=" + parent_client +
                ", id_file=" + id_file +
                ", isSocietate="+societate+
                ", j="+ j +
                ", cui="+ cui +
                ", nrZileScadenta="+ nrZileScadenta +
                '}';
    }

    public String getCui() {
        return cui;
    }

    public void setCui(String cui) {
        this.cui = cui;
    }

    public String getJ() {
        return j;
    }

    public void setJ(String j) {
        this.j = j;
    }

    public Integer getNrZileScadenta() {
        return nrZileScadenta;
    }

    public void setNrZileScadenta(Integer nrZileScadenta) {
        this.nrZileScadenta = nrZileScadenta;
    }

    public Boolean getSocietate() {
        return societate;
    }

    public void setSocietate(Boolean societate) {
        this.societate = societate;
    }

    public Boolean getPlatitorTVA() {
        return platitorTVA;
    }

    public void setPlatitorTVA(Boolean platitorTVA) {
        this.platitorTVA = platitorTVA;
    }

    public Boolean getSocietateaNoastra() {
        return societateaNoastra;
    }

    public void setSocietateaNoastra(Boolean societateaNoastra) {
        this.societateaNoastra = societateaNoastra;
    }


    public String getCod_unic() {
        return cod_unic;
    }

    public void setCod_unic(String cod_unic) {
        this.cod_unic = cod_unic;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }


    /**
     * Writes exactly one JSON object. Names go out as numbers, so the FieldNameReader that later
     * reads the object must map those numbers to the same fields.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        if(this.id!=null) {
            fieldNameWriter.writeName(writer, 145);
            TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(writer, id);
        }
        if(nume!=null) {
            fieldNameWriter.writeName(writer, 225);
            writer.value(nume);
        }
        // Written without a null check because a primitive boolean cannot be null.
        fieldNameWriter.writeName(writer, 166);
        writer.value(status);
        if(card!=null) {
            fieldNameWriter.writeName(writer, 423);
            writer.value(card);
        }
        if(adresa!=null) {
            fieldNameWriter.writeName(writer, 183);
            writer.value(adresa);
        }
        if(telefon!=null) {
            fieldNameWriter.writeName(writer, 274);
            writer.value(telefon);
        }
        if(iban!=null) {
            fieldNameWriter.writeName(writer, 418);
            writer.value(iban);
        }
        // The parent goes through whatever Gson adapter is registered for Clients, so its own
        // parent and picture are written by that adapter in turn.
        if(parent_client!=null) {
            fieldNameWriter.writeName(writer, 456);
            TypeAdapterHelper.getAdapter(gson, Clients.class, parent_client).write(writer, parent_client);
        }
        if(id_file!=null) {
            fieldNameWriter.writeName(writer, 42);
            TypeAdapterHelper.getAdapter(gson, Files.class, id_file).write(writer, id_file);
        }
        if(nrZileScadenta!=null) {
            fieldNameWriter.writeName(writer, 81);
            TypeAdapterHelper.getAdapter(gson, Integer.class, nrZileScadenta).write(writer, nrZileScadenta);
        }
        if(cui!=null) {
            fieldNameWriter.writeName(writer, 286);
            writer.value(cui);
        }
        if(j!=null) {
            fieldNameWriter.writeName(writer, 51);
            writer.value(j);
        }
        if(cod_unic!=null) {
            fieldNameWriter.writeName(writer, 14);
            writer.value(cod_unic);
        }
        if(alias!=null) {
            fieldNameWriter.writeName(writer, 524);
            writer.value(alias);
        }
        if(societate!=null) {
            fieldNameWriter.writeName(writer, 307);
            TypeAdapterHelper.getAdapter(gson, Boolean.class, societate).write(writer, societate);
        }
        if(societateaNoastra!=null) {
            fieldNameWriter.writeName(writer, 490);
            TypeAdapterHelper.getAdapter(gson, Boolean.class, societateaNoastra).write(writer, societateaNoastra);
        }
        if(platitorTVA!=null) {
            fieldNameWriter.writeName(writer, 179);
            TypeAdapterHelper.getAdapter(gson, Boolean.class, platitorTVA).write(writer, platitorTVA);
        }
        if(city!=null) {
            fieldNameWriter.writeName(writer, 169);
            writer.value(city);
        }
        // lastModified reaches the JSON even though the database does not keep it.
        if(lastModified!=null) {
            fieldNameWriter.writeName(writer, 510);
            TypeAdapterHelper.getAdapter(gson, Date.class, lastModified).write(writer, lastModified);
        }
        writer.endObject();
    }

    /**
     * Fills this instance in place. A field whose id does not appear in the object keeps its
     * current value, so reading into a reused instance can mix old and new data.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader) throws IOException{
        reader.beginObject();
        while(reader.hasNext()) {
            int localId = fieldNameReader.readName(reader);
            // Checked once before the switch so that each case can consume a JSON null with
            // nextNull instead of passing it to a typed read.
            boolean notNull = reader.peek()!= JsonToken.NULL;
            switch (localId) {
                // An unknown id's value is skipped whole, nested objects and arrays included, so
                // the loop stays aligned on the next member.
                default:
                    reader.skipValue();
                    break;
                case 225:
                    if(notNull) {
                        // String fields also accept a JSON boolean, stored as "true" or "false".
                        // Gson's nextString also accepts a number, so 12345 becomes "12345"; an
                        // object or array here makes nextString throw.
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            nume = reader.nextString();
                        } else {
                            nume = Boolean.toString(reader.nextBoolean());
                        }
                    }else {
                        nume = null;
                        reader.nextNull();
                    }
                    break;
                case 145:
                    if (notNull) {
                        id = gson.getAdapter(Integer.class).read(reader);
                    } else {
                        id = null;
                        reader.nextNull();
                    }
                    break;
                case 166:
                    if (notNull) {
                        // The Boolean adapter's result is unboxed into the primitive field.
                        status = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        // A JSON null for status only consumes the token and leaves the field as
                        // it was; on a fresh instance it stays false.
                        reader.nextNull();
                    }
                    break;
                case 423:
                    if(notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            card = reader.nextString();
                        } else {
                            card = Boolean.toString(reader.nextBoolean());
                        }
                    }else {
                        card = null;
                        reader.nextNull();
                    }
                    break;
                case 183:
                    if(notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            adresa = reader.nextString();
                        } else {
                            adresa = Boolean.toString(reader.nextBoolean());
                        }
                    }else {
                        adresa = null;
                        reader.nextNull();
                    }
                    break;
                case 274:
                    if(notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            telefon = reader.nextString();
                        } else {
                            telefon = Boolean.toString(reader.nextBoolean());
                        }
                    }else {
                        telefon = null;
                        reader.nextNull();
                    }
                    break;
                case 418:
                    if(notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            iban = reader.nextString();
                        } else {
                            iban = Boolean.toString(reader.nextBoolean());
                        }
                    }else {
                        iban = null;
                        reader.nextNull();
                    }
                    break;
                case 456:
                    if (notNull) {
                        // The Clients adapter decodes the whole nested parent, including that
                        // parent's own parent.
                        parent_client = gson.getAdapter(Clients.class).read(reader);
                    } else {
                        parent_client = null;
                        reader.nextNull();
                    }
                    break;
                case 42:
                    if (notNull) {
                        // Decoded by the Gson adapter registered for Files.
                        id_file = gson.getAdapter(Files.class).read(reader);
                    } else {
                        id_file = null;
                        reader.nextNull();
                    }
                    break;
                case 81:
                    if (notNull) {
                        nrZileScadenta = gson.getAdapter(Integer.class).read(reader);
                    } else {
                        nrZileScadenta = null;
                        reader.nextNull();
                    }
                    break;
                case 286:
                    if(notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            cui = reader.nextString();
                        } else {
                            cui = Boolean.toString(reader.nextBoolean());
                        }
                    }else {
                        cui = null;
                        reader.nextNull();
                    }
                    break;
                case 51:
                    if(notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            j = reader.nextString();
                        } else {
                            j = Boolean.toString(reader.nextBoolean());
                        }
                    }else {
                        j = null;
                        reader.nextNull();
                    }
                    break;
                case 14:
                    if(notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            cod_unic = reader.nextString();
                        } else {
                            cod_unic = Boolean.toString(reader.nextBoolean());
                        }
                    }else {
                        cod_unic = null;
                        reader.nextNull();
                    }
                    break;
                case 524:
                    if(notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            alias = reader.nextString();
                        } else {
                            alias = Boolean.toString(reader.nextBoolean());
                        }
                    }else {
                        alias = null;
                        reader.nextNull();
                    }
                    break;
                case 307:
                    if (notNull) {
                        societate = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        societate = null;
                        reader.nextNull();
                    }
                    break;
                case 490:
                    if (notNull) {
                        societateaNoastra = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        societateaNoastra = null;
                        reader.nextNull();
                    }
                    break;
                case 179:
                    if (notNull) {
                        platitorTVA = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        platitorTVA = null;
                        reader.nextNull();
                    }
                    break;
                case 169:
                    if(notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            city = reader.nextString();
                        } else {
                            city = Boolean.toString(reader.nextBoolean());
                        }
                    }else {
                        city = null;
                        reader.nextNull();
                    }
                    break;
                case 510:
                    if (notNull) {
                        // How the date text is parsed depends on the Date adapter configured in
                        // the Gson instance passed in.
                        lastModified = gson.getAdapter(Date.class).read(reader);
                    } else {
                        lastModified = null;
                        reader.nextNull();
                    }
                    break;

            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject();
    }

}
