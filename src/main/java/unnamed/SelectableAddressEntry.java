/*
 * Wraps an address entry with three public flags for list selection, copying either its structured
 * address or its plain text. Plain-text entries are shown with a marker prefix.
 */
package unnamed;

import java.util.List;
import java.util.Vector;

import ro.ixsanix.utils.address.StructuredAddress;

public final class SelectableAddressEntry extends AddressEntry
{
 public boolean selected;    // default is false
 public boolean required;
 public boolean modified;

 private SelectableAddressEntry(StructuredAddress address, String label)
 {
  super(address, label);
 }

 private SelectableAddressEntry(String plainText, String label)
 {
  super(plainText, label);
 }

 /**
  * All flags start false; for a structured entry, plainText is read again from the address rather
  * than copied from the entry.
  */
 public static SelectableAddressEntry fromEntry(AddressEntry entry)
 {
        StructuredAddress address;
  if ((address = entry.getAddress()) != null)
   return new SelectableAddressEntry(address, entry.getLabel());
  else
   return new SelectableAddressEntry(entry.getPlainText(), entry.getLabel());
 }

 public static Vector<SelectableAddressEntry> fromEntries(List<AddressEntry> list)
 {
  Vector<SelectableAddressEntry> vect = new Vector<>();
  for (AddressEntry addressEntry : list) vect.add(fromEntry (addressEntry));
  return vect;
 }

 @Override
 public final String toString()
 {
  // Example: a plain-text entry labelled Home with the text Main St shows as !! Home: Main St.
  return address == null || this.isPlainTextOnly()
    ? ("!! " + label + ": " + plainText)
    : (label + ": " + address.toString());
 }
}
