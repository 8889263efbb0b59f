package ro.ixsanix.restaurant.modules.devertopcatalogsync.recipes;

/**
 * The standardized measurement units of DeverTop recipes.
 */
public enum UM {
    Buc, Kg, g, L, ml;

    /**
     * @return the unit of this symbol (any case), or null
     */
    public static UM fromString(String symbol) {
        for (UM u : values())
            if (u.name().equalsIgnoreCase(symbol))
                return u;
        return null;
    }
}
