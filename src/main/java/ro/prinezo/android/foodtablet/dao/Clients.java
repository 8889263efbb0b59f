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
    public final static String COD_FIELD_NAME="cod_unic", NUME_FIELD_NAME = "nume", ADRESA_FIELD_NAME="adresa",
            TELEFON_FIELD_NAME="telefon", PARENT_FIELD_NAME="parent_client_id";
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    @DatabaseField
    private String nume;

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

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Clients parent_client;

    @DatabaseField(columnName = "poza_client",foreign = true, foreignAutoRefresh = true)
    private Files id_file;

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

    @DatabaseField
    private Boolean   societate;

    @DatabaseField
    private Boolean   societateaNoastra;

    @DatabaseField
    private Boolean   platitorTVA;

    @DatabaseField
    private String city;

    private Date lastModified;


    public Clients() {
    }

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


    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        FieldNameWriter fnw = fieldNameWriter;
        JsonWriter jw = writer;
        Gson g = gson;
        Clients instance = this;
        if(this.id!=null) {
            fnw.writeName(jw, 145);;
            TypeAdapterHelper.getAdapter(g, Integer.class, instance.id).write(jw, instance.id);
        }
        if(instance.nume!=null) {
            fnw.writeName(jw, 225);
            jw.value(instance.nume);
        }
        fnw.writeName(jw, 166);
        jw.value(instance.status);
        if(instance.card!=null) {
            fnw.writeName(jw, 423);
            jw.value(instance.card);
        }
        if(instance.adresa!=null) {
            fnw.writeName(jw, 183);
            jw.value(instance.adresa);
        }
        if(instance.telefon!=null) {
            fnw.writeName(jw, 274);
            jw.value(instance.telefon);
        }
        if(instance.iban!=null) {
            fnw.writeName(jw, 418);
            jw.value(instance.iban);
        }
        if(instance.parent_client!=null) {
            fnw.writeName(jw, 456);
            TypeAdapterHelper.getAdapter(g, Clients.class, instance.parent_client).write(jw, instance.parent_client);
        }
        if(instance.id_file!=null) {
            fnw.writeName(jw, 42);
            TypeAdapterHelper.getAdapter(g, Files.class, instance.id_file).write(jw, instance.id_file);
        }
        if(instance.nrZileScadenta!=null) {
            fnw.writeName(jw, 81);
            TypeAdapterHelper.getAdapter(g, Integer.class, instance.nrZileScadenta).write(jw, instance.nrZileScadenta);
        }
        if(instance.cui!=null) {
            fnw.writeName(jw, 286);
            jw.value(instance.cui);
        }
        if(instance.j!=null) {
            fnw.writeName(jw, 51);
            jw.value(instance.j);
        }
        if(instance.cod_unic!=null) {
            fnw.writeName(jw, 14);
            jw.value(instance.cod_unic);
        }
        if(instance.alias!=null) {
            fnw.writeName(jw, 524);
            jw.value(instance.alias);
        }
        if(instance.societate!=null) {
            fnw.writeName(jw, 307);
            TypeAdapterHelper.getAdapter(g, Boolean.class, instance.societate).write(jw, instance.societate);
        }
        if(instance.societateaNoastra!=null) {
            fnw.writeName(jw, 490);
            TypeAdapterHelper.getAdapter(g, Boolean.class, instance.societateaNoastra).write(jw, instance.societateaNoastra);
        }
        if(instance.platitorTVA!=null) {
            fnw.writeName(jw, 179);
            TypeAdapterHelper.getAdapter(g, Boolean.class, instance.platitorTVA).write(jw, instance.platitorTVA);
        }
        if(instance.city!=null) {
            fnw.writeName(jw, 169);
            jw.value(instance.city);
        }
        if(instance.lastModified!=null) {
            fnw.writeName(jw, 510);
            TypeAdapterHelper.getAdapter(g, Date.class, instance.lastModified).write(jw, instance.lastModified);
        }
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader) throws IOException{
        reader.beginObject();
        while(reader.hasNext()) {
            int localId = fieldNameReader.readName(reader);
            JsonReader jr = reader;
            Gson g=gson;
            Clients instance = this;
            boolean notNull = jr.peek()!= JsonToken.NULL;
            switch (localId) {
                default:
                    jr.skipValue();
                    break;
                case 225:
                    if(notNull) {
                        if (jr.peek() != JsonToken.BOOLEAN) {
                            instance.nume = jr.nextString();
                        } else {
                            instance.nume = Boolean.toString(jr.nextBoolean());
                        }
                    }else {
                        instance.nume = null;
                        jr.nextNull();
                    }
                    break;
                case 145:
                    if (notNull) {
                        instance.id = (Integer) g.getAdapter(Integer.class).read(jr);
                    } else {
                        instance.id = null;
                        reader.nextNull();
                    }
                    break;
                case 166:
                    if (notNull) {
                        instance.status = g.getAdapter(Boolean.class).read(jr);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 423:
                    if(notNull) {
                        if (jr.peek() != JsonToken.BOOLEAN) {
                            instance.card = jr.nextString();
                        } else {
                            instance.card = Boolean.toString(jr.nextBoolean());
                        }
                    }else {
                        instance.card = null;
                        jr.nextNull();
                    }
                    break;
                case 183:
                    if(notNull) {
                        if (jr.peek() != JsonToken.BOOLEAN) {
                            instance.adresa = jr.nextString();
                        } else {
                            instance.adresa = Boolean.toString(jr.nextBoolean());
                        }
                    }else {
                        instance.adresa = null;
                        jr.nextNull();
                    }
                    break;
                case 274:
                    if(notNull) {
                        if (jr.peek() != JsonToken.BOOLEAN) {
                            instance.telefon = jr.nextString();
                        } else {
                            instance.telefon = Boolean.toString(jr.nextBoolean());
                        }
                    }else {
                        instance.telefon = null;
                        jr.nextNull();
                    }
                    break;
                case 418:
                    if(notNull) {
                        if (jr.peek() != JsonToken.BOOLEAN) {
                            instance.iban = jr.nextString();
                        } else {
                            instance.iban = Boolean.toString(jr.nextBoolean());
                        }
                    }else {
                        instance.iban = null;
                        jr.nextNull();
                    }
                    break;
                case 456:
                    if (notNull) {
                        instance.parent_client = (Clients) g.getAdapter(Clients.class).read(jr);
                    } else {
                        instance.parent_client = null;
                        reader.nextNull();
                    }
                    break;
                case 42:
                    if (notNull) {
                        instance.id_file = (Files) g.getAdapter(Files.class).read(jr);
                    } else {
                        instance.id_file = null;
                        reader.nextNull();
                    }
                    break;
                case 81:
                    if (notNull) {
                        instance.nrZileScadenta = (Integer) g.getAdapter(Integer.class).read(jr);
                    } else {
                        instance.nrZileScadenta = null;
                        reader.nextNull();
                    }
                    break;
                case 286:
                    if(notNull) {
                        if (jr.peek() != JsonToken.BOOLEAN) {
                            instance.cui = jr.nextString();
                        } else {
                            instance.cui = Boolean.toString(jr.nextBoolean());
                        }
                    }else {
                        instance.cui = null;
                        jr.nextNull();
                    }
                    break;
                case 51:
                    if(notNull) {
                        if (jr.peek() != JsonToken.BOOLEAN) {
                            instance.j = jr.nextString();
                        } else {
                            instance.j = Boolean.toString(jr.nextBoolean());
                        }
                    }else {
                        instance.j = null;
                        jr.nextNull();
                    }
                    break;
                case 14:
                    if(notNull) {
                        if (jr.peek() != JsonToken.BOOLEAN) {
                            instance.cod_unic = jr.nextString();
                        } else {
                            instance.cod_unic = Boolean.toString(jr.nextBoolean());
                        }
                    }else {
                        instance.cod_unic = null;
                        jr.nextNull();
                    }
                    break;
                case 524:
                    if(notNull) {
                        if (jr.peek() != JsonToken.BOOLEAN) {
                            instance.alias = jr.nextString();
                        } else {
                            instance.alias = Boolean.toString(jr.nextBoolean());
                        }
                    }else {
                        instance.alias = null;
                        jr.nextNull();
                    }
                    break;
                case 307:
                    if (notNull) {
                        instance.societate = (Boolean) g.getAdapter(Boolean.class).read(jr);
                    } else {
                        instance.societate = null;
                        reader.nextNull();
                    }
                    break;
                case 490:
                    if (notNull) {
                        instance.societateaNoastra = (Boolean) g.getAdapter(Boolean.class).read(jr);
                    } else {
                        instance.societateaNoastra = null;
                        reader.nextNull();
                    }
                    break;
                case 179:
                    if (notNull) {
                        instance.platitorTVA = (Boolean) g.getAdapter(Boolean.class).read(jr);
                    } else {
                        instance.platitorTVA = null;
                        reader.nextNull();
                    }
                    break;
                case 169:
                    if(notNull) {
                        if (jr.peek() != JsonToken.BOOLEAN) {
                            instance.city = jr.nextString();
                        } else {
                            instance.city = Boolean.toString(jr.nextBoolean());
                        }
                    }else {
                        instance.city = null;
                        jr.nextNull();
                    }
                    break;
                case 510:
                    if (notNull) {
                        instance.lastModified = (Date) g.getAdapter(Date.class).read(jr);
                    } else {
                        instance.lastModified = null;
                        reader.nextNull();
                    }
                    break;

            }
        }
        reader.endObject();
    }

}
