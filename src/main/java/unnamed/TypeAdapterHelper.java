package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Picks the adapter that writes a field's value, as Gson does for a declared type and the value's runtime type.
 */
public class TypeAdapterHelper {
	public static TypeAdapter getAdapter(Gson gson, Class type, Object value) {
		TypeAdapter declared = gson.getAdapter(type);
		if (value == null || value.getClass() == type)
			return declared;
		TypeAdapter runtime = gson.getAdapter(value.getClass());
		// a custom adapter of the declared type wins over a reflective one of the runtime type
		boolean customDeclared = !(declared instanceof ReflectiveTypeAdapterFactory.Adapter) && !(declared instanceof AdapterMarker);
		return runtime instanceof ReflectiveTypeAdapterFactory.Adapter && customDeclared ? declared : runtime;
	}

	public static TypeAdapter getAdapter(Gson gson, TypeToken type, Object value) {
		return gson.getAdapter(type);
	}
}
