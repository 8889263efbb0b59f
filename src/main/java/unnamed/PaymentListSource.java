/*
 * Turns a raw collection of Plata records into PaymentEntry objects, one for each element, in
 * iteration order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import ro.prinezo.android.foodtablet.dao.Plata;

public final class PaymentListSource implements PaymentSource {
    private Collection payments;

    public PaymentListSource(Collection payments) {
        this.payments = payments;
    }

    @Override
    public final Vector<PaymentEntry> getPayments() {
        Vector<PaymentEntry> payments = new Vector<PaymentEntry>();
        // A null collection gives an empty Vector instead of an exception.
        if (this.payments != null) {
            Iterator i = this.payments.iterator();
            while (i.hasNext()) {
                // Every element must be a Plata, or the cast throws ClassCastException.
                Plata p = (Plata)i.next();
                double amount = p.getVal_platita();
                // The paid value is passed twice, along with the payment-type id and name; the
                // remaining arguments are empty strings and 0.
                payments.add(new PaymentEntry(p.getTip_plata().getId().intValue(), amount, "", p.getTip_plata().getTipPlata(), "", 0, amount));
            }
        }
        return payments;
    }
}
