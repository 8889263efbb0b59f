/*
 * Mutable pair of an integer index and a name, both held in public fields.
 */
package unnamed;

public final class IndexedName {

    public int index;
    public String name;
    
    public IndexedName(int index, String name) {
        this.index = index;
        this.name = name;
    }
}
