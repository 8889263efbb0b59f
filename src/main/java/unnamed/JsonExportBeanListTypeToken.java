/*
 * Gson type token for List<JsonExportBean>, so Gson builds list elements of the right type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.prinezo.android.foodtablet.JsonExportBean;

public final class JsonExportBeanListTypeToken extends TypeToken<List<JsonExportBean>> {
}
