/*
 * Loads the lines of one recipe, the key being the recipe id as an Integer, in line id order. Each
 * line is joined to its stock item or product for its name, and stock items also to their unit;
 * SQL errors become IllegalStateException.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * The lines of a recipe, by recipe id, for the catalog export: raw materials with their unit, intermediary products.
 */
public class RecipesLoader implements CacheLoader {
	public Object load(Object key) {
		Vector<RecipeLine> lines = new Vector<>();
		// The left joins keep a line whose stock item or product is missing; coalesce prefers the
		// stock label over the product label.
		try (PreparedStatement ps = TransactionManager.getInstance().getConnection().prepareStatement("select retete_linii.*, "
				+ "coalesce(stocks.label, products.label) as name, stocks.id_unit from retete_linii left join stocks on retete_linii.id_stock = stocks.id "
				+ "left join products on retete_linii.id_product = products.id where id_reteta = ? order by retete_linii.id")) {
			ps.setInt(1, (Integer) key);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				RecipeLine l = new RecipeLine();
				// getInt reads a null id_stock as 0, which is how a product line ends up with a
				// non-positive raw material id.
				l.rawMaterialId = rs.getInt("id_stock");
				l.productId = rs.getInt("id_product");
				l.name = rs.getString("name");
				l.quantity = rs.getDouble("cantitate");
				UnitEntity unit = l.rawMaterialId > 0 ? UnitsManager.getInstance().getUnit(rs.getInt("id_unit")) : null;
				// Product lines, and stock items whose unit UnitsManager cannot find, get "Buc".
				l.unit = unit != null ? unit.symbol : "Buc";
				lines.add(l);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return lines;
	}
}
