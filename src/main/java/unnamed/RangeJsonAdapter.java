/*
 * Reads and writes RangeBounds objects for Gson as an object with two optional Integer fields:
 * minValue under index 289 and maxValue under 486. FieldNameWriter turns the indices into names on
 * output and FieldNameReader returns them on input, so both must agree. Each value goes through
 * Gson's Integer adapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RangeJsonAdapter extends TypeAdapter implements AdapterMarker {
   private Gson gson;
   private FieldNameReader fieldIdReader;
   private FieldNameWriter fieldNameWriter;

   public RangeJsonAdapter(Gson gson, FieldNameReader fieldIndex, FieldNameWriter nameWriter) {
      this.gson = gson;
      this.fieldIdReader = fieldIndex;
      this.fieldNameWriter = nameWriter;
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      if(value == null) {
         writer.nullValue();
      } else {
         RangeBounds range = (RangeBounds)value;
         // Unlike the other adapters here, no field is written unconditionally.
         writer.beginObject();
         // the object is compared with its own field, so each field is written even when null
         if((Object)range != range.minValue) {
            this.fieldNameWriter.writeName(writer, 289);
            Integer minValue = range.minValue;
            TypeAdapterHelper.getAdapter(this.gson, Integer.class, minValue).write(writer, minValue);
         }

         if((Object)range != range.maxValue) {
            this.fieldNameWriter.writeName(writer, 486);
            Integer maxValue = range.maxValue;
            TypeAdapterHelper.getAdapter(this.gson, Integer.class, maxValue).write(writer, maxValue);
         }

         writer.endObject();
      }
   }

   @Override
   public final Object read(JsonReader reader) throws IOException {
      // A JSON null is consumed and gives a null range.
      if (reader.peek() == JsonToken.NULL) {
         reader.skipValue();
         return null;
      } else {
         RangeBounds range = new RangeBounds();
         reader.beginObject();

         while (reader.hasNext()) {
            // Each name is read as an index, and its value is checked for null before the switch.
            int fieldIndex = this.fieldIdReader.readName(reader);
            boolean present = reader.peek() != JsonToken.NULL;
            switch(fieldIndex) {
            case 289:
               if (present) {
                  // Gson's Integer adapter reads the value, so a JSON number such as 5 gives 5,
                  // while an explicit null takes the else branch and stores null.
                  range.minValue = (Integer)this.gson.getAdapter(Integer.class).read(reader);
               } else {
                  range.minValue = null;
                  reader.nextNull();
               }
               break;
            case 486:
               if (present) {
                  range.maxValue = (Integer)this.gson.getAdapter(Integer.class).read(reader);
               } else {
                  range.maxValue = null;
                  reader.nextNull();
               }
               break;
            default:
               // Any other index is skipped along with its value.
               reader.skipValue();
            }
         }

         reader.endObject();
         return range;
      }
   }
}
