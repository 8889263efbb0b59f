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
    public final int compare(Object obj1, Object obj2)
    {
        return ((PriceRow)obj1).name.compareToIgnoreCase(((PriceRow)obj2).name);
    }
}
