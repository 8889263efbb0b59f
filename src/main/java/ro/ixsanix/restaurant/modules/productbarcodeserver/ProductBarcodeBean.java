/*
 * Describes one product found by barcode, with its names, category, section, unit, price and stock
 * details, as filled by ProductBarcodeDao and sent back to the client. Besides plain getters and
 * setters it has hand-written gson streaming code. toJson writes each field under a numeric id
 * through a FieldNameWriter, and fromJson reads ids back through a FieldNameReader and switches on
 * them. The ids in the two methods must stay paired: for example, barcode is written as 87 and
 * only case 87 reads it back. A field renumbered on one side alone would be silently skipped when
 * read.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Timestamp;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.TypeAdapterHelper;

public class ProductBarcodeBean implements Serializable, ProguardKeepMethods, ProguardKeepNames { 

	private String barcode;
	private String numeProdus;
	private String language;
	private String categorie;
	private String sectie;
	private String numeSectie;
	private String numeCasa;
	private String unitateMasura;
	/**
	 * Boxed so it can be null. ProductBarcodeDao sets it, together with idStock, only when a
	 * lookup is not reference-only; otherwise both stay null.
	 */
	private Double pret;
	/**
	 * ProductBarcodeDao never sets this, so beans it builds carry null here, as they do for
	 * magazie and stockTime.
	 */
	private Double cantitateInMagazie;
	private String magazie;
	/**
	 * Kept as text. The DAO turns the numeric stock id into a string, which gives "-1" when the
	 * product has no stock row.
	 */
	private String idStock;

	private Timestamp stockTime;

	/**
	 * Returns stockTime property.
	 * 
	 * @return Value of stockTime.
	 */
	public Timestamp getStockTime() {
		return stockTime;
	}

	/**
	 * Sets stockTime property.
	 * 
	 * @param value.
	 *            Value to be set as stockTime.
	 */
	public void setStockTime(Timestamp value) {
		this.stockTime = value;
	}

	/**
	 * Returns barcode property.
	 * 
	 * @return Value of barcode.
	 */
	public String getBarcode() {
		return barcode;
	}

	/**
	 * Sets barcode property.
	 * 
	 * @param value.
	 *            Value to be set as barcode.
	 */
	public void setBarcode(String value) {
		this.barcode = value;
	}

	/**
	 * Returns language property.
	 * 
	 * @return Value of language.
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * Sets language property.
	 * 
	 * @param value.
	 *            Value to be set as language.
	 */
	public void setLanguage(String value) {
		this.language = value;
	}

	/**
	 * Returns numeProdus property.
	 * 
	 * @return Value of numeProdus.
	 */
	public String getNumeProdus() {
		return numeProdus;
	}

	/**
	 * Sets numeProdus property.
	 * 
	 * @param value.
	 *            Value to be set as numeProdus.
	 */
	public void setNumeProdus(String value) {
		this.numeProdus = value;
	}

	/**
	 * Returns categorie property.
	 * 
	 * @return Value of categorie.
	 */
	public String getCategorie() {
		return categorie;
	}

	/**
	 * Sets categorie property.
	 * 
	 * @param value.
	 *            Value to be set as categorie.
	 */
	public void setCategorie(String value) {
		this.categorie = value;
	}

	public String getSectie() {
		return sectie;
	}

	public void setSectie(String sectie) {
		this.sectie = sectie;
	}

	public String getNumeCasa() {
		return numeCasa;
	}

	public void setNumeCasa(String numeCasa) {
		this.numeCasa = numeCasa;
	}

	public String getNumeSectie() {
		return numeSectie;
	}

	public void setNumeSectie(String numeSectie) {
		this.numeSectie = numeSectie;
	}

	public String getUnitateMasura() {
		return unitateMasura;
	}

	public void setUnitateMasura(String unitateMasura) {
		this.unitateMasura = unitateMasura;
	}

	public Double getPret() {
		return pret;
	}

	public void setPret(Double pret) {
		this.pret = pret;
	}

	public Double getCantitateInMagazie() {
		return cantitateInMagazie;
	}

	public void setCantitateInMagazie(Double cantitateInMagazie) {
		this.cantitateInMagazie = cantitateInMagazie;
	}

	public String getMagazie() {
		return magazie;
	}

	public void setMagazie(String magazie) {
		this.magazie = magazie;
	}

	public String getIdStock() {
		return idStock;
	}

	public void setIdStock(String idStock) {
		this.idStock = idStock;
	}

	// every field is written, each one under its numeric field id
	public void toJson(Gson gson, JsonWriter writer, FieldNameWriter fields) throws IOException {
		writer.beginObject();
		// A String field can never be the same reference as the bean, so this guard passes even
		// when the field is null. Gson's JsonWriter.value writes a null String as JSON null.
		if ((Object) this != this.barcode) {
			fields.writeName(writer, 87);
			writer.value(this.barcode);
		}
		if ((Object) this != this.numeProdus) {
			fields.writeName(writer, 163);
			writer.value(this.numeProdus);
		}
		if ((Object) this != this.language) {
			fields.writeName(writer, 72);
			writer.value(this.language);
		}
		if ((Object) this != this.categorie) {
			fields.writeName(writer, 46);
			writer.value(this.categorie);
		}
		if ((Object) this != this.sectie) {
			fields.writeName(writer, 454);
			writer.value(this.sectie);
		}
		if ((Object) this != this.numeSectie) {
			fields.writeName(writer, 391);
			writer.value(this.numeSectie);
		}
		if ((Object) this != this.numeCasa) {
			fields.writeName(writer, 364);
			writer.value(this.numeCasa);
		}
		if ((Object) this != this.unitateMasura) {
			fields.writeName(writer, 116);
			writer.value(this.unitateMasura);
		}
		if ((Object) this != this.pret) {
			fields.writeName(writer, 264);
			// Numbers and the timestamp go through a Gson adapter looked up with the value, not
			// through writer.value, so the adapters registered on the Gson decide their form.
			TypeAdapterHelper.getAdapter(gson, Double.class, this.pret).write(writer, this.pret);
		}
		if ((Object) this != this.cantitateInMagazie) {
			fields.writeName(writer, 256);
			TypeAdapterHelper.getAdapter(gson, Double.class, this.cantitateInMagazie).write(writer, this.cantitateInMagazie);
		}
		if ((Object) this != this.magazie) {
			fields.writeName(writer, 480);
			writer.value(this.magazie);
		}
		if ((Object) this != this.idStock) {
			fields.writeName(writer, 453);
			writer.value(this.idStock);
		}
		if ((Object) this != this.stockTime) {
			fields.writeName(writer, 82);
			TypeAdapterHelper.getAdapter(gson, Timestamp.class, this.stockTime).write(writer, this.stockTime);
		}
		// Closing the object matches the beginObject above. Nested beans in a list rely on this
		// pairing.
		writer.endObject();
	}

	/**
	 * Fills this bean from one JSON object. Fields that are absent keep their current values, so a
	 * reused bean would mix old and new data.
	 */
	public void fromJson(Gson gson, JsonReader reader, FieldNameReader names) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			// The name must be consumed before peek, so nextIsNull describes the value that
			// belongs to this id.
			int name = names.readName(reader);
			boolean nextIsNull = reader.peek() == JsonToken.NULL;
			switch (name) {

			case 87:
				if (nextIsNull) {
					this.barcode = null;
					// The null token still has to be read, or the reader would stay on it and the
					// next readName would fail.
					reader.nextNull();
				} else if (reader.peek() == JsonToken.BOOLEAN) {
					this.barcode = Boolean.toString(reader.nextBoolean());
				} else {
					// JsonReader.nextString also accepts a number token and returns its text, so a
					// barcode sent as 5949 arrives as "5949".
					this.barcode = reader.nextString();
				}
				break;

			case 163:
				if (nextIsNull) {
					this.numeProdus = null;
					reader.nextNull();
				} else if (reader.peek() == JsonToken.BOOLEAN) {
					this.numeProdus = Boolean.toString(reader.nextBoolean());
				} else {
					this.numeProdus = reader.nextString();
				}
				break;

			case 72:
				if (nextIsNull) {
					this.language = null;
					reader.nextNull();
				} else if (reader.peek() == JsonToken.BOOLEAN) {
					this.language = Boolean.toString(reader.nextBoolean());
				} else {
					this.language = reader.nextString();
				}
				break;

			case 46:
				if (nextIsNull) {
					this.categorie = null;
					reader.nextNull();
				} else if (reader.peek() == JsonToken.BOOLEAN) {
					this.categorie = Boolean.toString(reader.nextBoolean());
				} else {
					this.categorie = reader.nextString();
				}
				break;

			case 454:
				if (nextIsNull) {
					this.sectie = null;
					reader.nextNull();
				} else if (reader.peek() == JsonToken.BOOLEAN) {
					this.sectie = Boolean.toString(reader.nextBoolean());
				} else {
					this.sectie = reader.nextString();
				}
				break;

			case 391:
				if (nextIsNull) {
					this.numeSectie = null;
					reader.nextNull();
				} else if (reader.peek() == JsonToken.BOOLEAN) {
					this.numeSectie = Boolean.toString(reader.nextBoolean());
				} else {
					this.numeSectie = reader.nextString();
				}
				break;

			case 364:
				if (nextIsNull) {
					this.numeCasa = null;
					reader.nextNull();
				} else if (reader.peek() == JsonToken.BOOLEAN) {
					this.numeCasa = Boolean.toString(reader.nextBoolean());
				} else {
					this.numeCasa = reader.nextString();
				}
				break;

			case 116:
				if (nextIsNull) {
					this.unitateMasura = null;
					reader.nextNull();
				} else if (reader.peek() == JsonToken.BOOLEAN) {
					this.unitateMasura = Boolean.toString(reader.nextBoolean());
				} else {
					this.unitateMasura = reader.nextString();
				}
				break;

			case 264:
				if (nextIsNull) {
					this.pret = null;
					reader.nextNull();
				} else {
					// Uses the Gson's own Double adapter, the counterpart of the adapter toJson
					// uses for this field.
					this.pret = gson.getAdapter(Double.class).read(reader);
				}
				break;

			case 256:
				if (nextIsNull) {
					this.cantitateInMagazie = null;
					reader.nextNull();
				} else {
					this.cantitateInMagazie = gson.getAdapter(Double.class).read(reader);
				}
				break;

			case 480:
				if (nextIsNull) {
					this.magazie = null;
					reader.nextNull();
				} else if (reader.peek() == JsonToken.BOOLEAN) {
					this.magazie = Boolean.toString(reader.nextBoolean());
				} else {
					this.magazie = reader.nextString();
				}
				break;

			case 453:
				if (nextIsNull) {
					this.idStock = null;
					reader.nextNull();
				} else if (reader.peek() == JsonToken.BOOLEAN) {
					this.idStock = Boolean.toString(reader.nextBoolean());
				} else {
					this.idStock = reader.nextString();
				}
				break;

			case 82:
				if (nextIsNull) {
					this.stockTime = null;
					reader.nextNull();
				} else {
					// The timestamp is read back with the Gson's Timestamp adapter, so both sides
					// must use Gson instances with the same date settings.
					this.stockTime = gson.getAdapter(Timestamp.class).read(reader);
				}
				break;

			default:
				// Ids this class does not know are skipped along with their whole value, which
				// lets it read objects carrying extra fields.
				reader.skipValue();
			}
		}
		// The loop ends only at the object's closing brace, so this consumes it and leaves the
		// reader after the bean.
		reader.endObject();
	}
}
