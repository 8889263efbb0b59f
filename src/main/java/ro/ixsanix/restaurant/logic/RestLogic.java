package ro.ixsanix.restaurant.logic;

import static unnamed.TransactionManager.prepare;
import static unnamed.TransactionManager.queryInt;
import static unnamed.TransactionManager.update;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductImportBean;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.ProductTypeIndication;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.utils.Order;
import ro.prinezo.utils.noarch.Logger;

import unnamed.BaseService;
import unnamed.CardUser;
import unnamed.CartLineFilter;
import unnamed.CategoryEntity;
import unnamed.CategoryRef;
import unnamed.CommandLineArgs;
import unnamed.Location;
import unnamed.OrderLine;
import unnamed.OrderMetadata;
import unnamed.PaymentEntry;
import unnamed.PaymentType;
import unnamed.ProductCatalog;
import unnamed.PromotionResolver;
import unnamed.RestOrder;
import unnamed.TransactionManager;

/**
 * The restaurant's orders, their lines and payments, prices and locations, in the calling thread's transaction.
 */
public class RestLogic extends BaseService {
	/**
	 * Built lazily inside the synchronized getInstance, so two threads never get two instances.
	 */
	private static RestLogic instance;
	/** finds the promotion of a sold lot, when an ERP sync sets one */
	public PromotionResolver promotionResolver;
	/** the production station, when a productie module is loaded */
	public unnamed.ProductieLogic productieLogic;
	/** the event a card reader service fires, with the code read */
	public static final int CARD_READ = 1;
	/** the card reader, when the serialcardreader module is loaded */
	public BaseService cardReaderService;
	/** the cash register link of the datecsonline module */
	public unnamed.EcrThread ecrThread;
	/** the barcode server's products, when the productbarcodeclient module is loaded */
	public unnamed.ProductBarcodeRegistry productBarcodeRegistry;
	/** the RetuRO deposits, when the returo2 module is loaded */
	public unnamed.ReturoLogic returoLogic;
	/** the events of the orders: the lines of a deleted order; a line added; a line removed */
	public static final int ORDER_DELETED = 6;
	public static final int LINE_ADDED = 104;
	public static final int LINE_REMOVED = 105;
	/** the calling thread's session */
	public final TransactionManager database = new TransactionManager() {
		@Override
		public void commit() throws SQLException {
			// Each call looks the session up again, so the one shared RestLogic always acts on the
			// session of the thread calling it.
			TransactionManager.getInstance().commit();
		}

		@Override
		public void rollback() throws SQLException {
			TransactionManager.getInstance().rollback();
		}

		@Override
		public void release() {
			TransactionManager.getInstance().release();
		}
	};

	public static synchronized RestLogic getInstance() {
		if (instance == null)
			instance = new RestLogic();
		return instance;
	}

	// ------------------------------------------------ orders

	public Order createOrder(int locationId, int userId, boolean protocol) throws SQLException {
		// The returning clause hands back the id and the database's start_time in one round trip,
		// so the start time follows the server clock, not this station's.
		try (PreparedStatement ps = prepare("insert into orders (id_location, id_user, protocol, pos) values (?, ?, ?, ?) returning id, start_time")) {
			ps.setInt(1, locationId);
			ps.setInt(2, userId);
			ps.setBoolean(3, protocol);
			ps.setString(4, CommandLineArgs.pcName);
			ResultSet rs = ps.executeQuery();
			// An insert with returning yields exactly one row, so the result of next() is not
			// checked.
			rs.next();
			// getOrder fills this argument from id_masa; a new order has none yet, hence -1.
			Order o = new Order(rs.getInt("id"), -1, userId);
			o.setStartTime(rs.getTimestamp("start_time").getTime());
			o.setProtocol(protocol);
			// The bon number starts equal to the id, and getBons prints human_orderid, so this
			// update must follow the insert.
			update("update orders set human_orderid = id where id = ?", o.getId());
			return o;
		}
	}

	public Order getOrder(int orderId) throws SQLException {
		try (PreparedStatement ps = prepare("select * from orders where id = ?")) {
			ps.setInt(1, orderId);
			ResultSet rs = ps.executeQuery();
			if (!rs.next())
				return null;
			// The table comes from id_masa, while createOrder writes id_location; the two columns
			// are separate.
			Order o = new Order(orderId, rs.getInt("id_masa"), rs.getInt("id_user"));
			o.setStartTime(rs.getTimestamp("start_time").getTime());
			Timestamp stop = rs.getTimestamp("stop_time");
			// A null stop_time means the order is still open, kept as -1.
			o.setStopTime(stop == null ? -1 : stop.getTime());
			o.setStatus(rs.getInt("status"));
			o.setProtocol(rs.getBoolean("protocol"));
			o.setExternalId(rs.getString("external_id"));
			o.setCodFiscal(rs.getString("cod_fiscal"));
			o.setDetalii(rs.getString("detalii"));
			return o;
		}
	}

	public OrderMetadata getOrderMetadata(int orderId) throws SQLException {
		try (PreparedStatement ps = prepare("select pos from orders where id = ?")) {
			ps.setInt(1, orderId);
			ResultSet rs = ps.executeQuery();
			OrderMetadata m = new OrderMetadata();
			// An unknown order still gives metadata, with a null pos, never null.
			if (rs.next())
				m.pos = rs.getString("pos");
			return m;
		}
	}

	public void saveExternalId(int orderId, String externalId) throws SQLException {
		update("update orders set external_id = ? where id = ?", externalId, orderId);
	}

	/**
	 * @return the order with this external id, or -1
	 */
	public int findOrderByExternalId(String externalId) throws SQLException {
		// When several orders share the external id, order by id makes the oldest one win.
		return queryInt("select id from orders where external_id = ? order by id", externalId);
	}

	/**
	 * An order whose external id is not a UUID is exported under a new one.
	 */
	public void recordInvalidExternalId(int orderId, String externalId) {
		// Only logs a warning; the order and its stored external id stay as they are.
		Logger.logWarning(this, "Comanda " + orderId + " are un id extern invalid: " + externalId);
	}

	public void deleteOrder(int orderId) throws SQLException {
		// The lines are read before the deletes so the ORDER_DELETED listeners still get them.
		Vector<OrderLine> lines = getOrderLines(orderId, false, -1, null, -1);
		// Payments and lines go first, the order row last.
		update("delete from order_payments where id_order = ?", orderId);
		update("delete from order_lines where id_order = ?", orderId);
		update("delete from orders where id = ?", orderId);
		notifyObjectListeners(ORDER_DELETED, lines);
	}

	/**
	 * Closes the order as cashed (status 4) at the time given, with its details.
	 */
	public void finishOrder(Order order, Timestamp stopTime, CardUser closedBy) throws SQLException {
		// The object changes before the row; if the update fails, the object keeps the new stop
		// time and status.
		order.setStopTime(stopTime.getTime());
		order.setStatus(4);
		// Without closedBy the order keeps the user it already had.
		if (closedBy != null)
			order.setUser(closedBy.id);
		update("update orders set stop_time = ?, status = ?, detalii = ?, id_user = ? where id = ?", stopTime, order.getStatus(), order.getDetalii(),
				order.getUser(), order.getId());
	}

	/**
	 * @return the open sale without a table (location -1) of the operator, or -1
	 */
	public int getOpenSale(int userId) {
		// With several open sales for the operator, the oldest wins.
		return queryInt("select id from orders where stop_time is null and id_location = -1 and id_user = ? order by id", userId);
	}

	/**
	 * @return the orders of the locations started today, and those still open, the newest first
	 */
	public Vector<Order> getOrders(Vector<Location> locations) throws SQLException {
		Vector<Integer> ids = new Vector<>();
		// current_date is the database's date, so "today" follows the server clock, and open
		// orders from earlier days are still included.
		try (PreparedStatement ps = prepare("select id from orders where id_location = any (?) and (start_time >= current_date or stop_time is null) order by id desc")) {
			// An empty location list gives an empty int4 array, which any() never matches, so no
			// orders come back.
			ps.setArray(1, ps.getConnection().createArrayOf("int4", locations.stream().map(l -> l.id).toArray()));
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				ids.add(rs.getInt(1));
		}
		Vector<Order> orders = new Vector<>();
		// Each order is read again by id, keeping the newest-first order of the ids.
		for (int id : ids)
			orders.add(getOrder(id));
		return orders;
	}

	public void setUnpaid(Order order, boolean unpaid) throws SQLException {
		update("update orders set unpaid = ? where id = ?", unpaid, order.getId());
	}

	public void setFiscalCode(int orderId, String cui) throws SQLException {
		update("update orders set cod_fiscal = ? where id = ?", cui, orderId);
	}

	/**
	 * @return the closed orders not exported yet
	 */
	public List<Integer> getUnexportedOrders() throws SQLException {
		List<Integer> ids = new ArrayList<>();
		try (PreparedStatement ps = prepare("select id from orders where stop_time is not null and exported_at is null order by id")) {
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				ids.add(rs.getInt(1));
		}
		return ids;
	}

	public void setExported(int orderId) throws SQLException {
		// exported_at takes the database clock; from then on getUnexportedOrders skips the order.
		update("update orders set exported_at = now() where id = ?", orderId);
	}

	// ------------------------------------------------ lines and payments

	public OrderLine createOrderLine(Product product, double discount, double quantity, String instructions, int userId, int tableId, int promotionId,
			int sectionId, int printerId, long time, double price, String lot, int status) {
		OrderLine l = new OrderLine();
		l.productId = product.getId();
		// The product code is just the id as text.
		l.productCode = String.valueOf(product.getId());
		l.description = product.getName();
		l.discount = discount;
		l.quantity = quantity;
		l.instructions = instructions;
		l.promotionId = promotionId;
		l.time = time;
		l.price = price;
		// originalPrice starts equal to the price given.
		l.originalPrice = price;
		l.lot = lot;
		// Category and VAT are looked up now, so the line keeps the rate in force when it was
		// made; a missing category or VAT gives a rate of 0.
		CategoryEntity category = ProductCatalog.getInstance().getCategory(product.getIdCategorie());
		unnamed.VatEntity vat = category == null ? null : unnamed.VatRegistry.getInstance().getVat(category.vatId);
		l.vatRate = vat == null ? 0 : vat.rate;
		return l;
	}

	public void addOrderLine(OrderLine l, int userId, int printerId) throws SQLException {
		// l.orderId must be set by the caller; createOrderLine leaves it unset.
		update("insert into order_lines (id_order, id_product, id_user, quantity, price, original_price, discount, vat_rate, id_promotion, lot, instructions) "
				+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", l.orderId, l.productId, userId, l.quantity, l.price, l.originalPrice, l.discount, l.vatRate,
				l.promotionId, l.lot, l.instructions);
		// Listeners hear of the line only after the insert succeeds; an SQLException skips them.
		notifyObjectListeners(LINE_ADDED, l);
	}

	/**
	 * Saves the lines on the order, committed, and, unless they were sent already (marcate), sends them to the production
	 * of the category's section (productie table) for the table.
	 */
	public void addLinesToOrder(Vector<OrderLine> lines, Order order, String table, CategoryRef category, boolean marcate) {
		TransactionManager db = TransactionManager.getInstance();
		try {
			// A waiter that is not found leaves the production row without a name.
			CardUser waiter = unnamed.CardUserRegistry.getInstance().findById(order.getUser());
			for (OrderLine l : lines) {
				l.orderId = order.getId();
				// Every line is saved under the order's user.
				addOrderLine(l, order.getUser(), -1);
				// With marcate the lines are only saved; otherwise each one also gets a productie
				// row. The cast requires category to be a CategoryEntity.
				if (!marcate)
					update("insert into productie (id_sectie, free1, id_ospatar, ospatar, denumire, detalii, cantitate) values (?, ?, ?, ?, ?, ?, ?)",
							((CategoryEntity) category).sectionId, table, order.getUser(), waiter == null ? null : waiter.name, l.description, l.instructions, l.quantity);
			}
			// A single commit covers every line and production row. On an SQLException the commit
			// is skipped and the error only logged; the caller is not told.
			db.commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			// release runs on both the success and the failure path.
			db.release();
		}
	}

	public Vector<OrderLine> getOrderLines(int orderId, boolean grouped, int sectionId, CartLineFilter filter, int printerId) throws SQLException {
		Vector<OrderLine> lines = new Vector<>();
		// Lines come back in id order; an unknown order gives an empty vector.
		try (PreparedStatement ps = prepare("select * from order_lines where id_order = ? order by id")) {
			ps.setInt(1, orderId);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				OrderLine l = new OrderLine();
				l.id = rs.getInt("id");
				l.orderId = orderId;
				l.productId = rs.getInt("id_product");
				l.quantity = rs.getDouble("quantity");
				l.price = rs.getDouble("price");
				l.originalPrice = rs.getDouble("original_price");
				l.discount = rs.getDouble("discount");
				l.vatRate = rs.getDouble("vat_rate");
				l.promotionId = rs.getInt("id_promotion");
				l.lot = rs.getString("lot");
				l.instructions = rs.getString("instructions");
				lines.add(l);
			}
		}
		return lines;
	}

	public void addPayment(Order order, PaymentEntry p) throws SQLException {
		update("insert into order_payments (id_order, id_payment_type, value) values (?, ?, ?)", order.getId(), p.paymentTypeId, p.value);
	}

	public List<PaymentEntry> getOrderPayments(int orderId, int cardId) throws SQLException {
		List<PaymentEntry> payments = new ArrayList<>();
		// The inner join drops payments whose type has no row in payment_types.
		try (PreparedStatement ps = prepare("select order_payments.*, payment_types.name, payment_types.ecr_code from order_payments "
				+ "inner join payment_types on order_payments.id_payment_type = payment_types.id where id_order = ? order by order_payments.id")) {
			ps.setInt(1, orderId);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				double value = rs.getDouble("value");
				payments.add(new PaymentEntry(rs.getInt("id_payment_type"), value, rs.getString("ecr_code"), rs.getString("name"), "", 0, value));
			}
		}
		return payments;
	}

	// ------------------------------------------------ prices, recipes, products

	/**
	 * @return the sale price: of its linked item when it has one, else of its stock item
	 */
	public double getPrice(int productId) {
		// A cache hit skips the database; a miss queries once and stores the result.
		Double price = ProductCatalog.getInstance().prices.get(productId);
		if (price == null) {
			int linked = getLinkedItemId(productId);
			// A linked item's price wins over the stock item's sell_price.
			price = linked > 0 ? queryDouble("select price from prices where id = ?", linked)
					: queryDouble("select sell_price from stocks inner join produse_finite on stocks.id = produse_finite.id_stock where id_product = ?", productId);
			// A missing price is stored as 0 too, so it is not queried again until
			// setRestaurantPrice clears the cache.
			ProductCatalog.getInstance().setProductPrice(productId, price);
		}
		return price;
	}

	private static double queryDouble(String sql, int param) {
		try (PreparedStatement ps = prepare(sql)) {
			ps.setInt(1, param);
			ResultSet rs = ps.executeQuery();
			// No row gives 0; SQL errors surface as an unchecked IllegalStateException.
			return rs.next() ? rs.getDouble(1) : 0;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean hasLinkedItem(int productId) {
		return getLinkedItemId(productId) > 0;
	}

	/**
	 * @return the item holding the product's price, or -1
	 */
	public int getLinkedItemId(int productId) {
		return queryInt("select id from prices where id_product = ?", productId);
	}

	public void setLinkedItemPrice(int linkedId, double price) throws SQLException {
		update("update prices set price = ? where id = ?", price, linkedId);
	}

	/**
	 * @return the recipe of the product, or -1
	 */
	public int getRecipeId(int productId) {
		return queryInt("select id from retete where id_product = ?", productId);
	}

	/**
	 * Adds the product of the bean, in the category named parentCategory of the section named grandparentCategory, and puts its id in ids.
	 */
	public void importProduct(OnlineShopProductImportBean bean, int resType, String grandparentCategory, String parentCategory, boolean updateExisting,
			boolean addCodes, boolean updatePrice, ProductTypeIndication typeIndication, List<Integer> ids) throws SQLException {
		ProductCatalog catalog = ProductCatalog.getInstance();
		int existing = -1;
		// Stops at the first barcode that matches a product; null or empty codes leave existing at
		// -1.
		for (int i = 0; bean.getCodes() != null && i < bean.getCodes().size() && existing <= 0; i++)
			existing = queryInt("select id_product from products_barcodes where barcode = ? order by id", bean.getCodes().get(i));
		// Without updateExisting, a match is ignored and a new product is created with the same
		// codes.
		if (existing > 0 && updateExisting) {
			if (updatePrice) {
				// The price is written where getPrice reads it: the linked item if there is one,
				// else the stock item. The cache is set as well, so getPrice sees the new price at
				// once.
				if (hasLinkedItem(existing))
					setLinkedItemPrice(getLinkedItemId(existing), bean.getPretVzCuTva());
				else
					StockLogic.getInstance().setStockItemPrice(StockLogic.getInstance().getStockItemId(existing), bean.getPretVzCuTva());
				catalog.setProductPrice(existing, bean.getPretVzCuTva());
			}
			// ids receives the product either way, whether found or created.
			ids.add(existing);
			return;
		}
		// The section is found by the grandparentCategory name, then the category within it by
		// parentCategory.
		CategoryEntity category = catalog.findCategory(parentCategory, catalog.findCategoryRef(grandparentCategory));
		if (category == null)
			throw new SQLException("Categoria " + grandparentCategory + " / " + parentCategory + " nu exista");
		// The new product's unit is BUC; its codes are copied into a new Vector.
		Product p = StockLogic.getInstance().createProduct(category, bean.getPretVzCuTva(), bean.getTitle(), bean.getCodes() != null ? new Vector<>(bean.getCodes()) : new Vector<>(), "BUC");
		ids.add(p.getId());
	}

	// ------------------------------------------------ prices screen, bons report

	/**
	 * Sets the sale price of the stock item, committed; with notify, tells the product listeners (event 2).
	 */
	public void setRestaurantPrice(int stockId, double price, boolean notify) {
		TransactionManager db = TransactionManager.getInstance();
		try {
			// A failure is only logged; the caller is not told.
			StockLogic.getInstance().setStockItemPrice(stockId, price);
			db.commit();
			// The whole price cache is emptied only after the commit, so getPrice then rereads
			// every price from the database.
			ProductCatalog.getInstance().prices.clear();
			if (notify)
				notifyListeners(2);
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			db.release();
		}
	}

	/**
	 * Puts in the rows their cost (recipe, else purchase price of the stock item) and markup.
	 */
	public void computeCost(Vector rows) {
		for (Object o : rows) {
			unnamed.PriceRow row = (unnamed.PriceRow) o;
			row.lastPurchasePrice = getCost(row.productId);
			// The markup is an amount, not a percent: a price of 12.50 with a cost of 7.30 gives
			// 5.20.
			row.markup = row.price - row.lastPurchasePrice;
		}
	}

	private double getCost(int productId) {
		int recipe = getRecipeId(productId);
		// Without a recipe, the cost is the stock item's purchase price, or 0 when there is none.
		if (recipe <= 0)
			return queryDouble("select pret_achizitie from stocks inner join produse_finite on stocks.id = produse_finite.id_stock where id_product = ?", productId);
		double cost = 0;
		try (PreparedStatement ps = prepare("select retete_linii.cantitate, retete_linii.id_product, stocks.pret_achizitie from retete_linii "
				+ "left join stocks on stocks.id = retete_linii.id_stock where id_reteta = ?")) {
			ps.setInt(1, recipe);
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				cost += rs.getDouble(1) * (rs.getInt(2) > 0 ? getCost(rs.getInt(2)) : rs.getDouble(3));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return cost;
	}

	/**
	 * Takes the product out of the catalog (status 2), committed, and tells the listeners of 10 (product deleted).
	 * @return false when it could not, after telling the user
	 */
	public static boolean deleteProduct(unnamed.PriceRow row, javax.swing.JPanel parent) {
		TransactionManager db = TransactionManager.getInstance();
		try {
			// Status 2 keeps the row, and last_updated marks it as changed.
			update("update products set status = 2, last_updated = now() where id = ?", row.productId);
			db.commit();
			// The catalog is refreshed only after the commit, so listeners get the product as it
			// is stored.
			ProductCatalog.getInstance().refreshProduct(row.productId);
			ProductCatalog.getInstance().notifyObjectListeners(10, ProductCatalog.getInstance().getProduct(row.productId));
			return true;
		} catch (SQLException e) {
			Logger.logException(RestLogic.class.getName(), e);
			unnamed.Dialogs.showMessage(parent, e.getMessage(), unnamed.DialogOption.operatieEsuata);
			return false;
		} finally {
			db.release();
		}
	}

	/**
	 * @return the bons of today's orders: number, time and total
	 */
	public Vector<String> getBons() {
		Vector<String> bons = new Vector<>();
		// The left join and coalesce give an order without lines a total of 0. Discount plays no
		// part: 2 × 7.50 plus 1 × 4 gives 19.00.
		try (PreparedStatement ps = prepare("select orders.human_orderid, orders.start_time, coalesce(sum(order_lines.quantity * order_lines.price), 0) from orders "
				+ "left join order_lines on order_lines.id_order = orders.id where orders.start_time >= current_date group by orders.id order by orders.id")) {
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				bons.add("Bon " + rs.getInt(1) + "  " + ro.prinezo.utils.noarch.Formatters.TIME_FORMAT.format(rs.getTimestamp(2)) + "  "
						+ CommandLineArgs.formatAmount(rs.getDouble(3)));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return bons;
	}

	// ------------------------------------------------ locations

	public Location findLocationByName(String name) {
		return findLocation("select * from locations where name = ?", name);
	}

	public Location findLocationByRevenueCode(String code) {
		return findLocation("select * from locations where revenue_code = ?", code);
	}

	private static Location findLocation(String sql, String param) {
		try (PreparedStatement ps = prepare(sql)) {
			ps.setString(1, param);
			ResultSet rs = ps.executeQuery();
			// No match gives null; with several matches, only the first row is used.
			if (!rs.next())
				return null;
			Location l = new Location();
			l.id = rs.getInt("id");
			l.name = rs.getString("name");
			l.revenueCode = rs.getString("revenue_code");
			return l;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the location to use out of the candidates: the first
	 */
	public Location selectLocation(Vector<Location> locations) {
		// An empty vector throws on get(0).
		return locations.get(0);
	}

	/**
	 * @return the tables (locations) of this type
	 */
	public Vector<Location> getMacards(int type) {
		Vector<Location> tables = new Vector<>();
		try (PreparedStatement ps = prepare("select * from locations where type = ? order by id")) {
			ps.setInt(1, type);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				Location l = new Location();
				l.id = rs.getInt("id");
				l.name = rs.getString("name");
				l.revenueCode = rs.getString("revenue_code");
				tables.add(l);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return tables;
	}

	/**
	 * @return the tables (locations) with these names
	 */
	public Vector<Location> getMacardsByName(Vector<String> names) {
		Vector<Location> tables = new Vector<>();
		for (String name : names)
			tables.add(findLocationByName(name));
		return tables;
	}

	/**
	 * @return a new order at the location chosen out of these
	 */
	public RestOrder createOrder(Vector<Location> locations) throws SQLException {
		Location location = selectLocation(locations);
		RestOrder o = new RestOrder();
		// The order gets no user (-1) and is not a protocol order.
		o.id = createOrder(location.id, -1, false).getId();
		o.tableId = location.id;
		o.tableName = location.name;
		return o;
	}

	/**
	 * Sells one of the product at the price on the order, paid with the payment type.
	 */
	public void addSale(int productId, double price, RestOrder order, int limit, int clientId, PaymentType type, String note) throws SQLException {
		OrderLine l = createOrderLine(ProductCatalog.getInstance().getProduct(productId), 0, 1, note, -1, order.tableId, -1, -1, -1,
				System.currentTimeMillis(), price, null, 1);
		l.orderId = order.id;
		addOrderLine(l, -1, -1);
		// The order is read again only for its id; the single line's full price is paid with the
		// one type.
		addPayment(getOrder(order.id), new PaymentEntry(type.id, price, type.ecrMapping, type.label, note, -1, price));
	}

	/**
	 * @param type 2 purchase invoice, 3 order, 4 issued invoice
	 * @return the id the accounting export knows the document by, given on first use
	 */
	public int getDocumentId(int type, int id) {
		// On conflict, the no-op update makes returning give the existing row's id; do nothing
		// would return no row.
		try (PreparedStatement ps = prepare("insert into document_ids (tip, id_sursa) values (?, ?) on conflict (tip, id_sursa) do update set tip = excluded.tip returning id")) {
			ps.setInt(1, type);
			ps.setInt(2, id);
			ResultSet rs = ps.executeQuery();
			rs.next();
			return rs.getInt(1);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @param filters FilterKeys.DATE_FROM, DATE_TO: the orders closed in the period
	 * @return their lines, each with its order as orderNumber
	 */
	public Vector<OrderLine> getOrderLines(java.util.Hashtable filters, int fiscal) throws SQLException {
		Vector<OrderLine> lines = new Vector<>();
		// Both bounds are inclusive; open orders (stop_time null) are left out.
		try (PreparedStatement ps = prepare("select id from orders where stop_time >= ? and stop_time <= ? order by id")) {
			// Both dates must be in filters; a missing one throws a NullPointerException.
			ps.setTimestamp(1, new Timestamp(((java.util.Date) filters.get(unnamed.FilterKeys.DATE_FROM)).getTime()));
			ps.setTimestamp(2, new Timestamp(((java.util.Date) filters.get(unnamed.FilterKeys.DATE_TO)).getTime()));
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				for (OrderLine l : getOrderLines(rs.getInt(1), false, -1, null, -1)) {
					// orderNumber is the internal id, not human_orderid.
					l.orderNumber = String.valueOf(l.orderId);
					lines.add(l);
				}
			}
		}
		return lines;
	}

	/**
	 * @return the stores the price list sells the product from
	 */
	public List<Integer> getPriceListIds(int productId, int priceListId) {
		List<Integer> stores = new ArrayList<>();
		// Holds at most one store: the price list's id_magazie, and none when it is null or the
		// list is not found.
		int store = queryInt("select id_magazie from liste_preturi where id = ? and id_magazie is not null", priceListId);
		if (store > 0)
			stores.add(store);
		return stores;
	}

	/**
	 * @param filters FilterKeys.DATE_FROM, DATE_TO: the payments of the orders closed in the period
	 */
	public Vector<unnamed.MonetaryEntry> getMonetaryEntries(java.util.Hashtable filters, int fiscal) {
		Vector<unnamed.MonetaryEntry> entries = new Vector<>();
		try (PreparedStatement ps = prepare("select payment_types.name, locations.name as location, orders.id, orders.stop_time, order_payments.value "
				+ "from order_payments inner join orders on orders.id = order_payments.id_order inner join payment_types on payment_types.id = order_payments.id_payment_type "
				+ "left join locations on locations.id = orders.id_location where orders.stop_time >= ? and orders.stop_time <= ? order by order_payments.id")) {
			ps.setTimestamp(1, new Timestamp(((java.util.Date) filters.get(unnamed.FilterKeys.DATE_FROM)).getTime()));
			ps.setTimestamp(2, new Timestamp(((java.util.Date) filters.get(unnamed.FilterKeys.DATE_TO)).getTime()));
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				unnamed.MonetaryEntry e = new unnamed.MonetaryEntry();
				e.paymentType = rs.getString(1);
				e.location = rs.getString(2);
				e.docNumber = String.valueOf(rs.getInt(3));
				e.date = rs.getTimestamp(4);
				e.amount = rs.getDouble(5);
				entries.add(e);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return entries;
	}

	// ------------------------------------------------ open orders, operators, services

	public Vector<RestOrder> getRestOrders() {
		return getRestOrdersForLocation(-1);
	}

	/**
	 * @param locationId -1 for every location
	 * @return the open orders of the location, the oldest first
	 */
	public Vector<RestOrder> getRestOrdersForLocation(int locationId) {
		Vector<RestOrder> orders = new Vector<>();
		try (PreparedStatement ps = prepare("select orders.id, orders.id_location, mese.nume from orders left join mese on mese.id = orders.id_masa "
				+ "where orders.stop_time is null and (orders.id_location = ? or ? = -1) order by orders.id")) {
			ps.setInt(1, locationId);
			ps.setInt(2, locationId);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				RestOrder o = new RestOrder();
				o.id = rs.getInt(1);
				o.tableId = rs.getInt(2);
				o.tableName = rs.getString(3);
				orders.add(o);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return orders;
	}

	public Vector<CardUser> getCardUsers() {
		Vector<CardUser> users = new Vector<>();
		try (PreparedStatement ps = prepare("select id, name from users order by id")) {
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				CardUser u = new CardUser();
				u.id = rs.getInt(1);
				u.name = rs.getString(2);
				users.add(u);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return users;
	}

	/**
	 * @return today's logged errors, the newest first: time, station, message
	 */
	public Vector<String> getErrors() {
		// coalesce keeps a null pc_name or message from nulling the whole text, since || with NULL
		// gives NULL.
		return texts("select to_char(created_at, 'HH24:MI:SS') || '  ' || coalesce(pc_name, '') || '  ' || coalesce(message, '') from error_log "
				+ "where created_at >= current_date order by id desc");
	}

	/**
	 * @return the messages still valid: channel and text
	 */
	public Vector<String> getPendingMessages() {
		// Messages whose datevalid is already past are left out.
		return texts("select coalesce(channel, '') || ': ' || coalesce(text, '') from messaging where datevalid > now() order by id");
	}

	private static Vector<String> texts(String sql) {
		Vector<String> texts = new Vector<>();
		try (PreparedStatement ps = prepare(sql)) {
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				texts.add(rs.getString(1));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return texts;
	}

	/**
	 * The card reader service: its CARD_READ events log the waiters in.
	 */
	public void registerService(BaseService service) {
		// A second service replaces the first; only one card reader is kept.
		cardReaderService = service;
	}
}
