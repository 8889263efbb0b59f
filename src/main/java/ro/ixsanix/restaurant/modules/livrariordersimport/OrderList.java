/*
 * Wraps a list of imported orders together with a count. It writes and reads itself as a JSON
 * object through the same integer-keyed FieldNameWriter and FieldNameReader scheme that Order
 * uses. The order list itself is handled by the Gson adapter for its type token.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.OrderListTypeToken;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

public class OrderList implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Kept exactly as read; nothing here checks it against the size of orders.
     */
    private int count;
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * count is always written, as a Number; orders goes through the list adapter even when it is
     * null.
     */
    public void toJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
		jsonWriter.beginObject();

		fieldNameWriter.writeName(jsonWriter, 94);
		jsonWriter.value(Integer.valueOf(count));

		if (this != orders) {
			fieldNameWriter.writeName(jsonWriter, 162);
			TypeAdapterHelper.getAdapter(gson, new OrderListTypeToken(), orders).write(jsonWriter, orders);
		}

		jsonWriter.endObject();
	}

	public void fromJson(Gson gson, JsonReader jsonReader, FieldNameReader fieldNameReader) throws IOException {
		jsonReader.beginObject();

		while (jsonReader.hasNext()) {
			int fieldType = fieldNameReader.readName(jsonReader);
			boolean notNull = jsonReader.peek() != JsonToken.NULL;

			switch (fieldType) {
				case 94: {
					if (notNull) {
						try {
							// nextInt rejects values that are not whole numbers. For example, 2.5
							// or the string "abc" throws NumberFormatException, which is rethrown
							// as JsonSyntaxException, a Gson parse error. A JSON null leaves count
							// unchanged.
							count = jsonReader.nextInt();
						} catch (NumberFormatException e) {
							throw new JsonSyntaxException(e);
						}
					} else {
						jsonReader.nextNull();
					}

					continue;
				}
				case 162: {
					if (notNull) {
						// A JSON null sets orders to null rather than to an empty list.
						orders = gson.getAdapter(new OrderListTypeToken()).read(jsonReader);
					} else {
						orders = null;
						jsonReader.nextNull();
					}

					continue;
				}
			}

			// Unknown keys are skipped whole, so extra properties in the JSON are ignored.
			jsonReader.skipValue();
		}

		jsonReader.endObject();
	}
}
