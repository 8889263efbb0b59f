/*
 * Gson type token capturing List<RangeEntry> so generic deserialization keeps the element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class EntryListToken extends TypeToken<List<RangeEntry>> {
}
