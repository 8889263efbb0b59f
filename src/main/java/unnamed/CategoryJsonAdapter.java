/*
 * Reads and writes CategoryJson objects for Gson using integer field indices, which
 * FieldNameWriter turns into names on output and FieldNameReader returns on input. Index 44
 * carries the integer code, 200 the localized names map and 297 the item list. The nested values
 * go through Gson adapters chosen by the LocalizedTitlesToken and ItemListToken types. Writing and
 * reading must use the same indices for a written category to read back.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class CategoryJsonAdapter extends TypeAdapter implements AdapterMarker {
   private Gson gson;
   private FieldNameWriter nameWriter;
   private FieldNameReader nameReader;

   public CategoryJsonAdapter(Gson gson, FieldNameReader nameReader, FieldNameWriter nameWriter) {
      this.gson = gson;
      this.nameReader = nameReader;
      this.nameWriter = nameWriter;
   }

   /**
    * A null category becomes JSON null; otherwise the code is written first, always, as a number.
    */
   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      if(value == null) {
         writer.nullValue();
      } else {
         CategoryJson category = (CategoryJson)value;
         writer.beginObject();
         this.nameWriter.writeName(writer, 44);
         writer.value(Integer.valueOf(category.code));
         // the object is compared with its own field, so each field is written even when null
         if ((Object)category != category.names) {
            this.nameWriter.writeName(writer, 200);
            Map names = category.names;
            TypeAdapterHelper.getAdapter(this.gson, new LocalizedTitlesToken(), names).write(writer, names);
         }

         if ((Object)category != category.items) {
            this.nameWriter.writeName(writer, 297);
            List items = category.items;
            TypeAdapterHelper.getAdapter(this.gson, new ItemListToken(), items).write(writer, items);
         }

         writer.endObject();
      }
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      // A JSON null is consumed and gives a null category rather than an empty one.
      if (reader.peek() == JsonToken.NULL) {
         reader.skipValue();
         return null;
      } else {
         CategoryJson category = new CategoryJson();
         reader.beginObject();

         while (reader.hasNext()) {
            // The name is read before the value, so the peek below looks at the value token.
            int fieldIndex = this.nameReader.readName(reader);
            boolean present = reader.peek() != JsonToken.NULL;
            switch(fieldIndex) {
            case 44:
               if (present) {
                  try {
                     // A non-integer value such as 1.5 makes nextInt throw NumberFormatException,
                     // which is rethrown as Gson's JsonSyntaxException.
                     category.code = reader.nextInt();
                  } catch (NumberFormatException e) {
                     throw new JsonSyntaxException(e);
                  }
               } else {
                  // An explicit null leaves code at the value the new CategoryJson started with.
                  reader.nextNull();
               }
               break;
            case 200:
               if (present) {
                  category.names = this.gson.getAdapter(new LocalizedTitlesToken()).read(reader);
               } else {
                  category.names = null;
                  reader.nextNull();
               }
               break;
            case 297:
               if (present) {
                  category.items = this.gson.getAdapter(new ItemListToken()).read(reader);
               } else {
                  category.items = null;
                  reader.nextNull();
               }
               break;
            default:
               // Fields with any other index are skipped whole, so extra fields do not stop
               // parsing.
               reader.skipValue();
            }
         }

         reader.endObject();
         return category;
      }
   }
}
