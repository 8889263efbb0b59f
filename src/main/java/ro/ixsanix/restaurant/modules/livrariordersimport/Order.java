/*
 * Holds one imported delivery order: customer and delivery data, its items and payments, and the
 * invoices and fiscal receipts linked to it. It converts itself to and from JSON by hand through
 * Gson's JsonWriter and JsonReader. toJson writes each persistent field under an integer key that
 * FieldNameWriter turns into the output name. fromJson reads keys back through FieldNameReader and
 * dispatches on the same integers, so a key changed on one side must be changed on the other.
 * Nested lists go to Gson adapters picked by their type tokens, and the transient fields take no
 * part in either path.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.ItemListTypeToken;
import unnamed.FacturaListTypeToken;
import unnamed.FiscalReceiptListTypeToken;
import unnamed.OrderPaymentListTypeToken;
import unnamed.PaymentType;
import unnamed.TypeAdapterHelper;
import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;

public class Order implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Primitive, so a missing key or a JSON null leaves it at 0 on a new order.
     */
    private long id;
    /**
     * For this and every other String field, fromJson also accepts a JSON boolean or number and
     * stores it as text.
     */
    private String type;
    private String client_first_name;
    private String client_email;
    private String client_phone;
    private String client_address;
    private String retrieved_at;
    private String source;
    private String pickup_payment;
    private String remarks;
    private String paymentDate;
    private String include_tableware;
    private String payment_details;
    private String deliveryDate;
    private String deliveryInterval;
	private String operatorEmail;
	private String cod_fiscal;
	private String orderUUID;
    /**
     * Nothing initialises it, and fromJson stores null for a JSON null, so it may be null.
     */
    private List<Item> items;
    private List<OrderPayment> payments;
    /**
     * For this primitive flag and the next one, a JSON null keeps the previous value instead of
     * clearing it.
     */
    private boolean protocol;
	/**
	 * Has no accessor here; only fromJson assigns it, and toJson always writes it.
	 */
	private boolean activeOrder;
    /**
     * Boxed, so an absent key or a JSON null leaves it null rather than 0.0.
     */
    private Double global_discount;
    /**
     * Has a getter but no setter; only fromJson assigns it.
     */
    private String revenueCode;

    /**
     * Starts empty, but fromJson replaces it with null when the JSON value is null, so code
     * reading it after a parse must still check for null.
     */
    private List<FacturaByOrder> associatedInvoices = new ArrayList<>();

    // Bon Fiscal asociat comenzii
    private List<FiscalReceiptInfo> fiscalReceiptInfos = new ArrayList<>();

    // Local-only fields, not serialized
    private transient String origin;
    private transient Date dateadded;

    /**
     * Only its setter assigns it, and toJson never writes it, so an order rebuilt from JSON has it
     * null.
     */
    private transient PaymentType tipPlataRequestedByPaymentDetails;
    /**
     * Follows the field above: set only through its setter and absent from the JSON, so it is null
     * after a round trip.
     */
    private transient String tipPlataRequestedByPaymentDetailsERROR;


    public String getClient_address() {
        return client_address;
    }

    public void setClient_address(String client_address) {
        this.client_address = client_address;
    }

    public String getClient_email() {
        return client_email;
    }

    public void setClient_email(String client_email) {
        this.client_email = client_email;
    }

    public String getClient_first_name() {
        return client_first_name;
    }

    public void setClient_first_name(String client_first_name) {
        this.client_first_name = client_first_name;
    }

    public String getClient_phone() {
        return client_phone;
    }

    public void setClient_phone(String client_phone) {
        this.client_phone = client_phone;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this order; may be null.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * Takes a raw List, so the compiler does not check the element type before it is stored as the
     * item list.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public String getPickup_payment() {
        return pickup_payment;
    }

    public void setPickup_payment(String pickup_payment) {
        this.pickup_payment = pickup_payment;
    }

    public String getRetrieved_at() {
        return retrieved_at;
    }

    public void setRetrieved_at(String retrieved_at) {
        this.retrieved_at = retrieved_at;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public Date getDateadded() {
        return dateadded;
    }

    public void setDateadded(Date dateadded) {
        this.dateadded = dateadded;
    }

    public String getInclude_tableware() {
        return include_tableware;
    }

    public void setInclude_tableware(String include_tableware) {
        this.include_tableware = include_tableware;
    }

    public String getPayment_details() {
        return payment_details;
    }

    public void setPayment_details(String payment_details) {
        this.payment_details = payment_details;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryInterval() {
        return deliveryInterval;
    }

    public void setDeliveryInterval(String deliveryInterval) {
        this.deliveryInterval = deliveryInterval;
    }

    public PaymentType getTipPlataRequestedByPaymentDetails() {
        return tipPlataRequestedByPaymentDetails;
    }

    public void setTipPlataRequestedByPaymentDetails(PaymentType tipPlataRequestedByPaymentDetails) {
        this.tipPlataRequestedByPaymentDetails = tipPlataRequestedByPaymentDetails;
    }

    public String getTipPlataRequestedByPaymentDetailsERROR() {
        return tipPlataRequestedByPaymentDetailsERROR;
    }

    public void setTipPlataRequestedByPaymentDetailsERROR(String tipPlataRequestedByPaymentDetailsERROR) {
        this.tipPlataRequestedByPaymentDetailsERROR = tipPlataRequestedByPaymentDetailsERROR;
    }

    /**
     * Returns the live list, which is null until set or read from JSON.
     */
    public List<OrderPayment> getPayments() {
        return payments;
    }

    public void setPayments(List<OrderPayment> payments) {
        this.payments = payments;
    }

    public boolean isProtocol() {
        return protocol;
    }

    public void setProtocol(boolean protocol) {
        this.protocol = protocol;
    }

	public String getOperatorEmail() {
		return operatorEmail;
	}

	public void setOperatorEmail(String operatorEmail) {
		this.operatorEmail = operatorEmail;
	}

	public String getCod_fiscal() {
		return cod_fiscal;
	}

	public void setCod_fiscal(String cod_fiscal) {
		this.cod_fiscal = cod_fiscal;
	}

	public String getOrderUUID() {
		return orderUUID;
	}

	public void setOrderUUID(String orderUUID) {
		this.orderUUID = orderUUID;
	}

    public Double getGlobal_discount() {
        return global_discount;
    }

    public void setGlobal_discount(Double global_discount) {
        this.global_discount = global_discount;
    }

    /**
     * Returns the live list; it is empty on a new order but may be null after fromJson.
     */
    public List<FacturaByOrder> getAssociatedInvoices() {
        return associatedInvoices;
    }

    public void setAssociatedInvoices(List<FacturaByOrder> associatedInvoices) {
        this.associatedInvoices = associatedInvoices;
    }

    /**
     * Same rule as the invoice list: empty when constructed, possibly null after a parse.
     */
    public List<FiscalReceiptInfo> getFiscalReceiptInfos() {
        return fiscalReceiptInfos;
    }

    public void setFiscalReceiptInfos(List<FiscalReceiptInfo> fiscalReceiptInfos) {
        this.fiscalReceiptInfos = fiscalReceiptInfos;
    }

    public String getRevenueCode() {
        return revenueCode;
    }

    /**
     * Writes this order as one JSON object whose keys come from FieldNameWriter. The write order
     * is fixed, but fromJson does not depend on it, since it dispatches on each key as it arrives.
     * id, protocol and activeOrder are written every time, whatever their values.
     */
    public void toJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
		jsonWriter.beginObject();

		fieldNameWriter.writeName(jsonWriter, 145);

		// id goes first, through the adapter TypeAdapterHelper returns for long, so a 0 id is
		// written as well.
		TypeAdapterHelper.getAdapter(gson, long.class, Long.valueOf(id)).write(jsonWriter, Long.valueOf(id));

		// Each String field follows this pattern: its integer key, then the string. A null string
		// is handed to jsonWriter.value, which Gson's JsonWriter treats as a JSON null.
		if ((Object) this != type) {
			fieldNameWriter.writeName(jsonWriter, 399);
			jsonWriter.value(type);
		}

		if ((Object) this != client_first_name) {
			fieldNameWriter.writeName(jsonWriter, 189);
			jsonWriter.value(client_first_name);
		}

		if ((Object) this != client_email) {
			fieldNameWriter.writeName(jsonWriter, 49);
			jsonWriter.value(client_email);
		}

		if ((Object) this != client_phone) {
			fieldNameWriter.writeName(jsonWriter, 149);
			jsonWriter.value(client_phone);
		}

		if ((Object) this != client_address) {
			fieldNameWriter.writeName(jsonWriter, 446);
			jsonWriter.value(client_address);
		}

		if ((Object) this != retrieved_at) {
			fieldNameWriter.writeName(jsonWriter, 34);
			jsonWriter.value(retrieved_at);
		}

		if ((Object) this != source) {
			fieldNameWriter.writeName(jsonWriter, 339);
			jsonWriter.value(source);
		}

		if ((Object) this != pickup_payment) {
			fieldNameWriter.writeName(jsonWriter, 62);
			jsonWriter.value(pickup_payment);
		}

		if ((Object) this != remarks) {
			fieldNameWriter.writeName(jsonWriter, 261);
			jsonWriter.value(remarks);
		}

		if ((Object) this != paymentDate) {
			fieldNameWriter.writeName(jsonWriter, 395);
			jsonWriter.value(paymentDate);
		}

		if ((Object) this != include_tableware) {
			fieldNameWriter.writeName(jsonWriter, 332);
			jsonWriter.value(include_tableware);
		}

		if ((Object) this != payment_details) {
			fieldNameWriter.writeName(jsonWriter, 104);
			jsonWriter.value(payment_details);
		}

		if ((Object) this != deliveryDate) {
			fieldNameWriter.writeName(jsonWriter, 185);
			jsonWriter.value(deliveryDate);
		}

		if ((Object) this != deliveryInterval) {
			fieldNameWriter.writeName(jsonWriter, 265);
			jsonWriter.value(deliveryInterval);
		}

		if ((Object) this != operatorEmail) {
			fieldNameWriter.writeName(jsonWriter, 76);
			jsonWriter.value(operatorEmail);
		}

		if ((Object) this != cod_fiscal) {
			fieldNameWriter.writeName(jsonWriter, 254);
			jsonWriter.value(cod_fiscal);
		}

		if ((Object) this != orderUUID) {
			fieldNameWriter.writeName(jsonWriter, 89);
			jsonWriter.value(orderUUID);
		}

		// Each list is handed to the adapter for its type token, which writes the nested objects.
		// fromJson reads the list back with the same token class.
		if (this != items) {
			fieldNameWriter.writeName(jsonWriter, 292);
			TypeAdapterHelper.getAdapter(gson, new ItemListTypeToken(), items).write(jsonWriter, items);
		}

		if (this != payments) {
			fieldNameWriter.writeName(jsonWriter, 173);
			TypeAdapterHelper.getAdapter(gson, new OrderPaymentListTypeToken(), payments).write(jsonWriter, payments);
		}

		// The two flags go out as JSON booleans with no guard, so the output always carries them.
		fieldNameWriter.writeName(jsonWriter, 485);
		jsonWriter.value(protocol);

		fieldNameWriter.writeName(jsonWriter, 488);
		jsonWriter.value(activeOrder);

		// The discount is boxed, so the Double adapter receives whatever the field holds, null
		// included.
		if ((Object) this != global_discount) {
			fieldNameWriter.writeName(jsonWriter, 353);
			TypeAdapterHelper.getAdapter(gson, Double.class, global_discount).write(jsonWriter, global_discount);
		}

		if ((Object) this != revenueCode) {
			fieldNameWriter.writeName(jsonWriter, 315);
			jsonWriter.value(revenueCode);
		}

		if (this != associatedInvoices) {
			fieldNameWriter.writeName(jsonWriter, 28);
			TypeAdapterHelper.getAdapter(gson, new FacturaListTypeToken(), associatedInvoices).write(jsonWriter, associatedInvoices);
		}

		if (this != fiscalReceiptInfos) {
			fieldNameWriter.writeName(jsonWriter, 37);
			TypeAdapterHelper.getAdapter(gson, new FiscalReceiptListTypeToken(), fiscalReceiptInfos).write(jsonWriter, fiscalReceiptInfos);
		}

		jsonWriter.endObject();
	}

	/**
	 * Reads one JSON object into this instance, assigning only the fields whose keys appear. A
	 * field whose key is missing keeps its current value, so calling this on a reused order mixes
	 * old and new data. The reader must be positioned at an object start, or beginObject throws.
	 */
	public void fromJson(Gson gson, JsonReader jsonReader, FieldNameReader fieldNameReader) throws IOException {
		jsonReader.beginObject();

		while (jsonReader.hasNext()) {
			// readName consumes the property name and returns its integer key. A key with no case
			// below falls through to skipValue.
			int fieldType = fieldNameReader.readName(jsonReader);
			// The token is peeked once, before dispatch, so each case can branch on JSON null
			// without consuming it.
			boolean notNull = jsonReader.peek() != JsonToken.NULL;

			switch (fieldType) {
				case 145: {
					if (notNull) {
						// Gson's Long adapter reads the number, and the result is unboxed into the
						// primitive. For key 145 with a null value, id keeps its previous value: 0
						// on a new order.
						id = ((Long) gson.getAdapter(Long.class).read(jsonReader)).longValue();
					} else {
						// The null token must be consumed here, or the next readName would meet it
						// instead of a property name.
						jsonReader.nextNull();
					}

					// continue skips the skipValue below, which is reserved for keys no case
					// handles.
					continue;
				}
				case 399: {
					if (notNull) {
						// A boolean token is kept as text, so true becomes "true". Gson's
						// nextString also returns a number token as its text, so 12 becomes "12".
						// Every String case below does the same.
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							type = jsonReader.nextString();
						} else {
							type = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						// Unlike the primitive fields, a JSON null clears a String field.
						type = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 189: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							client_first_name = jsonReader.nextString();
						} else {
							client_first_name = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						client_first_name = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 49: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							client_email = jsonReader.nextString();
						} else {
							client_email = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						client_email = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 149: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							client_phone = jsonReader.nextString();
						} else {
							client_phone = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						client_phone = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 446: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							client_address = jsonReader.nextString();
						} else {
							client_address = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						client_address = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 34: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							retrieved_at = jsonReader.nextString();
						} else {
							retrieved_at = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						retrieved_at = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 339: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							source = jsonReader.nextString();
						} else {
							source = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						source = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 62: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							pickup_payment = jsonReader.nextString();
						} else {
							pickup_payment = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						pickup_payment = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 261: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							remarks = jsonReader.nextString();
						} else {
							remarks = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						remarks = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 395: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							paymentDate = jsonReader.nextString();
						} else {
							paymentDate = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						paymentDate = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 332: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							include_tableware = jsonReader.nextString();
						} else {
							include_tableware = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						include_tableware = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 104: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							payment_details = jsonReader.nextString();
						} else {
							payment_details = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						payment_details = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 185: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							deliveryDate = jsonReader.nextString();
						} else {
							deliveryDate = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						deliveryDate = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 265: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							deliveryInterval = jsonReader.nextString();
						} else {
							deliveryInterval = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						deliveryInterval = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 76: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							operatorEmail = jsonReader.nextString();
						} else {
							operatorEmail = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						operatorEmail = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 254: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							cod_fiscal = jsonReader.nextString();
						} else {
							cod_fiscal = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						cod_fiscal = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 89: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							orderUUID = jsonReader.nextString();
						} else {
							orderUUID = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						orderUUID = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 292: {
					if (notNull) {
						// The item list is rebuilt by the Gson adapter for its type token. A JSON
						// null clears the list instead of leaving the previous one.
						items = gson.getAdapter(new ItemListTypeToken()).read(jsonReader);
					} else {
						items = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 173: {
					if (notNull) {
						payments = gson.getAdapter(new OrderPaymentListTypeToken()).read(jsonReader);
					} else {
						payments = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 485: {
					if (notNull) {
						// Unboxing cannot meet null here, because the null token was ruled out
						// above. A JSON null keeps the old flag.
						protocol = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
					} else {
						jsonReader.nextNull();
					}

					continue;
				}
				case 488: {
					if (notNull) {
						// Same handling as protocol: a JSON null leaves activeOrder as it was,
						// false on a new order.
						activeOrder = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
					} else {
						jsonReader.nextNull();
					}

					continue;
				}
				case 353: {
					if (notNull) {
						// Boxed, so the adapter's result is stored as is; a JSON null sets it to
						// null, not 0.0.
						global_discount = gson.getAdapter(Double.class).read(jsonReader);
					} else {
						global_discount = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 315: {
					if (notNull) {
						if (jsonReader.peek() != JsonToken.BOOLEAN) {
							revenueCode = jsonReader.nextString();
						} else {
							revenueCode = Boolean.toString(jsonReader.nextBoolean());
						}
					} else {
						revenueCode = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 28: {
					if (notNull) {
						// Replaces the list created when the field was initialised. A JSON null
						// leaves it null, not empty.
						associatedInvoices = gson.getAdapter(new FacturaListTypeToken()).read(jsonReader);
					} else {
						associatedInvoices = null;
						jsonReader.nextNull();
					}

					continue;
				}
				case 37: {
					if (notNull) {
						fiscalReceiptInfos = gson.getAdapter(new FiscalReceiptListTypeToken()).read(jsonReader);
					} else {
						fiscalReceiptInfos = null;
						jsonReader.nextNull();
					}

					continue;
				}
			}

			// Reached only when no case matched. skipValue discards the whole value, nested arrays
			// and objects included, so unknown keys do not break parsing.
			jsonReader.skipValue();
		}

		// The loop stops at the closing brace because hasNext is false there, and endObject
		// consumes it.
		jsonReader.endObject();
	}
}
