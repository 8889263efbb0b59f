/*
 * Supplies read-only cell values for a four-column table of client entries. getValue casts the
 * element at the row index to a ClientEntry and maps columns 0 to 3 to client name, date text,
 * time text and details; a null entry or any other column gives null, and setValue ignores its
 * input.
 */
package unnamed;

import java.util.Vector;

public final class ClientEntryValueProvider implements EditableTableModel {

    @Override
    public final void setValue(Object value, int row, int column, Vector rows) {
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public final Object getValue(int row, int column, Vector rows) {
        ClientEntry entry = (ClientEntry) rows.elementAt(row);
        
        if(entry == null)
            return null;
        
        switch(column) {
          case 0:
            return entry.clientName;

          case 1:
            return entry.getDateText();

          case 2:
            return entry.getTimeText();

          case 3:
            return entry.details;
        }
        
        return null;
    }
}
