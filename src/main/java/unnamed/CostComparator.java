/*
 * Orders PriceRow objects by markup ascending with Double.compare; any other argument type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compare 2 PriceRow markups
 */
public final class CostComparator implements Comparator
{
    /**
     * Only PriceRow accepted
     */
    @Override
    public final int compare(Object a, Object b)
    {
        return Double.compare(((PriceRow)a).markup, ((PriceRow)b).markup);
    }
}
