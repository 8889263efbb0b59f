/*
 * Gson adapter that turns EFacturaServiceConfiguration objects into JSON and back by calling that
 * class's own toJson and fromJson. It passes along the Gson instance and the field-name writer or
 * reader given at construction. A JSON null becomes a Java null, and the other way round.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.ixsanix.restaurant.modules.efactura.EFacturaServiceConfiguration;

public final class EFacturaConfigurationAdapter extends TypeAdapter<Object> implements AdapterMarker {
	private Gson gson;
	private FieldNameWriter writeContext;
	private FieldNameReader readContext;

	public EFacturaConfigurationAdapter(Gson gson, FieldNameReader readContext, FieldNameWriter writeContext) {
		super();
		this.gson = gson;
		this.readContext = readContext;
		this.writeContext = writeContext;
	}

	@Override
	public void write(JsonWriter out, Object value) throws IOException {
		if (value == null) {
			out.nullValue();
			return;
		}
		((EFacturaServiceConfiguration) value).toJson(gson, out, writeContext);
	}

	@Override
	public Object read(JsonReader in) throws IOException {
		if (in.peek() == JsonToken.NULL) {
			// Consuming the null token moves the reader past it, so the next value can be read.
			in.skipValue();
			return null;
		}

		EFacturaServiceConfiguration ret = new EFacturaServiceConfiguration();
		ret.fromJson(gson, in, readContext);
		return ret;
	}
}
