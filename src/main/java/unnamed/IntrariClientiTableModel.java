/*
 * Describes the client entries table for report output. Column count and names come from
 * IntrariClienti.getColumnNames, and cell text comes from each ClientEntry's name, date text, time
 * text and details. The table is read-only with empty footers, and its name and column map are
 * taken from the owning view.
 */
package unnamed;

import java.util.Hashtable;

import ro.ixsanix.pontaj.gui.IntrariClienti;

public final class IntrariClientiTableModel implements ReportTableModel {

    private IntrariClienti owner;
    
    public IntrariClientiTableModel(IntrariClienti view) {
        owner = view;
    }

    @Override
    public final int getColumnCount() {
        return IntrariClienti.getColumnNames().length;
    }

    @Override
    public final int getColumnWidth(int column) {
        // Widths are relative weights: details gets 3, name, date and time get 2 each, and any
        // other index gets 1.
        switch(column) {
          case 0:
            return 2;

          case 1:
          case 2:
            return 2;

          case 3:
            return 3;
        }
        
        return 1;
    }

    @Override
    public final String getColumnName(int column) {
        return IntrariClienti.getColumnNames()[column];
    }

    @Override
    public final String getFooter(int column) {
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
    public final String getCellText(Object row, int column) {
        ClientEntry entry = (ClientEntry) row;
        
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
        
        // getCellText covers columns 0 to 3 only, so any further column from getColumnNames shows
        // null text.
        return null;
    }
}
