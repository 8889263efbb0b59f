/*
 * Decides whether a card shown at an entry reader is let in, and records the outcome. getResponse
 * grants any card found in CardUserRegistry. Otherwise it looks up the card's subscriptions
 * through SubscriptionService and grants entry only when one matches a configured contract type
 * with status 1, 2 or 3. In that case it registers the swipe and publishes an event on
 * ACCESS_CONTROL_CHANNEL. Each database branch commits on success, rolls back on SQLException and
 * releases the shared TransactionManager session in finally. Subscription cards can pass only
 * after setTipAbonamente has supplied contract type names.
 */
package ro.ixsanix.acces.soyal.rules;

import unnamed.ComboHelper;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.acces.AccesInterface;
import ro.ixsanix.acces.AccessAlertInterface;
import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

import unnamed.SubscriptionService;
import unnamed.Subscription;
import unnamed.ContractType;
import unnamed.ClientManager;
import unnamed.CardUser;
import unnamed.CardUserRegistry;
import unnamed.DateFormats;
import unnamed.TransactionManager;
import unnamed.SettingsStore;
import unnamed.EventPublisher;
import unnamed.AppUtils;
import unnamed.AccessLog;

/**
 * reprezinta un cititor de intrare
 */
public class InReader extends AccesInterface {

    /**
     * Obtained once in the constructor. Each branch that commits or rolls back releases it in
     * finally, so the same session object serves every call.
     */
    private TransactionManager dbSession;
    /**
     * Accepted contract type names, compared case-insensitively with each subscription's contract
     * name. The list starts empty, and while it is empty every card missing from CardUserRegistry
     * is refused.
     */
    private Vector<String> contractTypes = new Vector<String>();
    private AccessAlertInterface alertInterface;
    private String readerName;
    /**
     * Passed unchanged to registerSwipe for every accepted subscription swipe.
     */
    private boolean chargeOnEntry;

    public InReader(String readerName, boolean chargeOnEntry) {
        dbSession = TransactionManager.getInstance();
        this.readerName = readerName;
        this.chargeOnEntry = chargeOnEntry;
    }

    public AccessAlertInterface getAlertInterface() {
        return alertInterface;
    }

    public void setAlertInterface(AccessAlertInterface alertInterface) {
        this.alertInterface = alertInterface;
    }

    /**
     * Stores the given list itself, not a copy. null is accepted and denies subscription cards
     * just as an empty list does.
     */
    public void setTipAbonamente(Vector<String> contractTypes) {
        this.contractTypes = contractTypes;
    }

    /**
     * @return true la acces valabil ; false la acces interzis;
     */
    public boolean getResponse(String cardNumber, Date time) {
        Logger.logDebug(this, "receptionat card:" + cardNumber);
        CardUser cu = null;
        // A card in the registry gets in without any subscription check. A failed access-log write
        // or commit refuses it instead.
        if ((cu = CardUserRegistry.getInstance().findCard(cardNumber)) != null) {
            Logger.logDebug(this, "Gasit utilizator: " + cu.userName);
            try {
                AccessLog.getInstance().recordAccess(cu.cardId, "");
                // The commit runs before the alert, so the access record stays stored even if
                // logEntry throws.
                dbSession.commit();
                if (alertInterface != null) {
                    alertInterface.logEntry(cu, readerName, time);
                }
                return true;
            } catch (SQLException e) {
                Logger.logException(this, e);
                try {
                    dbSession.rollback();
                } catch (SQLException e1) {
                    Logger.logException(this, e1);
                }
                return false;

            } finally {
                dbSession.release();
            }
        }

        // Checked only after the registry lookup, so registry cards still pass when no types are
        // configured.
        if (contractTypes == null || contractTypes.size() == 0) {
            Logger.logWarning(this, " Nici un tip de abonament configurat pentru clienti !! Nu dau acces !!");
            return false;
        }

        boolean gasit = false;
        // Taken from the clock, not from the time argument, so published messages can differ from
        // the time handed to the alert interface.
        String currentTime = Formatters.DATE_AND_TIME_FORMAT.format(new Date());
        long minutesNow = DateFormats.currentMinutes();
        // Long arithmetic. With validityDays = 2 this gives minutesNow + 2 * 60 * 24, that is
        // minutesNow + 2880 minutes.
        long nextExpectedCall = minutesNow + DateFormats.validityDays * 60L * 24L;

        Vector<Subscription> registrations = SubscriptionService.getInstance().findRecordsByCard(cardNumber);

        if (registrations.size() > 0) {
            //caut acum ce tip de abonament este si i-l salvez
            Subscription se = null;
            // The first registration's client is the one named in the refusal message when no
            // subscription qualifies.
            int clientId = registrations.get(0).clientId;

            // The first subscription in list order whose contract matches and whose status is 1, 2
            // or 3 wins. The inner break leaves only the type loop, so gasit is tested again below
            // to leave this loop.
            for (Subscription current : registrations) {

                Logger.logDebug(this, "Analizez " + current.subscriptionName + " status : " + current.status);
                int contractId = current.contractId;
                ContractType contract = SubscriptionService.getInstance().getEntry(contractId);
                Logger.logDebug(this, "Tip contract : " + contract.contractName);

                for (String contractName : contractTypes) {
                    if (contract.contractName.equalsIgnoreCase(contractName)) {

                        Logger.logDebug(this, "Matching : " + "contractname=" + contractName
                                + " , tip contract=" + contract.contractName);

                        // Only statuses 1, 2 and 3 count. A matching contract with any other
                        // status is logged, and the search goes on.
                        if (current.status == 1 || current.status == 2 || current.status == 3) {

                            Logger.logDebug(this, "ACCES GRANTED");
                            se = current;
                            gasit = true;
                            break;
                        } else {
                            Logger.logDebug(this, "ACCES DENIED");

                        }
                    } else
                        Logger.logDebug(this, "Not matching : " + "contractname=" + contractName
                                + " , tip contract=" + contract.contractName);
                }
                if (gasit)
                    break;
            }

            // No qualifying subscription: a status-4 event naming the first registration's client
            // is published, and access is refused whether or not the commit succeeds.
            if (se == null) {
                try {
                    Client clientObj = ClientManager.getInstance().getClient(clientId);
                    String msg = "Nici un ab valid pt : " + clientObj.toString() + " card : " + cardNumber;
                    sendEvent(4, currentTime + " " + msg, nextExpectedCall, clientObj);
                    dbSession.commit();
                } catch (SQLException e) {
                    Logger.logException(this, e);

                    try {
                        dbSession.rollback();
                    } catch (SQLException e1) {
                        Logger.logException(this, e1);
                    }
                    return false;
                } finally {
                    dbSession.release();
                }
                return false;
            }

            boolean access = true;
            Logger.logDebug(this, "Gasit client: " + se.clientName + " status: " + se.statusName);
            int clientIdFinal = se.clientId;
            try {
                Client clientObj = ClientManager.getInstance().getClient(clientIdFinal);

                // Falls back to the start of today, so a client who has never checked in still
                // gives registerSwipe a reference time.
                Timestamp lastAccess = AccessLog.getInstance().getLastCheckin(clientIdFinal);
                if (lastAccess == null) {
                    Logger.logWarning(this, "lastCheckin is null . Setting to start of days");
                    lastAccess = DateFormats.startOfDay();
                }
                Logger.logDebug(this, "Gasit client by id: " + clientObj.toString());

                // Read from settings on every swipe and passed to registerSwipe together with the
                // last check-in.
                int seconds = SettingsStore.getInstance().getInt("abonamenteCheckInSeconds");
                switch (se.status) {
                    case 1:
                        // Each accepted status registers the swipe, then publishes an event with
                        // the same status number and the validity text registerSwipe returned.
                        String validity = SubscriptionService.getInstance().registerSwipe(se, clientObj, lastAccess, seconds, cardNumber, chargeOnEntry);
                        sendEventWithValidity(1, currentTime, clientObj, validity, nextExpectedCall);
                        break;

                    case 2:
                        validity = SubscriptionService.getInstance().registerSwipe(se, clientObj, lastAccess, seconds, cardNumber, chargeOnEntry);
                        sendEventWithValidity(2, currentTime, clientObj, validity, nextExpectedCall);
                        break;

                    case 3:
                        validity = SubscriptionService.getInstance().registerSwipe(se, clientObj, lastAccess, seconds, cardNumber, chargeOnEntry);
                        sendEventWithValidity(3, currentTime, clientObj, validity, nextExpectedCall);
                        break;

                    case 4:
                        sendEventWithValidity(4, currentTime, clientObj, null, nextExpectedCall);
                        access = false;
                        break;
                }
                if (alertInterface != null) {
                    // In this branch the alert runs before the commit, unlike in the registry
                    // branch.
                    alertInterface.logEntry(clientObj, readerName, time);
                }
                dbSession.commit();
            } catch (SQLException e) {
                Logger.logException(this, e);
                try {
                    dbSession.rollback();
                } catch (SQLException e1) {
                    Logger.logException(this, e1);
                }
                return false;
            } finally {
                dbSession.release();
            }
            return access;
        } else {
            // nici un abonament: card necunoscut, acces interzis
            try {
                // No client is passed, so the published event carries no user id.
                sendEvent(4, currentTime + " Card necunoscut " + cardNumber, nextExpectedCall, null);
                dbSession.commit();
            } catch (SQLException e) {
                Logger.logException(this, e);
                try {
                    dbSession.rollback();
                } catch (SQLException e1) {
                    Logger.logException(this, e1);
                }
                return false;
            } finally {
                dbSession.release();
            }
            return false;
        }

    }

    /**
     * Puts the status and message, plus the user id when a client is given, into a Hashtable. It
     * encodes them with AppUtils.encodeParams and publishes the result on ACCESS_CONTROL_CHANNEL
     * with nextCall. message must not be null, because Hashtable rejects null values.
     */
    private static void sendEvent(int status, String message, long nextCall, Client client) throws SQLException {
        Hashtable events = new Hashtable();
        //u=id utilizator
        if (client != null) {
            events.put("u", client.getId() + "");
        }

        //s=status
        events.put("s", String.valueOf(status));
        //t= textual message
        events.put("t", message);
        String param = AppUtils.encodeParams(events);
        EventPublisher.getInstance().publish("ACCESS_CONTROL_CHANNEL", param, nextCall);

    }

    private static void sendEventWithValidity(int status, String message, Client client, String validity, long nextCallTime)
            throws SQLException {
        // Produces the given text, then the client's toString, then "(valabil <validity>)" only
        // when validity is non-null. client must be non-null because toString is called on it.
        String msg = message + " " + client.toString();
        if (validity != null) {
            msg += " (valabil " + validity + ")";
        }

        sendEvent(status, msg, nextCallTime, client);
    }

    public boolean getResponse(short[] card) {
        // Converts the raw card data with ComboHelper and decides with the current time as the
        // entry time.
        String cardNumber = ComboHelper.getCardNumberOnline(card);
        Date time = new Date();
        return getResponse(cardNumber, time);

    }
}
