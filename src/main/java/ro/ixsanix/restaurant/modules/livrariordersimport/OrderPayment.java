/*
 * Stores one payment of an order as a payment type string and an amount. It converts itself to and
 * from a JSON object using integer keys that FieldNameWriter and FieldNameReader map to names.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

/**
 * OrderPayment is the object describing how an order is paid.
 */
public class OrderPayment implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Package-private, so classes in this package can read and assign it without the accessors.
     */
    String paymentType;
    double value;


    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * value is always written, even 0.0. A null paymentType reaches jsonWriter.value, which Gson
     * writes as a JSON null.
     */
    public void toJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
		jsonWriter.beginObject();

		if ((Object) this != paymentType) {
			fieldNameWriter.writeName(jsonWriter, 304);
			jsonWriter.value(paymentType);
		}

		fieldNameWriter.writeName(jsonWriter, 526);
		TypeAdapterHelper.getAdapter(gson, double.class, Double.valueOf(value)).write(jsonWriter, Double.valueOf(value));

		jsonWriter.endObject();
	}

	public void fromJson(Gson gson, JsonReader jsonReader, FieldNameReader fieldNameReader) throws IOException {
		jsonReader.beginObject();

		while (jsonReader.hasNext()) {
			int fieldType = fieldNameReader.readName(jsonReader);
			boolean notNull = jsonReader.peek() != JsonToken.NULL;

			switch (fieldType) {
				case 304: {
					if (notNull) {
						// A boolean token is kept as the text "true" or "false"; nextString also
						// returns a number token as its text.
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							paymentType = jsonReader.nextString();
						} else {
							paymentType = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						paymentType = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 526: {
					if (notNull) {
						// The Double read is unboxed into the primitive. A JSON null leaves the
						// previous amount, 0.0 on a new object.
						value = gson.getAdapter(Double.class).read(jsonReader);
					} else {
						jsonReader.nextNull();
					}

					continue;
				}
			}

			// Unknown keys are skipped, along with any nested value they hold.
			jsonReader.skipValue();
		}

		jsonReader.endObject();
	}
}
