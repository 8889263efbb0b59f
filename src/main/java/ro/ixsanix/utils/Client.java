/*
 * Holds the contact data shared by client types: id, status, phones, fax, email, web page, sync
 * code, idCountry, idJudet, update time and a list of address lines. Addresses live only in
 * adrese. An address1 string is split into it by AppUtils.splitToVector with '|', and joined back
 * with '|' when read. Equality and hash code depend only on id. toJson and fromJson stream the
 * fields through Gson using numeric field ordinals that toJsonBody and fromJsonField must keep in
 * step, and subclasses supply getFullNameLowerCase.
 */
package ro.ixsanix.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Vector;

import ro.prinezo.utils.noarch.ExportedByXml;
import ro.prinezo.utils.noarch.Validators;

import unnamed.StringVectorTypeToken;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.AppUtils;

public abstract class Client implements Comparable, ExportedByXml {

    protected int id;
    protected int status;
    protected String city; // oras
    protected String telefonFix;
    protected String fax;
    protected String telefonMobil;
    protected String email;
    protected String paginaWeb;
    protected String codSyncClient;
    private int idCountry;
    private int idJudet;
    private Timestamp lastUpdated;
    /**
     * Starts as an empty list, so an object from the no-arg constructor can be iterated by
     * getDateContact and getAddressAsString without a null check.
     */
    protected Vector<String> adrese = new Vector<String>();

    /**
     * Status and codSyncClient are not set here and keep their defaults of 0 and null.
     */
    public Client(int id, String city, String address1, int idCountry, String telefonFix, String fax,
                  String telefonMobil, String mail, String paginaWeb, Timestamp lastUpdated, int idJudet) {
        this.id = id;
        this.city = city;
        this.adrese = AppUtils.splitToVector(address1, '|');
        this.idCountry = idCountry;
        this.telefonFix = telefonFix;
        this.fax = fax;
        this.telefonMobil = telefonMobil;
        this.email = mail;
        this.paginaWeb = paginaWeb;
        this.lastUpdated = lastUpdated;
        this.idJudet = idJudet;
    }

    public Client() {
    }

    public Timestamp getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Example: fix "A", mobile "B" and separator ", " give "F:A, M:B". With only the mobile set
     * the result is "M:B", because the separator is added only after an earlier entry. The result
     * is empty when neither number passes Validators.correctString.
     */
    public String getTelefoane(String separator) {
        StringBuffer result = new StringBuffer();
        if (Validators.correctString(telefonFix)) {

            result.append("F:").append(telefonFix);
        }

        if (Validators.correctString(telefonMobil)) {
            if (result.length() > 0)
                result.append(separator);
            result.append("M:").append(telefonMobil);
        }

        return result.toString();
    }

    /**
     * Same joining as getTelefoane, without the F:/M: prefixes.
     */
    public String getTelefoaneShort(String separator) {
        StringBuffer result = new StringBuffer();
        if (Validators.correctString(telefonFix)) {

            result.append(telefonFix);
        }

        if (Validators.correctString(telefonMobil)) {
            if (result.length() > 0)
                result.append(separator);
            result.append(telefonMobil);
        }

        return result.toString();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIdCountry() {
        return idCountry;
    }

    public void setIdCountry(int idCountry) {
        this.idCountry = idCountry;
    }

    /**
     * Rebuilt from adrese on each call and joined with '|', the same character setAddress1 splits
     * on.
     */
    public String getAddress1() {
        return getAddressAsString();
    }

    /**
     * A null argument is ignored and the current list is kept.
     */
    public void setAddress1(String adrese) {
        if (adrese != null)
            this.adrese = AppUtils.splitToVector(adrese, '|');
    }

    /**
     * Returns the field itself, so changes made by a caller show up in getAddress1 and in JSON
     * output.
     */
    public Vector<String> getAdrese() {
        return adrese;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Two clients are equal when their ids match, whatever their subclass or other fields;
     * hashCode returns the id, so hashed collections agree with equals.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof Client))
            return false;
        if (((Client) obj).id == this.id)
            return true;
        return false;
    }

    public int hashCode() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getTelefonFix() {
        return telefonFix;
    }

    public void setTelefonFix(String telefonFix) {
        this.telefonFix = telefonFix;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPaginaWeb() {
        return paginaWeb;
    }

    public void setPaginaWeb(String paginaWeb) {
        this.paginaWeb = paginaWeb;
    }

    public String getTelefonMobil() {
        return telefonMobil;
    }

    public void setTelefonMobil(String telefonMobil) {
        this.telefonMobil = telefonMobil;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Each present entry is preceded by endOfLine, so a non-empty result starts with endOfLine.
     * The address entry is written whenever the list has at least one line, followed by a comma
     * and the city.
     */
    public String getDateContact(String endOfLine) {
        StringBuffer result = new StringBuffer();

        if (Validators.correctString(telefonFix)) {
            result.append(endOfLine);
            result.append("Fix: ").append(telefonFix);
        }
        if (Validators.correctString(telefonMobil)) {
            result.append(endOfLine);
            result.append("Mobil: ").append(telefonMobil);
        }

        if (Validators.correctString(fax)) {
            result.append(endOfLine);
            result.append("Fax: ").append(fax);
        }

        if (Validators.correctString(email)) {
            result.append(endOfLine);
            result.append("Email: ").append(email);
        }
        if (Validators.correctString(paginaWeb)) {
            result.append(endOfLine);
            result.append("Web: ").append(paginaWeb);
        }

        if (adrese.size() > 0) {
            result.append(endOfLine);
            result.append("Adresa: ").append(getAddressAsString()).append(",").append(city);
        }
        return result.toString();
    }

    public String getAddressAsString() {
        return getAddressAsString('|');
    }

    /**
     * Appends every line plus the separator, then drops the last character. Example: ["A","B"]
     * with '|' builds "A|B|" and returns "A|B"; an empty list returns "".
     */
    public String getAddressAsString(char separator) {
        String result = "";
        for (String address : adrese) {
            result += address + separator;
        }
        if (result.length() > 1) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public String getProblems() {
        return "";
    }

    public abstract String getFullNameLowerCase();

    public String getCodSyncClient() {
        return codSyncClient;
    }

    public void setCodSyncClient(String codSyncClient) {
        this.codSyncClient = codSyncClient;
    }

    public int getIdJudet() {
        return idJudet;
    }

    public void setIdJudet(int idJudet) {
        this.idJudet = idJudet;
    }

    /**
     * toJsonBody writes only the members, so an override of it adds its fields inside the same
     * braces.
     */
    public void toJson(final Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        toJsonBody(gson, jsonWriter, fieldNameWriter);
        jsonWriter.endObject();
    }

    protected void toJsonBody(final Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        // reference fields are written even when null; the check only skips a field that refers back to this object
        fieldNameWriter.writeName(jsonWriter, 145);
        jsonWriter.value(this.id);
        fieldNameWriter.writeName(jsonWriter, 166);
        jsonWriter.value(this.status);
        if ((Object) this != this.city) {
            fieldNameWriter.writeName(jsonWriter, 169);
            jsonWriter.value(this.city);
        }
        if ((Object) this != this.telefonFix) {
            fieldNameWriter.writeName(jsonWriter, 427);
            jsonWriter.value(this.telefonFix);
        }
        if ((Object) this != this.fax) {
            fieldNameWriter.writeName(jsonWriter, 406);
            jsonWriter.value(this.fax);
        }
        if ((Object) this != this.telefonMobil) {
            fieldNameWriter.writeName(jsonWriter, 55);
            jsonWriter.value(this.telefonMobil);
        }
        if ((Object) this != this.email) {
            fieldNameWriter.writeName(jsonWriter, 311);
            jsonWriter.value(this.email);
        }
        if ((Object) this != this.paginaWeb) {
            fieldNameWriter.writeName(jsonWriter, 221);
            jsonWriter.value(this.paginaWeb);
        }
        if ((Object) this != this.codSyncClient) {
            fieldNameWriter.writeName(jsonWriter, 224);
            jsonWriter.value(this.codSyncClient);
        }
        fieldNameWriter.writeName(jsonWriter, 226);
        jsonWriter.value(this.idCountry);
        fieldNameWriter.writeName(jsonWriter, 517);
        jsonWriter.value(this.idJudet);
        if ((Object) this != this.lastUpdated) {
            fieldNameWriter.writeName(jsonWriter, 401);
            // The Timestamp and the address list are written through Gson type adapters rather
            // than as plain values.
            TypeAdapterHelper.getAdapter(gson, Timestamp.class, lastUpdated).write(jsonWriter, lastUpdated);
        }
        if ((Object) this != this.adrese) {
            fieldNameWriter.writeName(jsonWriter, 180);
            TypeAdapterHelper.getAdapter(gson, new StringVectorTypeToken(), adrese).write(jsonWriter, adrese);
        }
    }

    /**
     * Each pass reads one member name as an ordinal, and fromJsonField must consume exactly that
     * member's value, or the reader loses its place. Fields absent from the JSON keep their
     * current values.
     */
    public void fromJson(final Gson gson, JsonReader jsonReader, FieldNameReader fieldNameReader) throws IOException {

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final int fieldNameOrdinal = fieldNameReader.readName(jsonReader);
            fromJsonField(gson, jsonReader, fieldNameOrdinal);
        }
        jsonReader.endObject();
    }

    protected void fromJsonField(final Gson gson, final JsonReader jsonReader, int fieldNameOrdinal) throws IOException {
        // Peeked before the switch so every case can handle a JSON null. For int fields the null
        // is consumed and the old value kept; for reference fields it sets the field to null.
        final boolean notNull = (jsonReader.peek() != JsonToken.NULL);
        switch (fieldNameOrdinal) {
            case 145: {
                if (notNull) {
                    try {
                        // nextInt throws NumberFormatException for a value that is not a whole
                        // int, such as 1.5, and it is rethrown as Gson's JsonSyntaxException.
                        this.id = jsonReader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }

                } else {
                    jsonReader.nextNull();
                }
                break;
            }
            case 166: {
                if (notNull) {
                    try {
                        this.status = jsonReader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }

                } else {
                    jsonReader.nextNull();
                }
                break;
            }
            case 169: {
                if (notNull) {
                    // A JSON boolean is accepted for a string field and stored as "true" or
                    // "false"; other values are read with nextString.
                    if (jsonReader.peek() != JsonToken.BOOLEAN)
                        this.city = jsonReader.nextString();
                    else
                        this.city = Boolean.toString(jsonReader.nextBoolean());
                } else {
                    this.city = null;
                    jsonReader.nextNull();
                }
                break;
            }
            case 427: {
                if (notNull) {
                    if (jsonReader.peek() != JsonToken.BOOLEAN)
                        this.telefonFix = jsonReader.nextString();
                    else
                        this.telefonFix = Boolean.toString(jsonReader.nextBoolean());
                } else {
                    this.telefonFix = null;
                    jsonReader.nextNull();
                }
                break;
            }
            case 406: {
                if (notNull) {
                    if (jsonReader.peek() != JsonToken.BOOLEAN)
                        this.fax = jsonReader.nextString();
                    else
                        this.fax = Boolean.toString(jsonReader.nextBoolean());
                } else {
                    this.fax = null;
                    jsonReader.nextNull();
                }
                break;
            }
            case 55: {
                if (notNull) {
                    if (jsonReader.peek() != JsonToken.BOOLEAN)
                        this.telefonMobil = jsonReader.nextString();
                    else
                        this.telefonMobil = Boolean.toString(jsonReader.nextBoolean());
                } else {
                    this.telefonMobil = null;
                    jsonReader.nextNull();
                }
                break;
            }
            case 311: {
                if (notNull) {
                    if (jsonReader.peek() != JsonToken.BOOLEAN)
                        this.email = jsonReader.nextString();
                    else
                        this.email = Boolean.toString(jsonReader.nextBoolean());
                } else {
                    this.email = null;
                    jsonReader.nextNull();
                }
                break;
            }
            case 221: {
                if (notNull) {
                    if (jsonReader.peek() != JsonToken.BOOLEAN)
                        this.paginaWeb = jsonReader.nextString();
                    else
                        this.paginaWeb = Boolean.toString(jsonReader.nextBoolean());
                } else {
                    this.paginaWeb = null;
                    jsonReader.nextNull();
                }
                break;
            }
            case 224: {
                if (notNull) {
                    if (jsonReader.peek() != JsonToken.BOOLEAN)
                        this.codSyncClient = jsonReader.nextString();
                    else
                        this.codSyncClient = Boolean.toString(jsonReader.nextBoolean());
                } else {
                    this.codSyncClient = null;
                    jsonReader.nextNull();
                }
                break;
            }
            case 226: {
                if (notNull) {
                    try {
                        this.idCountry = jsonReader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }

                } else {
                    jsonReader.nextNull();
                }
                break;
            }
            case 517: {
                if (notNull) {
                    try {
                        this.idJudet = jsonReader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }

                } else {
                    jsonReader.nextNull();
                }
                break;
            }
            case 401: {
                if (notNull) {
                    // Read with the Timestamp adapter taken straight from gson.
                    this.lastUpdated = gson.getAdapter(Timestamp.class).read(jsonReader);
                } else {
                    this.lastUpdated = null;
                    jsonReader.nextNull();
                }
                break;
            }
            case 180: {
                if (notNull) {
                    this.adrese = gson.getAdapter(new StringVectorTypeToken()).read(jsonReader);
                } else {
                    // A null address list becomes a new empty Vector, so adrese stays non-null
                    // after reading.
                    this.adrese = new Vector<String>();
                    jsonReader.nextNull();
                }
                break;
            }
            default: {
                // A value under an unknown ordinal is skipped, so members this class does not
                // handle are ignored.
                jsonReader.skipValue();
            }
        }
    }
}
