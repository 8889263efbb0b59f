/*
 * Sorts rows with the print flag set before rows without it. Rows with the same flag compare
 * equal, so a stable sort keeps their earlier order.
 */
package unnamed;

import java.util.Comparator;

/**
 * Compare 2 PriceRow printFlags
 */
public final class PrintFlagComparator implements Comparator
{
    /**
     * Only PriceRow accepted
     */
    @Override
    public final int compare(Object row1, Object row2)
    {
        PriceRow pr1 = (PriceRow)row1;
        PriceRow pr2 = (PriceRow)row2;

        boolean p1 = pr1.printFlag;
        boolean p2 = pr2.printFlag;

        if (p1 && p2)
        {
            return 0;
        }

        if (p1)
        {
            return -1;
        }

        if (p2)
        {
            return 1;
        }

        return 0;
    }
}
