/*
 * Mutable holder of a count and two strings.
 */
package unnamed;

public final class TripleRecord {
    public int count;
    public String name;
    public String code;
    /**
     * Joins the fields with pipes, e.g. count 3, name a, code b gives "3|a|b"; null fields print
     * as "null".
     */
    public final String toString() {
        return this.count + "|" + this.name + "|" + this.code;
    }
}
