/*
 * Answers an exit reader and returns true for every card. It records what it can: a registry card
 * gets an access record, and otherwise the first subscription found has a checkout recorded for
 * its client. An unknown card is recorded nowhere.
 */
package ro.ixsanix.acces.soyal.rules;

import unnamed.ComboHelper;

import java.util.Date;
import java.util.Vector;

import ro.ixsanix.acces.AccesInterface;
import ro.prinezo.utils.noarch.Formatters;

import unnamed.SubscriptionService;
import unnamed.Subscription;
import unnamed.CardUser;
import unnamed.CardUserRegistry;
import unnamed.AccessLog;

public class OutReader extends AccesInterface {

    public boolean getResponse(short[] card) {
        String cardNumber = ComboHelper.getCardNumberOnline(card);
        System.out.println(Formatters.TIME_FORMAT_SECS.format(new Date())
                + " OutReader: receptionat card:" + cardNumber);

        CardUser cr = null;
        if ((cr = CardUserRegistry.getInstance().findCard(cardNumber)) != null) {
            AccessLog.getInstance().recordAccess(cr.cardId);
            return true;
        } else {
            Vector<Subscription> subscriptions = SubscriptionService.getInstance().findRecordsByCard(cardNumber);

            if (subscriptions.size() > 0) {
                //ar trebui verificat statusul ?!
                Subscription sb = subscriptions.elementAt(0);
                AccessLog.getInstance().recordCheckout(sb.clientId);
            }
        }
        return true;
    }

    @Override
    public void setTipAbonamente(Vector<String> contractTypes) {
        // nu are abonamente; NOOP
    }

}
