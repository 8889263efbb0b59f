package ro.ixsanix.pontaj.gui;

/**
 * The hours each employee was really present in the period (pontaj table).
 */
public class PontajRealOreReport extends PontajReport {
    @Override
    public String getName() {
        return "Ore reale";
    }

    @Override
    protected String[] getColumnNames() {
        return new String[] { "Angajat", "Zile", "Ore reale" };
    }

    @Override
    protected String getSecondsSql() {
        return "extract(epoch from pontaj.stop_time - pontaj.start_time)";
    }
}
