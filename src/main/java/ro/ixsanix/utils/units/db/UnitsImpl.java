/*
 * Reads and writes measurement units through prepared statements that the constructor builds once
 * and every call reuses. Lookups go through readOne, which maps the first row with readUnit and
 * wraps SQLException in IllegalStateException. The write methods let SQLException through. This
 * class never removes rows; delete only sets a unit's status to 2.
 */
package ro.ixsanix.utils.units.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import unnamed.DaoBase;
import unnamed.DbConnection;
import unnamed.UnitEntity;

/**
 * The measurement units (units table); status 1 marks the units in use.
 */
public class UnitsImpl implements DaoBase {
	private final DbConnection conn;
	/** the units of a status */
	public PreparedStatement selectStatement;
	private PreparedStatement selectByIdStatement;
	private PreparedStatement selectByNameStatement;
	private PreparedStatement insertStatement;
	private PreparedStatement updateNameStatement;
	private PreparedStatement deleteStatement;

	public UnitsImpl(DbConnection conn) {
		this.conn = conn;
		buildPreparedStatements();
	}

	@Override
	public void buildPreparedStatements() {
		selectStatement = conn.prepareStatement("select * from units where status = ? order by id");
		selectByIdStatement = conn.prepareStatement("select * from units where id = ?");
		// Matches the value against either the name or the symbol, among units in use only. With
		// several matches, ordering by id makes the lowest id win, because readOne keeps only the
		// first row.
		selectByNameStatement = conn.prepareStatement("select * from units where (name = ? or symbol = ?) and status = 1 order by id");
		insertStatement = conn.prepareStatement("insert into units (symbol, code) values (?, ?)");
		updateNameStatement = conn.prepareStatement("update units set name = ? where id = ?");
		// Status 2 drops the unit out of the status-1 lookups, while its row stays for the
		// products that reference it.
		deleteStatement = conn.prepareStatement("update units set status = 2 where id = ?");
	}

	/**
	 * Public and static so that other code can map a units row it has already positioned. It reads
	 * the current row only and does not move the cursor.
	 */
	public static UnitEntity readUnit(ResultSet rs) throws SQLException {
		UnitEntity u = new UnitEntity();
		u.id = rs.getInt("id");
		u.name = rs.getString("name");
		u.symbol = rs.getString("symbol");
		u.code = rs.getString("code");
		return u;
	}

	private static UnitEntity readOne(PreparedStatement ps) {
		try (ResultSet rs = ps.executeQuery()) {
			// No matching row gives null rather than an exception, so findById and findByName
			// return null for an unknown unit.
			return rs.next() ? readUnit(rs) : null;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public UnitEntity findById(Integer id) {
		try {
			// setInt takes an int, so a null id unboxes into a NullPointerException before the
			// query runs.
			selectByIdStatement.setInt(1, id);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return readOne(selectByIdStatement);
	}

	public UnitEntity findByName(String name) {
		try {
			selectByNameStatement.setString(1, name);
			// The same value fills both placeholders: one for the name test, one for the symbol
			// test.
			selectByNameStatement.setString(2, name);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return readOne(selectByNameStatement);
	}

	/**
	 * Adds a unit with this symbol, its ERP code the same.
	 */
	public void insert(String symbol) throws SQLException {
		insertStatement.setString(1, symbol);
		// The symbol is also written as the code. The name stays unset until registerName gives it
		// one.
		insertStatement.setString(2, symbol);
		insertStatement.execute();
	}

	/**
	 * Gives the unit its name.
	 */
	public void registerName(String name, int id) throws SQLException {
		updateNameStatement.setString(1, name);
		updateNameStatement.setInt(2, id);
		updateNameStatement.execute();
	}

	/**
	 * Takes the unit out of use (its products keep it).
	 */
	public void delete(int id) throws SQLException {
		deleteStatement.setInt(1, id);
		deleteStatement.execute();
	}
}
