package ro.ixsanix.acces;

import java.util.Vector;

/**
 * A turnstile reader's rule: it answers whether the card read may pass.
 */
public abstract class AccesInterface {
    public abstract boolean getResponse(short[] card);

    /**
     * @param contractTypes the names of the contract types whose subscriptions pass
     */
    public abstract void setTipAbonamente(Vector<String> contractTypes);
}
