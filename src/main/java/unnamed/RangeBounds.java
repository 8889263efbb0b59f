/*
 * A range with optional integer minimum and maximum, both null until assigned.
 */
package unnamed;

public class RangeBounds {
   public Integer minValue = null;
   public Integer maxValue = null;
}
