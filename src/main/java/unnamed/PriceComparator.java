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
    public final int compare(Object obj1, Object obj2)
    {
        return Double.compare(((PriceRow)obj1).price, ((PriceRow)obj2).price);
    }
}
