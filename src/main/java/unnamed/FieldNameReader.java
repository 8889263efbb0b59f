package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the next field name, or an enum value, and answers its numeric id (-1 when unknown or null).
 */
public class FieldNameReader {
	private static final Map<String, Integer> IDS = new HashMap<>();

	static {
		for (int i = 0; i < FieldNameWriter.NAMES.length; i++)
			if (FieldNameWriter.NAMES[i] != null)
				IDS.put(FieldNameWriter.NAMES[i], i);
	}

	public int readName(JsonReader in) throws IOException {
		JsonToken token = in.peek();
		if (token == JsonToken.NULL) {
			in.nextNull();
			return -1;
		}
		Integer id = IDS.get(token == JsonToken.NAME ? in.nextName() : in.nextString());
		return id == null ? -1 : id;
	}
}
