/*
 * Serves food tablets over gsonrmi. The constructor fixes the section ids and table locations
 * once, and the RMI methods answer from them. getProducts reads the active products of those
 * sections in one joined query and builds each product's section, VAT rate and category objects.
 * getTables and getUsers map locations and registry users to the tablets' types. saveOrder creates
 * an order, adds each sale as a line and each payment, closes the order when it is cashed, then
 * commits. The methods that touch the database release the TransactionManager in a finally block.
 */
package unnamed;

import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.annotations.RMI;
import com.google.code.gsonrmi.serializer.ExceptionSerializer;
import com.google.code.gsonrmi.serializer.ParameterSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.utils.Order;
import ro.prinezo.android.foodtablet.Enums;
import ro.prinezo.android.foodtablet.dao.Categorie;
import ro.prinezo.android.foodtablet.dao.Orders;
import ro.prinezo.android.foodtablet.dao.Plata;
import ro.prinezo.android.foodtablet.dao.Produs;
import ro.prinezo.android.foodtablet.dao.Sales;
import ro.prinezo.android.foodtablet.dao.Sectie;
import ro.prinezo.android.foodtablet.dao.Table;
import ro.prinezo.android.foodtablet.dao.Tva;
import ro.prinezo.android.foodtablet.dao.User;
import ro.prinezo.android.foodtablet.gsonserver.GSONEntity;

/**
 * The food tablets' sync server (pda5), as the gsonrmi entity "pda_server" on the port: it serves the products of
 * the given sections (each with its category, section and VAT rate), the given tables and the users, and saves the
 * tablets' orders.
 */
public class PdaSyncServer extends GSONEntity {
	/**
	 * These ids are taken from the CategoryRef sections and passed as an int4 array to the product
	 * query's any(?).
	 */
	private final Integer[] sectionIds;
	private final Vector<Location> tables;

	/**
	 * Each element of sections must be a CategoryRef, or the cast throws ClassCastException;
	 * tables is kept as the caller's vector.
	 */
	public PdaSyncServer(Vector sections, Vector tables, int port) throws InvocationTargetException, URISyntaxException {
		// Listens on localhost at this port; this end is named pda_server and the peer pda_client.
		super("tcp://localhost:" + port, "pda_client", "pda_server", port);
		sectionIds = new Integer[sections.size()];
		for (int i = 0; i < sectionIds.length; i++)
			sectionIds[i] = ((CategoryRef) sections.get(i)).id;
		this.tables = tables;
	}

	@Override
	public Gson buildGson() {
		// Dates are written and read in this underscore-separated pattern, down to milliseconds;
		// the exception and parameter serializers let gsonrmi carry errors and call arguments.
		return new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).registerTypeAdapter(Exception.class, new ExceptionSerializer())
				.registerTypeAdapter(Parameter.class, new ParameterSerializer())
				.setDateFormat("yyyy_MM_dd_HH_mm_ss_SSS")
				.create();
	}

	@RMI
	public List<Produs> getProducts() throws SQLException {
		List<Produs> products = new ArrayList<>();
		TransactionManager tm = TransactionManager.getInstance();
		// Only products with status 1 in the given sections are read. The left join keeps products
		// whose subcategory has no VAT row, and for those rows JDBC reads rate and id_tva as 0.
		try (PreparedStatement ps = tm.getConnection().prepareStatement("select products.*, subcategories.label as categorie, subcategories.status as status_categorie, "
				+ "cod_departament, sort_order, id_category, categories.label as sectie, categories.status as status_sectie, id_tva, rate, casa_marcat "
				+ "from products inner join subcategories on products.id_subcategory = subcategories.id "
				+ "inner join categories on subcategories.id_category = categories.id left outer join tva on subcategories.id_tva = tva.id "
				+ "where categories.id = any(?) and products.status = 1 order by products.id")) {
			// The array is created on the raw connection held inside the DbConnection.
			ps.setArray(1, tm.getConnection().connection.createArrayOf("int4", sectionIds));
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				// A section is active only when its status is exactly 1; categories follow the
				// same rule below.
				Sectie sectie = new Sectie(rs.getString("sectie"), rs.getInt("status_sectie") == 1, null);
				sectie.setId(rs.getInt("id_category"));
				Tva tva = new Tva(rs.getDouble("rate"), true, rs.getString("casa_marcat"));
				tva.setId(rs.getInt("id_tva"));
				Categorie categorie = new Categorie(rs.getString("categorie"), rs.getInt("status_categorie") == 1, rs.getString("cod_departament"),
						rs.getInt("sort_order"), sectie, null, tva);
				categorie.setId(rs.getInt("id_subcategory"));
				// The price comes from RestLogic for the product id, not from the row.
				Produs produs = new Produs(RestLogic.getInstance().getPrice(rs.getInt("id")), rs.getString("label"), true, rs.getString("sectie_label"),
						rs.getString("short_label"), null, null, categorie, null);
				produs.setId(rs.getInt("id"));
				products.add(produs);
			}
		} finally {
			tm.release();
		}
		return products;
	}

	@RMI
	public List<Table> getTables() {
		List<Table> list = new ArrayList<>();
		// Each location becomes one table with its name and id, without any database access.
		for (Location location : tables) {
			Table table = new Table(location.name, true, null, null);
			table.setId(location.id);
			list.add(table);
		}
		return list;
	}

	@RMI
	public List<User> getUsers() {
		List<User> users = new ArrayList<>();
		try {
			// The release in finally runs even when the registry throws.
			for (CardUser u : CardUserRegistry.getInstance().getUsers()) {
				User user = new User(u.userName, null, u.name, null, false, null, null, null);
				user.setId(u.id);
				users.add(user);
			}
		} finally {
			TransactionManager.getInstance().release();
		}
		return users;
	}

	/**
	 * Saves the order of a table with its lines and payments; a cashed one (Incasat) is closed.
	 * @return the id of the saved order
	 */
	@RMI
	public Integer saveOrder(Orders order, List<Sales> sales, List<Plata> plati) throws SQLException {
		RestLogic logic = RestLogic.getInstance();
		TransactionManager tm = TransactionManager.getInstance();
		try {
			// The tablet must send a user and a table; a null one throws NullPointerException
			// before any order is created.
			int userId = order.getId_user().getId();
			int tableId = order.getId_table().getId();
			Order o = logic.createOrder(tableId, userId, order.isProtocol());
			for (Sales sale : sales) {
				Product product = ProductCatalog.getInstance().getProduct(sale.getId_produs().getId());
				// An unknown product id throws SQLException for the whole save, and the commit at
				// the end is skipped.
				if (product == null)
					throw new SQLException("Produs inexistent: " + sale.getId_produs().getId());
				// Discount, quantity, preparation mode and original price come from the sale, and
				// the line is timestamped now.
				OrderLine line = logic.createOrderLine(product, sale.getDiscount(), sale.getQuantity(), sale.getMod_preparare(), userId, tableId, -1, -1, -1,
						System.currentTimeMillis(), sale.getPret_original(), null, 0);
				// The order id is set before addOrderLine, so the line joins the order just
				// created.
				line.orderId = o.getId();
				logic.addOrderLine(line, userId, -1);
			}
			// PaymentListSource turns the tablet's payments into PaymentEntry objects.
			for (PaymentEntry payment : new PaymentListSource(plati).getPayments())
				logic.addPayment(o, payment);
			// Only Incasat orders are closed, at the tablet's close date or at the current time
			// when it sent none.
			if (order.getStatus_comanda() == Enums.status_comanda.Incasat)
				logic.finishOrder(o, new Timestamp(order.getClose_date() != null ? order.getClose_date().getTime() : System.currentTimeMillis()), null);
			// A single commit covers the order, its lines, its payments and its closing.
			tm.commit();
			return o.getId();
		} finally {
			tm.release();
		}
	}
}
