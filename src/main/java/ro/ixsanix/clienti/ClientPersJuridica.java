package ro.ixsanix.clienti;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Vector;

import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.ExportedByXml;
import ro.prinezo.utils.noarch.Validators;

import unnamed.CardUser;
import unnamed.CardUserRegistry;
import unnamed.ClientDetails;
import unnamed.ClientGroup;
import unnamed.ClientManager;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.TypeAdapterHelper;

/**
 * A client carrying company, bank, agent and accounting codes. It sorts by company name, can list
 * its contact data and missing items as text, and writes its fields to JSON under numeric
 * ordinals.
 */
public class ClientPersJuridica extends Client implements ClientDetails, Comparable, ExportedByXml {

	private String companyName;
	private String cui;
	private String j;
	private String bank;
	private String bankIban;
	private String alias;
	private String punctDeLucru;
	private String persoanaContact;
    private String observatii;
	private int legalReprezentativeId;
	private int idPersJuridica;
	private int idAgent;
	private int nrZileScadenta;
	private double credit;
	private double garantie;

	private String codFurnizor;
	private String codClient;
	private String analiticFurnizor;
	private String analiticClient;
	private String fullNameLowerCase;
    private String codSyncPersJuridica;

    public String getCodSyncPersJuridica() {
        return codSyncPersJuridica;
    }

    public void setCodSyncPersJuridica(String codSyncPersJuridica) {
        this.codSyncPersJuridica = codSyncPersJuridica;
    }

    public void setIdPersJuridica(int idPersJuridica) {
        this.idPersJuridica = idPersJuridica;
    }

    /**
     * Creeaza o instanta a persoanei juridice
     *
     * @param idPersJuridica
     * @param companyName
     * @param phone
     * @param mobile
     * @param timeStamp
     */
    public ClientPersJuridica(int clientId, int idPersJuridica, String companyName, String cui, String j, String name, String firstName, String bank, String bankIban, int clientType, String punctDeLucru,
                              String phone, String mobile, String fax, String email, String webPage, String persoanaContact, double garantie,
                              int agentId, String observatii, int nrZileScadenta, double credit, String codFurnizor, String codClient, String analiticFurnizor, String analiticClient, String alias, Timestamp timeStamp, int verificationCount) {
        super(clientId, firstName, name, clientType, phone, mobile, fax, email, webPage, timeStamp, verificationCount);
        this.idPersJuridica = idPersJuridica;
        this.companyName = companyName;
        this.cui = cui;
        this.j = j;
        this.bank = bank;
        this.bankIban = bankIban;
        this.punctDeLucru = punctDeLucru;
        this.persoanaContact = persoanaContact;
        this.garantie = garantie;
        this.idAgent = agentId;
        this.observatii = observatii;
        this.nrZileScadenta = nrZileScadenta;
        this.credit = credit;
        this.codClient = codClient;
        this.analiticClient = analiticClient;
        this.codFurnizor = codFurnizor;
        this.analiticFurnizor = analiticFurnizor;
        this.alias = alias;
        // toString returns companyName, so a null companyName here throws NullPointerException and
        // callers must pass a name. legalReprezentativeId and codSyncPersJuridica are not set here
        // and stay 0 and null.
        fullNameLowerCase = toString().toLowerCase();
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Leaves every field null or zero until it is set, for example by fromJson.
     */
    public ClientPersJuridica() {
    }

    public String getCodFurnizor() {
        return codFurnizor;
    }

    public void setCodFurnizor(String codFurnizor) {
        this.codFurnizor = codFurnizor;
    }

    public String getCodClient() {
        return codClient;
    }

    public void setCodClient(String codClient) {
        this.codClient = codClient;
    }

    public String getAnaliticFurnizor() {
        return analiticFurnizor;
    }

    public void setAnaliticFurnizor(String analiticFurnizor) {
        this.analiticFurnizor = analiticFurnizor;
    }

    public String getAnaliticClient() {
        return analiticClient;
    }

    public void setAnaliticClient(String analiticClient) {
        this.analiticClient = analiticClient;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public int getNrZileScadenta() {
        return nrZileScadenta;
    }

    public void setNrZileScadenta(int nrZileScadenta) {
        this.nrZileScadenta = nrZileScadenta;
    }

    public String getObservatii() {
        return observatii;
    }

    public void setObservatii(String observatii) {
        this.observatii = observatii;
    }

    public double getGarantie() {
        return garantie;
    }

    public void setGarantie(double garantie) {
        this.garantie = garantie;
    }

    public String getPunctDeLucru() {
        return punctDeLucru;
    }

    public void setPunctDeLucru(String punctDeLucru) {
        this.punctDeLucru = punctDeLucru;
    }

    public String getPersoanaContact() {
        return persoanaContact;
    }

    public void setPersoanaContact(String persoanaContact) {
        this.persoanaContact = persoanaContact;
    }

    public int getIdPersJuridica() {
        return idPersJuridica;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankIban() {
        return bankIban;
    }

    public void setBankIban(String bankIban) {
        this.bankIban = bankIban;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public void setCity(String city) {
        this.city = city;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        // Keeps the lowercase search name in step with the company name, so assigning companyName
        // directly would leave it stale. A null name gives a null search name instead of throwing.
        fullNameLowerCase = companyName != null ? companyName.toLowerCase() : null;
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

    public int getLegalReprezentativeId() {
        return legalReprezentativeId;
    }

    public void setLegalReprezentativeId(int legalReprezentativeId) {
        this.legalReprezentativeId = legalReprezentativeId;
    }

    public int getIdAgent() {
        return idAgent;
    }

    public void setIdAgent(int idAgent) {
        this.idAgent = idAgent;
    }

    @Override
    public String toString() {
        return companyName;
    }

    @Override
    public int compareTo(Object o) {
        ClientPersJuridica secondPj = (ClientPersJuridica) o;
        return getCompanyName().compareToIgnoreCase(secondPj.getCompanyName());
    }

    @Override
    public String getDateContact(String separator) {
        StringBuffer buffer = new StringBuffer();
        if (Validators.correctString(companyName)) {
            buffer.append(separator);
            buffer.append("Societate: " + companyName);
        }
        if (Validators.correctString(alias)) {
            buffer.append(separator);
            buffer.append("Alias: " + alias);
        }
		String cui_j = "";
		// The CUI/J item is always present, with either values or the marker. Each value keeps a
		// trailing space, so cui "123" and j "J1" give "CUI: 123 J: J1 ".
		buffer.append(separator);
		if (Validators.correctString(cui)) {
			cui_j += "CUI: " + cui + " ";
		}
		if (Validators.correctString(j)) {
			cui_j += "J: " + j + " ";
		}
		if (Validators.correctString(cui_j)) {
			buffer.append(cui_j);
		} else {
			buffer.append("NO CUI/J !!");
		}
        String bankPart = "";
        if (Validators.correctString(bankIban)) {
            bankPart += bankIban + " ";
        }
        if (Validators.correctString(bank)) {
            bankPart += bank + " ";
        }
        buffer.append(separator);
        if (Validators.correctString(bankPart)) {
            buffer.append(bankPart);
        } else {
            buffer.append("NO BANK/IBAN !!");
        }
        if (idAgent > 0) {
            // Only an agent id above zero is looked up in CardUserRegistry. Zero or less prints
            // the marker instead.
            CardUser user = CardUserRegistry.getInstance().findById(idAgent);
            buffer.append(separator);
            buffer.append("Agent: " + user.name);
        } else {
            buffer.append(separator);
            buffer.append("NO AGENT !!");
        }
        Vector v;
        // Groups are fetched by the inherited client id. The group item is left out entirely when
        // there are none, and no marker is shown.
        if ((v = ClientManager.getInstance().getGroups(this.id)).size() > 0) {
            String groupString = "";
            String dbgSpacer = "";
            for (int i = 0; i < v.size(); i++) {
                ClientGroup group = (ClientGroup) v.elementAt(i);
                // The spacer is set only after the first name is added, so it lands between names:
                // groups A, B and C give "A, B, C".
                groupString += dbgSpacer + group.name;
                if (i < v.size() - 1) {
                    dbgSpacer = ", ";
                }
            }
            buffer.append(separator);
            buffer.append("Grupuri: " + groupString);
        }
		if (Validators.correctString(persoanaContact)) {
			buffer.append(separator);
			buffer.append("Persoana contact: " + persoanaContact);
		} else {
			buffer.append(separator);
			buffer.append("NO Persoana contact !!");
		}
		if (Validators.correctString(telefonFix)) {
			buffer.append(separator);
			buffer.append("Fix: " + telefonFix);
		}
		if (Validators.correctString(telefonMobil)) {
			buffer.append(separator);
			buffer.append("Mobil: " + telefonMobil);
		} else {
			buffer.append(separator);
			buffer.append("NO Mobil !!");
		}
		if (Validators.correctString(fax)) {
			buffer.append(separator);
			buffer.append("Fax: " + fax);
		} else {
			buffer.append(separator);
			buffer.append("NO Fax !!");
		}
		if (Validators.correctString(email)) {
			buffer.append(separator);
			buffer.append("Email: " + email);
        } else {
            buffer.append(separator);
            buffer.append("NO Email !!");
        }
        if (Validators.correctString(paginaWeb)) {
            buffer.append(separator);
            buffer.append("Web: " + paginaWeb);
        }
        // The address item is added only when adrese has entries. City follows it after a comma
        // with no space.
        if (adrese.size() > 0) {
            buffer.append(separator);
            buffer.append("Adresa: " + getAddressAsString() + "," + city);
        }
        return buffer.toString();
    }

    @Override
    public String getProblems() {
        StringBuffer buffer = new StringBuffer();
        if (!Validators.correctString(alias)) {
            buffer.append("NO Alias !!");
        }
        String cui_j = "";
        if (Validators.correctString(cui)) {
            cui_j += "CUI: " + cui + " ";
        }
        if (Validators.correctString(j)) {
            cui_j += "J: " + j + " ";
        }
        if (!Validators.correctString(cui_j)) {
            buffer.append("NO CUI/J !!");
        }
        String bankPart = "";
        if (Validators.correctString(bankIban)) {
            bankPart += bankIban + " ";
        }
        if (Validators.correctString(bank)) {
            bankPart += bank + " ";
        }
        if (!Validators.correctString(bankPart)) {
            buffer.append("NO BANK/IBAN !!");
        }
        if (idAgent <= 0) {
            buffer.append("NO AGENT !!");
        }
        // The groups are copied into a new Vector, which is only used for the count.
        Vector<ClientGroup> v = new Vector(ClientManager.getInstance().getGroups(this.id));
        if (v.size() <= 0) {
            buffer.append("NO Group !!");
        }
        if (!Validators.correctString(persoanaContact)) {
            buffer.append("NO Persoana contact !!");
        }
        if (!Validators.correctString(telefonMobil)) {
            buffer.append("NO Mobil !!");
        }
        if (!Validators.correctString(fax)) {
            buffer.append("NO Fax !!");
        }
        if (!Validators.correctString(email)) {
            buffer.append("NO Email !!");
        }
        return buffer.toString();
    }

    @Override
    public String getFullNameLowerCase() {
        return fullNameLowerCase;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so an instance of a subclass never equals a
        // ClientPersJuridica.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ClientPersJuridica that = (ClientPersJuridica) o;

        if (legalReprezentativeId != that.legalReprezentativeId) return false;
        if (idPersJuridica != that.idPersJuridica) return false;
        if (idAgent != that.idAgent) return false;
        if (nrZileScadenta != that.nrZileScadenta) return false;
        // Double.compare counts NaN as equal to itself and 0.0 as unequal to -0.0. This matches
        // the doubleToLongBits values used in hashCode.
        if (Double.compare(that.credit, credit) != 0) return false;
        if (Double.compare(that.garantie, garantie) != 0) return false;
        if (companyName != null ? !companyName.equals(that.companyName) : that.companyName != null) return false;
        if (cui != null ? !cui.equals(that.cui) : that.cui != null) return false;
        if (j != null ? !j.equals(that.j) : that.j != null) return false;
        if (bank != null ? !bank.equals(that.bank) : that.bank != null) return false;
        if (bankIban != null ? !bankIban.equals(that.bankIban) : that.bankIban != null) return false;
        if (alias != null ? !alias.equals(that.alias) : that.alias != null) return false;
        if (punctDeLucru != null ? !punctDeLucru.equals(that.punctDeLucru) : that.punctDeLucru != null) return false;
        if (persoanaContact != null ? !persoanaContact.equals(that.persoanaContact) : that.persoanaContact != null)
            return false;
        if (observatii != null ? !observatii.equals(that.observatii) : that.observatii != null) return false;
        if (codFurnizor != null ? !codFurnizor.equals(that.codFurnizor) : that.codFurnizor != null) return false;
        if (codClient != null ? !codClient.equals(that.codClient) : that.codClient != null) return false;
        if (analiticFurnizor != null ? !analiticFurnizor.equals(that.analiticFurnizor) : that.analiticFurnizor != null)
            return false;
        if (analiticClient != null ? !analiticClient.equals(that.analiticClient) : that.analiticClient != null)
            return false;
        // codSyncPersJuridica takes no part in equality, and hashCode leaves it out too. A field
        // added to one of the two methods must be added to the other.
        return fullNameLowerCase != null ? fullNameLowerCase.equals(that.fullNameLowerCase) : that.fullNameLowerCase == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = companyName != null ? companyName.hashCode() : 0;
        result = 31 * result + (cui != null ? cui.hashCode() : 0);
        result = 31 * result + (j != null ? j.hashCode() : 0);
        result = 31 * result + (bank != null ? bank.hashCode() : 0);
        result = 31 * result + (bankIban != null ? bankIban.hashCode() : 0);
        result = 31 * result + (alias != null ? alias.hashCode() : 0);
        result = 31 * result + (punctDeLucru != null ? punctDeLucru.hashCode() : 0);
        result = 31 * result + (persoanaContact != null ? persoanaContact.hashCode() : 0);
        result = 31 * result + (observatii != null ? observatii.hashCode() : 0);
        result = 31 * result + legalReprezentativeId;
        result = 31 * result + idPersJuridica;
        result = 31 * result + idAgent;
        result = 31 * result + nrZileScadenta;
        temp = Double.doubleToLongBits(credit);
        // Folds the 64 bits of the double into 32 by XOR of the high and low halves.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(garantie);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (codFurnizor != null ? codFurnizor.hashCode() : 0);
        result = 31 * result + (codClient != null ? codClient.hashCode() : 0);
        result = 31 * result + (analiticFurnizor != null ? analiticFurnizor.hashCode() : 0);
        result = 31 * result + (analiticClient != null ? analiticClient.hashCode() : 0);
        result = 31 * result + (fullNameLowerCase != null ? fullNameLowerCase.hashCode() : 0);
        return result;
    }

    public void toJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        toJsonBody(gson, jsonWriter, fieldNameWriter);
        jsonWriter.endObject();
    }

    /**
     * Writes this class's fields and then Client's without opening or closing the object, so
     * toJson supplies the braces. Client's fields come last, which is harmless because the reader
     * dispatches each name by ordinal.
     */
    protected void toJsonBody(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        // A String field can never be the same reference as this object, so this test always
        // passes and every string field is written, a null one as JSON null.
        if ((Object) this != companyName) {
            // Each ordinal names one field and must match the case that reads it in fromJsonField,
            // so 139 here is the companyName case there. Changing one side alone makes the value
            // land in another field or fall through to Client.
            fieldNameWriter.writeName(jsonWriter, 139);
            jsonWriter.value(companyName);
        }
        if ((Object) this != cui) {
            fieldNameWriter.writeName(jsonWriter, 286);
            jsonWriter.value(cui);
        }
        if ((Object) this != j) {
            fieldNameWriter.writeName(jsonWriter, 51);
            jsonWriter.value(j);
        }
        if ((Object) this != bank) {
            fieldNameWriter.writeName(jsonWriter, 272);
            jsonWriter.value(bank);
        }
        if ((Object) this != bankIban) {
            fieldNameWriter.writeName(jsonWriter, 300);
            jsonWriter.value(bankIban);
        }
        if ((Object) this != alias) {
            fieldNameWriter.writeName(jsonWriter, 524);
            jsonWriter.value(alias);
        }
        if ((Object) this != punctDeLucru) {
            fieldNameWriter.writeName(jsonWriter, 142);
            jsonWriter.value(punctDeLucru);
        }
        if ((Object) this != persoanaContact) {
            fieldNameWriter.writeName(jsonWriter, 122);
            jsonWriter.value(persoanaContact);
        }
        if ((Object) this != observatii) {
            fieldNameWriter.writeName(jsonWriter, 29);
            jsonWriter.value(observatii);
        }
        fieldNameWriter.writeName(jsonWriter, 73);
        jsonWriter.value(legalReprezentativeId);
        fieldNameWriter.writeName(jsonWriter, 9);
        jsonWriter.value(idPersJuridica);
        fieldNameWriter.writeName(jsonWriter, 333);
        jsonWriter.value(idAgent);
        fieldNameWriter.writeName(jsonWriter, 81);
        jsonWriter.value(nrZileScadenta);
        fieldNameWriter.writeName(jsonWriter, 217);
        // The doubles are written through an adapter obtained with gson and read back with gson's
        // Double adapter, so the settings of that Gson instance apply to both directions.
        TypeAdapterHelper.getAdapter(gson, double.class, credit).write(jsonWriter, credit);
        fieldNameWriter.writeName(jsonWriter, 476);
        TypeAdapterHelper.getAdapter(gson, double.class, garantie).write(jsonWriter, garantie);
        if ((Object) this != codFurnizor) {
            fieldNameWriter.writeName(jsonWriter, 356);
            jsonWriter.value(codFurnizor);
        }
        if ((Object) this != codClient) {
            fieldNameWriter.writeName(jsonWriter, 117);
            jsonWriter.value(codClient);
        }
        if ((Object) this != analiticFurnizor) {
            fieldNameWriter.writeName(jsonWriter, 374);
            jsonWriter.value(analiticFurnizor);
        }
        if ((Object) this != analiticClient) {
            fieldNameWriter.writeName(jsonWriter, 112);
            jsonWriter.value(analiticClient);
        }
        if ((Object) this != fullNameLowerCase) {
            fieldNameWriter.writeName(jsonWriter, 547);
            jsonWriter.value(fullNameLowerCase);
        }
        if ((Object) this != codSyncPersJuridica) {
            fieldNameWriter.writeName(jsonWriter, 161);
            jsonWriter.value(codSyncPersJuridica);
        }

        // fields inherited from Client
        super.toJsonBody(gson, jsonWriter, fieldNameWriter);
    }

    /**
     * Fields absent from the input keep their current values. Their order in the object does not
     * matter, since each name is dispatched by its ordinal.
     */
    public void fromJson(Gson gson, JsonReader jsonReader, FieldNameReader fieldnameReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int ordinal = fieldnameReader.readName(jsonReader);
            fromJsonField(gson, jsonReader, ordinal);
        }
        jsonReader.endObject();
    }

    protected void fromJsonField(Gson gson, JsonReader jsonReader, int ordinal) throws IOException {
        // unknown ordinals belong to the fields inherited from Client
        boolean callSuper = true;
        // peek does not consume the token, so each case can still read or skip the value. Every
        // branch must consume exactly one value, or the reader falls out of step with the next
        // name.
        boolean isNotNull = jsonReader.peek() != JsonToken.NULL;
        switch (ordinal) {
            case 524:
                if (isNotNull) {//STRINGCLASS
                    // A boolean token is kept as its text, so true becomes "true". Numbers are
                    // accepted by nextString and stored as their text.
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        alias = jsonReader.nextString();
                    } else {
                        alias = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    alias = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 374:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        analiticFurnizor = jsonReader.nextString();
                    } else {
                        analiticFurnizor = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    analiticFurnizor = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 112:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        analiticClient = jsonReader.nextString();
                    } else {
                        analiticClient = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    analiticClient = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 51:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        j = jsonReader.nextString();
                    } else {
                        j = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    j = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 547:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        fullNameLowerCase = jsonReader.nextString();
                    } else {
                        fullNameLowerCase = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    fullNameLowerCase = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 333:
                if (isNotNull) {//INTCLASS
                    try {
                        idAgent = jsonReader.nextInt();
                    } catch (NumberFormatException jme) {
                        throw new JsonSyntaxException(jme);
                    }
                } else {
                    // A JSON null cannot be stored in an int, so the field keeps whatever value it
                    // held before and only the token is skipped.
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 81:
                if (isNotNull) {//INTCLASS
                    try {
                        nrZileScadenta = jsonReader.nextInt();
                    } catch (NumberFormatException jme) {
                        throw new JsonSyntaxException(jme);
                    }
                } else {
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 9:
                if (isNotNull) {//INTCLASS
                    try {
                        idPersJuridica = jsonReader.nextInt();
                    } catch (NumberFormatException jme) {
                        throw new JsonSyntaxException(jme);
                    }
                } else {
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 356:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        codFurnizor = jsonReader.nextString();
                    } else {
                        codFurnizor = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    codFurnizor = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 117:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        codClient = jsonReader.nextString();
                    } else {
                        codClient = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    codClient = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 161:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        codSyncPersJuridica = jsonReader.nextString();
                    } else {
                        codSyncPersJuridica = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    codSyncPersJuridica = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 73:
                if (isNotNull) {//INTclass
                    try {
                        legalReprezentativeId = jsonReader.nextInt();
                    } catch (NumberFormatException jme) {
                        throw new JsonSyntaxException(jme);
                    }
                } else {
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 29:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        observatii = jsonReader.nextString();
                    } else {
                        observatii = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    observatii = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 122:
                if (isNotNull) {//STRINGCLASS

                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        persoanaContact = jsonReader.nextString();
                    } else {
                        persoanaContact = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    persoanaContact = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 142:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        punctDeLucru = jsonReader.nextString();
                    } else {
                        punctDeLucru = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    punctDeLucru = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 300:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        bankIban = jsonReader.nextString();
                    } else {
                        bankIban = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    bankIban = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 272:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        bank = jsonReader.nextString();
                    } else {
                        bank = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    bank = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 139:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        // Reading companyName does not refresh fullNameLowerCase. That value only
                        // comes from its own ordinal, 547, unlike with setCompanyName.
                        companyName = jsonReader.nextString();
                    } else {
                        companyName = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    companyName = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 217:
                if (isNotNull) {//DOUBLECLASS
                    // The Double read here is unboxed into the primitive field. A JSON null never
                    // reaches this line, so the previous value stays.
                    credit = gson.getAdapter(Double.class).read(jsonReader);
                } else {
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 286:
                if (isNotNull) {//STRINGCLASS
                    if (jsonReader.peek() != JsonToken.BOOLEAN) {
                        cui = jsonReader.nextString();
                    } else {
                        cui = Boolean.toString(jsonReader.nextBoolean());
                    }
                } else {
                    cui = null;
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
            case 476:
                if (isNotNull) {//DOUBLECLASS
                    garantie = gson.getAdapter(Double.class).read(jsonReader);
                } else {
                    jsonReader.nextNull();
                }
                callSuper = false;
                break;
        }
        // Any ordinal not matched above goes to Client, so a number used in this switch hides a
        // Client field that has the same ordinal.
        if (callSuper) {
            super.fromJsonField(gson, jsonReader, ordinal);
        }
    }
}
