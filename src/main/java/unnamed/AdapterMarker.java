package unnamed;

/**
 * Marker of the generated Gson type adapters.
 */
public interface AdapterMarker {
}
