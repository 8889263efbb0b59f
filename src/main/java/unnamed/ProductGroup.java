/*
 * Names a product group per language and collects range entries, which addEntry appends in call
 * order, keeping duplicates.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductGroup {
   public Map<Language, String> names = Collections.synchronizedMap(new LinkedHashMap<Language, String>());
   List<RangeEntry> entries = new ArrayList<RangeEntry>();
   public final void addEntry(RangeEntry entry) {
      this.entries.add(entry);
   }
}
