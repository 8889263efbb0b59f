/*
 * Gson TypeAdapter that writes ConnectionSettings as a JSON object of five string fields and reads
 * them back. Each field is identified by a fixed integer index, which is passed to the
 * FieldNameWriter on output and returned by the FieldNameReader on input. The indexes in write and
 * the cases in read must stay paired: url 196, user 544, password 273, account 546, checksum 523.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * a Gson {@link TypeAdapter} for {@link ConnectionSettings}; every field is written, null ones included
 */
public final class ConnectionSettingsAdapter extends TypeAdapter implements AdapterMarker {

	private FieldNameReader keyCodec;
	private FieldNameWriter keyWriter;

	public ConnectionSettingsAdapter(Gson gson, FieldNameReader keyCodec, FieldNameWriter keyWriter) {
		this.keyCodec = keyCodec;
		this.keyWriter = keyWriter;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException {
		if(value == null) {
			out.nullValue();
		} else {
			ConnectionSettings settings = (ConnectionSettings)value;
			out.beginObject();
			this.keyWriter.writeName(out, 196);
			out.value(settings.url);

			this.keyWriter.writeName(out, 544);
			out.value(settings.user);

			this.keyWriter.writeName(out, 273);
			out.value(settings.password);

			this.keyWriter.writeName(out, 546);
			out.value(settings.account);

			this.keyWriter.writeName(out, 523);
			out.value(settings.checksum);

			out.endObject();
		}
	}

	@Override
	public final Object read(JsonReader reader) throws IOException {
		// A JSON null yields null and consumes the token, so the enclosing reader stays in step.
		if(reader.peek() == JsonToken.NULL) {
			reader.skipValue();
			return null;
		}
		ConnectionSettings settings = new ConnectionSettings();
		reader.beginObject();

		while(reader.hasNext()) {
			int key = this.keyCodec.readName(reader);
			// notNull is peeked after readName has consumed the name, so it describes this field's
			// value.
			boolean notNull = reader.peek() != JsonToken.NULL;
			switch(key) {
			case 196:
				if(notNull) {
					// A boolean is accepted for any field and stored as its text, e.g. true
					// becomes "true"; other non-null tokens go to nextString, which in Gson also
					// accepts numbers.
					if(reader.peek() != JsonToken.BOOLEAN) {
						settings.url = reader.nextString();
					} else {
						settings.url = Boolean.toString(reader.nextBoolean());
					}
				} else {
					// An explicit null clears the field, and nextNull consumes the token.
					settings.url = null;
					reader.nextNull();
				}
				break;
			case 273:
				if(notNull) {
					if(reader.peek() != JsonToken.BOOLEAN) {
						settings.password = reader.nextString();
					} else {
						settings.password = Boolean.toString(reader.nextBoolean());
					}
				} else {
					settings.password = null;
					reader.nextNull();
				}
				break;
			case 523:
				if(notNull) {
					if(reader.peek() != JsonToken.BOOLEAN) {
						settings.checksum = reader.nextString();
					} else {
						settings.checksum = Boolean.toString(reader.nextBoolean());
					}
				} else {
					settings.checksum = null;
					reader.nextNull();
				}
				break;
			case 544:
				if(notNull) {
					if(reader.peek() != JsonToken.BOOLEAN) {
						settings.user = reader.nextString();
					} else {
						settings.user = Boolean.toString(reader.nextBoolean());
					}
				} else {
					settings.user = null;
					reader.nextNull();
				}
				break;
			case 546:
				if(notNull) {
					if(reader.peek() != JsonToken.BOOLEAN) {
						settings.account = reader.nextString();
					} else {
						settings.account = Boolean.toString(reader.nextBoolean());
					}
				} else {
					settings.account = null;
					reader.nextNull();
				}
				break;
			// Values under unknown indexes are skipped, so extra properties do not break reading;
			// absent fields keep what the new ConnectionSettings holds.
			default:
				reader.skipValue();
				break;
			}
		}

		reader.endObject();
		return settings;
	}
}
