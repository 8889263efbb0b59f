/*
 * Gson adapter that turns Location objects to and from JSON by handing the stream to Location's
 * own toJson and fromJson. The writer context goes with writing and the reader context with
 * reading, together with the shared Gson.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.AdapterMarker;

public class OptimizedLocationTypeAdapter extends TypeAdapter implements AdapterMarker {

    private Gson gson;
    private FieldNameReader deserializationContext;
    private FieldNameWriter serializationContext;

    public OptimizedLocationTypeAdapter(Gson gson, FieldNameReader deserializationContext, FieldNameWriter serializationContext) {
        this.gson = gson;
        this.deserializationContext = deserializationContext;
        this.serializationContext = serializationContext;
    }

    @Override 
    public void write(JsonWriter out, Object object) throws IOException {
        // JSON null is handled here, so Location.toJson is never called with a null object.
        if (object == null) { 
            out.nullValue();
            return;
        }
        ((Location)object).toJson(gson, out, serializationContext);
    }
    
    @Override
    public Object read(JsonReader in) throws IOException {
        // The null token has to be consumed, or the reader would stay on it and the next read
        // would fail.
        if (in.peek() == JsonToken.NULL) {
            in.skipValue();
            return null;
        }
        else {
            // A fresh Location is filled in place by fromJson, reading straight from the stream.
            Location object = new Location();
            object.fromJson(gson, in, deserializationContext);
            return object;
        }
    }

}
