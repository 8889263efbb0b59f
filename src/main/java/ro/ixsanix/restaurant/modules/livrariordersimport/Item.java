/*
 * Holds one line item of an imported order and converts it to and from JSON by hand with Gson's
 * streaming reader and writer. toJson and fromJson share a set of numeric field ids: each id that
 * toJson passes to the FieldNameWriter matches a case with the same number in fromJson, so adding
 * or renaming a field means changing both methods together. fromJson fills the existing instance
 * in place rather than building a new one.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.StringListTypeToken;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

public class Item implements Serializable, ProguardKeepMethods, ProguardKeepNames {

	private Integer id;

	private int order_id;

	volatile private Integer idPlatou;

	private String name;

	private String instructions;

	private String product_code;

	private double quantity;

	private Double price;

	private Double original_price;

	private Integer vatPercent;

	/**
	 * Starts as an empty list, but fromJson replaces it with the parsed list, or with null when
	 * the JSON value is null, so code reading getInvoicedOn must allow for null.
	 */
	private List<String> invoicedOn = new ArrayList<String>();


	public String getInstructions() {
		return instructions;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public String getProduct_code() {
		return product_code;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Integer getIdPlatou() {
		return idPlatou;
	}

	public void setIdPlatou(Integer idPlatou) {
		this.idPlatou = idPlatou;
	}

	public Double getOriginal_price() {
		return original_price;
	}

	public void setOriginal_price(Double original_price) {
		this.original_price = original_price;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Returns the field itself rather than a copy, and there is no setter, so callers change the
	 * invoiced entries through this reference.
	 */
	public List<String> getInvoicedOn() {
		return invoicedOn;
	}

	public Integer getVatPercent() {
		return vatPercent;
	}

	public void setVatPercent(Integer vatPercent) {
		this.vatPercent = vatPercent;
	}


	/**
	 * order_id and quantity are primitives and are always written, while each reference field is
	 * left out when null, so no explicit null is emitted. The ids passed to writeName must stay in
	 * step with the cases in fromJson.
	 */
	public void toJson(final Gson gson, final JsonWriter out, final FieldNameWriter fieldNameWriter) throws IOException {
		out.beginObject();
		if (id != null) {

			fieldNameWriter.writeName(out, 145);
			TypeAdapterHelper.getAdapter(gson, Integer.class, id).write(out, id);
		}

		fieldNameWriter.writeName(out, 294);
		out.value(order_id);

		if (idPlatou != null) {

			fieldNameWriter.writeName(out, 238);
			TypeAdapterHelper.getAdapter(gson, Integer.class, idPlatou).write(out, idPlatou);
		}

		if (name != null) {

			fieldNameWriter.writeName(out, 358);
			out.value(name);
		}

		if (instructions != null) {

			fieldNameWriter.writeName(out, 63);
			out.value(instructions);
		}

		if (product_code != null) {

			fieldNameWriter.writeName(out, 437);
			out.value(product_code);
		}

		fieldNameWriter.writeName(out, 528);
		TypeAdapterHelper.getAdapter(gson, double.class, quantity).write(out, quantity);

		if (price != null) {

			fieldNameWriter.writeName(out, 403);
			TypeAdapterHelper.getAdapter(gson, Double.class, price).write(out, price);
		}

		if (original_price != null) {

			fieldNameWriter.writeName(out, 475);
			TypeAdapterHelper.getAdapter(gson, Double.class, original_price).write(out, original_price);
		}

		if (vatPercent != null) {

			fieldNameWriter.writeName(out, 36);
			TypeAdapterHelper.getAdapter(gson, Integer.class, vatPercent).write(out, vatPercent);
		}

		if (invoicedOn != null) {

			fieldNameWriter.writeName(out, 377);
			TypeAdapterHelper.getAdapter(gson, new StringListTypeToken(), invoicedOn).write(out, invoicedOn);
		}

		out.endObject();
	}

	/**
	 * Keys are turned into numeric ids by the FieldNameReader, and ids with no case are skipped
	 * with skipValue. A key absent from the input leaves the field's current value untouched, so
	 * reusing an instance can mix old and new data.
	 */
	public void fromJson(final Gson gson, final JsonReader in, final FieldNameReader fieldNameReader) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			int fieldId = fieldNameReader.readName(in);
			// Null is checked once per key, before the switch. Each case must then either consume
			// the null with nextNull or read the value, or the reader is left on the wrong token.
			final boolean isNull = in.peek() == JsonToken.NULL;
			switch (fieldId) {
				case 36:
					if (!isNull) {
						vatPercent = (gson.getAdapter(Integer.class)).read(in);
						break;
					}
					vatPercent = null;
					in.nextNull();
					break;
				case 63:
					if (!isNull) {
						// A boolean token is accepted for this string field and stored as text, so
						// true becomes "true"; a JSON number is also taken as text by nextString.
						if (in.peek()==JsonToken.BOOLEAN) {
							instructions = Boolean.toString(in.nextBoolean());
						}
						else {
							instructions = in.nextString();
						}
						break;
					}
					instructions = null;
					in.nextNull();
					break;
				case 145:
					if (!isNull) {
						id = (gson.getAdapter(Integer.class)).read(in);
						break;
					}
					id = null;
					in.nextNull();
					break;
				case 238:
					if (!isNull) {
						idPlatou = (gson.getAdapter(Integer.class)).read(in);
						break;
					}
					idPlatou = null;
					in.nextNull();
					break;
				case 294:
					if (!isNull) {

						// nextInt throws NumberFormatException for a value such as 1.5; wrapping
						// it in JsonSyntaxException reports it like other malformed JSON.
						try {
							order_id = in.nextInt();
						}
						catch (NumberFormatException e) {
							throw new JsonSyntaxException(e);
						}
						break;
					}
					// order_id is a primitive, so a JSON null is consumed but the previous value
					// stays, which is 0 on a fresh instance.
					in.nextNull();
					break;
				case 358:
					if (!isNull) {
						if (in.peek() == JsonToken.BOOLEAN)
							name = Boolean.toString(in.nextBoolean());
						else
							name = in.nextString();
						break;
					}
					name = null;
					in.nextNull();
					break;
				case 377:
					if (!isNull) {
						invoicedOn = (gson.getAdapter(new StringListTypeToken())).read(in);
						break;
					}
					invoicedOn = null;
					in.nextNull();
					break;
				case 403:
					if (!isNull) {
						price = (gson.getAdapter(Double.class)).read(in);
						break;
					}
					price = null;
					in.nextNull();
					break;
				case 437:
					if (!isNull) {
						if (in.peek() == JsonToken.BOOLEAN)
							product_code = Boolean.toString(in.nextBoolean());
						else
							product_code = in.nextString();
						break;
					}
					product_code = null;
					in.nextNull();
					break;
				case 475:
					if (!isNull) {
						original_price = (gson.getAdapter(Double.class)).read(in);
						break;
					}
					original_price = null;
					in.nextNull();
					break;
				case 528:
					if (!isNull) {
						quantity = (gson.getAdapter(Double.class)).read(in);
						break;
					}
					// quantity likewise keeps its earlier value when the input holds null.
					in.nextNull();
					break;

				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();
	}
}
