/*
 * Reads and writes ItemJson objects for Gson using integer field indices, which FieldNameWriter
 * turns into names on output and FieldNameReader returns on input. Index 75 holds the id, 44 the
 * code, 372 the text, 200 and 527 two localized maps, and 70 a string list. The maps and the list
 * go through Gson adapters looked up by their token types. Writing and reading must agree on these
 * indices for an item to round-trip.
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

public final class ItemJsonAdapter extends TypeAdapter implements AdapterMarker {
   private Gson gson;
   private FieldNameReader nameReader;
   private FieldNameWriter nameWriter;

   public ItemJsonAdapter(Gson gson, FieldNameReader nameReader, FieldNameWriter nameWriter) {
      this.gson = gson;
      this.nameReader = nameReader;
      this.nameWriter = nameWriter;
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      if(value == null) {
         writer.nullValue();
      } else {
         ItemJson item = (ItemJson)value;
         writer.beginObject();
         // Id and code are always written, as plain numbers, before the optional fields.
         this.nameWriter.writeName(writer, 75);
         writer.value(Integer.valueOf(item.id));
         this.nameWriter.writeName(writer, 44);
         writer.value(Integer.valueOf(item.code));
         // the object is compared with its own field, so each field is written even when null
         if((Object)item != item.text) {
            this.nameWriter.writeName(writer, 372);
            writer.value(item.text);
         }

         if((Object)item != item.names) {
            this.nameWriter.writeName(writer, 200);
            Map names = item.names;
            TypeAdapterHelper.getAdapter(this.gson, new LocalizedNamesToken(), names).write(writer, names);
         }

         if((Object)item != item.descriptions) {
            this.nameWriter.writeName(writer, 527);
            Map descriptions = item.descriptions;
            TypeAdapterHelper.getAdapter(this.gson, new LocalizedDescriptionsToken(), descriptions).write(writer, descriptions);
         }

         if((Object)item != item.entries) {
            this.nameWriter.writeName(writer, 70);
            List entries = item.entries;
            TypeAdapterHelper.getAdapter(this.gson, new StringListTypeToken(), entries).write(writer, entries);
         }

         writer.endObject();
      }
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      // A JSON null is consumed and returns a null item.
      if (reader.peek() == JsonToken.NULL) {
         reader.skipValue();
         return null;
      } else {
         ItemJson item = new ItemJson();
         reader.beginObject();

         while(reader.hasNext()) {
            // Fields may arrive in any order; each is matched by its index, not by its position.
            int fieldIndex = this.nameReader.readName(reader);
            boolean present = reader.peek() != JsonToken.NULL;
            switch(fieldIndex) {
            case 44:
               if (present) {
                  try {
                     // A value such as 2.5, or a string that does not parse as an int, makes
                     // nextInt throw NumberFormatException, which is wrapped as
                     // JsonSyntaxException.
                     item.code = reader.nextInt();
                  } catch (NumberFormatException e) {
                     throw new JsonSyntaxException(e);
                  }
               } else {
                  // An explicit null leaves code untouched, unlike the reference fields, which are
                  // set to null.
                  reader.nextNull();
               }
               break;
            case 70:
               if (present) {
                  item.entries = this.gson.getAdapter(new StringListTypeToken()).read(reader);
               } else {
                  item.entries = null;
                  reader.nextNull();
               }
               break;
            case 75:
               if (present) {
                  try {
                     // The same int rule as code applies: 2.5 fails with JsonSyntaxException, and
                     // a null leaves id untouched.
                     item.id = reader.nextInt();
                  } catch (NumberFormatException e) {
                     throw new JsonSyntaxException(e);
                  }
               } else {
                  reader.nextNull();
               }
               break;
            case 200:
               if (present) {
                  // Gson reads the map with whatever adapter it holds for Map<Language, String>.
                  item.names = this.gson.getAdapter(new LocalizedNamesToken()).read(reader);
               } else {
                  item.names = null;
                  reader.nextNull();
               }
               break;
            case 372:
               if (present) {
                  // Text accepts strings, numbers and booleans: true becomes "true", and
                  // nextString turns the number 12 into "12".
                  if (reader.peek() != JsonToken.BOOLEAN) {
                     item.text = reader.nextString();
                  } else {
                     item.text = Boolean.toString(reader.nextBoolean());
                  }
               } else {
                  item.text = null;
                  reader.nextNull();
               }
               break;
            case 527:
               if (present) {
                  item.descriptions = this.gson.getAdapter(new LocalizedDescriptionsToken()).read(reader);
               } else {
                  item.descriptions = null;
                  reader.nextNull();
               }
               break;
            default:
               // Unknown indices are skipped together with their whole value, nested or not.
               reader.skipValue();
            }
         }

         reader.endObject();
         return item;
      }
   }
}
