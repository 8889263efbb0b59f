/*
 * Holds one entry's localized names plus an ordered list of bounds, filled through putName and
 * addRange.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RangeEntry {
   Map<Language, String> names = Collections.synchronizedMap(new LinkedHashMap<Language, String>());
   List<RangeBounds> ranges = new ArrayList<RangeBounds>();
   /**
    * A second call for the same language overwrites the earlier name.
    */
   public final void putName(Language language, String name) {
      this.names.put(language, name);
   }

   public final void addRange(RangeBounds range) {
      this.ranges.add(range);
   }
}
