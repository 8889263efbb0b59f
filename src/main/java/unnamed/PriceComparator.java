/*
 * Orders PriceRow objects by price ascending with Double.compare, which places NaN after every
 * other value.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compare 2 PriceRow prices
 */
public final class PriceComparator implements Comparator
{
    /**
     * Only PriceRow accepted
     */
    @Override
    public final int compare(Object row1, Object row2)
    {
        return Double.compare(((PriceRow)row1).price, ((PriceRow)row2).price);
    }
}
