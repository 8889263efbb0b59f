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
    	String as[] = CounterReport.columnNames;
    	return 4;
    }

    @Override
    public final int getColumnWidth(int i) {
        switch(i) {
        case 0: // '\0'
            return 2;

        case 1: // '\001'
            return 4;

        case 2: // '\002'
            return 1;

        case 3: // '\003'
            return 1;
        }
        
        return 1;
    }

    @Override
    public final String getColumnName(int i) {
        return CounterReport.columnNames[i];
    }

    @Override
    public final String getFooter(int i) {
        switch(i) {
          case 0: // '\0'
            return DialogOption.total;

          case 3: // '\003'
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
    public final String getCellText(Object obj, int row) {
        ReportRow reportRow = (ReportRow) obj;
        
        if(reportRow == null)
            return null;
        
        switch(row) {
        case 0: // '\0'
            return reportRow.name;

        case 1: // '\001'
            return reportRow.code;

        case 2: // '\002'
            return reportRow.details;

        case 3: // '\003'
        
            return Integer.toString(reportRow.hours);
        }
        
        return null;
    }
}
