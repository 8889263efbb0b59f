/*
 * Reads and writes StructuredAddress values for Gson by delegating to the address's own toJson and
 * fromJson. Each call passes along the shared Gson instance and the code reader or writer the
 * adapter was built with.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.ixsanix.utils.address.StructuredAddress;

public final class StructuredAddressAdapter extends TypeAdapter implements AdapterMarker {
   private Gson gson;
   private FieldNameReader codeReader;
   private FieldNameWriter codeWriter;

   public StructuredAddressAdapter(Gson gson, FieldNameReader codeReader, FieldNameWriter codeWriter) {
      this.gson = gson;
      this.codeReader = codeReader;
      this.codeWriter = codeWriter;
   }
   @Override
   public final void write(JsonWriter writer, Object o) throws IOException {
      if (o == null) writer.nullValue(); else ((StructuredAddress)o).toJson(gson, writer, codeWriter);
   }
   @Override
   public final Object read(JsonReader reader) throws IOException {
      // A JSON null is consumed before returning null, so the reader ends up positioned after it.
      if (reader.peek() == JsonToken.NULL) {
         reader.skipValue();
         return null;
      }
      // A new empty address is filled in place by fromJson.
      StructuredAddress address;
      (address = new StructuredAddress()).fromJson(gson, reader, codeReader);
      return address;
   }
}
