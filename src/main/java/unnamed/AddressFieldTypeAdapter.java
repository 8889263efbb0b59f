/*
 * Serializes address field types for Gson as integer codes instead of names. write turns a field
 * type into a code and hands it to the FieldNameWriter; read takes a code from the FieldNameReader
 * and turns it back into a field type. The two tables are mirror images. A code added, removed or
 * changed in one must change in the other, or values written earlier will read back as a different
 * field or as null. The class extends the raw TypeAdapter, so both methods take and return Object.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.ixsanix.utils.address.AddressFieldType;

public final class AddressFieldTypeAdapter extends TypeAdapter implements AdapterMarker {
   /**
    * The readName result is switched on as an int code.
    */
   private FieldNameReader codeReader;
   /**
    * Receives the chosen code through writeIndex.
    */
   private FieldNameWriter codeWriter;

   /**
    * This class only chooses the number; writing and reading it is left to the two helpers.
    */
   public AddressFieldTypeAdapter(FieldNameReader codeReader, FieldNameWriter codeWriter) {
      this.codeReader = codeReader;
      this.codeWriter = codeWriter;
   }
   /**
    * Comparison uses == rather than equals, which relies on each field type being one shared
    * instance.
    */
   @Override
   public final void write(JsonWriter writer, Object o) throws IOException {
      // A null field type is written as JSON null and never reaches the code table.
      if (o == null) {
         writer.nullValue();
      } else {
         // Each constant is matched by identity in turn; for example FLOOR yields 8 and COUNTRY
         // yields 80. Any value outside the table, including an object of another type, yields -1,
         // which read maps back to null through its default branch.
         codeWriter.writeIndex(
            writer,
            o == AddressFieldType.GPS_LATITUDE ? 428
            : o == AddressFieldType.UNSTRUCTURED_ADDRESS_PLAIN_TEXT ? 429
            : o == AddressFieldType.GPS_PLACECATEGORY ? 105
            : o == AddressFieldType.PHONE ? 240
            : o == AddressFieldType.GPS_PLACENAME ? 301
            : o == AddressFieldType.EMAIL ? 74
            : o == AddressFieldType.PF_FIRSTNAME ? 176
            : o == AddressFieldType.COMPANY_NATIONAL_ID ? 270
            : o == AddressFieldType.FLOOR ? 8
            : o == AddressFieldType.COMPANY_INACTIVE ? 440
            : o == AddressFieldType.GPS_LONGITUDE ? 215
            : o == AddressFieldType.COMPANY_REG_COM_ID ? 79
            : o == AddressFieldType.COUNTRY ? 80
            : o == AddressFieldType.STREET_TYPE ? 443
            : o == AddressFieldType.COMPANY_VATID ? 181
            : o == AddressFieldType.GPS_PLACETYPE ? 405
            : o == AddressFieldType.STREET_NAME ? 521
            : o == AddressFieldType.COMPANY_LEGAL_ADDRESS ? 525
            : o == AddressFieldType.COUNTY_CODE ? 447
            : o == AddressFieldType.COMPANY_ID ? 312
            : o == AddressFieldType.COUNTY ? 492
            : o == AddressFieldType.ENTRANCE ? 455
            : o == AddressFieldType.INSTRUCTIONS ? 380
            : o == AddressFieldType.COMPANY_VAT_AT_CASHIN ? 153
            : o == AddressFieldType.COMPANY_PHONE ? 50
            : o == AddressFieldType.IS_COMPANY ? 194
            : o == AddressFieldType.COMPANY_VAT_ENABLED ? 54
            : o == AddressFieldType.PF_LASTNAME ? 385
            : o == AddressFieldType.ACCESS_CODE ? 462
            : o == AddressFieldType.NAME ? 357
            : o == AddressFieldType.COMPANY_NAME ? 20
            : o == AddressFieldType.CITY ? 201
            : o == AddressFieldType.WORKPLACE ? 59
            : o == AddressFieldType.PF_CNP ? 536
            : o == AddressFieldType.BUILDING_NO ? 131
            : o == AddressFieldType.DESTINATION_FULLNAME ? 60
            : o == AddressFieldType.HUMAN_READABLE_FULL_ADDRESS ? 466
            : o == AddressFieldType.APARTMENT_NO ? 467
            : o == AddressFieldType.BUILDING_TYPE ? 165
            : o == AddressFieldType.HOUSE_NO ? 473
            : o == AddressFieldType.COUNTRY_CODE ? 167
            : -1
         );
      }
   }
   @Override
   public final Object read(JsonReader reader) throws IOException {
      // Each code in the write table has exactly one case here, sorted by number; reading 8 gives
      // FLOOR again, so a write followed by a read returns the same constant.
      switch (codeReader.readName(reader)) {
         case 8:
            return AddressFieldType.FLOOR;
         case 20:
            return AddressFieldType.COMPANY_NAME;
         case 50:
            return AddressFieldType.COMPANY_PHONE;
         case 54:
            return AddressFieldType.COMPANY_VAT_ENABLED;
         case 59:
            return AddressFieldType.WORKPLACE;
         case 60:
            return AddressFieldType.DESTINATION_FULLNAME;
         case 74:
            return AddressFieldType.EMAIL;
         case 79:
            return AddressFieldType.COMPANY_REG_COM_ID;
         case 80:
            return AddressFieldType.COUNTRY;
         case 105:
            return AddressFieldType.GPS_PLACECATEGORY;
         case 131:
            return AddressFieldType.BUILDING_NO;
         case 153:
            return AddressFieldType.COMPANY_VAT_AT_CASHIN;
         case 165:
            return AddressFieldType.BUILDING_TYPE;
         case 167:
            return AddressFieldType.COUNTRY_CODE;
         case 176:
            return AddressFieldType.PF_FIRSTNAME;
         case 181:
            return AddressFieldType.COMPANY_VATID;
         case 194:
            return AddressFieldType.IS_COMPANY;
         case 201:
            return AddressFieldType.CITY;
         case 215:
            return AddressFieldType.GPS_LONGITUDE;
         case 240:
            return AddressFieldType.PHONE;
         case 270:
            return AddressFieldType.COMPANY_NATIONAL_ID;
         case 301:
            return AddressFieldType.GPS_PLACENAME;
         case 312:
            return AddressFieldType.COMPANY_ID;
         case 357:
            return AddressFieldType.NAME;
         case 380:
            return AddressFieldType.INSTRUCTIONS;
         case 385:
            return AddressFieldType.PF_LASTNAME;
         case 405:
            return AddressFieldType.GPS_PLACETYPE;
         case 428:
            return AddressFieldType.GPS_LATITUDE;
         case 429:
            return AddressFieldType.UNSTRUCTURED_ADDRESS_PLAIN_TEXT;
         case 440:
            return AddressFieldType.COMPANY_INACTIVE;
         case 443:
            return AddressFieldType.STREET_TYPE;
         case 447:
            return AddressFieldType.COUNTY_CODE;
         case 455:
            return AddressFieldType.ENTRANCE;
         case 462:
            return AddressFieldType.ACCESS_CODE;
         case 466:
            return AddressFieldType.HUMAN_READABLE_FULL_ADDRESS;
         case 467:
            return AddressFieldType.APARTMENT_NO;
         case 473:
            return AddressFieldType.HOUSE_NO;
         case 492:
            return AddressFieldType.COUNTY;
         case 521:
            return AddressFieldType.STREET_NAME;
         case 525:
            return AddressFieldType.COMPANY_LEGAL_ADDRESS;
         case 536:
            return AddressFieldType.PF_CNP;
         // Any other code, including the -1 that write uses for unknown values, comes back as null
         // instead of failing.
         default:
            return null;
      }
   }
}
