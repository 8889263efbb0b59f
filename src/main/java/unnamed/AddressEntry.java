/*
 * Holds one labelled address that is either a StructuredAddress or only a line of plain text, and
 * converts between the two forms. An entry counts as plain text whenever its structured address is
 * absent or holds nothing but the unstructured plain-text field.
 */
package unnamed;

import java.util.Objects;

import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.StructuredAddress;

public class AddressEntry {
   protected StructuredAddress address;
   protected String plainText;
   protected String label;

   /**
    * Returns true for a null address, for an address with no fields, and for one whose only key is
    * UNSTRUCTURED_ADDRESS_PLAIN_TEXT.
    */
   public final boolean isPlainTextOnly() {
      if (this.address == null)
         return true;

      for (AddressFieldType type : this.address.fields.keySet()) {
         if (type != AddressFieldType.UNSTRUCTURED_ADDRESS_PLAIN_TEXT) {
            return false;
         }
      }

      return true;
   }

   /**
    * The address must be non-null; its plain-text field, which may be null, is copied into
    * plainText.
    */
   public AddressEntry(StructuredAddress address, String label) {
      this.address = address;
      this.plainText = address.getField(AddressFieldType.UNSTRUCTURED_ADDRESS_PLAIN_TEXT);
      this.label = label;
   }

   public AddressEntry(String plainText, String label) {
      this.plainText = plainText;
      this.label = label;
   }

   @Override
   public String toString() {
      return !this.isPlainTextOnly() ? this.address.toString() : this.plainText;
   }

   /**
    * The exact classes are compared, so a SelectableAddressEntry never equals a plain AddressEntry
    * that holds the same data.
    */
   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         AddressEntry that = (AddressEntry)o;
         return (
            Objects.equals(this.address, that.address)
               && Objects.equals(this.plainText, that.plainText)
               && Objects.equals(this.label, that.label)
         );
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.address, this.plainText, this.label);
   }

   public final StructuredAddress getAddress() {
      return this.address;
   }

   public final String getPlainText() {
      return this.plainText;
   }

   public final String getLabel() {
      return this.label;
   }

   public final void setAddress(StructuredAddress address) {
      this.address = address;
   }

   /**
    * Returns the stored address, or wraps the plain text in a new address holding only that field;
    * with neither set it returns null.
    */
   public final StructuredAddress toStructuredAddress() {
      if (this.address != null) {
         return this.address;
      } else {
         if (this.plainText != null) {
            StructuredAddress addr = new StructuredAddress();
            addr.setField(AddressFieldType.UNSTRUCTURED_ADDRESS_PLAIN_TEXT, this.plainText);
            return addr;
         } else {
            return this.address;
         }
      }
   }
}
