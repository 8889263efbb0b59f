package unnamed;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.ecronline.db.EcrOnlineDao;
import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.logic.RestLogic;

/**
 * Puts the receipts a cash register sends into an order, as the given operator, each receipt number once (ecr_online_bons).
 * Works in the calling thread's transaction.
 */
public class EcrHandler {
	private final RestLogic restLogic;
	private final CardUser cardUser;
	private final RestOrder restOrder;

	public EcrHandler(RestLogic restLogic, CardUser cardUser, RestOrder restOrder) {
		this.restLogic = restLogic;
		this.cardUser = cardUser;
		this.restOrder = restOrder;
	}

	/**
	 * Gets the dao of the calling thread's connection. When that connection has none, the dao is
	 * registered on it and looked up again.
	 */
	private static EcrOnlineDao getDao() {
		TransactionManager tm = TransactionManager.getInstance();
		DbConnection conn = tm.getConnection();
		EcrOnlineDao dao;
		while((dao = (EcrOnlineDao) tm.getDao(EcrOnlineDao.class, conn)) == null)
			tm.registerDao(EcrOnlineDao.class.getName(), conn);
		return dao;
	}

	/**
	 * @return the number of the last receipt read, 0 before the first
	 */
	public long getLastBon() throws SQLException {
		try (ResultSet rs = getDao().selectMaxBonStatement.executeQuery()) {
			// getLong reads a null value as 0, so there is always a number to return.
			rs.next();
			return rs.getLong(1);
		}
	}

	/**
	 * Adds the lines of a receipt, "number;productId,quantity,price;...", to the order.
	 * @return false when this receipt number was read before
	 */
	public boolean addBon(String bon) throws SQLException {
		Vector<String> parts = AppUtils.splitToVector(bon, ';');
		long nr = Long.parseLong(parts.get(0));
		EcrOnlineDao dao = getDao();
		// The number is checked before any line is added, so a receipt sent again adds nothing.
		dao.selectBonStatement.setLong(1, nr);
		try (ResultSet rs = dao.selectBonStatement.executeQuery()) {
			if(rs.next())
				return false;
		}
		TransactionManager tm = TransactionManager.getInstance();
		try {
			// Part 0 is the receipt number. Each later part is "productId,quantity,price", so
			// "12;5,2,7.5" adds 2 of product 5 at 7.5.
			for(int i = 1; i < parts.size(); i++) {
				Vector<String> fields = AppUtils.splitToVector(parts.get(i), ',');
				Product product = ProductCatalog.getInstance().getProduct(Integer.parseInt(fields.get(0)));
				if(product == null)
					throw new SQLException("Produs inexistent pe bonul " + nr + ": " + fields.get(0));
				OrderLine line = restLogic.createOrderLine(product, 0, Double.parseDouble(fields.get(1)), "", cardUser.id, restOrder.tableId, -1, -1, -1,
						System.currentTimeMillis(), Double.parseDouble(fields.get(2)), null, 1);
				line.orderId = restOrder.id;
				restLogic.addOrderLine(line, cardUser.id, -1);
			}
			// The number is recorded in the same transaction as the lines. A commit keeps both and
			// a rollback drops both.
			dao.insertBonStatement.setLong(1, nr);
			dao.insertBonStatement.execute();
			tm.commit();
		} catch (SQLException | RuntimeException e) {
			tm.rollback();
			throw e;
		}
		return true;
	}
}
