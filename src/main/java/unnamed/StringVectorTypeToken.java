/*
 * Gives Gson the generic Vector<String> type, which a plain Class object cannot express.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Vector;

public final class StringVectorTypeToken extends TypeToken<Vector<String>> {
}
