/*
 * Describes the counter report's read-only four-column table for report output. Column names come
 * from CounterReport.columnNames, and cell text comes from each ReportRow's name, code, details
 * and hours. Footers put the total label under column 0 and the live text of the report's total
 * label under column 3.
 */
package unnamed;

import java.util.Hashtable;

import ro.ixsanix.pontaj.gui.CounterReport;

public final class CounterReportTableModel implements ReportTableModel {

    private CounterReport owner;

    public CounterReportTableModel(CounterReport report) {
    	this.owner = report;
    }

    @Override
    public final int getColumnCount() {
    	return 4;
    }

    @Override
    public final int getColumnWidth(int column) {
        // Widths are relative weights: code gets 4, name 2, and details and hours 1 each; any
        // other index falls back to 1.
        switch(column) {
        case 0:
            return 2;

        case 1:
            return 4;

        case 2:
            return 1;

        case 3:
            return 1;
        }
        
        return 1;
    }

    @Override
    public final String getColumnName(int column) {
        // There is no bounds check, so an index past the end of columnNames throws
        // ArrayIndexOutOfBoundsException.
        return CounterReport.columnNames[column];
    }

    @Override
    public final String getFooter(int column) {
        switch(column) {
          case 0:
            return DialogOption.total;

          case 3:
            return CounterReport.getTotalLabel(owner).getText();
        }
        
        return "";
    }

    @Override
    public final String getTableName() {
        return owner.getName();
    }

    @Override
    public final Hashtable getColumnMap() {
    	return CounterReport.getColumnMap(owner);
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    @Override
    public final String getCellText(Object row, int column) {
        ReportRow reportRow = (ReportRow) row;
        
        if(reportRow == null)
            return null;
        
        switch(column) {
        case 0:
            return reportRow.name;

        case 1:
            return reportRow.code;

        case 2:
            return reportRow.details;

        case 3:
        
            // Hours is an int shown in decimal, so 8 becomes "8".
            return Integer.toString(reportRow.hours);
        }
        
        return null;
    }
}
