/*
 * Holds one product of an online shop import and converts itself to and from JSON with Gson's
 * streaming reader and writer. Field names are not literal strings: each field has a numeric code.
 * FieldNameWriter writes that code as a name, and FieldNameReader turns a name back into a code,
 * so the codes in toJson and the cases in fromJson must stay paired. Nested values, such as the
 * code list and the type indication, go through Gson adapters.
 */
package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.StringListTypeToken;
import unnamed.TypeAdapterHelper;

public class OnlineShopProductImportBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    List<String> codes;
    String title;
    String parentCategory;
    String grandparentCategory;
    String codSync;
    ProductTypeIndication typeIndication;
    double pretVzCuTva;
    /**
     * Stays -1 when the JSON has no value or a null for it, because fromJson leaves the primitives
     * untouched in those cases.
     */
    long updateReference = -1;

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParentCategory() {
        return parentCategory;
    }

    public void setParentCategory(String parentCategory) {
        this.parentCategory = parentCategory;
    }

    public String getGrandparentCategory() {
        return grandparentCategory;
    }

    public void setGrandparentCategory(String grandparentCategory) {
        this.grandparentCategory = grandparentCategory;
    }

    public ProductTypeIndication getTypeIndication() {
        return typeIndication;
    }

    public void setTypeIndication(ProductTypeIndication typeIndication) {
        this.typeIndication = typeIndication;
    }

    public double getPretVzCuTva() {
        return pretVzCuTva;
    }

    public void setPretVzCuTva(double pretVzCuTva) {
        this.pretVzCuTva = pretVzCuTva;
    }

    /**
     * Omits codSync and updateReference, so two beans can print the same text while differing in
     * those fields.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OnlineShopProductImportBean{");
        sb.append("codes=").append(codes);
        sb.append(", title='").append(title).append('\'');
        sb.append(", parentCategory='").append(parentCategory).append('\'');
        sb.append(", grandparentCategory='").append(grandparentCategory).append('\'');
        sb.append(", typeIndication=").append(typeIndication);
        sb.append(", pretVzCuTva=").append(pretVzCuTva);
        sb.append('}');
        return sb.toString();
    }

    public long getUpdateReference() {
        return updateReference;
    }

    public void setUpdateReference(long updateReference) {
        this.updateReference = updateReference;
    }

    public String getCodSync() {
        return codSync;
    }

    public void setCodSync(String codSync) {
        this.codSync = codSync;
    }

	
	/**
	 * Writes codes 208, 107, 359, 452, 15 and 502 for the object fields, then 425 and 22 for the
	 * two primitives. fromJson reads the same codes in any order.
	 */
	public void toJson(Gson gson,JsonWriter jsonWriter,FieldNameWriter fieldNames) throws IOException{
		jsonWriter.beginObject();
		// fields are compared by reference with this, so every field is written, even when null
		if ((Object) this != codes){
			fieldNames.writeName(jsonWriter,208);
			TypeAdapterHelper.getAdapter(gson, new StringListTypeToken(), codes).write(jsonWriter, codes);
        }
		if ((Object) this != title){
			fieldNames.writeName(jsonWriter,107);
			jsonWriter.value(title);
        }
		if ((Object) this != parentCategory){
			fieldNames.writeName(jsonWriter,359);
			jsonWriter.value(parentCategory);
        }
		if ((Object) this != grandparentCategory){
			fieldNames.writeName(jsonWriter,452);
			jsonWriter.value(grandparentCategory);
        }
		if ((Object) this != codSync){
			fieldNames.writeName(jsonWriter,15);
			jsonWriter.value(codSync);
        }
		if ((Object) this != typeIndication){
			fieldNames.writeName(jsonWriter,502);
			TypeAdapterHelper.getAdapter(gson, ProductTypeIndication.class, typeIndication).write(jsonWriter, typeIndication);
        }
		fieldNames.writeName(jsonWriter,425);
		// The primitives are boxed for their adapters. pretVzCuTva and updateReference are always
		// written, and an update reference that was never set is written as -1.
		TypeAdapterHelper.getAdapter(gson, double.class, Double.valueOf(pretVzCuTva)).write(jsonWriter, Double.valueOf(pretVzCuTva));
		fieldNames.writeName(jsonWriter,22);
		TypeAdapterHelper.getAdapter(gson, long.class, Long.valueOf(updateReference)).write(jsonWriter, Long.valueOf(updateReference));
		jsonWriter.endObject();
	}

	public void fromJson(Gson gson, JsonReader jsonReader,FieldNameReader fieldNames) throws IOException {
		jsonReader.beginObject();
		while (jsonReader.hasNext()) {
			int nextFieldNameCode = fieldNames.readName(jsonReader);
			// The null check happens before any value is consumed, and every null branch calls
			// nextNull so that the reader moves past the token.
			boolean isNotNull = jsonReader.peek() != JsonToken.NULL;
			switch (nextFieldNameCode) {
			case 15:{
				if (isNotNull){
					// Text fields also accept a boolean token, stored as "true" or "false". A
					// numeric token is returned as its text by nextString.
					if (jsonReader.peek() == JsonToken.BOOLEAN) {
	                	this.codSync = Boolean.toString(jsonReader.nextBoolean());
	                } else {
	                	this.codSync = jsonReader.nextString();
	                }
				}else{
					this.codSync = null;
					jsonReader.nextNull();
	            }
				break;
			}
			case 22:{
				if (isNotNull){
					// Read through the Long adapter of the given Gson and unboxed into the
					// primitive field.
					this.updateReference = ((Long)gson.getAdapter(Long.class).read(jsonReader)).longValue();
				}else{
					jsonReader.nextNull();
	            }
				break;
			}
			case 107:{
				if (isNotNull){
					if (jsonReader.peek() == JsonToken.BOOLEAN) {
	                	this.title = Boolean.toString(jsonReader.nextBoolean());
	                } else {
	                	this.title = jsonReader.nextString();
	                }
				}else{
					this.title = null;
					jsonReader.nextNull();
	            }
				break;
			}
			case 208:{
				if (isNotNull){
					this.codes = gson.getAdapter(new StringListTypeToken()).read(jsonReader);
				}else{
					this.codes = null;
					jsonReader.nextNull();
	            }
				break;
			}
			case 359:{
				if (isNotNull){
					if (jsonReader.peek() == JsonToken.BOOLEAN) {
	                	this.parentCategory = Boolean.toString(jsonReader.nextBoolean());
	                } else {
	                	this.parentCategory = jsonReader.nextString();
	                }
				}else{
					this.parentCategory = null;
					jsonReader.nextNull();
	            }
				break;
			}
			case 425:{
				if (isNotNull){
					// As with updateReference, a null price leaves pretVzCuTva at its current
					// value, which is 0.0 on a new bean.
					this.pretVzCuTva = ((Double)gson.getAdapter(Double.class).read(jsonReader)).doubleValue();
				}else{
					jsonReader.nextNull();
	            }
				break;
			}
			case 452:{
				if (isNotNull){
					if (jsonReader.peek() == JsonToken.BOOLEAN) {
	                	this.grandparentCategory = Boolean.toString(jsonReader.nextBoolean());
	                } else {
	                	this.grandparentCategory = jsonReader.nextString();
	                }
				}else{
					this.grandparentCategory = null;
					jsonReader.nextNull();
	            }
				break;
			}
			case 502:{
				if (isNotNull){
					this.typeIndication = (ProductTypeIndication)gson.getAdapter(ProductTypeIndication.class).read(jsonReader);
				}else{
					this.typeIndication = null;
					jsonReader.nextNull();
	            }
				break;
			}
			default:{
				// Any other code is skipped together with its whole value, including nested arrays
				// or objects, so extra fields do not break parsing.
				jsonReader.skipValue();
			}
			}
		}
		jsonReader.endObject();
	}
}
