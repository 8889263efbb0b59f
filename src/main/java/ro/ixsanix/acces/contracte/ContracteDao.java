/*
 * Reads and writes subscription data over the DbConnection and maps rows into ContractType,
 * Subscription, PeriodRecord, AccessPeriod and PlanSchedule beans. It offers two ways to run SQL.
 * The public PreparedStatement fields are prepared once by the constructor, and callers bind and
 * execute them. The private helpers instead prepare a new statement on each call, bind the given
 * arguments in order and close it when done. Subscription and period lookups share the
 * SUBSCRIPTIONS and PERIODS prefixes, and each method appends its own where and order clause.
 */
package ro.ixsanix.acces.contracte;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import unnamed.AccessPeriod;
import unnamed.ContractType;
import unnamed.DaoBase;
import unnamed.DbConnection;
import unnamed.PeriodRecord;
import unnamed.PlanSchedule;
import unnamed.Subscription;

/**
 * Subscriptions: their contract types (acces_tip_abonament), the clients' subscriptions on cards (acces_abonamente),
 * their paid periods (acces_perioade; status 0 paid, 1 started, 2 closed) and the turnstile schedules (acces_plan_orar).
 */
public class ContracteDao implements DaoBase {
    /**
     * Indexed by acces_abonamente.status, so 2 reads "Activ". Index 0 and codes outside 0..4 give
     * an empty name.
     */
    private static final String[] STATUS_NAMES = {"", "Neinceput", "Activ", "In gratie", "Expirat"};
    /**
     * The client's name is the company name when a persoane_juridice row exists, else the person's
     * last and first name. The trailing space lets a where clause be appended directly.
     */
    private static final String SUBSCRIPTIONS = "select a.*, t.nume, coalesce(pj.company_name, pf.lastname || ' ' || pf.firstname) as client_name "
            + "from acces_abonamente a inner join acces_tip_abonament t on t.id = a.id_tip_abonament "
            + "left join persoane_juridice pj on pj.id_client = a.id_client left join persoane_fizice pf on pf.id_client = a.id_client ";
    // a started period without an end lasts its extra days, else its contract type's days; its entries are those logged since its start
    private static final String PERIODS = "select p.id, p.start, coalesce(p.stop, p.start + (case when p.zile_extra > 0 then p.zile_extra else t.durata_zile end) "
            + "* interval '1 day') as stop, (select count(*) from acces_log l where l.id_acces = p.id_acces and l.time >= p.start) as nr_utilizari "
            + "from acces_perioade p inner join acces_abonamente a on a.id = p.id_acces inner join acces_tip_abonament t on t.id = a.id_tip_abonament ";

    private final DbConnection database;
    /**
     * These statements stay open for the life of this object. Callers bind their parameters and
     * execute them.
     */
    public PreparedStatement findAllStatement;
    public PreparedStatement findEntriesStatement;
    public PreparedStatement deleteStatement;
    public PreparedStatement updateCardStatusStatement;
    public PreparedStatement listCardNumbersStatement;
    /** adds a period to the subscription */
    public PreparedStatement insertPeriodStatement;
    /**
     * Parameters: the extra days, then the period id.
     */
    public PreparedStatement assignPeriodStatement;
    /**
     * Returns a PERIODS row, with the computed stop and entry count, so mapPeriodRecord can read
     * its result.
     */
    public PreparedStatement findPeriodStatement;
    /**
     * Unlike the other updates, this binds the period id first and the amount second, matching the
     * order of the values list.
     */
    public PreparedStatement setPeriodAmountStatement;
    public PreparedStatement findByTagStatement;
    public PreparedStatement findPlanScheduleStatement;
    public PreparedStatement findClientIdStatement;

    /**
     * The statements are prepared here, so the public fields are usable as soon as the object
     * exists.
     */
    public ContracteDao(DbConnection database) {
        this.database = database;
        buildPreparedStatements();
    }

    @Override
    public void buildPreparedStatements() {
        findAllStatement = database.prepareStatement("select * from acces_tip_abonament order by id");
        findEntriesStatement = database.prepareStatement("select * from acces_tip_abonament where id_compartiment = ? order by id");
        deleteStatement = database.prepareStatement("delete from acces_abonamente where id = ?");
        updateCardStatusStatement = database.prepareStatement("update acces_abonamente set status = ? where nr_card = ?");
        listCardNumbersStatement = database.prepareStatement("select nr_card from acces_abonamente where id_client = ? order by id");
        insertPeriodStatement = database.prepareStatement("insert into acces_perioade (id_acces) values (?)");
        assignPeriodStatement = database.prepareStatement("update acces_perioade set zile_extra = ? where id = ?");
        findPeriodStatement = database.prepareStatement(PERIODS + "where p.id = ?");
        setPeriodAmountStatement = database.prepareStatement("update acces_perioade p set suma = v.suma from (values (?::int, ?::numeric)) v(id, suma) where p.id = v.id");
        findByTagStatement = database.prepareStatement("select * from acces_tip_abonament where tag = ? order by id");
        findPlanScheduleStatement = database.prepareStatement("select * from acces_plan_orar where id = ?");
        findClientIdStatement = database.prepareStatement("select id_client from acces_abonamente where id = ?");
    }

    /**
     * Reads the current row of an acces_tip_abonament query. Integer columns that are SQL null
     * come back as 0 through getInt.
     */
    public static ContractType mapContractType(ResultSet rs) throws SQLException {
        ContractType t = new ContractType();
        t.id = rs.getInt("id");
        t.contractName = rs.getString("nume");
        t.productId = rs.getInt("id_product");
        t.scheduleId = rs.getInt("id_plan_orar");
        t.maxUsages = rs.getInt("max_utilizari");
        t.windowUnits = rs.getInt("zile_fereastra");
        t.durationUnits = rs.getInt("zile_gratie");
        t.price = rs.getInt("durata_zile");
        return t;
    }

    /**
     * Needs the nr_utilizari column and the computed stop, so it only fits rows from queries built
     * on PERIODS.
     */
    public static PeriodRecord mapPeriodRecord(ResultSet rs) throws SQLException {
        PeriodRecord p = new PeriodRecord();
        p.id = rs.getInt("id");
        p.usageCount = rs.getInt("nr_utilizari");
        p.startTime = rs.getTimestamp("start");
        p.endTime = rs.getTimestamp("stop");
        return p;
    }

    public static PlanSchedule mapPlanSchedule(ResultSet rs) throws SQLException {
        PlanSchedule s = new PlanSchedule();
        s.name = rs.getString("nume");
        s.value = rs.getString("valoare");
        s.updatedAt = rs.getTimestamp("updated_at");
        s.description = rs.getString("descriere");
        s.contractCompartimentId = rs.getInt("id_compartiment");
        return s;
    }

    /**
     * Needs the nume and client_name columns from the joins in SUBSCRIPTIONS. A plain select on
     * acces_abonamente would fail here.
     */
    private static Subscription mapSubscription(ResultSet rs) throws SQLException {
        Subscription s = new Subscription();
        s.id = rs.getInt("id");
        s.contractTypeId = s.contractId = rs.getInt("id_tip_abonament");
        s.clientId = rs.getInt("id_client");
        s.cardNumber = rs.getString("nr_card");
        s.holder = rs.getString("beneficiar");
        s.name = s.subscriptionName = rs.getString("nume");
        s.note = rs.getString("observatii");
        s.prepaid = rs.getBoolean("prepaid");
        s.amount = rs.getDouble("suma");
        s.status = rs.getInt("status");
        s.clientName = rs.getString("client_name");
        // A status of 3 gives "In gratie". A status of 7 or -1 falls outside the array and gives
        // an empty name.
        s.statusName = s.status >= 0 && s.status < STATUS_NAMES.length ? STATUS_NAMES[s.status] : "";
        return s;
    }

    /**
     * Binds params to placeholders 1, 2 and so on, in order. The caller owns the returned
     * statement and must close it.
     */
    private PreparedStatement prepare(String sql, Object... params) throws SQLException {
        PreparedStatement ps = database.prepareStatement(sql);
        for (int i = 0; i < params.length; i++)
            ps.setObject(i + 1, params[i]);
        return ps;
    }

    private void execute(String sql, Object... params) throws SQLException {
        try (PreparedStatement ps = prepare(sql, params)) {
            ps.execute();
        }
    }

    /**
     * The where text must begin with "where" and may use the aliases a and t. The statement and
     * result set are closed even when mapping throws.
     */
    private Vector<Subscription> subscriptions(String where, Object... params) throws SQLException {
        Vector<Subscription> found = new Vector<>();
        try (PreparedStatement ps = prepare(SUBSCRIPTIONS + where, params); ResultSet rs = ps.executeQuery()) {
            while (rs.next())
                found.add(mapSubscription(rs));
        }
        return found;
    }

    /**
     * Same pattern as subscriptions, for period rows. The where text may use the aliases p, a and
     * t.
     */
    private Vector<PeriodRecord> periods(String where, Object... params) throws SQLException {
        Vector<PeriodRecord> found = new Vector<>();
        try (PreparedStatement ps = prepare(PERIODS + where, params); ResultSet rs = ps.executeQuery()) {
            while (rs.next())
                found.add(mapPeriodRecord(rs));
        }
        return found;
    }

    public ContractType findContractType(int id) throws SQLException {
        try (PreparedStatement ps = prepare("select * from acces_tip_abonament where id = ?", id); ResultSet rs = ps.executeQuery()) {
            // Only the first row is read. An unknown id gives null.
            return rs.next() ? mapContractType(rs) : null;
        }
    }

    /**
     * Starts the period at this date.
     */
    public void setPeriodStart(int periodId, Date date) throws SQLException {
        // A null date throws NullPointerException before any SQL runs.
        execute("update acces_perioade set start = ? where id = ?", new Timestamp(date.getTime()), periodId);
    }

    public void setStatus(int periodId, int status) throws SQLException {
        execute("update acces_perioade set status = ? where id = ?", status, periodId);
    }

    public void insert(int contractTypeId, int clientId, int status, String cardNumber, String holder, boolean appliesToAll, int uses) throws SQLException {
        execute("insert into acces_abonamente (id_tip_abonament, id_client, status, nr_card, beneficiar, aplicabil_toti, nr_utilizari) values (?, ?, ?, ?, ?, ?, ?)",
                contractTypeId, clientId, status, cardNumber, holder, appliesToAll, uses);
    }

    /**
     * @return the periods of the subscription that are not closed
     */
    public Vector<PeriodRecord> findPeriods(int subscriptionId) throws SQLException {
        // Status 2 is a closed period, so this keeps paid and started ones, oldest id first.
        return periods("where p.id_acces = ? and p.status <> 2 order by p.id", subscriptionId);
    }

    /**
     * Sets the subscription's status.
     */
    public void setSubscriptionStatus(int subscriptionId, int status) throws SQLException {
        execute("update acces_abonamente set status = ? where id = ?", status, subscriptionId);
    }

    /**
     * @param contractTypeId, clientId, status -1 for any
     */
    public Vector<Subscription> findByFilters(int contractTypeId, int clientId, int status) throws SQLException {
        // Each filter value is bound twice, once for the comparison and once for the -1 test. For
        // example, (3, -1, -1) returns every subscription of contract type 3, whatever its client
        // or status.
        return subscriptions("where (a.id_tip_abonament = ? or ? = -1) and (a.id_client = ? or ? = -1) and (a.status = ? or ? = -1) order by a.id",
                contractTypeId, contractTypeId, clientId, clientId, status, status);
    }

    /**
     * @return the started period of the subscription, or null
     */
    public PeriodRecord findActivePeriod(int subscriptionId) throws SQLException {
        Vector<PeriodRecord> found = periods("where p.id_acces = ? and p.status = 1 order by p.id", subscriptionId);
        // If several periods are started, the one with the lowest id is returned.
        return found.isEmpty() ? null : found.get(0);
    }

    public Vector<Subscription> findByCard(String cardNumber) throws SQLException {
        return subscriptions("where a.nr_card = ? order by a.id", cardNumber);
    }

    public void deletePeriod(int periodId) throws SQLException {
        execute("delete from acces_perioade where id = ?", periodId);
    }

    public void setPeriodEnd(int periodId, Timestamp stop) throws SQLException {
        execute("update acces_perioade set stop = ? where id = ?", stop, periodId);
    }

    /**
     * @return the periods, not closed, of the client's subscriptions
     */
    public Vector<AccessPeriod> findAccessPeriods(int clientId) throws SQLException {
        Vector<AccessPeriod> found = new Vector<>();
        // Uses p.* rather than PERIODS, so endTime is the stored stop and stays null when none is
        // set. No computed end or entry count is included.
        try (PreparedStatement ps = prepare("select p.*, a.id_tip_abonament from acces_perioade p inner join acces_abonamente a on a.id = p.id_acces "
                + "where a.id_client = ? and p.status <> 2 order by p.id", clientId); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) {
                AccessPeriod p = new AccessPeriod();
                p.id = rs.getInt("id");
                p.subscriptionId = rs.getInt("id_acces");
                p.contractTypeId = rs.getInt("id_tip_abonament");
                p.startTime = rs.getTimestamp("start");
                p.endTime = rs.getTimestamp("stop");
                p.extraUnits = rs.getInt("zile_extra");
                p.computePrice = rs.getBoolean("calcul_pret");
                p.amount = rs.getDouble("suma");
                found.add(p);
            }
        }
        return found;
    }

    public double getPeriodAmount(int periodId) throws SQLException {
        try (PreparedStatement ps = prepare("select suma from acces_perioade where id = ?", periodId); ResultSet rs = ps.executeQuery()) {
            // Returns 0 both when no period has this id and when suma is SQL null.
            return rs.next() ? rs.getDouble(1) : 0;
        }
    }

    public Vector<PlanSchedule> findAllSchedules() throws SQLException {
        Vector<PlanSchedule> found = new Vector<>();
        try (PreparedStatement ps = prepare("select * from acces_plan_orar order by id"); ResultSet rs = ps.executeQuery()) {
            while (rs.next())
                found.add(mapPlanSchedule(rs));
        }
        return found;
    }
}
