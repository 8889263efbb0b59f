/*
 * Marks a RestaurantModule as a plugin; it adds no methods of its own.
 */
package unnamed;

public interface PluginModule extends RestaurantModule {
}
