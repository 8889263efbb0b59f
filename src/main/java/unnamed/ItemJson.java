/*
 * JSON holder for an item: its id, code and text, per-Language names and descriptions, and a list
 * of entry strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemJson {
   public int id;
   public int code;
   public String text;
   /**
    * Both maps are synchronized and keep insertion order, whereas entries is a plain
    * unsynchronized list.
    */
   public Map<Language, String> names = Collections.synchronizedMap(new LinkedHashMap<Language, String>());
   public Map<Language, String> descriptions = Collections.synchronizedMap(new LinkedHashMap<Language, String>());
   public List<String> entries = new ArrayList<String>();
}
