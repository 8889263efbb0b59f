/*
 * Holds the settings for one access gate: device names, relay codes, locations, user id, promotion
 * product ids and access schedules. readFromFile parses them from a JSON file. main fills a sample
 * instance and prints it as indented JSON. Both build a Gson with the same
 * OptimizedTypeAdapterFactory. toJson and fromJson write and read each field under a numeric name
 * index through FieldNameWriter and FieldNameReader, so the index a field uses must be the same in
 * both methods. Fields without a setter are assigned only by fromJson and main, and every getter
 * returns the stored object itself, not a copy.
 */
package ro.ixsanix.acces.devicegateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.ClientScheduleType;
import unnamed.StringListTypeToken;
import unnamed.IntegerListToken;
import unnamed.PromotionMapType;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

public class AccessLogicV1Configs implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    private String gateName;

    /**
     * Starts at 10. fromJson assigns it only for a non-null value, so a missing key or a JSON null
     * leaves whatever the instance already held.
     */
    private int secondsForUniquePay = 10;

    /**
     * Starts at 0 and follows the same rule as secondsForUniquePay: a missing key or a JSON null
     * keeps the current value.
     */
    private double refuseAccesInBelowThreshold = 0;

    /**
     * Boxed so it can be absent: toJson omits the key while it is null, and a JSON null in the
     * input sets it back to null.
     */
    private Integer idUser;
    private boolean scadeValoareContInwards;
    private List<String> locations;

    /**
     * Starts as an empty Hashtable, so main can put entries without creating a map. Hashtable
     * rejects null keys and values. fromJson replaces the whole map with the adapter's result, or
     * with null for a JSON null.
     */
    private Map<String, Integer> productIdsForPromotions = new Hashtable<String, Integer>();

    private String inReaderDevice;
    private String outReaderDevice;
    private String relayDevice;

    //trebuie codul pentru a deschide TURNICHETUL in sensul de intrare
    private List<Integer> openRelayInwardsCodes;
    //trebuie codul pentru a deschide TURNICHETUL in sensul de iesire
    private List<Integer> openRelayOutwardsCodes;

    /**
     * Each value is itself a string-to-string map. Both schedules use the ClientScheduleType
     * adapter for writing and reading, and they stay null unless the input or a setter supplies
     * them.
     */
    private Map<String, Map<String, String>> clientsAccessSchedule;
    private Map<String, Map<String, String>> employeesAccessSchedule;

    /**
     * Builds a sample configuration with fixed device names, relay codes 1 and 2, one location,
     * user id 1 and three promotion entries, then prints it on standard output. gateName and both
     * schedules are not set here and stay null, so toJson leaves those keys out.
     */
    public static final void main(String[] args) {
        AccessLogicV1Configs configs = new AccessLogicV1Configs();
        PrintStream out = System.out;

        //XXX: puneti aici informatii pentru dispozitive
        configs.inReaderDevice = "turnichet1.reader_IN_dummy";
        configs.outReaderDevice = "turnichet1.reader_OUT_dummy";
        configs.relayDevice = "turnichet1.relay_dummy";
        //XXX: cod pentru OPEN RELAY pe intrare
        configs.openRelayInwardsCodes = Arrays.asList(1);

        //XXX: cod pentru OPEN RELAY pe iesire
        configs.openRelayOutwardsCodes = Arrays.asList(2);

        //XXX: daca se scade valoarea de pe card pe intrare
        configs.scadeValoareContInwards = true;

        //XXX: locatiile
        configs.locations = Arrays.asList("Piscina");

        //XXX: id utilizator
        configs.idUser = 1;

        configs.productIdsForPromotions.put("ADULT", 1);
        configs.productIdsForPromotions.put("COPIL", 2);
        configs.productIdsForPromotions.put("BEBE", 3);

        // Same adapter factory as readFromFile, only with pretty printing added, so the printed
        // text is read with the same Gson setup.
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new unnamed.OptimizedTypeAdapterFactory()).setPrettyPrinting().create();
        String s = gson.toJson(configs);
        out.println(s);
    }

    /**
     * Parses the whole file as one configuration object. try-with-resources closes the reader
     * whether parsing succeeds or throws. Malformed JSON surfaces as Gson's unchecked
     * JsonSyntaxException, not as IOException. An empty file makes Gson return null, so a caller
     * can get null back.
     */
    public static AccessLogicV1Configs readFromFile(String configFile) throws IOException {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new unnamed.OptimizedTypeAdapterFactory()).create();
        try (FileReader fr = new FileReader(configFile)) {
            return gson.fromJson(fr, AccessLogicV1Configs.class);
        }

    }

    /**
     * Null when the input had no such key or held a JSON null.
     */
    public Integer getIdUser() {
        return idUser;
    }

    public boolean isScadeValoareContInwards() {
        return scadeValoareContInwards;
    }

    /**
     * Returns the stored list itself. A list built by Arrays.asList, as in main, has a fixed size,
     * so add and remove on it throw.
     */
    public List<String> getLocations() {
        return locations;
    }

    /**
     * Returns the live map, so a caller's changes alter this configuration. It is null after
     * reading a JSON null for this key.
     */
    public Map<String, Integer> getProductIdsForPromotions() {
        return productIdsForPromotions;
    }

    public String getInReaderDevice() {
        return inReaderDevice;
    }

    public String getOutReaderDevice() {
        return outReaderDevice;
    }

    public String getRelayDevice() {
        return relayDevice;
    }

    /**
     * No default: null until the input or main provides the codes.
     */
    public List<Integer> getOpenRelayInwardsCodes() {
        return openRelayInwardsCodes;
    }

    public List<Integer> getOpenRelayOutwardsCodes() {
        return openRelayOutwardsCodes;
    }

    public int getSecondsForUniquePay() {
        return secondsForUniquePay;
    }

    public void setSecondsForUniquePay(int secondsForUniquePay) {
        this.secondsForUniquePay = secondsForUniquePay;
    }

    public double getRefuseAccesInBelowThreshold() {
        return refuseAccesInBelowThreshold;
    }

    public void setRefuseAccesInBelowThreshold(double refuseAccesInBelowThreshold) {
        this.refuseAccesInBelowThreshold = refuseAccesInBelowThreshold;
    }

    /**
     * Null unless the input had this key or the setter was called.
     */
    public Map<String, Map<String, String>> getClientsAccessSchedule() {
        return clientsAccessSchedule;
    }

    public void setClientsAccessSchedule(Map<String, Map<String, String>> clientsAccessSchedule) {
        this.clientsAccessSchedule = clientsAccessSchedule;
    }

    public Map<String, Map<String, String>> getEmployeesAccessSchedule() {
        return employeesAccessSchedule;
    }

    public void setEmployeesAccessSchedule(Map<String, Map<String, String>> employeesAccessSchedule) {
        this.employeesAccessSchedule = employeesAccessSchedule;
    }

    public String getGateName() {
        return gateName;
    }

    public void setGateName(String gateName) {
        this.gateName = gateName;
    }

    // field names are written and read by their index in the shared name table
    public void toJson(Gson gson, JsonWriter out, FieldNameWriter fieldWriter) throws IOException {
        // Primitive fields are written on every call. Each reference field is written only while
        // non-null, so this output never holds a JSON null.
        out.beginObject();

        if (this.idUser != null) {
            // Each index passed to writeName here is the one the matching case in fromJson
            // switches on. If one changes without the other, that field falls into the default
            // branch on read and is skipped.
            fieldWriter.writeName(out, 0x000001b7);
            TypeAdapterHelper.getAdapter(gson, Integer.class, idUser).write(out, idUser);
        }

        fieldWriter.writeName(out, 0x00000103);
        // Written even when false; a boolean has no absent state.
        out.value(scadeValoareContInwards);

        if (locations != null) {
            fieldWriter.writeName(out, 0x0000021d);
            // Uses the StringListTypeToken adapter, the same type that fromJson reads this key
            // with.
            TypeAdapterHelper.getAdapter(gson, new StringListTypeToken(), locations).write(out, locations);
        }

        fieldWriter.writeName(out, 0x00000189);
        out.value(secondsForUniquePay);

        fieldWriter.writeName(out, 0x000001b4);
        // Goes through the double adapter from TypeAdapterHelper instead of out.value. fromJson
        // reads it back with Gson's Double adapter.
        TypeAdapterHelper.getAdapter(gson, double.class, refuseAccesInBelowThreshold).write(out, refuseAccesInBelowThreshold);

        if (gateName != null) {
            fieldWriter.writeName(out, 0x000001df);
            // Plain strings are written straight to the writer, with no adapter.
            out.value(gateName);
        }

        if (productIdsForPromotions != null) {
            fieldWriter.writeName(out, 0x00000171);

            TypeAdapterHelper.getAdapter(gson, new PromotionMapType(), productIdsForPromotions).write(out, productIdsForPromotions);
        }

        if (inReaderDevice != null) {
            fieldWriter.writeName(out, 0x0000015c);
            out.value(inReaderDevice);
        }

        if (outReaderDevice != null) {
            fieldWriter.writeName(out, 0x00000073);
            out.value(outReaderDevice);
        }

        if (relayDevice != null) {
            fieldWriter.writeName(out, 0x0000017a);
            out.value(relayDevice);
        }

        if (openRelayInwardsCodes != null) {
            fieldWriter.writeName(out, 0x00000087);
            // Both relay code lists use IntegerListToken, matching how fromJson reads them.
            TypeAdapterHelper.getAdapter(gson, new IntegerListToken(), openRelayInwardsCodes).write(out, openRelayInwardsCodes);
        }

        if (openRelayOutwardsCodes != null) {
            fieldWriter.writeName(out, 0x000001af);
            TypeAdapterHelper.getAdapter(gson, new IntegerListToken(), openRelayOutwardsCodes).write(out, openRelayOutwardsCodes);
        }

        if (clientsAccessSchedule != null) {
            fieldWriter.writeName(out, 0x00000010);
            TypeAdapterHelper.getAdapter(gson, new ClientScheduleType(), clientsAccessSchedule).write(out, clientsAccessSchedule);
        }

        if (employeesAccessSchedule != null) {
            fieldWriter.writeName(out, 0x000001e2);
            TypeAdapterHelper.getAdapter(gson, new ClientScheduleType(), employeesAccessSchedule).write(out, employeesAccessSchedule);
        }
        out.endObject();
    }

    /**
     * Fills this instance in place from one JSON object, taking its keys in any order. fieldReader
     * turns each key into an index, which is matched against the indices toJson writes. When a key
     * appears twice, the later value overwrites the earlier one. Fields whose keys are absent keep
     * their current values.
     */
    public void fromJson(Gson __gson, JsonReader in, FieldNameReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldValue = fieldReader.readName(in);
            // Peeked once before the switch, so every case can consume a JSON null with nextNull.
            // A null left unread would put the reader out of step with the following key/value
            // pairs.
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (fieldValue) {
                case 0x000001b7:
                    if (notNull) {
                        this.idUser = __gson.getAdapter(Integer.class).read(in);
                    } else {
                        // For reference fields a JSON null clears the value. The three primitive
                        // cases below only consume the null and keep the old value.
                        this.idUser = null;
                        in.nextNull();
                    }
                    break;
                case 0x00000103:
                    if (notNull) {
                        this.scadeValoareContInwards = __gson.getAdapter(Boolean.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                case 0x0000021d:
                    if (notNull) {
                        this.locations = __gson.getAdapter(new StringListTypeToken()).read(in);
                    } else {
                        this.locations = null;
                        in.nextNull();
                    }
                    break;
                case 0x00000189:
                    if (notNull) {
                        try {
                            // nextInt accepts a number, or numeric text, that fits an int exactly.
                            // Values such as 1.5 or 3000000000 make it throw
                            // NumberFormatException, which is rewrapped as Gson's
                            // JsonSyntaxException, the same type other bad content raises.
                            this.secondsForUniquePay = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }
                    break;
                case 0x000001b4:
                    if (notNull) {
                        this.refuseAccesInBelowThreshold = __gson.getAdapter(Double.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                case 0x000001df:
                    if (notNull) {
                        // A boolean token is stored as its text, so true becomes "true". Any other
                        // non-null value goes to nextString, which also returns a number as its
                        // text but throws for an object or an array.
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.gateName = in.nextString();
                        } else {
                            this.gateName = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.gateName = null;
                        in.nextNull();
                    }
                    break;
                case 0x00000171:
                    if (notNull) {
                        this.productIdsForPromotions = __gson.getAdapter(new PromotionMapType()).read(in);
                    } else {
                        this.productIdsForPromotions = null;
                        in.nextNull();
                    }
                    break;
                case 0x0000015c:
                    if (notNull) {
                        // Same string-or-boolean rule as gateName; the two other device names
                        // below use it too.
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.inReaderDevice = in.nextString();
                        } else {
                            this.inReaderDevice = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.inReaderDevice = null;
                        in.nextNull();
                    }
                    break;
                case 0x00000073:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.outReaderDevice = in.nextString();
                        } else {
                            this.outReaderDevice = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.outReaderDevice = null;
                        in.nextNull();
                    }
                    break;
                case 0x0000017a:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.relayDevice = in.nextString();
                        } else {
                            this.relayDevice = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.relayDevice = null;
                        in.nextNull();
                    }
                    break;
                case 0x00000087:
                    if (notNull) {
                        this.openRelayInwardsCodes = __gson.getAdapter(new IntegerListToken()).read(in);
                    } else {
                        this.openRelayInwardsCodes = null;
                        in.nextNull();
                    }
                    break;
                case 0x000001af:
                    if (notNull) {
                        this.openRelayOutwardsCodes = __gson.getAdapter(new IntegerListToken()).read(in);
                    } else {
                        this.openRelayOutwardsCodes = null;
                        in.nextNull();
                    }
                    break;
                case 0x00000010:
                    if (notNull) {
                        this.clientsAccessSchedule = __gson.getAdapter(new ClientScheduleType()).read(in);
                    } else {
                        this.clientsAccessSchedule = null;
                        in.nextNull();
                    }
                    break;
                case 0x000001e2:
                    if (notNull) {
                        this.employeesAccessSchedule = __gson.getAdapter(new ClientScheduleType()).read(in);
                    } else {
                        this.employeesAccessSchedule = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // An unknown index is skipped with its whole value, nested objects included,
                    // so input with extra keys still loads.
                    in.skipValue();
            }
        }
        in.endObject();
    }


}
