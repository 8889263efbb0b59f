/*
 * Holds one printer's settings: its name, class name, printer object, connection and numeric id,
 * plus three lookup tables. cellMap and indexMap are probed with keys built by CellKeys, while
 * idMap is searched by scanning its keys for a matching Integer value.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import ro.ixsanix.print.AbstractPrinter;
import ro.ixsanix.print.PRINTER_CONNECTION;

public final class PrinterConfig {

    public String name;
    public String className;
    public AbstractPrinter printer;
    public PRINTER_CONNECTION connection;
    public Hashtable cellMap = new Hashtable();
    public Hashtable indexMap = new Hashtable();
    public Hashtable idMap = new Hashtable();
    public int id;
	
    public final boolean hasCell(int i, int j) {
        Integer integer = CellKeys.cellKey(i, j);
        return cellMap.get(integer) != null;
    }

    public final boolean hasIndex(int i) {
        Integer integer = CellKeys.indexKey(i);
        return indexMap.get(integer) != null;
    }

    /**
     * This is a linear scan of the keys, so its cost grows with the size of idMap; a key that is
     * not an Integer makes the cast throw ClassCastException.
     */
    public final boolean hasId(int i) {
        Set set = idMap.keySet();
        Iterator iterator = set.iterator();

        while(iterator.hasNext()) {
            Integer integer = (Integer)iterator.next();
            if(integer.intValue() == i)
                return true;
        }

        return false;
    }

    @Override
    public final String toString() {
        return new StringBuilder("name=").append(name).append(" , classname = ").append(className).append(" , printerType = ").append(printer).append(" id = ").append(id).toString();
    }
}
