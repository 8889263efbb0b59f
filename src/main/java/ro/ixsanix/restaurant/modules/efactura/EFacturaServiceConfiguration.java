/*
 * Holds settings for a remote service (upload and status URLs, a string-to-string request property
 * map, a date format and a key) and streams them to and from JSON with hand-written Gson code.
 * toJson and fromJson identify each field by a numeric id that FieldNameWriter and FieldNameReader
 * turn into the actual JSON name, so each field must use the same id in both methods. The
 * transient reference travels neither through Java serialization nor through JSON, so it exists
 * only in memory.
 */
package ro.ixsanix.restaurant.modules.efactura;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.StringMapTypeToken;
import unnamed.TypeAdapterHelper;

public class EFacturaServiceConfiguration implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    private String uploadUrl;

    private String statusUrl;


    private Map<String, String> requestProperties;

    private String dateFormat;


    /**
     * Keeps this initial value whenever the JSON read by fromJson has no entry with id 566.
     */
    private String apiKey = "TODO_APIKEY";

    public String getUploadUrl() {
        return uploadUrl;
    }

    public Map<String, String> getRequestProperties() {
        return requestProperties;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * Not written by toJson and not read by fromJson, so after loading it stays null until
     * setEfacturaReference is called.
     */
    transient private String reference;

    public void setEfacturaReference(String efacturaReference) {
        this.reference = efacturaReference;
    }

    public String getReference() {
        return reference;
    }

    public String getStatusUrl() {
        return statusUrl;
    }

    public void setStatusUrl(String statusUrl) {
        this.statusUrl = statusUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        nameWriter.writeName(writer, 564);
        writer.value(uploadUrl);
        nameWriter.writeName(writer, 565);
        writer.value(statusUrl);
        nameWriter.writeName(writer, 137);
        // The map goes through a Gson adapter found by TypeAdapterHelper from the
        // StringMapTypeToken type and the current value, not through writer.value.
        TypeAdapterHelper.getAdapter(gson, new StringMapTypeToken(), requestProperties).write(writer, requestProperties);
        nameWriter.writeName(writer, 2);
        writer.value(dateFormat);
        nameWriter.writeName(writer, 566);
        writer.value(apiKey);
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader reader, FieldNameReader nameReader) throws IOException {
        reader.beginObject();
        // Fields missing from the input keep their current values, and entries with ids not listed
        // below are skipped, so extra input does not stop the read.
        while (reader.hasNext()) {
            switch (nameReader.readName(reader)) {
                case 564:
                    uploadUrl = gson.getAdapter(String.class).read(reader);
                    break;
                case 565:
                    statusUrl = gson.getAdapter(String.class).read(reader);
                    break;
                case 137:
                    requestProperties = gson.getAdapter(new StringMapTypeToken()).read(reader);
                    break;
                case 2:
                    dateFormat = gson.getAdapter(String.class).read(reader);
                    break;
                case 566:
                    apiKey = gson.getAdapter(String.class).read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
    }
}
