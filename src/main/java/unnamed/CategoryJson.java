/*
 * Holds a category's numeric code, zero by default, its per-language names in insertion order, and
 * its items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CategoryJson {
   public int code = 0;
   public Map<Language, String> names = Collections.synchronizedMap(new LinkedHashMap<Language, String>());
   public List<ItemJson> items = new ArrayList<ItemJson>();
}
