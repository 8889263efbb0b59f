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

public class FileOrUrlExportConfig implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String uploadURL;
    private String localFilename;
    private String dateFormat;
    private Map<String, String> requestProperties;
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

    public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        writer.beginObject();
        FieldNameWriter nameWriter = fieldNameWriter;
        JsonWriter out = writer;
        Gson gsonRef = gson;
        FileOrUrlExportConfig config = this;
        // a field never refers to this object, so every field is written, nulls included
        if (this != (Object) uploadURL) {
            nameWriter.writeName(out, 330);
            out.value(config.uploadURL);
        }
        if (config != (Object) config.localFilename) {
            nameWriter.writeName(out, 126);
            out.value(config.localFilename);
        }
        if (config != (Object) config.dateFormat) {
            nameWriter.writeName(out, 2);
            out.value(config.dateFormat);
        }
        if (config != config.requestProperties) {
            nameWriter.writeName(out, 137);
            Map requestProperties;
            TypeAdapterHelper.getAdapter(gsonRef, new StringMapTypeToken(), requestProperties = config.requestProperties)
                    .write(out, requestProperties);
        }
        if (config != config.allowedMessagesTypes) {
            nameWriter.writeName(out, 249);
            List allowedMessagesTypes;
            TypeAdapterHelper.getAdapter(gsonRef, new StringListTypeToken(), allowedMessagesTypes = config.allowedMessagesTypes)
                    .write(out, allowedMessagesTypes);
        }
        if (config != config.allowedRecommendedActionTypes) {
            nameWriter.writeName(out, 470);
            List allowedRecommendedActionTypes;
            TypeAdapterHelper.getAdapter(gsonRef, new StringListTypeToken(),
                            allowedRecommendedActionTypes = config.allowedRecommendedActionTypes)
                    .write(out, allowedRecommendedActionTypes);
        }
        writer.endObject();
    }

    public void fromJson(Gson gson, JsonReader reader, FieldNameReader fieldNameReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = fieldNameReader.readName(reader);
            JsonReader in = reader;
            Gson gsonRef = gson;
            FileOrUrlExportConfig config = this;
            boolean notNull = in.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 2:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            config.dateFormat = in.nextString();
                            continue;
                        }
                        config.dateFormat = Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    config.dateFormat = null;
                    in.nextNull();
                    continue;
                case 126:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            config.localFilename = in.nextString();
                            continue;
                        }
                        config.localFilename = Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    config.localFilename = null;
                    in.nextNull();
                    continue;
                case 137:
                    if (notNull) {
                        config.requestProperties = (Map) gsonRef.getAdapter(new StringMapTypeToken()).read(in);
                    } else {
                        config.requestProperties = null;
                        in.nextNull();
                    }
                    continue;
                case 249:
                    if (notNull) {
                        config.allowedMessagesTypes = (List) gsonRef.getAdapter(new StringListTypeToken()).read(in);
                    } else {
                        config.allowedMessagesTypes = null;
                        in.nextNull();
                    }
                    continue;
                case 330:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            config.uploadURL = in.nextString();
                            continue;
                        }
                        config.uploadURL = Boolean.toString(in.nextBoolean());
                        continue;
                    }
                    config.uploadURL = null;
                    in.nextNull();
                    continue;
                case 470:
                    if (notNull) {
                        config.allowedRecommendedActionTypes = (List) gsonRef.getAdapter(new StringListTypeToken()).read(in);
                    } else {
                        config.allowedRecommendedActionTypes = null;
                        in.nextNull();
                    }
                    continue;
                default:
                    in.skipValue();
            }
        }
        reader.endObject();
    }
}
