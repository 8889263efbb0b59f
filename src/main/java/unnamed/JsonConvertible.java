package unnamed;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A bean that writes and reads its own JSON (ProGuard-Gson style, field names by id).
 */
public interface JsonConvertible {
	void toJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException;

	void fromJson(Gson gson, JsonReader reader, FieldNameReader nameReader) throws IOException;
}
