/*
 * Lazily created single shared instance; the class holds no other state.
 */
package unnamed;

public final class InstanceRegistry {
    private static InstanceRegistry instance;
    private InstanceRegistry() {}

    /**
     * Synchronized so that racing first calls cannot create two instances.
     */
    public static synchronized InstanceRegistry getInstance() {
        if (instance == null) {
            instance = new InstanceRegistry();
        }

        return instance;
    }
}
