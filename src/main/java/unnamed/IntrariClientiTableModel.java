package unnamed;

import java.util.Hashtable;

import ro.ixsanix.pontaj.gui.IntrariClienti;

public final class IntrariClientiTableModel implements ReportTableModel {

    private IntrariClienti owner;
    
    public IntrariClientiTableModel(IntrariClienti intrariclienti) {
        owner = intrariclienti;
    }

    @Override
    public final int getColumnCount() {
        return IntrariClienti.getColumnNames().length;
    }

    @Override
    public final int getColumnWidth(int i) {
        switch(i) {
          case 0: // '\0'
            return 2;

          case 1: // '\001'
          case 2: // '\002'
            return 2;

          case 3: // '\003'
            return 3;
        }
        
        return 1;
    }

    @Override
    public final String getColumnName(int i) {
        return IntrariClienti.getColumnNames()[i];
    }

    @Override
    public final String getFooter(int i) {
        return "";
    }

    @Override
    public final String getTableName() {
        return owner.getName();
    }

    @Override
    public final Hashtable getColumnMap() {
        return IntrariClienti.getColumnMap(owner);
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    @Override
    public final String getCellText(Object obj, int i) {
        ClientEntry entry = (ClientEntry) obj;
        
        if(entry == null)
            return null;
        
        switch(i) {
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
