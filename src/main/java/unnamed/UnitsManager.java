/*
 * Singleton service for units, which reads and changes them through a UnitsImpl DAO obtained from
 * the shared TransactionManager. The public wrappers getAllUnits, findUnit, findUnitByName,
 * addUnitSafely and removeUnit end by committing or rolling back and then releasing the
 * transaction manager. addUnitSafely and removeUnit also notify listeners with code 12 after a
 * successful commit. Units looked up by id are cached in memory, while lookups by name always go
 * to the DAO.
 */
package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.utils.units.db.UnitsImpl;
import ro.prinezo.utils.noarch.Logger;

public final class UnitsManager extends BaseService implements UnitProvider {
    private static UnitsManager instance;
    private TransactionManager tm;
    public Hashtable<String, UnitEntity> unitsByName = new Hashtable();
    /**
     * Cache of units by id, filled on a miss in getUnit and cleared for one id by removeUnit.
     */
    private Hashtable<Integer, UnitEntity> unitsById = new Hashtable();

    private UnitsManager() {
        this.tm = TransactionManager.getInstance();
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized UnitsManager getInstance() {
        if (instance == null) {
            instance = new UnitsManager();
        }

        return instance;
    }

    /**
     * Asks the transaction manager for the UnitsImpl DAO bound to the current connection. When
     * none is bound yet, it registers the class by name on that connection and asks again.
     */
    private synchronized UnitsImpl getUnitsImpl() {
        DbConnection conn = this.tm.getConnection();
        UnitsImpl im = null;

        while(im == null) {
            im = (UnitsImpl)this.tm.getDao(UnitsImpl.class, conn);
            if (im == null) {
                this.tm.registerDao(UnitsImpl.class.getName(), conn);
            }
        }

        return im;
    }

    public final Vector getAllUnits() {
        try {
            UnitsImpl im = this.getUnitsImpl();
            Vector units = new Vector();
            im.selectStatement.setInt(1, 1);
            ResultSet rs = im.selectStatement.executeQuery();

            // Each row becomes a unit through UnitsImpl.readUnit, kept in result-set order.
            while(rs.next()) {
                units.add(UnitsImpl.readUnit(rs));
            }

            rs.close();
            return units;
        } catch (SQLException e) {
            Logger.logException(this, e);
        } finally {
            // The commit and release run on success and failure alike, after the return value is
            // computed; a failed commit is only logged and does not change the result.
            try {
                this.tm.commit();
            } catch (SQLException e) {
                Logger.logException(this, e);
            }

            this.tm.release();
        }

        // Reached only after an SQLException, so callers get an empty Vector instead of null.
        return new Vector();
    }

    /**
     * Checks the cache first. On a miss it queries the DAO and stores only non-null results, so an
     * unknown id goes to the database on every call. Unlike findUnit, it leaves commit and release
     * to the caller.
     */
    public final UnitEntity getUnit(Integer id) {
        UnitEntity u = this.unitsById.get(id);
        if (u == null) {
            u = this.getUnitsImpl().findById(id);
            if (u != null) {
                this.unitsById.put(id, u);
            }
        }

        return u;
    }

    @Override
    public final UnitEntity findUnit(Integer idu) {
        try {
            // the lookup declares no SQLException; this keeps the handler for one thrown anyway
            if (false) {
                throw (SQLException) null;
            }
            // Commit and release follow this lookup every time, whether it succeeds or fails.
            return this.getUnit(idu);
        } catch (SQLException e) {
            Logger.logException(this, e);
        } finally {
            try {
                this.tm.commit();
            } catch (SQLException e) {
                Logger.logException(this, e);
            }

            this.tm.release();
        }

        return null;
    }

    public final UnitEntity findUnitByName(String unitName) {
        try {
            if (false) {
                throw (SQLException) null;
            }
            return this.getUnitByName(unitName);
        } catch (SQLException e) {
            Logger.logException(this, e);
        } finally {
            try {
                this.tm.commit();
            } catch (SQLException e) {
                Logger.logException(this, e);
            }

            this.tm.release();
        }

        return null;
    }

    /**
     * Skips the id cache and queries the DAO on every call; findUnitByName wraps it with commit
     * and release.
     */
    public final UnitEntity getUnitByName(String unitName) {
        return this.getUnitsImpl().findByName(unitName);
    }

    /**
     * Inserts the name, reads the generated id from the connection and registers the name under
     * that id in the DAO. The connection's last insert id is returned. Nothing is committed here:
     * addUnitSafely does that.
     */
    public final int addUnit(String unitName) throws SQLException {
        this.getUnitsImpl().insert(unitName);
        int id = this.tm.getConnection().getLastInsertId();
        this.getUnitsImpl().registerName(unitName, id);
        return this.tm.getConnection().getLastInsertId();
    }

    /**
     * Returns -1 when the insert or the commit throws; listeners are notified only after a
     * successful commit.
     */
    public final int addUnitSafely(String unitName) {
        int id = -1;

        try {
            id = this.addUnit(unitName);
            this.tm.commit();
            this.notifyListeners(12);
        } catch (SQLException e) {
            Logger.logException(this, e);
        } finally {
            this.tm.release();
        }

        return id;
    }

    public final void removeUnit(UnitEntity u) {
        try {
            // A null unit throws NullPointerException here, which the SQLException handler does
            // not catch.
            int id = u.id;
            this.getUnitsImpl().delete(id);
            // The int id autoboxes to Integer, matching the cache key type. If delete throws, this
            // line is never reached and the cache entry stays.
            this.unitsById.remove(id);
            this.tm.commit();
            this.notifyListeners(12);
        } catch (SQLException e) {
            Logger.logException(this, e);

            try {
                // Runs when delete or commit fails. A failed commit happens after the cache entry
                // has already been removed.
                this.tm.rollback();
            } catch (SQLException e1) {
                Logger.logException(this, e1);
            }
        } finally {
            this.tm.release();
        }

    }
}
