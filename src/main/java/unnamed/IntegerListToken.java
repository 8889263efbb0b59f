/*
 * Gson type token capturing List<Integer> so the element type survives erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class IntegerListToken extends TypeToken<List<Integer>> {
}
