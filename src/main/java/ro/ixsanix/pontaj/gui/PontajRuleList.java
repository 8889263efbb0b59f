package ro.ixsanix.pontaj.gui;

import unnamed.ShiftRecord;

/**
 * The rules of the pontaj: the breaks of the day, not counted as worked.
 */
public class PontajRuleList extends PontajShiftPanel {
    public static final int TIP = 2;

    public PontajRuleList() {
        super(TIP);
    }

    @Override
    public void doStuff() {
        shifts = ShiftRecord.load(TIP);
        super.doStuff();
    }
}
