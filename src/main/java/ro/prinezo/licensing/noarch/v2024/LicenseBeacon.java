/*
 * Holds what a client sends in a license beacon: an install id, a reseller id, a requested license
 * change, its request type and a map of system parameters. It writes and reads these as one JSON
 * object through explicit code. Each field's name is passed as an integer: the FieldNameWriter
 * turns it into the written name, and the FieldNameReader turns a read name back into it. toJson
 * and fromJson must therefore use the same integer for each field, or a written beacon will not
 * read back.
 */
package ro.prinezo.licensing.noarch.v2024;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.LicenseRequestChange;
import unnamed.ParamKey;
import unnamed.ParamMapTypeToken;
import unnamed.TypeAdapterHelper;

/**
 * The fields carry no annotations, and only toJson and fromJson below fix their JSON form, so a
 * new field must be added to both with one shared integer.
 */
public class LicenseBeacon implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private UUID installId;
    private UUID resellerId;
    private LicenseRequestChange licenseRequest;
    /**
     * Starts as an empty map rather than null; fromJson keeps it when the input has no entry for
     * it, but a JSON null there replaces it with null.
     */
    private Map<ParamKey, String> systemInfo = new HashMap<>();
    LicenseRequestType licenseRequestType;

    public UUID getInstallId() {
        return installId;
    }

    public void setInstallId(UUID installId) {
        this.installId = installId;
    }

    public void setSystemInfo(Map<ParamKey, String> systemInfo) {
        // Stores the caller's map itself, so later changes the caller makes to it show up when
        // this beacon is written.
        this.systemInfo = systemInfo;
    }

    public void setLicenseRequest(LicenseRequestChange licenseRequest) {
        this.licenseRequest = licenseRequest;
    }

    public LicenseRequestType getLicenseRequestType() {
        return licenseRequestType;
    }

    public void setLicenseRequestType(LicenseRequestType licenseRequestType) {
        this.licenseRequestType = licenseRequestType;
    }

    public UUID getResellerId() {
        return resellerId;
    }

    public void setResellerId(UUID resellerId) {
        this.resellerId = resellerId;
    }

    /**
     * Writes the five fields in a fixed order (install id, reseller id, license request, request
     * type, system info), each as a name from nameWriter followed by the value from the adapter
     * that TypeAdapterHelper returns for its type; fromJson does not depend on this order.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        // These locals only alias the parameters and this, and change nothing about what is
        // written.
        FieldNameWriter nameWriter = fieldNameWriter;
        JsonWriter out = writer;
        Gson gsonRef = gson;
        LicenseBeacon beacon = this;
        // a field never refers to this object, so every field is written, nulls included
        if (this != (Object) beacon.installId) {
            nameWriter.writeName(out, 228);
            UUID installId;
            TypeAdapterHelper.getAdapter(gsonRef, UUID.class, installId = beacon.installId).write(out, installId);
        }
        if (beacon != (Object) beacon.resellerId) {
            nameWriter.writeName(out, 413);
            UUID resellerId;
            TypeAdapterHelper.getAdapter(gsonRef, UUID.class, resellerId = beacon.resellerId).write(out, resellerId);
        }
        if (beacon != (Object) beacon.licenseRequest) {
            nameWriter.writeName(out, 120);
            LicenseRequestChange licenseRequest;
            TypeAdapterHelper.getAdapter(gsonRef, LicenseRequestChange.class, licenseRequest = beacon.licenseRequest)
                    .write(out, licenseRequest);
        }
        if (beacon != (Object) beacon.licenseRequestType) {
            nameWriter.writeName(out, 269);
            LicenseRequestType licenseRequestType;
            TypeAdapterHelper.getAdapter(gsonRef, LicenseRequestType.class, licenseRequestType = beacon.licenseRequestType)
                    .write(out, licenseRequestType);
        }
        // The map's adapter is found through a ParamMapTypeToken rather than a Class, the same
        // token type fromJson uses for this field.
        if (beacon != beacon.systemInfo) {
            nameWriter.writeName(out, 158);
            Map systemInfo;
            TypeAdapterHelper.getAdapter(gsonRef, new ParamMapTypeToken(), systemInfo = beacon.systemInfo)
                    .write(out, systemInfo);
        }
        writer.endObject();
    }

    /**
     * Reads one JSON object and matches each name, through fieldNameReader, to the integer toJson
     * wrote for it, so fields may come in any order; a field absent from the input keeps its
     * current value, and a name that appears twice ends with its last value.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = fieldNameReader.readName(reader);
            JsonReader in = reader;
            Gson gsonRef = gson;
            LicenseBeacon beacon = this;
            // peek only looks at the next token without consuming it, so the value is still there
            // for the adapter or for nextNull in the case chosen below.
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 120:
                    if (notNull) {
                        beacon.licenseRequest = (LicenseRequestChange) gsonRef.getAdapter(LicenseRequestChange.class).read(in);
                    } else {
                        // A JSON null is not passed to the adapter: it clears the field and is
                        // consumed with nextNull so the reader moves on to the next name.
                        beacon.licenseRequest = null;
                        in.nextNull();
                    }
                    continue;
                case 158:
                    if (notNull) {
                        beacon.systemInfo = (Map) gsonRef.getAdapter(new ParamMapTypeToken()).read(in);
                    } else {
                        beacon.systemInfo = null;
                        in.nextNull();
                    }
                    continue;
                case 228:
                    if (notNull) {
                        beacon.installId = (UUID) gsonRef.getAdapter(UUID.class).read(in);
                    } else {
                        beacon.installId = null;
                        in.nextNull();
                    }
                    continue;
                case 269:
                    if (notNull) {
                        beacon.licenseRequestType = (LicenseRequestType) gsonRef.getAdapter(LicenseRequestType.class).read(in);
                    } else {
                        beacon.licenseRequestType = null;
                        in.nextNull();
                    }
                    continue;
                case 413:
                    if (notNull) {
                        beacon.resellerId = (UUID) gsonRef.getAdapter(UUID.class).read(in);
                    } else {
                        beacon.resellerId = null;
                        in.nextNull();
                    }
                    continue;
                default:
                    // Any integer not listed here has its whole value skipped, nested objects
                    // included, so one unknown name does not stop the rest from being read.
                    in.skipValue();
            }
        }
        reader.endObject();
    }
}
