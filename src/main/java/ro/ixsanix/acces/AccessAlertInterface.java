package ro.ixsanix.acces;

import java.util.Date;

import ro.ixsanix.utils.Client;

import unnamed.CardUser;

/**
 * Is told of each entry a reader let through.
 */
public interface AccessAlertInterface {
    void logEntry(CardUser user, String readerName, Date time);

    void logEntry(Client client, String readerName, Date time);
}
