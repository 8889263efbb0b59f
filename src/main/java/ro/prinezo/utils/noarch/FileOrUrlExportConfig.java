/*
 * Holds settings for exporting data to a local file or an upload URL, plus request properties and
 * two allow lists of type names, and moves them to and from JSON with Gson's streaming API. toJson
 * writes each field under a name chosen by a numeric index through the supplied FieldNameWriter.
 * fromJson maps names back to those same indices through FieldNameReader, so the two sets of
 * indices must stay in step. String fields are read straight from the reader, while the map and
 * lists go through Gson type adapters built from StringMapTypeToken and StringListTypeToken.
 */
package ro.prinezo.utils.noarch;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.StringListTypeToken;
import unnamed.StringMapTypeToken;
import unnamed.TypeAdapterHelper;

/**
 * Only requestProperties has a setter, so the private strings change only through fromJson.
 */
public class FileOrUrlExportConfig implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String uploadURL;
    private String localFilename;
    private String dateFormat;
    private Map<String, String> requestProperties;
    /**
     * These two lists are public as well as having getters, so callers can replace them directly
     * without going through fromJson.
     */
    public List<String> allowedMessagesTypes;
    public List<String> allowedRecommendedActionTypes;

    public String getUploadURL() {
        return uploadURL;
    }

    public String getLocalFilename() {
        return localFilename;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public Map<String, String> getRequestProperties() {
        return requestProperties;
    }

    public void setRequestProperties(Map<String, String> requestProperties) {
        this.requestProperties = requestProperties;
    }

    public List<String> getAllowedMessagesTypes() {
        return allowedMessagesTypes;
    }

    public List<String> getAllowedRecommendedActionTypes() {
        return allowedRecommendedActionTypes;
    }

    @Override
    public String toString() {
        return "FileOrUrlExportConfig{" +
                "uploadURL='" + uploadURL + '\'' +
                ", localFilename='" + localFilename + '\'' +
                ", dateFormat='" + dateFormat + '\'' +
                ", requestProperties=" + requestProperties +
                ", allowedMessagesTypes=" + allowedMessagesTypes +
                ", allowedRecommendedActionTypes=" + allowedRecommendedActionTypes +
                '}';
    }

    /**
     * Writes one JSON object whose member order follows the blocks below. Each block pairs an
     * index with a value, and changing an index here without changing the matching case in
     * fromJson leaves that field unreadable. JsonWriter.value writes a null string as JSON null.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        // a field never refers to this object, so every field is written, nulls included
        if (this != (Object) uploadURL) {
            fieldNameWriter.writeName(writer, 330);
            writer.value(uploadURL);
        }
        if (this != (Object) localFilename) {
            fieldNameWriter.writeName(writer, 126);
            writer.value(localFilename);
        }
        if (this != (Object) dateFormat) {
            fieldNameWriter.writeName(writer, 2);
            writer.value(dateFormat);
        }
        // The map and the lists are written by an adapter that TypeAdapterHelper picks from the
        // Gson instance, the type token and the current value.
        if (this != requestProperties) {
            fieldNameWriter.writeName(writer, 137);
            TypeAdapterHelper.getAdapter(gson, new StringMapTypeToken(), requestProperties).write(writer, requestProperties);
        }
        if (this != allowedMessagesTypes) {
            fieldNameWriter.writeName(writer, 249);
            TypeAdapterHelper.getAdapter(gson, new StringListTypeToken(), allowedMessagesTypes).write(writer, allowedMessagesTypes);
        }
        if (this != allowedRecommendedActionTypes) {
            fieldNameWriter.writeName(writer, 470);
            TypeAdapterHelper.getAdapter(gson, new StringListTypeToken(), allowedRecommendedActionTypes).write(writer, allowedRecommendedActionTypes);
        }
        writer.endObject();
    }

    /**
     * Reads one JSON object into this instance and assigns only the fields whose names appear.
     * Absent fields keep the value they held before, so input can be layered over existing
     * settings.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // The name must be consumed before peek, so that peek sees the value token for that
            // name.
            int fieldIndex = fieldNameReader.readName(reader);
            // A null value still has to be consumed with nextNull, or the next readName would meet
            // a value instead of a name.
            boolean notNull = reader.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 2:
                    if (notNull) {
                        // A boolean token is turned into text, so true under this name gives
                        // dateFormat "true". Any other non-null token goes to nextString, which
                        // returns a number's text, so 12 gives "12", and throws
                        // IllegalStateException for an object or array.
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            dateFormat = reader.nextString();
                            continue;
                        }
                        dateFormat = Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    dateFormat = null;
                    reader.nextNull();
                    continue;
                case 126:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            localFilename = reader.nextString();
                            continue;
                        }
                        localFilename = Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    localFilename = null;
                    reader.nextNull();
                    continue;
                // Unlike the string cases, the map and list cases read through gson.getAdapter
                // directly rather than TypeAdapterHelper, and a null token clears the field.
                case 137:
                    if (notNull) {
                        requestProperties = gson.getAdapter(new StringMapTypeToken()).read(reader);
                    } else {
                        requestProperties = null;
                        reader.nextNull();
                    }
                    continue;
                case 249:
                    if (notNull) {
                        allowedMessagesTypes = gson.getAdapter(new StringListTypeToken()).read(reader);
                    } else {
                        allowedMessagesTypes = null;
                        reader.nextNull();
                    }
                    continue;
                case 330:
                    if (notNull) {
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            uploadURL = reader.nextString();
                            continue;
                        }
                        uploadURL = Boolean.toString(reader.nextBoolean());
                        continue;
                    }
                    uploadURL = null;
                    reader.nextNull();
                    continue;
                case 470:
                    if (notNull) {
                        allowedRecommendedActionTypes = gson.getAdapter(new StringListTypeToken()).read(reader);
                    } else {
                        allowedRecommendedActionTypes = null;
                        reader.nextNull();
                    }
                    continue;
                // Indices with no case here have their whole value skipped, nested objects and
                // arrays included, so unknown members do not stop the read.
                default:
                    reader.skipValue();
            }
        }
        // The loop ends only when hasNext reports no further members, and endObject then consumes
        // the closing brace.
        reader.endObject();
    }
}
