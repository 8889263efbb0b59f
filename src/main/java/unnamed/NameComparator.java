/*
 * Orders PriceRow objects alphabetically by name, ignoring case; a null name or a non-PriceRow
 * argument throws.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compare 2 PriceRow names
 */
public final class NameComparator implements Comparator
{
    /**
     * Only PriceRow accepted
     */
    @Override
    public final int compare(Object row1, Object row2)
    {
        return ((PriceRow)row1).name.compareToIgnoreCase(((PriceRow)row2).name);
    }
}
