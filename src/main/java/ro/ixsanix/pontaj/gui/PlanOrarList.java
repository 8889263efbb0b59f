package ro.ixsanix.pontaj.gui;

import unnamed.ShiftRecord;

/**
 * The schedule plan: the shifts of the working day.
 */
public class PlanOrarList extends PontajShiftPanel {
    public static final int TIP = 1;

    public PlanOrarList() {
        super(TIP);
    }

    @Override
    public void doStuff() {
        shifts = ShiftRecord.load(TIP);
        super.doStuff();
    }
}
