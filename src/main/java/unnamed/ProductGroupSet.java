/*
 * A priced, sortable set of product groups with a code, a weight, and per-language titles and
 * descriptions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductGroupSet {
   public String code;
   public List<ProductGroup> groups = new ArrayList<ProductGroup>();
   /**
    * Synchronized, insertion-ordered maps, so putTitle and putDescription replace any earlier text
    * for the same language rather than adding a second entry.
    */
   Map<Language, String> titles = Collections.synchronizedMap(new LinkedHashMap<Language, String>());
   Map<Language, String> descriptions = Collections.synchronizedMap(new LinkedHashMap<Language, String>());
   public int sortOrder;
   public double price;
   public int weight;
   public final void putTitle(Language language, String title) {
      this.titles.put(language, title);
   }

   public final void putDescription(Language language, String description) {
      this.descriptions.put(language, description);
   }
}
