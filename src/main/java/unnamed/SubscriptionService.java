/*
 * Manages subscription records, their contract types and their access periods through one shared
 * ContracteDao. It turns card swipes, payments, tag sales and file imports into period rows and
 * status changes. Most public methods end their own work on the TransactionManager's connection:
 * reads commit in a finally block, writes commit on success and roll back on SQLException, and
 * both release the connection. The private helpers throw SQLException and never commit, so one
 * public method can chain several of them into a single transaction. After a period is inserted,
 * paid or activated, updatePeriodStatus walks the subscription's periods to recompute its status,
 * and syncClientsFromServer sends changed plans, clients and period windows to registered
 * SyncListener objects.
 */
package unnamed;

import java.awt.Component;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;

import ro.ixsanix.acces.contracte.ContracteDao;
import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.clienti.db.ClientiDao;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

/**
 * Singleton: the private constructor and getInstance give every caller the same listeners, rates
 * and transaction manager.
 */
public final class SubscriptionService extends BaseService {

    /**
     * Created lazily by getInstance while holding the class lock.
     */
    private static SubscriptionService instance;
    /**
     * Every DAO call uses this manager's current connection, and commit, rollback and release act
     * on that same connection.
     */
    public TransactionManager transactions;
    /**
     * loadPeriods uses it to turn an amount paid for a product into a number of units.
     */
    public ExchangeRates rates;

    /**
     * syncClientsFromServer notifies these receivers in the order they were added to the vector.
     */
    public Vector<SyncListener> listeners;

    private SubscriptionService() {
        listeners = new Vector();
        transactions = TransactionManager.getInstance();
        rates = new ExchangeRates();
    }

    /**
     * Loops until the transaction manager returns a ContracteDao bound to the current connection,
     * registering one under the class name each time the lookup yields null. The method is
     * synchronized on the instance, so two threads cannot register at the same time.
     */
    public final synchronized ContracteDao getDao() {
        DbConnection connection = transactions.getConnection();
        ContracteDao dao = null;
        while (dao == null) {
            dao = (ContracteDao) transactions.getDao(ContracteDao.class, connection);
            if (dao == null) {
                transactions.registerDao(ContracteDao.class.getName(), connection);
            }
        }
        return dao;
    }

    public static synchronized SubscriptionService getInstance() {
        if (instance == null) {
            instance = new SubscriptionService();
        }
        return instance;
    }

    public final Vector<ContractType> findAll() {
        try {
            ContracteDao dao = getDao();
            Vector<ContractType> asignariList = new Vector();
            // Rows are mapped one at a time and then sorted by ContractType's natural order. On
            // SQLException an empty vector is returned, and the finally block still commits and
            // releases.
            ResultSet rs = dao.findAllStatement.executeQuery();
            while (rs.next()) {
                asignariList.add(ContracteDao.mapContractType(rs));
            }
            rs.close();
            Collections.sort(asignariList);
            return asignariList;
        } catch (SQLException ex) {
            Logger.logException(this, ex);
            return new Vector();
        } finally {
            try {
                transactions.commit();
            } catch (SQLException ex) {
                Logger.logException(this, ex);
            }
            transactions.release();
        }
    }

    private ContractType findEntryById(int id) throws SQLException {
        return getDao().findContractType(id);
    }

    /**
     * Binds the owner id to a prepared statement that every caller shares through the DAO. Nothing
     * is committed here, so the caller must end the transaction.
     */
    private Vector<ContractType> findEntriesByOwner(int accesId) throws SQLException {
        ContracteDao dao = getDao();
        Vector<ContractType> l = new Vector();
        dao.findEntriesStatement.setInt(1, accesId);
        ResultSet rs = dao.findEntriesStatement.executeQuery();
        while (rs.next()) {
            l.add(ContracteDao.mapContractType(rs));
        }
        rs.close();
        return l;
    }

    /**
     * Returns null when the lookup throws. The transaction is committed and released either way.
     */
    public final ContractType getEntry(int id) {
        try {
            return findEntryById(id);
        } catch (SQLException ex) {
            Logger.logException(this, ex);
        } finally {
            try {
                transactions.commit();
            } catch (SQLException ex) {
                Logger.logException(this, ex);
            }
            transactions.release();
        }
        return null;
    }

    /**
     * Returns the id of the new row, or -1 when the insert fails and the transaction has been
     * rolled back.
     */
    public final int createEntry(int clientId, int contractTypeId, int status, String cardNumber, String beneficiaryName, boolean appliesToAll, int uses) {
        int id = -1;
        try {
            id = insertEntry(clientId, contractTypeId, status, cardNumber, beneficiaryName, appliesToAll, uses);
            transactions.commit();
        } catch (SQLException ex) {
            Logger.logException(this, ex);
            try {
                transactions.rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
            return -1;
        } finally {
            transactions.release();
        }
        return id;
    }

    /**
     * Deletes by the subscription's id only and does not commit, so the caller's transaction
     * decides whether the delete is kept.
     */
    public final void deleteRecord(Subscription asignari) throws SQLException {
        ContracteDao dao = getDao();
        int idAsignare = asignari.id;
        dao.deleteStatement.setInt(1, idAsignare);
        dao.deleteStatement.execute();
    }

    /**
     * Filters by the keys queryRecords reads. A failed query yields an empty vector rather than
     * null.
     */
    public final Vector<Subscription> searchRecords(Hashtable data) {
        try {
            return queryRecords(data);
        } catch (SQLException ex) {
            Logger.logException(this, ex);
        } finally {
            try {
                transactions.commit();
            } catch (SQLException ex) {
                Logger.logException(this, ex);
            }
            transactions.release();
        }
        return new Vector();
    }

    /**
     * Commits and releases on its own. When it is called in the middle of a larger operation, such
     * as registerSwipe, it ends that operation's transaction too.
     */
    public final void closePeriod(int periodId) {
        try {
            activatePeriod(periodId);
            transactions.commit();
        } catch (SQLException ex) {
            Logger.logException(this, ex);
            try {
                transactions.rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
        } finally {
            transactions.release();
        }
    }

    /**
     * Writes the start time before status 1. Both writes belong to the caller's transaction.
     */
    private void activatePeriod(int periodId) throws SQLException {
        getDao().setPeriodStart(periodId, DateFormats.now());
        getDao().setStatus(periodId, 1);
    }

    private int insertEntry(int clientId, int contractTypeId, int status, String cardNumber, String beneficiaryName, boolean appliesToAll, int uses) throws SQLException {
        getDao().insert(contractTypeId, clientId, status, cardNumber, beneficiaryName, appliesToAll, uses);
        // The id comes from the connection's last inserted row, so no other insert may run on this
        // connection between these two calls.
        return transactions.getConnection().getLastInsertId();
    }

    /**
     * Status 2 is the same value updatePeriodStatus writes for periods it closes.
     */
    private void markInactive(int periodId) throws SQLException {
        getDao().setStatus(periodId, 2);
    }

    private void applyRecord(Subscription subscription) throws SQLException {
        int planId = subscription.contractTypeId;
        int accesId = subscription.clientId;
        // Passes the subscription's id, its contract type and its client, in that order.
        updatePeriodStatus(subscription.id, planId, accesId);
    }

    /**
     * Walks the subscription's periods in the order findPeriods returns them. It stops at the
     * first period whose end lies in the future, and the last status chosen is written to the
     * subscription. Status 4 is the default when no period applies.
     */
    private void updatePeriodStatus(int accessId, int planId, int ownerId) throws SQLException {
        ContractType plan = getDao().findContractType(planId);
        int graceUnits = plan.durationUnits;
        int windowUnits = plan.windowUnits;
        long oneDay = DateFormats.dayMillis;
        int status = 4;
        PeriodRecord previous = null;
        boolean notStarted = false;
        // Each started period is compared with the current time. Periods whose grace time has
        // passed, or that have reached the usage cap, are closed with status 2 along the way.
        Vector<PeriodRecord> istoric = getDao().findPeriods(accessId);
        for (int i = 0; i < istoric.size(); i++) {
            PeriodRecord period = istoric.elementAt(i);
            int usesLimit = plan.maxUsages;
            // A limit of -1 means no cap. A period at or over the cap is closed and leaves the
            // status unchanged.
            if (usesLimit != -1 && period.usageCount >= usesLimit) {
                getDao().setStatus(period.id, 2);
            } else if (period.startTime != null) {
                // Assumes that a started period has an end time. start marks the beginning of the
                // closing window, windowUnits days before the end.
                long stop = period.endTime.getTime();
                long start = stop - windowUnits * oneDay;
                long now = System.currentTimeMillis();
                // Example with windowUnits 3, graceUnits 2 and the end on day 10: now on day 8 is
                // after start (day 7) gives status 2; day 5 gives 1; day 11 gives 3; day 13 is
                // past day 12 and gives 4.
                if (now > stop + graceUnits * oneDay) {
                    status = 4;
                    getDao().setStatus(period.id, 2);
                } else if (now <= stop) {
                    if (now > start) {
                        status = 2;
                        // A period that is still current closes the earlier period kept in the
                        // grace state, then ends the walk.
                        if (previous != null) {
                            getDao().setStatus(previous.id, 2);
                        }
                        break;
                    }
                    status = 1;
                    if (previous != null) {
                        getDao().setStatus(previous.id, 2);
                    }
                    break;
                } else {
                    // Past the end but inside the grace days. The period is remembered so that a
                    // later current period can close it.
                    status = 3;
                    previous = period;
                }
            } else {
                notStarted = true;
            }
        }
        // Any period that has not started forces status 1, whatever the loop chose.
        if (notStarted) {
            status = 1;
        }
        getDao().setSubscriptionStatus(accessId, status);
        ClientManager.getInstance().markSynced(ownerId);
    }

    /**
     * Each filter is optional and becomes -1 when absent. Present values must be Integer objects,
     * or the cast throws ClassCastException. The contract type filter is looked up by a literal
     * key rather than a FilterKeys constant.
     */
    private Vector<Subscription> queryRecords(Hashtable params) throws SQLException {
        Object obj;
        int tipAbonament = -1;
        obj = params.get("Tip abonament");
        if (obj != null) {
            tipAbonament = ((Integer) obj).intValue();
        }
        int accesId = -1;
        obj = params.get(FilterKeys.CLIENT_ID);
        if (obj != null) {
            accesId = ((Integer) obj).intValue();
        }
        int status = -1;
        obj = params.get(FilterKeys.STATUS);
        if (obj != null) {
            status = ((Integer) obj).intValue();
        }
        return getDao().findByFilters(tipAbonament, accesId, status);
    }

    private PeriodRecord queryPeriod(int accessId) throws SQLException {
        return getDao().findActivePeriod(accessId);
    }

    /**
     * Public wrapper around updatePeriodStatus that commits on success and rolls back on
     * SQLException.
     */
    public final void refreshPeriodStatus(int accessId, int planId, int ownerId) {
        try {
            updatePeriodStatus(accessId, planId, ownerId);
            transactions.commit();
        } catch (SQLException ex) {
            Logger.logException(this, ex);
            try {
                transactions.rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
        } finally {
            transactions.release();
        }
    }

    /**
     * Same as refreshPeriodStatus, but it takes the ids from the subscription.
     */
    public final void applyRecordSafely(Subscription subscription) {
        try {
            applyRecord(subscription);
            transactions.commit();
        } catch (SQLException ex) {
            Logger.logException(this, ex);
            try {
                transactions.rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
        } finally {
            transactions.release();
        }
    }

    /**
     * Catches any Exception, rolls back instead of committing, and returns an empty vector.
     */
    public final Vector<CardSummary> getRecordSummaries(int accesId) {
        try {
            return buildSummaries(accesId);
        } catch (Exception ex) {
            Logger.logException(this, ex);
            try {
                transactions.rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
        } finally {
            transactions.release();
        }
        return new Vector();
    }

    /**
     * Builds one summary per subscription of the client, copying only the card number, holder and
     * name.
     */
    private Vector<CardSummary> buildSummaries(int accesId) throws SQLException {
        Hashtable filters = new Hashtable();
        filters.put(FilterKeys.CLIENT_ID, Integer.valueOf(accesId));
        Vector<Subscription> asignari = queryRecords(filters);
        Vector<CardSummary> summaries = new Vector();
        for (int i = 0; i < asignari.size(); i++) {
            Subscription subscription = asignari.elementAt(i);
            CardSummary summary = new CardSummary();
            summary.cardNumber = subscription.cardNumber;
            summary.holder = subscription.holder;
            summary.name = subscription.name;
            summaries.add(summary);
        }
        return summaries;
    }

    /**
     * Adds one contract type per subscription, so a type appears twice when two subscriptions
     * share it. If a query fails, the types collected so far are still returned.
     */
    public final Vector<ContractType> getEntriesForClient(int clientId) {
        Vector<ContractType> tipPlati = new Vector();
        try {
            Hashtable filters = new Hashtable();
            filters.put(FilterKeys.CLIENT_ID, Integer.valueOf(clientId));
            Vector<Subscription> asignari = queryRecords(filters);
            for (Subscription asignari1 : asignari) {
                int planId = asignari1.contractTypeId;
                tipPlati.add(findEntryById(planId));
            }
        } catch (SQLException ex) {
            Logger.logException(this, ex);
        } finally {
            try {
                transactions.commit();
            } catch (SQLException ex) {
                Logger.logException(this, ex);
            }
            transactions.release();
        }
        return tipPlati;
    }

    /**
     * Compares the two lists with ContractType.equals. Types found only locally are inserted, and
     * subscriptions on the card whose type appears only in cloudData are deleted. Returns true
     * when anything was added or removed, and false on failure after a rollback.
     */
    public final boolean syncEntries(int accesId, Vector<ContractType> cloudData, Vector<ContractType> localData, String beneficiaryName, String cardNumber) {
        try {
            Vector<ContractType> toAdd = new Vector();
            Vector<ContractType> toRemove = new Vector();
            for (ContractType tipAbonament : cloudData) {
                if (!localData.contains(tipAbonament)) {
                    toRemove.add(tipAbonament);
                }
            }
            for (ContractType tipAbonament : localData) {
                if (!cloudData.contains(tipAbonament)) {
                    toAdd.add(tipAbonament);
                }
            }
            if (toAdd.size() > 0) {
                for (ContractType added : toAdd) {
                    // New entries get status -1, appliesToAll false and uses -1.
                    insertEntry(accesId, added.id, -1, beneficiaryName, cardNumber, false, -1);
                }
            }
            if (toRemove.size() > 0) {
                for (ContractType removed : toRemove) {
                    // Looks up every subscription on the card again for each removed type and
                    // deletes those with a matching contract type id.
                    for (Subscription subscription : findRecordsByCard(beneficiaryName)) {
                        if (subscription.contractTypeId == removed.id) {
                            deleteRecord(subscription);
                        }
                    }
                }
            }
            transactions.commit();
            return toRemove.size() > 0 || toAdd.size() > 0;
        } catch (SQLException ex) {
            Logger.logException(this, ex);
            try {
                transactions.rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
        } finally {
            transactions.release();
        }
        return false;
    }

    /**
     * Returns an empty vector when the query throws.
     */
    public final Vector<Subscription> findRecordsByCard(String beneficiaryName) {
        try {
            return queryByCard(beneficiaryName);
        } catch (SQLException ex) {
            Logger.logException(this, ex);
        } finally {
            try {
                transactions.commit();
            } catch (SQLException ex) {
                Logger.logException(this, ex);
            }
            transactions.release();
        }
        return new Vector();
    }

    private Vector<Subscription> queryByCard(String beneficiaryName) throws SQLException {
        return getDao().findByCard(beneficiaryName);
    }

    /**
     * Binds the status to parameter 1 and the string to parameter 2 of the DAO's update statement.
     * It does not commit.
     */
    private void writeCardStatus(String beneficiaryName, int status) throws SQLException {
        ContracteDao dao = getDao();
        dao.updateCardStatusStatement.setInt(1, status);
        dao.updateCardStatusStatement.setString(2, beneficiaryName);
        dao.updateCardStatusStatement.execute();
    }

    public final void updateCardStatus(String beneficiaryName, int status) {
        try {
            writeCardStatus(beneficiaryName, status);
            transactions.commit();
        } catch (SQLException ex) {
            Logger.logException(this, ex);
            try {
                transactions.rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
        } finally {
            transactions.release();
        }
    }

    /**
     * Collects the first column of each row as a string. A failed query yields an empty vector.
     */
    public final Vector listCardNumbers(int accesId) {
        try {
            ContracteDao dao = getDao();
            Vector<String> cardNumbers = new Vector();
            dao.listCardNumbersStatement.setInt(1, accesId);
            ResultSet rs = dao.listCardNumbersStatement.executeQuery();
            while (rs.next()) {
                cardNumbers.add(rs.getString(1));
            }
            rs.close();
            return cardNumbers;
        } catch (SQLException ex) {
            Logger.logException(this, ex);
        } finally {
            try {
                transactions.commit();
            } catch (SQLException ex) {
                Logger.logException(this, ex);
            }
            transactions.release();
        }
        return new Vector();
    }

    /**
     * Inserts a period for the given subscription id and reads its id back from the connection. No
     * other insert may run in between.
     */
    private int insertPeriodAndGetId(int accessId) throws SQLException {
        ContracteDao dao = getDao();
        dao.insertPeriodStatement.setInt(1, accessId);
        dao.insertPeriodStatement.execute();
        return transactions.getConnection().getLastInsertId();
    }

    /**
     * Binds periodId to parameter 1 and accessId to parameter 2. It neither commits nor releases.
     */
    public final void assignPeriod(int periodId, int accessId) throws SQLException {
        ContracteDao dao = getDao();
        dao.assignPeriodStatement.setInt(1, periodId);
        dao.assignPeriodStatement.setInt(2, accessId);
        dao.assignPeriodStatement.execute();
    }

    /**
     * Returns null when no row matches. Only the first row is read.
     */
    private PeriodRecord fetchPeriod(int periodId) throws SQLException {
        ContracteDao dao = getDao();
        PeriodRecord plata = null;
        dao.findPeriodStatement.setInt(1, periodId);
        ResultSet rs = dao.findPeriodStatement.executeQuery();
        if (rs.next()) {
            plata = ContracteDao.mapPeriodRecord(rs);
        }
        rs.close();
        return plata;
    }

    /**
     * Closes the period with status 2 and moves its end to stop. It then inserts a new period for
     * the same subscription and runs assignPeriod. All of this is one transaction: true after the
     * commit, false after a rollback.
     */
    public final boolean registerPeriod(AccessPeriod period, Timestamp stop) {
        try {
            markInactive(period.id);
            setPeriodEnd(period.id, stop);
            // The first argument is the number of units DateFormats.countUnits finds between stop
            // and the old end. The second is the id of the newly inserted period.
            assignPeriod(DateFormats.countUnits(DateFormats.toDate(stop), period.endTime).size(),
                    insertPeriodAndGetId(period.subscriptionId));
            transactions.commit();
            return true;
        } catch (SQLException ex) {
            Logger.logException(this, ex);
            try {
                transactions.rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
        } finally {
            transactions.release();
        }
        return false;
    }

    /**
     * Delegates to queryPeriod, which asks the DAO for the active period under the given id.
     * Returns null on failure.
     */
    public final PeriodRecord getPeriod(int periodId) {
        try {
            return queryPeriod(periodId);
        } catch (SQLException ex) {
            Logger.logException(this, ex);
        } finally {
            try {
                transactions.commit();
            } catch (SQLException ex) {
                Logger.logException(this, ex);
            }
            transactions.release();
        }
        return null;
    }

    /**
     * Binds the period id to parameter 1 and the amount to parameter 2.
     */
    private void setPeriodAmount(PeriodRecord plata, double amount) throws SQLException {
        ContracteDao dao = getDao();
        dao.setPeriodAmountStatement.setInt(1, plata.id);
        dao.setPeriodAmountStatement.setDouble(2, amount);
        dao.setPeriodAmountStatement.execute();
    }

    /**
     * Handles one card swipe for a subscription. It returns the formatted end date of the active
     * period, or null when the swipe is a repeat, no active period exists, or the period has no
     * end. SQL errors go to the caller.
     */
    public final String registerSwipe(Subscription subscription, Client accesServer, Timestamp timestamp, int secsNotNeeded, String cardReader, boolean deactivate) throws SQLException {
        String date = null;
        int accessId = subscription.id;
        // A swipe counts as a repeat when timestamp plus secsNotNeeded seconds is not yet in the
        // past. For example, with a 5 second window, a timestamp 3 seconds old is only logged. A
        // window of 0 or less turns the check off.
        if (timestamp.getTime() + secsNotNeeded * DateFormats.secondMillis >= System.currentTimeMillis() && secsNotNeeded > 0) {
            Logger.logDebug(this, "DUBLARE in interval de " + secsNotNeeded + " secunde pt client " + accesServer + " card : " + cardReader);
        } else {
            int maxRetries = 1;
            PeriodRecord period;
            // Runs at most once, because maxRetries starts at 1. It activates one free period and
            // then looks up the active period again.
            for (period = queryPeriod(accessId); period == null && maxRetries > 0; period = queryPeriod(accessId), maxRetries--) {
                Logger.logDebug(this, "Perioada ACTIVA NEGASITA pt client " + accesServer + " card : " + cardReader);
                Vector<AccessPeriod> istoric = new Vector();
                for (AccessPeriod istoric1 : loadPeriods(accesServer.getId())) {
                    if (istoric1.contractTypeId == subscription.contractTypeId) {
                        istoric.add(istoric1);
                    }
                }
                if (istoric.size() > 0) {
                    // Takes the first of this contract type's periods in the order loadPeriods
                    // sorted them.
                    AccessPeriod free = istoric.get(0);
                    // closePeriod commits and releases here, before the rest of the swipe is
                    // handled.
                    closePeriod(free.id);
                    Logger.logDebug(this, "Gasit perioada libera cu id " + free.id + ", am activat perioada !!");
                } else {
                    Logger.logDebug(this, "Perioada for client " + accesServer + " card : " + cardReader);
                }
            }
            if (period != null) {
                Logger.logDebug(this, "Perioada CURENTA pt client " + accesServer + " card : " + cardReader);
                if (deactivate) {
                    // With deactivate set, the active period row is deleted before the access is
                    // logged. The previously fetched period is still used for the returned date.
                    deactivatePeriod(accessId);
                }
                AccessLog.getInstance().log(accesServer.getId(), accessId, subscription.name);
                // Recomputes the subscription status after the swipe has been logged.
                applyRecord(subscription);
                Date end = period.endTime;
                if (end != null) {
                    date = Formatters.DATE_FORMAT_RO.format(end);
                }
            }
        }
        return date;
    }

    /**
     * Does nothing when the subscription has no active period.
     */
    public final void deactivatePeriod(int accessId) throws SQLException {
        PeriodRecord period = getDao().findActivePeriod(accessId);
        if (period != null) {
            int periodId = period.id;
            getDao().deletePeriod(periodId);
        }
    }

    public final void setPeriodEnd(int id, Timestamp stop) throws SQLException {
        getDao().setPeriodEnd(id, stop);
    }

    /**
     * Returns an empty vector when loading fails. Ends computed by loadPeriods are committed here.
     */
    public final Vector<AccessPeriod> getPeriods(int accessId) {
        Vector<AccessPeriod> plati = new Vector();
        try {
            return loadPeriods(accessId);
        } catch (SQLException ex) {
            Logger.logException(this, ex);
        } finally {
            try {
                transactions.commit();
            } catch (SQLException ex) {
                Logger.logException(this, ex);
            }
            transactions.release();
        }
        return plati;
    }

    /**
     * Fills in derived values before the periods are sorted with their natural order. The end of a
     * started period that has none is computed and saved, and calculatedEnd is set for periods
     * flagged with computePrice.
     */
    private Vector<AccessPeriod> loadPeriods(int accesId) throws SQLException {
        Vector<AccessPeriod> perioade = new Vector();
        perioade = getDao().findAccessPeriods(accesId);
        for (int i = 0; i < perioade.size(); i++) {
            AccessPeriod accesAbonamente = perioade.elementAt(i);
            // started periods without an end get one from the contract type's duration
            if (accesAbonamente.startTime != null && accesAbonamente.endTime == null) {
                ContractType tipAbonament = findEntryById(accesAbonamente.contractTypeId);
                // The contract type's price field supplies the number of units added to the start.
                // For example, a start on day 1 with price 30 gets an end 30 units later.
                int duration = tipAbonament.price;
                long start = accesAbonamente.startTime.getTime();
                java.util.Date stop = new java.util.Date(start);
                java.util.Date date = DateFormats.addUnits(stop, duration);
                Timestamp end = new Timestamp(date.getTime());
                // A positive extraUnits replaces that duration, still counted from the start.
                if (accesAbonamente.extraUnits > 0) {
                    date = DateFormats.addUnits(stop, accesAbonamente.extraUnits);
                    end = new Timestamp(date.getTime());
                }
                accesAbonamente.endTime = end;
                // The end is saved in the caller's transaction, so getPeriods commits it and
                // registerSwipe leaves it to whichever commit follows.
                setPeriodEnd(accesAbonamente.id, end);
            }
            // The paid amount is read from the DAO. If the period has started, calculatedEnd is
            // the start plus (int)(price * amount / rate) units.
            if (accesAbonamente.computePrice) {
                double amount = getDao().getPeriodAmount(accesAbonamente.id);
                accesAbonamente.amount = amount;
                Timestamp start = accesAbonamente.startTime;
                if (start != null) {
                    ContractType tipAbonament = findEntryById(accesAbonamente.contractTypeId);
                    int productId = tipAbonament.productId;
                    double rate = rates.getRate(productId);
                    // For example, price 30, amount 50 and rate 100 give 15 units. The cast drops
                    // any fraction.
                    int units = (int) (tipAbonament.price * amount / rate);
                    Date stop = DateFormats.addUnits(start, units);
                    Timestamp date = new Timestamp(stop.getTime());
                    accesAbonamente.calculatedEnd = date;
                }
            }
        }
        Collections.sort(perioade);
        return perioade;
    }

    /**
     * Sells a tag-based subscription to the holder of a card. It chooses the contract type from
     * the configured tag types, finds or creates the client and subscription, records the sale,
     * and adds a period paid at the product price. A configuration or validation problem shows a
     * dialog and returns false without a rollback.
     */
    public final boolean loadTagSubscription(String beneficiaryName, Component parent, int maxUsages, Vector<Location> locations) {
        try {
            String str = AppConfig.getInstance().tagTypes;
            // The configured tag type names are comma separated. With more than one, the user
            // picks a name through ItemChooser.
            Vector tagNames = AppUtils.splitToVector(str, ',');
            if (tagNames.size() <= 0) {
                Dialogs.showMessage(parent, "accesIncarcaTagTipAbonament : necompletat", DialogOption.nuPotContinua);
                return false;
            }
            String plataNume = (String) tagNames.get(0);
            if (tagNames.size() > 1) {
                ItemChooser chooser = new ItemChooser(tagNames);
                plataNume = (String) chooser.selected;
            }
            ContractType compartiment = null;
            ContracteDao dao = getDao();
            dao.findByTagStatement.setString(1, plataNume);
            ResultSet rs = dao.findByTagStatement.executeQuery();
            if (rs.next()) {
                compartiment = ContracteDao.mapContractType(rs);
            }
            rs.close();
            if (compartiment == null) {
                Dialogs.showMessage(parent, "accesIncarcaTagTipAbonament : \"" + str + "\" negasit in baza !!", DialogOption.nuPotContinua);
                return false;
            }
            String name = AppConfig.getInstance().defaultPaymentType;
            PaymentType tipPlataDefault = PaymentTypeService.getInstance().findByName(name);
            if (tipPlataDefault == null) {
                Dialogs.showMessage(parent, "accesTipPlataDefault \"" + name + "\" negasit in baza !!", DialogOption.nuPotContinua);
                return false;
            }
            // The card string is only checked after the contract type and payment type have been
            // looked up.
            if (!Validators.correctString(beneficiaryName)) {
                Dialogs.showMessage(parent, "Card incorect", DialogOption.nuPotContinua);
                return false;
            }
            int n = compartiment.productId;
            Product product = ProductCatalog.getInstance().getProduct(n);
            double price = RestLogic.getInstance().getPrice(product.getId());
            Subscription s = null;
            RestOrder order = RestLogic.getInstance().createOrder(locations);
            // Repeats the card lookup until a subscription of this contract type is found. After
            // an insert, the next pass searches again for the new row.
            while (s == null) {
                Vector<Subscription> istoric = getDao().findByCard(beneficiaryName);
                for (int i = 0; i < istoric.size(); i++) {
                    Subscription candidate = istoric.elementAt(i);
                    if (candidate.contractTypeId == compartiment.id) {
                        s = candidate;
                        break;
                    }
                }
                if (s == null) {
                    ClientPersFizica user = ClientManager.getInstance().findByCard(beneficiaryName);
                    int clientId;
                    // An unknown card creates a client named after the card, in category
                    // "Piscina", with empty contact fields and today as both birth and creation
                    // date.
                    if (user == null) {
                        String category = "Piscina";
                        String name1 = beneficiaryName;
                        String gender = "";
                        String status = "";
                        String firmName = "";
                        String address = "";
                        String city = "";
                        String county = "";
                        String email1 = "";
                        String email2 = "";
                        String phone = "";
                        String note = "";
                        Date birthDate = new Date();
                        Date creationDate = new Date();

                        clientId = ClientManager.getInstance().createClient(
                                name1, category, status, firmName, -1, -1, -1,
                                gender, address, city, county, email1, email2,
                                phone, note, birthDate, null, "", creationDate, "");
                    } else {
                        clientId = user.getId();
                    }
                    // The card string is passed as both the card number and the beneficiary name,
                    // with status -1.
                    insertEntry(clientId, compartiment.id, -1, beneficiaryName, beneficiaryName, false, -1);
                }
            }

            RestLogic.getInstance().addSale(product.getId(), price, order, maxUsages, s.clientId, tipPlataDefault, s.note);
            // The new period's amount is set to the full product price, and then the subscription
            // status is recomputed.
            PeriodRecord plata = fetchPeriod(getInstance().insertPeriodAndGetId(s.id));
            SubscriptionService service = getInstance();
            DateFormats.now();
            service.setPeriodAmount(plata, price);
            getInstance().applyRecord(s);
            String noteParam = "Plata " + s.name + " =" + CommandLineArgs.formatAmount(price);
            // Stores a timestamped payment note through writeCardStatus, with the client id as the
            // second argument.
            getInstance().writeCardStatus(Formatters.DATE_AND_TIME_FORMAT.format(new Date()) + ": " + noteParam, s.clientId);
            transactions.commit();
        } catch (SQLException ex) {
            Logger.logException(this, ex);
            try {
                transactions.rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
            return false;
        } finally {
            transactions.release();
        }
        return true;
    }

    /**
     * Collects plans and clients changed since the stored last sync time and passes them to the
     * listeners: plan names, then period windows keyed by external id, then plan names keyed by
     * external id. Stores the new sync time and returns null on success, or the SQL error message
     * after a rollback.
     */
    public final String syncClientsFromServer() {
        try {
            Vector<ClientPersFizica> allClients = ClientManager.getInstance().findAllClients();
            String lastSync = SettingsStore.getInstance().getString("accesLastSyncTime", null);
            java.util.Date sincr = new java.util.Date();
            // A missing or unparsable stored time leaves sincr at the current moment, so only
            // records updated after now count as changed.
            if (Validators.correctDate(lastSync, Formatters.FULL_TIMESTAMP)) {
                try {
                    sincr = Formatters.FULL_TIMESTAMP.parse(lastSync);
                } catch (ParseException ex) {
                    // keep the current date
                }
            }
            Hashtable planuri = new Hashtable();
            for (PlanSchedule schedule : getDao().findAllSchedules()) {
                if (schedule.updatedAt.after(sincr)) {
                    planuri.put(schedule.name, schedule.value);
                }
            }
            if (planuri.size() > 0) {
                for (SyncListener listener : listeners) {
                    listener.onPlanNames(planuri);
                }
            }
            Vector<ClientPersFizica> expiratiVector = new Vector();
            for (ClientPersFizica client : allClients) {
                java.util.Date d = client.getLastUpdated();
                if (d.after(sincr)) {
                    expiratiVector.add(client);
                }
            }
            Map<String, String> clienti = new Hashtable();
            Map<String, PeriodWindow> windows = new Hashtable();
            for (ClientPersFizica client : expiratiVector) {
                String id;
                String card;
                Subscription subscription;
                Vector<CardSummary> summaries = buildSummaries(client.getId());
                // Clients without subscriptions are skipped. For the others, only the first card
                // and the first subscription on it are used.
                if (summaries.size() == 0) {
                    continue;
                }

                card = summaries.get(0).cardNumber;

                Vector<Subscription> appcards = queryByCard(card);

                if ((subscription = appcards.get(0)) == null) {
                    continue;
                }
                // The plan name comes from the schedule that the subscription's contract type
                // points to.
                int scheduleId = findEntryById(subscription.contractTypeId).scheduleId;
                ContracteDao dao = getDao();
                PlanSchedule plan = null;
                dao.findPlanScheduleStatement.setInt(1, scheduleId);
                ResultSet rs = dao.findPlanScheduleStatement.executeQuery();
                if (rs.next()) {
                    plan = ContracteDao.mapPlanSchedule(rs);
                }
                rs.close();

                String plan_ = plan.name;

                id = "" + client.getExternalId();
                // An external id that is not an integer or is "0" is replaced. The replacement is
                // the value returned by the DAO's query plus one, and it is saved on the client.
                if (!Validators.correctInteger(id) || id.equals("0")) {
                    ClientiDao clientiDao = ClientManager.getInstance().getDao();
                    int idf = 0;
                    ResultSet rs1 = clientiDao.nextExternalId.executeQuery();
                    if (rs1.next()) {
                        idf = rs1.getInt(1);
                    }
                    rs1.close();
                    idf++;
                    client.setExternalId(idf);
                    ClientManager.getInstance().updateExternalId(client.getIdPersFizica(), idf);
                    id = String.valueOf(idf);
                }

                clienti.put(id, plan_);
                PeriodWindow fereastraConex = new PeriodWindow();
                fereastraConex.cardNumber = card;
                PeriodRecord period = queryPeriod(subscription.id);
                // Without an active period, the window runs from two units ago to one unit ago, so
                // it already lies in the past.
                if (period == null) {
                    fereastraConex.start = DateFormats.addUnits(new java.util.Date(), -2);
                    fereastraConex.end = DateFormats.addUnits(new java.util.Date(), -1);
                } else {
                    fereastraConex.start = period.startTime;
                    fereastraConex.end = period.endTime;
                }
                windows.put(id, fereastraConex);
            }
            if (windows.size() > 0) {
                for (SyncListener listener : listeners) {
                    listener.onPeriodWindows(windows);
                }
            }
            if (clienti.size() > 0) {
                for (SyncListener listener : listeners) {
                    listener.onClientNames(clienti);
                }
            }
            // The sync time is updated before the commit. A failed commit after this point rolls
            // back only the database changes.
            SettingsStore.getInstance().setString("accesLastSyncTime", Formatters.FULL_TIMESTAMP.format(new java.util.Date()));
            transactions.commit();
        } catch (SQLException ex) {
            Logger.logException(this, ex);
            try {
                transactions.rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
            return ex.getMessage();
        } finally {
            transactions.release();
        }
        return null;
    }

    /**
     * Reads the id_client column of the first matching row, and returns -1 when there is no row or
     * the query fails.
     */
    public final int getClientIdForEntry(int id) {
        int clientId = -1;
        try {
            ContracteDao dao = getDao();
            dao.findClientIdStatement.setInt(1, id);
            ResultSet rs = dao.findClientIdStatement.executeQuery();
            if (rs.next()) {
                clientId = rs.getInt("id_client");
            }
            rs.close();
            return clientId;
        } catch (SQLException ex) {
            Logger.logException(this, ex);
        } finally {
            try {
                transactions.commit();
            } catch (SQLException ex) {
                Logger.logException(this, ex);
            }
            transactions.release();
        }
        return -1;
    }

    /**
     * Imports one client per schedule key, with a subscription and a period ending on that key's
     * date. The four files are read and matched by key. Any Exception rolls everything back and
     * returns false. A schedule without a contract type shows a dialog and returns false.
     */
    public final boolean importPeriodsFromFiles(String planSchedule, String lastUpdateFile, String stopDateFile, String beneficiaryNameFile, String imagesFolder, Component parent) {
        // This setting, 10 when unset, is passed to readCards.
        int usages = SettingsStore.getInstance().getInt("codFidelitateLength", 10);
        try {
            Map<String, PlanSchedule> schedules = PeriodWindow.readSchedules(new File(planSchedule), parent);
            Map<String, Date> lastUpdated = PeriodWindow.readDates(new File(lastUpdateFile));
            Map<String, String> stopDates = PeriodWindow.readNames(new File(stopDateFile));
            Map<String, String> beneficiaryNames = PeriodWindow.readCards(new File(beneficiaryNameFile), usages);
            Set<String> keys = schedules.keySet();
            for (String key : keys) {
                PlanSchedule schedule = schedules.get(key);
                Date lastUpdate = lastUpdated.get(key);
                String stop = stopDates.get(key);
                String beneficiaryName = beneficiaryNames.get(key);
                // The picture is expected in the images folder as the card string plus ".jpg". A
                // missing file is logged, and the client is imported without one.
                String imageFile = imagesFolder + File.separator + beneficiaryName + ".jpg";
                if (!new File(imageFile).exists()) {
                    Logger.logDebug(this, "Picture missing at pin : " + key + " card : " + beneficiaryName);
                    imageFile = null;
                }
                // The value from stopDates is used as the client's name, and the returned client
                // id is kept in plan.
                int plan = ClientManager.getInstance().importClient(stop, "", "", 1, "", -1, -1, -1, "", "",
                        "", "", "", "", "", "", new Date(),
                        imageFile, new Date(), "");

                ClientManager.getInstance().setCategory(plan, "2");

                ClientPersFizica user = (ClientPersFizica) ClientManager.getInstance().getClient(plan);
                // The key becomes the client's external id, so it must parse as an int, or
                // NumberFormatException triggers the rollback.
                ClientManager.getInstance().updateExternalId(user.getIdPersFizica(), Integer.parseInt(key));

                // The first contract type linked to the schedule's contractCompartimentId is used.
                Vector<ContractType> planuri = getInstance().findEntriesByOwner(schedule.contractCompartimentId);
                ContractType contractType = null;
                if (planuri.size() > 0) {
                    contractType = planuri.get(0);
                }
                if (contractType == null) {
                    Dialogs.showMessage(parent, "Tip Abonament negasit pentru plan orar : " + schedule.name + " " + schedule.description, DialogOption.nuPotContinua);
                    return false;
                }
                int accessId = getInstance().insertEntry(plan, contractType.id, -1, beneficiaryName, beneficiaryName, false, -1);
                if (key.startsWith("747")) {
                    System.out.println("Found 747");
                }
                int periodId = getInstance().insertPeriodAndGetId(accessId);
                getInstance().setPeriodEnd(periodId, new Timestamp(lastUpdate.getTime()));
                // An end date already in the past marks the period with status 2. Otherwise the
                // period is activated from now with status 1.
                if (lastUpdate.before(DateFormats.now())) {
                    getInstance().markInactive(periodId);
                    Logger.logDebug(this, "Perioada dezactivata : " + key + " card : " + beneficiaryName + " stop = " + Formatters.DATE_FORMAT_RO.format(lastUpdate));
                } else {
                    getInstance().activatePeriod(periodId);
                    Logger.logDebug(this, "Perioada ACTIVA : " + key + " card : " + beneficiaryName + " stop = " + Formatters.DATE_FORMAT_RO.format(lastUpdate));
                }
                // Recomputes the status of the first subscription found on the card.
                applyRecord(queryByCard(beneficiaryName).get(0));
            }
            SettingsStore.getInstance().setString("accesLastSyncTime", Formatters.FULL_TIMESTAMP.format(new java.util.Date()));
            transactions.commit();
        } catch (Exception ex) {
            Logger.logException(this, ex);
            try {
                transactions.rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
            return false;
        } finally {
            transactions.release();
        }
        return true;
    }

    /**
     * Takes payment for a subscription: a chosen payment type, an amount, a sale, and a paid
     * period (new or existing). Returns false when no payment type is picked, advance payment is
     * declined, or SQL fails. Commits even when ok is false.
     */
    public final boolean payRecord(Subscription subscription, int limit, RestOrder order, Component parent) {
        boolean ok = true;
        boolean newPeriod = true;
        try {
            PaymentType tipPlata = null;
            // A chooser appears only when payment types exist. If nothing is picked, a dialog is
            // shown and nothing is charged.
            Vector tipuriPlati = PaymentTypeService.getInstance().findAll();
            if (tipuriPlati.size() > 0) {
                PaymentTypeChooser chooser = new PaymentTypeChooser(tipuriPlati);
                tipPlata = chooser.selected;
            }
            if (tipPlata == null) {
                Dialogs.showMessage(parent, "Tip de plata nesetat. Plata neefectuata.", DialogOption.nuPotContinua);
                ok = false;
            }
            if (ok) {
                int planId = subscription.contractTypeId;
                ContractType plan = getInstance().findEntryById(planId);
                int productId = plan.productId;
                double price = RestLogic.getInstance().getPrice(productId);
                PeriodRecord period = null;
                String noteParam = "";
                double amount;
                if (subscription.prepaid) {
                    double estimated;
                    // The estimate scales the product price by subscription.amount over
                    // plan.price. For example, price 100, amount 10 and plan.price 20 give 50.
                    amount = estimated = price * subscription.amount / plan.price;
                    Vector<PeriodRecord> perioade = getInstance().getDao().findPeriods(subscription.id);
                    if (perioade.size() > 0) {
                        boolean found = false;
                        // look for a period that is not yet fully paid
                        for (int i = 0; i < perioade.size(); i++) {
                            period = perioade.elementAt(i);
                            double paid = getInstance().getDao().getPeriodAmount(period.id);
                            if (price > paid) {
                                // The remaining balance of the first underpaid period is charged,
                                // unless it reaches twice the estimate. For example, paid 0 leaves
                                // 100 ≥ 100, so 50 is charged; paid 70 leaves 30.
                                if ((amount = price - paid) >= estimated * 2.0) {
                                    amount = estimated;
                                }
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            newPeriod = false;
                        } else if (!Dialogs.confirm(parent, "Platim in avans", DialogOption.confirmare)) {
                            ok = false;
                        } else {
                            amount = estimated;
                        }
                    } else {
                        amount = estimated;
                    }
                    if (ok) {
                        // The user can edit the proposed amount. Input that is not a number shows
                        // a message and clears ok.
                        String input = JOptionPane.showInputDialog(parent, "Introduceti suma de plata", CommandLineArgs.formatAmount(amount));
                        if (!Validators.correctDouble(input)) {
                            Dialogs.showMessage(parent, "Valoarea trebuie sa fie un numar", DialogOption.nuPotContinua);
                            ok = false;
                        }
                        amount = AppUtils.parseAmount(input);
                        noteParam = "Plata " + subscription.name + " =" + CommandLineArgs.formatAmount(amount);
                    }
                } else {
                    amount = price;
                    noteParam = "Plata " + subscription.name + " =" + CommandLineArgs.formatAmount(amount);
                }
                if (ok) {
                    noteParam += " Plata prin: " + tipPlata.label;
                    RestLogic.getInstance().addSale(productId, amount, order, limit, subscription.clientId, tipPlata, subscription.note);
                    ClientManager.getInstance().markSynced(subscription.clientId);
                    // A new period is inserted only when no underpaid one was found. In either
                    // case its amount is set before the status is recomputed.
                    if (newPeriod) {
                        int periodId = getInstance().insertPeriodAndGetId(subscription.id);
                        period = getInstance().fetchPeriod(periodId);
                    }
                    SubscriptionService service = getInstance();
                    DateFormats.now();
                    service.setPeriodAmount(period, amount);
                    getInstance().applyRecord(subscription);
                    getInstance().writeCardStatus(Formatters.DATE_AND_TIME_FORMAT.format(new java.util.Date()) + ": " + noteParam, subscription.clientId);
                }
            }
            transactions.commit();
            return ok;
        } catch (SQLException ex) {
            Logger.logException(this, ex);
            try {
                transactions.rollback();
            } catch (SQLException ex1) {
                Logger.logException(this, ex1);
            }
            return false;
        } finally {
            transactions.release();
        }
    }
}
