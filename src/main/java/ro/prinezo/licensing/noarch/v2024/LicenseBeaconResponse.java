/*
 * Holds what comes back for a license beacon: an encrypted license and an encrypted symmetric key
 * as byte arrays, publicKeyByteArrayBase64 as a string, install and session ids, a details URL and
 * error text. It writes and reads them as one JSON object. As in LicenseBeacon, each field's name
 * travels as an integer through FieldNameWriter and FieldNameReader, so toJson and fromJson must
 * use the same integer per field; installId uses 228 in both classes. The two byte arrays and
 * publicKeyByteArrayBase64 have getters but no setters, so here only fromJson fills them.
 */
package ro.prinezo.licensing.noarch.v2024;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.UUID;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.TypeAdapterHelper;

public class LicenseBeaconResponse implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * toJson writes this field with no guard around it, so it always appears in the output, as
     * whatever the byte[] adapter makes of a null when it is unset.
     */
    private byte[] encryptedLicense;
    private String publicKeyByteArrayBase64;
    private byte[] symmetricalKeyEncrypted;
    private UUID installId;
    private UUID sessionId;
    private String installIdDetailsURL;
    /**
     * Package-private, unlike the other fields, so code in this package can set it directly as
     * well as through setErrorsFromServer.
     */
    String errorsFromServer;

    public UUID getInstallId() {
        return installId;
    }

    public void setInstallId(UUID installId) {
        this.installId = installId;
    }

    public UUID getSessionId() {
        return sessionId;
    }

    public void setSessionId(UUID sessionId) {
        this.sessionId = sessionId;
    }

    public String getErrorsFromServer() {
        return errorsFromServer;
    }

    public void setErrorsFromServer(String errorsFromServer) {
        this.errorsFromServer = errorsFromServer;
    }

    public String getInstallIdDetailsURL() {
        return installIdDetailsURL;
    }

    public void setInstallIdDetailsURL(String installIdDetailsURL) {
        this.installIdDetailsURL = installIdDetailsURL;
    }

    public byte[] getEncryptedLicense() {
        // Returns the stored array itself, not a copy, so changes a caller makes to it change this
        // response and what toJson later writes.
        return encryptedLicense;
    }

    public String getPublicKeyByteArrayBase64() {
        return publicKeyByteArrayBase64;
    }

    public byte[] getSymmetricalKeyEncrypted() {
        return symmetricalKeyEncrypted;
    }

    /**
     * Writes all seven fields in a fixed order: the byte arrays through the adapter that
     * TypeAdapterHelper gives for byte[], the ids through the UUID adapter, and the three strings
     * straight onto the writer.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        FieldNameWriter nameWriter = fieldNameWriter;
        JsonWriter out = writer;
        Gson gsonRef = gson;
        LicenseBeaconResponse response = this;
        nameWriter.writeName(out, 474);
        byte[] encryptedLicense;
        TypeAdapterHelper.getAdapter(gsonRef, byte[].class, encryptedLicense = response.encryptedLicense)
                .write(out, encryptedLicense);
        // a field never refers to this object, so every field is written, nulls included
        if (response != (Object) response.publicKeyByteArrayBase64) {
            nameWriter.writeName(out, 102);
            // Gson's JsonWriter.value(String) writes a JSON null for a null string, so plain
            // strings need no adapter and no null check.
            out.value(response.publicKeyByteArrayBase64);
        }
        // The second byte array, like the first, is written without a guard.
        nameWriter.writeName(out, 545);
        byte[] symmetricalKeyEncrypted;
        TypeAdapterHelper.getAdapter(gsonRef, byte[].class, symmetricalKeyEncrypted = response.symmetricalKeyEncrypted)
                .write(out, symmetricalKeyEncrypted);
        if (response != (Object) response.installId) {
            nameWriter.writeName(out, 228);
            UUID installId;
            TypeAdapterHelper.getAdapter(gsonRef, UUID.class, installId = response.installId).write(out, installId);
        }
        if (response != (Object) response.sessionId) {
            nameWriter.writeName(out, 322);
            UUID sessionId;
            TypeAdapterHelper.getAdapter(gsonRef, UUID.class, sessionId = response.sessionId).write(out, sessionId);
        }
        if (response != (Object) response.installIdDetailsURL) {
            nameWriter.writeName(out, 212);
            out.value(response.installIdDetailsURL);
        }
        if (response != (Object) response.errorsFromServer) {
            nameWriter.writeName(out, 143);
            out.value(response.errorsFromServer);
        }
        writer.endObject();
    }

    /**
     * Reads one JSON object whose names may come in any order; absent fields keep their current
     * values, repeated names end with the last value, and unknown names are skipped.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = fieldNameReader.readName(reader);
            JsonReader in = reader;
            Gson gsonRef = gson;
            LicenseBeaconResponse response = this;
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 102:
                    if (notNull) {
                        // Besides a string, a boolean token is accepted and stored as its text, so
                        // a JSON true becomes the string "true"; a number token goes to
                        // nextString, which returns its text, for example 42 becomes "42".
                        if (in.peek() != JsonToken.BOOLEAN) {
                            response.publicKeyByteArrayBase64 = in.nextString();
                            continue;
                        }
                        response.publicKeyByteArrayBase64 = Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    // Reached only when the token is a JSON null: the field is cleared and the
                    // null consumed so the loop can read the next name.
                    response.publicKeyByteArrayBase64 = null;
                    in.nextNull();
                    continue;
                case 143:
                    if (notNull) {
                        // The error text takes the same string, boolean and null handling as
                        // publicKeyByteArrayBase64 above.
                        if (in.peek() != JsonToken.BOOLEAN) {
                            response.errorsFromServer = in.nextString();
                            continue;
                        }
                        response.errorsFromServer = Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    response.errorsFromServer = null;
                    in.nextNull();
                    continue;
                case 212:
                    if (notNull) {
                        // The details URL takes the same string, boolean and null handling, and is
                        // stored as read, with no check that it is a well-formed URL.
                        if (in.peek() != JsonToken.BOOLEAN) {
                            response.installIdDetailsURL = in.nextString();
                            continue;
                        }
                        response.installIdDetailsURL = Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    response.installIdDetailsURL = null;
                    in.nextNull();
                    continue;
                case 228:
                    if (notNull) {
                        // Reads with the UUID adapter of the given Gson, so the form expected here
                        // must match what toJson's UUID adapter wrote.
                        response.installId = (UUID) gsonRef.getAdapter(UUID.class).read(in);
                    } else {
                        response.installId = null;
                        in.nextNull();
                    }
                    continue;
                case 322:
                    if (notNull) {
                        response.sessionId = (UUID) gsonRef.getAdapter(UUID.class).read(in);
                    } else {
                        response.sessionId = null;
                        in.nextNull();
                    }
                    continue;
                case 474:
                    if (notNull) {
                        // Decoded by the given Gson's byte[] adapter; a round trip needs the same
                        // Gson on both ends, because toJson picks its adapter through
                        // TypeAdapterHelper.
                        response.encryptedLicense = (byte[]) gsonRef.getAdapter(byte[].class).read(in);
                    } else {
                        response.encryptedLicense = null;
                        in.nextNull();
                    }
                    continue;
                case 545:
                    if (notNull) {
                        response.symmetricalKeyEncrypted = (byte[]) gsonRef.getAdapter(byte[].class).read(in);
                    } else {
                        response.symmetricalKeyEncrypted = null;
                        in.nextNull();
                    }
                    continue;
                default:
                    // Skipping the whole value keeps the reader at the next name, so extra fields
                    // the server sends do not stop the rest from being read.
                    in.skipValue();
            }
        }
        reader.endObject();
    }
}
