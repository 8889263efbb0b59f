/*
 * Holds one page of an online shop product import: the product beans, three integer counters and a
 * createdAfter date. It uses the same numeric field-code JSON scheme as
 * OnlineShopProductImportBean. toJson writes the counters first, then the date and the product
 * list. fromJson accepts the fields in any order and skips unknown ones.
 */
package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldNameReader;
import unnamed.FieldNameWriter;
import unnamed.ProductListTypeToken;
import unnamed.TypeAdapterHelper;

public class OnlineShopProductImportPage implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    List<OnlineShopProductImportBean> products;

    public List<OnlineShopProductImportBean> getProducts() {
        return products;
    }

    public void setProducts(List<OnlineShopProductImportBean> products) {
        this.products = products;
    }

    public int index;

    public int totalCount;

    public int totalIndex;

    Date createdAfter;

	
	/**
	 * Codes written here are 152 for index, 35 for totalCount, 442 for totalIndex, 323 for
	 * createdAfter and 177 for products. The fromJson cases use the same codes.
	 */
	public void toJson(Gson gson,JsonWriter jsonWriter,FieldNameWriter fieldNames) throws IOException{
		jsonWriter.beginObject();
		// The three counters are primitives, so they are written on every call, as 0 on a page
		// whose counters were never set.
		fieldNames.writeName(jsonWriter,152);
		jsonWriter.value(Integer.valueOf(index));
		fieldNames.writeName(jsonWriter,35);
		jsonWriter.value(Integer.valueOf(totalCount));
		fieldNames.writeName(jsonWriter,442);
		jsonWriter.value(Integer.valueOf(totalIndex));
		// fields are compared by reference with this, so every field is written, even when null
		if ((Object) this != createdAfter){
			fieldNames.writeName(jsonWriter,323);
			TypeAdapterHelper.getAdapter(gson, Date.class, createdAfter).write(jsonWriter, createdAfter);
        }
		if ((Object) this != products){
			fieldNames.writeName(jsonWriter,177);
			TypeAdapterHelper.getAdapter(gson, new ProductListTypeToken(), products).write(jsonWriter, products);
        }
		jsonWriter.endObject();
	}

	public void fromJson(Gson gson, JsonReader jsonReader,FieldNameReader fieldNames) throws IOException {
		jsonReader.beginObject();
		while (jsonReader.hasNext()) {
			int nextFieldNameCode = fieldNames.readName(jsonReader);
			boolean isNotNull = jsonReader.peek() != JsonToken.NULL;
			switch (nextFieldNameCode) {
			case 35:{
				if (isNotNull){
					try{
						// nextInt fails with NumberFormatException for a value that is not an
						// exact int, such as 2.5 or 3000000000. That exception is rethrown wrapped
						// in JsonSyntaxException.
						this.totalCount = jsonReader.nextInt();
					}catch(NumberFormatException e){
						throw new JsonSyntaxException(e);
					}
				}else{
					// A null counter is consumed but leaves the field unchanged, which is 0 on a
					// freshly created page.
					jsonReader.nextNull();
	            }
				break;
			}
			case 152:{
				if (isNotNull){
					try{
						this.index = jsonReader.nextInt();
					}catch(NumberFormatException e){
						throw new JsonSyntaxException(e);
					}
				}else{
					jsonReader.nextNull();
	            }
				break;
			}
			case 177:{
				if (isNotNull){
					this.products = gson.getAdapter(new ProductListTypeToken()).read(jsonReader);
				}else{
					this.products = null;
					jsonReader.nextNull();
	            }
				break;
			}
			case 323:{
				if (isNotNull){
					// The date goes through whatever Date adapter the given Gson instance has, so
					// the accepted date format depends on how that Gson was built.
					this.createdAfter = gson.getAdapter(Date.class).read(jsonReader);
				}else{
					this.createdAfter = null;
					jsonReader.nextNull();
	            }
				break;
			}
			case 442:{
				if (isNotNull){
					try{
						this.totalIndex = jsonReader.nextInt();
					}catch(NumberFormatException e){
						throw new JsonSyntaxException(e);
					}
				}else{
					jsonReader.nextNull();
	            }
				break;
			}
			default:{
				jsonReader.skipValue();
			}
			}
		}
		jsonReader.endObject();
	}
}
