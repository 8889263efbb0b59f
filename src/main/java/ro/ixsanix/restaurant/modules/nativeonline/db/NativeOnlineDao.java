/*
 * Loads active products (status 1) together with their subcategory's department code, the
 * subcategory id as group and the tva row's casa_marcat code. Each row becomes a Product. Both
 * statements are prepared once in the constructor through the DbConnection and are reused on every
 * call.
 */
package ro.ixsanix.restaurant.modules.nativeonline.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import unnamed.AppUtils;
import unnamed.DaoBase;
import unnamed.DbConnection;
import unnamed.Product;

public class NativeOnlineDao implements DaoBase {
    private DbConnection statementFactory;

    private PreparedStatement productsByIdQuery;

    public NativeOnlineDao(DbConnection connection) {
        statementFactory = connection;
        buildPreparedStatements();
    }

    @Override
    public void buildPreparedStatements() {
        String baseQuery = "select products.id as id_product, cod_bare, products.label as product_name, "
                + "subcategories.cod_departament, subcategories.id as grupa, "
                + "tva.casa_marcat as cod_tva from products "
                + "inner join subcategories on products.id_subcategory = subcategories.id "
                + "inner join tva on subcategories.id_tva = tva.id where products.status = 1";

        // Both placeholders receive the same id. A real id such as 42 matches only that product,
        // while -1 makes the second test true and returns every active product.
        productsByIdQuery = statementFactory.prepareStatement(baseQuery + " and (products.id = ? or ? = -1)");
        productByBarcodeQuery = statementFactory.prepareStatement(baseQuery + " and products.cod_bare = ?");
    }

    public static Product toProduct(ResultSet r) throws SQLException {
        // functia de conversie rezultat sql - produs - folosita la query-uri
		String productName = r.getString("product_name");
		productName = productName.toUpperCase();
        // The upper-cased name goes through AppUtils.padOrTruncate with length 18 and a space
        // fill, and that result becomes the Product name.
        String paddedName = AppUtils.padOrTruncate(18, productName, Character.valueOf(' '), false);

        Product product = new Product(r.getString("cod_bare"), paddedName, "-1", "3000",
                r.getString("cod_departament"), r.getString("grupa"), r.getString("cod_tva"), 3000.0);

        product.id = r.getInt("id_product");

        return product;
    }

    /**
     * Returns an empty Vector when no active product matches. The result set is closed once all
     * rows have been converted.
     */
    public final Vector findProducts(int productId) throws SQLException {
        Vector products = new Vector();
        productsByIdQuery.setInt(1, productId);
        productsByIdQuery.setInt(2, productId);

        ResultSet resultSet = productsByIdQuery.executeQuery();
        while (resultSet.next()) {
            products.add(toProduct(resultSet));
        }
        resultSet.close();

        return products;
    }
    public PreparedStatement productByBarcodeQuery;
}
