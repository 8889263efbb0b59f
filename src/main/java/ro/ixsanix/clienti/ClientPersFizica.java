/*
 * Plugs into the RestaurantModule contract with no behaviour: getPanels returns null and init
 * ignores its arguments.
 */
package ro.ixsanix.clienti;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Comparator;
import java.util.Date;

import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.ExportedByXml;

import unnamed.JsonConvertible;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

public class ClientPersFizica  extends Client  implements JsonConvertible, Comparable, ExportedByXml {

    private int idBuletin;
    private int idPassport;
    private int idPersFizica;
    private int idPersJuridica;
    private String firstname;
    private String lastname;
    private String loculNasterii;
    private String cetatenie;
    private String nationalitate;

    /**
     * Cached lowercase form of toString(). For example, lastname "Popescu" and firstname "Ion"
     * give "popescu ion", and a null name appears as the text "null". It stays null after the
     * no-arg constructor until a name setter runs or JSON key 547 supplies it.
     */
    private String fullNameLowerCase;
    private String codSyncPersFizica;


    private String observatii;
    private Date dataNasterii;
    private Date dataNumelui;
    private int externalId;
    private boolean mustSync;
    /**
     * Starts true and has no setter, so only JSON key 140 can change it.
     */
    private boolean discount= true;

    /**
     * Leaves every field at its default, including a null fullNameLowerCase and discount true;
     * fromJson can fill it afterwards.
     */
    public ClientPersFizica() {
    }

    public ClientPersFizica(int clientId,
                            int idPersFizica, int idBuletin, int idPassport,
                            String firstname, String lastname, String address, String phone, int idZona,
                            int idPersJuridica, String email, String notes, String city, String county, String country,
                            String loculNasterii, String cetatenie, String nationalitate, Date dataNasterii, Timestamp lastUpdatedTime) {
        super(clientId, address, phone, idZona, email, notes, city, county, country, lastUpdatedTime, 1);
        this.idPersFizica = idPersFizica;
        this.idBuletin = idBuletin;
        this.idPassport = idPassport;
        this.firstname = firstname;
        this.lastname = lastname;
        this.idPersJuridica = idPersJuridica;
        this.loculNasterii = loculNasterii;
        this.cetatenie = cetatenie;
        this.nationalitate = nationalitate;
        this.dataNasterii = dataNasterii;
        // Computed last, once both names are assigned, because toString reads lastname and
        // firstname; computing it earlier would cache "null null".
        fullNameLowerCase = toString().toLowerCase();
    }


    public int getExternalId() {
        return externalId;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public Date getDataNasterii() {
        return dataNasterii;
    }

    public void setDataNasterii(Date dataNasterii) {
        this.dataNasterii = dataNasterii;
    }

    public String getCetatenie() {
        return cetatenie;
    }

    public void setCetatenie(String cetatenie) {
        this.cetatenie = cetatenie;
    }

    public String getLoculNasterii() {
        return loculNasterii;
    }

    public void setLoculNasterii(String loculNasterii) {
        this.loculNasterii = loculNasterii;

    }

    public String getNationalitate() {
        return nationalitate;
    }

    public void setNationalitate(String nationalitate) {
        this.nationalitate = nationalitate;

    }

    public int getIdPersJuridica() {
        return idPersJuridica;
    }

    public void setIdPersJuridica(int idPersJuridica) {
        this.idPersJuridica = idPersJuridica;
    }


    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
        // Both name setters refresh the cache this way; assigning firstname or lastname by any
        // other route, as fromJsonField does, leaves it unchanged.
        fullNameLowerCase = toString().toLowerCase();
    }


    public int getIdBuletin() {
        return idBuletin;
    }

    public void setIdBuletin(int idBuletin) {
        this.idBuletin = idBuletin;
    }

    public int getIdPassport() {
        return idPassport;
    }

    public void setIdPassport(int idPassport) {
        this.idPassport = idPassport;
    }


    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
        fullNameLowerCase = toString().toLowerCase();
    }


    @Override
    public String toString() {
        // Last name first, joined by one space; a null part prints as "null".
        return lastname + " " + firstname;
    }

    public int getIdPersFizica() {
        return idPersFizica;
    }

    public void setIdPersFizica(int idPersFizica) {
        this.idPersFizica = idPersFizica;
    }


    /**
     * Throws ClassCastException for anything that is not a ClientPersFizica. It compares last
     * names ignoring case, with null before any text, and falls back to first names only on a tie;
     * for example "ionescu" sorts before "Popescu", and a null last name sorts before both. Names
     * are the only input, so two clients with the same names compare as 0 even where equals tells
     * them apart.
     */
    @Override
    public int compareTo(Object o) {

        ClientPersFizica fizica = (ClientPersFizica) o;

        int compResult = Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER).compare(getLastname(), fizica.getLastname());

        if (compResult != 0)
            return compResult;
        else
            return Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER).compare(getFirstname(), fizica.getFirstname());
    }

    /**
     * Returns the cached value rather than recomputing it, so it reflects the last constructor,
     * name setter or JSON read that set it.
     */
    @Override
    public String getFullNameLowerCase() {
        return fullNameLowerCase;
    }

    public boolean isDiscount() {
        return discount;
    }

    public String getCodSyncPersFizica() {
        return codSyncPersFizica;
    }

    public void setCodSyncPersFizica(String codSyncPersFizica) {
        this.codSyncPersFizica = codSyncPersFizica;
    }

    public Date getDataNumelui() {
        return dataNumelui;
    }

    public void setDataNumelui(Date dataNumelui) {
        this.dataNumelui = dataNumelui;
    }

    public String getObservatii() {
        return observatii;
    }

    public void setObservatii(String observatii) {
        this.observatii = observatii;
    }

    public boolean isMustSync() {
        return mustSync;
    }

    public void setMustSync(boolean sync) {
        mustSync = sync;
    }

    /**
     * Requires the exact same class and the superclass's equality. It then compares the person and
     * company ids, externalId, discount, names, birth place, citizenship, nationality, sync code
     * and birth date. idBuletin, idPassport, observatii, dataNumelui, mustSync and the cached name
     * are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ClientPersFizica that = (ClientPersFizica) o;

        if (idPersFizica != that.idPersFizica) return false;
        if (idPersJuridica != that.idPersJuridica) return false;
        if (externalId != that.externalId) return false;
        if (discount != that.discount) return false;
        if (firstname != null ? !firstname.equals(that.firstname) : that.firstname != null) return false;
        if (lastname != null ? !lastname.equals(that.lastname) : that.lastname != null) return false;
        if (loculNasterii != null ? !loculNasterii.equals(that.loculNasterii) : that.loculNasterii != null)
            return false;
        if (cetatenie != null ? !cetatenie.equals(that.cetatenie) : that.cetatenie != null) return false;
        if (nationalitate != null ? !nationalitate.equals(that.nationalitate) : that.nationalitate != null)
            return false;
        if (codSyncPersFizica != null ? !codSyncPersFizica.equals(that.codSyncPersFizica) : that.codSyncPersFizica != null)
            return false;
        return !(dataNasterii != null ? !dataNasterii.equals(that.dataNasterii) : that.dataNasterii != null);

    }

    /**
     * Mixes exactly the fields of this class that equals compares, in a fixed order with
     * multiplier 31, so objects that are equal get equal hashes; superclass state is not mixed in.
     */
    @Override
    public int hashCode() {
        int result = idPersFizica;
        result = 31 * result + idPersJuridica;
        result = 31 * result + (firstname != null ? firstname.hashCode() : 0);
        result = 31 * result + (lastname != null ? lastname.hashCode() : 0);
        result = 31 * result + (loculNasterii != null ? loculNasterii.hashCode() : 0);
        result = 31 * result + (cetatenie != null ? cetatenie.hashCode() : 0);
        result = 31 * result + (nationalitate != null ? nationalitate.hashCode() : 0);
        result = 31 * result + (codSyncPersFizica != null ? codSyncPersFizica.hashCode() : 0);
        result = 31 * result + (dataNasterii != null ? dataNasterii.hashCode() : 0);
        result = 31 * result + externalId;
        result = 31 * result + (discount ? 1 : 0);
        return result;
    }

    /**
     * Wraps the body in one JSON object, so a subclass can extend toJsonBody and keep this
     * framing.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter)
throws IOException {
        writer.beginObject();
        toJsonBody(gson, writer, nameWriter);
        writer.endObject();
    }

    /**
     * Each key number written here must match the case with the same number in fromJsonField, or
     * the value will not be read back into the same field. The primitive ids, externalId, mustSync
     * and discount are written unconditionally.
     */
    protected void toJsonBody(Gson gson, JsonWriter writer, FieldNameWriter nameWriter)
throws IOException {
        nameWriter.writeName(writer, 445);
        writer.value(idBuletin);

        nameWriter.writeName(writer, 465);
        writer.value(idPassport);

        nameWriter.writeName(writer, 461);
        writer.value(idPersFizica);

        nameWriter.writeName(writer, 9);
        writer.value(idPersJuridica);
        // The identity test against this cannot match a String or Date field, so each guarded name
        // and value is written every time, and a null field is handed to the writer as null.
        if ((Object) firstname != this) {
            nameWriter.writeName(writer, 363);
            writer.value(firstname);
        }
        if ((Object) lastname != this) {
            nameWriter.writeName(writer, 411);
            writer.value(lastname);
        }
        if ((Object) loculNasterii != this) {
            nameWriter.writeName(writer, 268);
            writer.value(loculNasterii);
        }
        if ((Object) cetatenie != this) {
            nameWriter.writeName(writer, 505);
            writer.value(cetatenie);
        }
        if ((Object) nationalitate != this) {
            nameWriter.writeName(writer, 184);
            writer.value(nationalitate);
        }
        if ((Object) fullNameLowerCase != this) {
            nameWriter.writeName(writer, 547);
            writer.value(fullNameLowerCase);
        }
        if ((Object) codSyncPersFizica != this) {
            nameWriter.writeName(writer, 318);
            writer.value(codSyncPersFizica);
        }
        if ((Object) observatii != this) {
        nameWriter.writeName(writer,29);
        writer.value(observatii);
        }
        if ((Object) dataNasterii != this) {
            nameWriter.writeName(writer, 298);
            // Writing takes its Date adapter from TypeAdapterHelper while reading uses
            // gson.getAdapter(Date.class); both must produce and accept the same date form for a
            // value to survive a round trip.
            TypeAdapterHelper.getAdapter(gson, Date.class, dataNasterii).write(writer, dataNasterii);        
        }
        if ((Object) dataNumelui != this) {
            nameWriter.writeName(writer, 341);
            TypeAdapterHelper.getAdapter(gson, Date.class, dataNumelui).write(writer, dataNumelui);
        }

        nameWriter.writeName(writer, 121);
        writer.value(externalId);

        nameWriter.writeName(writer, 351);
        writer.value(mustSync);


        nameWriter.writeName(writer, 140);
        writer.value(discount);
        // Called after this class's keys, so the superclass fields end up at the end of the same
        // object.
        super.toJsonBody(gson, writer, nameWriter);
    }

    /**
     * Consumes one whole object. The name reader turns each key into an int, and fromJsonField
     * must consume exactly one value per key; otherwise the next readName would land on a value
     * instead of a name. Keys may arrive in any order.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldNameReader nameReader)
throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            fromJsonField(gson, reader, nameReader.readName(reader));
        }
        reader.endObject();
    }

    protected void fromJsonField(Gson gson, JsonReader reader, int fieldName)
            throws IOException {
        // Peeked once and reused by every case; each case then consumes exactly that one value, a
        // null included.
        final boolean isNull = reader.peek() == JsonToken.NULL;
        switch (fieldName) {
            case 445:
                // On null the int fields keep their previous value rather than being reset to 0.
                if (isNull) {
                    reader.nextNull();
                } else {
                    try {
                        idBuletin = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                return;
            case 465:
                if (isNull) {
                    reader.nextNull();
                } else {
                    try {
                        idPassport = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                return;
            case 461:
                if (isNull) {
                    reader.nextNull();
                } else {
                    try {
                        idPersFizica = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                return;
            case 9:
                if (isNull) {
                    reader.nextNull();
                } else {
                    try {
                        idPersJuridica = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                return;
            // String fields, unlike the ints, are cleared on null. nextString would reject a
            // boolean token, so a boolean is stored as its text, for example true becomes "true".
            // Numbers are taken as their text by nextString, and an object or array makes it
            // throw.
            case 363:
                if (isNull) {
                    firstname = null;
                    reader.nextNull();
                } else {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        // Assigned directly rather than through setFirstname, so the cached
                        // lowercase name is not recomputed and holds only what key 547 supplies.
                        this.firstname = reader.nextString();
                    } else {
                        firstname = Boolean.toString(reader.nextBoolean());
                    }
                }
                return;
            case 411:
                if (isNull) {
                    lastname = null;
                    reader.nextNull();
                } else {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.lastname = reader.nextString();
                    } else {
                        lastname = Boolean.toString(reader.nextBoolean());
                    }
                }
                return;
            case 268:
                if (isNull) {
                    loculNasterii = null;
                    reader.nextNull();
                } else {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.loculNasterii = reader.nextString();
                    } else {
                        loculNasterii = Boolean.toString(reader.nextBoolean());
                    }
                }
                return;
            case 505:
                if (isNull) {
                    cetatenie = null;
                    reader.nextNull();
                } else {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.cetatenie = reader.nextString();
                    } else {
                        cetatenie = Boolean.toString(reader.nextBoolean());
                    }
                }
                return;
            case 184:
                if (isNull) {
                    nationalitate = null;
                    reader.nextNull();
                } else {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.nationalitate = reader.nextString();
                    } else {
                        nationalitate = Boolean.toString(reader.nextBoolean());
                    }
                }
                return;
            // Loads the cached name verbatim; if the JSON's value disagrees with the names read
            // under keys 363 and 411, the object keeps that disagreement.
            case 547:
                if (isNull) {
                    fullNameLowerCase = null;
                    reader.nextNull();
                } else {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.fullNameLowerCase = reader.nextString();
                    } else {
                        fullNameLowerCase = Boolean.toString(reader.nextBoolean());
                    }
                }
                return;
            case 318:
                if (isNull) {
                    codSyncPersFizica = null;
                    reader.nextNull();
                } else {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.codSyncPersFizica = reader.nextString();
                    } else {
                        codSyncPersFizica = Boolean.toString(reader.nextBoolean());
                    }
                }
                return;
            case 29:
                if (isNull) {
                    observatii = null;
                    reader.nextNull();
                } else {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        this.observatii = reader.nextString();
                    } else {
                        observatii = Boolean.toString(reader.nextBoolean());
                    }
                }
                return;

            case 298:
                if (isNull) {
                    dataNasterii = null;
                    reader.nextNull();
                } else {

                    // Reads with the Date adapter registered on this Gson instance, so the
                    // accepted format depends on how that instance was built.
                    dataNasterii = gson.getAdapter(Date.class).read(reader);
                }
                return;
            case 341:
                if (isNull) {
                    dataNumelui = null;
                    reader.nextNull();
                } else {

                    dataNumelui = gson.getAdapter(Date.class).read(reader);
                }
                return;

            case 121:
                if (isNull) {
                    reader.nextNull();
                } else {
                    try {
                        externalId = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                }
                return;

            case 351:
                if (isNull) {
                    reader.nextNull();
                } else {
                    // The Boolean adapter returns a boxed value that is unboxed here; the null
                    // branch above keeps a null from being unboxed.
                    mustSync = gson.getAdapter(Boolean.class).read(reader);
                }

                return;

            case 140:
                if (isNull) {
                    reader.nextNull();
                } else {
                    // This is the only place discount changes. A null leaves it at its current
                    // value, which is true for a new instance.
                    discount = gson.getAdapter(Boolean.class).read(reader);
                }
                return;

            // Any other key, such as those written by super.toJsonBody, is passed on unchanged to
            // the superclass handler.
            default:
//fall down to super
                super.fromJsonField(gson, reader, fieldName);
        }
    }

}
