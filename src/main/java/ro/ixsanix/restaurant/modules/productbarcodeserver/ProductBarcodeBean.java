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
	private Double pret;
	private Double cantitateInMagazie;
	private String magazie;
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
		FieldNameWriter _fields = fields;
		JsonWriter _writer = writer;
		Gson _gson = gson;
		ProductBarcodeBean _obj = this;
		if ((Object) _obj != _obj.barcode) {
			_fields.writeName(_writer, 87);
			_writer.value(_obj.barcode);
		}
		if ((Object) _obj != _obj.numeProdus) {
			_fields.writeName(_writer, 163);
			_writer.value(_obj.numeProdus);
		}
		if ((Object) _obj != _obj.language) {
			_fields.writeName(_writer, 72);
			_writer.value(_obj.language);
		}
		if ((Object) _obj != _obj.categorie) {
			_fields.writeName(_writer, 46);
			_writer.value(_obj.categorie);
		}
		if ((Object) _obj != _obj.sectie) {
			_fields.writeName(_writer, 454);
			_writer.value(_obj.sectie);
		}
		if ((Object) _obj != _obj.numeSectie) {
			_fields.writeName(_writer, 391);
			_writer.value(_obj.numeSectie);
		}
		if ((Object) _obj != _obj.numeCasa) {
			_fields.writeName(_writer, 364);
			_writer.value(_obj.numeCasa);
		}
		if ((Object) _obj != _obj.unitateMasura) {
			_fields.writeName(_writer, 116);
			_writer.value(_obj.unitateMasura);
		}
		if ((Object) _obj != _obj.pret) {
			_fields.writeName(_writer, 264);
			TypeAdapterHelper.getAdapter(_gson, Double.class, _obj.pret).write(_writer, _obj.pret);
		}
		if ((Object) _obj != _obj.cantitateInMagazie) {
			_fields.writeName(_writer, 256);
			TypeAdapterHelper.getAdapter(_gson, Double.class, _obj.cantitateInMagazie).write(_writer, _obj.cantitateInMagazie);
		}
		if ((Object) _obj != _obj.magazie) {
			_fields.writeName(_writer, 480);
			_writer.value(_obj.magazie);
		}
		if ((Object) _obj != _obj.idStock) {
			_fields.writeName(_writer, 453);
			_writer.value(_obj.idStock);
		}
		if ((Object) _obj != _obj.stockTime) {
			_fields.writeName(_writer, 82);
			TypeAdapterHelper.getAdapter(_gson, Timestamp.class, _obj.stockTime).write(_writer, _obj.stockTime);
		}
		writer.endObject();
	}

	public void fromJson(Gson gson, JsonReader reader, FieldNameReader names) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			int name = names.readName(reader);
			JsonReader _reader = reader;
			Gson _gson = gson;
			ProductBarcodeBean _obj = this;
			boolean nextIsNull = _reader.peek() == JsonToken.NULL;
			switch (name) {

			case 87:
				if (nextIsNull) {
					_obj.barcode = null;
					_reader.nextNull();
				} else if (_reader.peek() == JsonToken.BOOLEAN) {
					_obj.barcode = Boolean.toString(_reader.nextBoolean());
				} else {
					_obj.barcode = _reader.nextString();
				}
				break;

			case 163:
				if (nextIsNull) {
					_obj.numeProdus = null;
					_reader.nextNull();
				} else if (_reader.peek() == JsonToken.BOOLEAN) {
					_obj.numeProdus = Boolean.toString(_reader.nextBoolean());
				} else {
					_obj.numeProdus = _reader.nextString();
				}
				break;

			case 72:
				if (nextIsNull) {
					_obj.language = null;
					_reader.nextNull();
				} else if (_reader.peek() == JsonToken.BOOLEAN) {
					_obj.language = Boolean.toString(_reader.nextBoolean());
				} else {
					_obj.language = _reader.nextString();
				}
				break;

			case 46:
				if (nextIsNull) {
					_obj.categorie = null;
					_reader.nextNull();
				} else if (_reader.peek() == JsonToken.BOOLEAN) {
					_obj.categorie = Boolean.toString(_reader.nextBoolean());
				} else {
					_obj.categorie = _reader.nextString();
				}
				break;

			case 454:
				if (nextIsNull) {
					_obj.sectie = null;
					_reader.nextNull();
				} else if (_reader.peek() == JsonToken.BOOLEAN) {
					_obj.sectie = Boolean.toString(_reader.nextBoolean());
				} else {
					_obj.sectie = _reader.nextString();
				}
				break;

			case 391:
				if (nextIsNull) {
					_obj.numeSectie = null;
					_reader.nextNull();
				} else if (_reader.peek() == JsonToken.BOOLEAN) {
					_obj.numeSectie = Boolean.toString(_reader.nextBoolean());
				} else {
					_obj.numeSectie = _reader.nextString();
				}
				break;

			case 364:
				if (nextIsNull) {
					_obj.numeCasa = null;
					_reader.nextNull();
				} else if (_reader.peek() == JsonToken.BOOLEAN) {
					_obj.numeCasa = Boolean.toString(_reader.nextBoolean());
				} else {
					_obj.numeCasa = _reader.nextString();
				}
				break;

			case 116:
				if (nextIsNull) {
					_obj.unitateMasura = null;
					_reader.nextNull();
				} else if (_reader.peek() == JsonToken.BOOLEAN) {
					_obj.unitateMasura = Boolean.toString(_reader.nextBoolean());
				} else {
					_obj.unitateMasura = _reader.nextString();
				}
				break;

			case 264:
				if (nextIsNull) {
					_obj.pret = null;
					_reader.nextNull();
				} else {
					_obj.pret = _gson.getAdapter(Double.class).read(_reader);
				}
				break;

			case 256:
				if (nextIsNull) {
					_obj.cantitateInMagazie = null;
					_reader.nextNull();
				} else {
					_obj.cantitateInMagazie = _gson.getAdapter(Double.class).read(_reader);
				}
				break;

			case 480:
				if (nextIsNull) {
					_obj.magazie = null;
					_reader.nextNull();
				} else if (_reader.peek() == JsonToken.BOOLEAN) {
					_obj.magazie = Boolean.toString(_reader.nextBoolean());
				} else {
					_obj.magazie = _reader.nextString();
				}
				break;

			case 453:
				if (nextIsNull) {
					_obj.idStock = null;
					_reader.nextNull();
				} else if (_reader.peek() == JsonToken.BOOLEAN) {
					_obj.idStock = Boolean.toString(_reader.nextBoolean());
				} else {
					_obj.idStock = _reader.nextString();
				}
				break;

			case 82:
				if (nextIsNull) {
					_obj.stockTime = null;
					_reader.nextNull();
				} else {
					_obj.stockTime = _gson.getAdapter(Timestamp.class).read(_reader);
				}
				break;

			default:
				_reader.skipValue();
			}
		}
		reader.endObject();
	}
}
