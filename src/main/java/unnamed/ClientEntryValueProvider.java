package unnamed;

import java.util.Vector;

public final class ClientEntryValueProvider implements EditableTableModel {

    @Override
    public final void setValue(Object obj, int i, int j, Vector vector) {
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public final Object getValue(int i, int j, Vector vector) {
        ClientEntry entry = (ClientEntry) vector.elementAt(i);
        
        if(entry == null)
            return null;
        
        switch(j) {
          case 0: // '\0'
            return entry.clientName;

          case 1: // '\001'
            return entry.getDateText();

          case 2: // '\002'
            return entry.getTimeText();

          case 3: // '\003'
            return entry.details;
        }
        
        return null;
    }
}
