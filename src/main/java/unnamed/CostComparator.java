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
    public final int compare(Object obj1, Object obj2)
    {
        return Double.compare(((PriceRow)obj1).markup, ((PriceRow)obj2).markup);
    }
}
