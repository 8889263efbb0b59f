/*
 * Looks up active products by barcode in the restaurant database and turns each matching row into
 * a ProductBarcodeBean. One prepared statement is built in the constructor and reused for every
 * lookup. That is why findByBarcode is synchronized: concurrent calls would overwrite each other's
 * parameters.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DbConnection;
import unnamed.DaoBase;

public class ProductBarcodeDao implements DaoBase { 

	private PreparedStatement statement;
	private DbConnection connection;
	
	@Override
	public void buildPreparedStatements() {
		// Inner joins require the product to have a subcategory and category. The left joins keep
		// products with no finished-product or stock row, in which case the unit falls back to
		// 'BUC' and the stock id and price to -1. The barcode is bound twice, in the join and in
		// the where clause.
		statement = connection.prepareStatement(
			"select products.label as nume_produs, "
			+ "short_label, sectie_label, "
			+ "subcategories.label as nume_categorie, "
			+ "categories.label as nume_sectie, "
			+ "products_barcodes.barcode as cod_bare, "
			+ "coalesce(messages.label, 'BUC') as unitate_masura, "
			+ "coalesce(stocks.id, -1) as unique_stock_id, "
			+ "coalesce(stocks.sell_price, -1) as pret_vanzare "
			+ "from products inner join products_barcodes on "
			+ "(products.id = products_barcodes.id_product and products_barcodes.barcode = ?) "
            + "inner join subcategories on "
            + "products.id_subcategory = subcategories.id "
            + "inner join categories on "
            + "subcategories.id_category = categories.id "
            + "left outer join produse_finite " 
            + "on products.id = produse_finite.id_product "
            + "left outer join stocks on "
            + "produse_finite.id_stock = stocks.id "
            + "left outer join units on "
            + "stocks.id_unit = units.id "
            + "left outer join keys on "
            + "units.id_key = keys.id "
            + "left outer join messages on "
            + "(keys.id = messages.id_key and id_lang = ?) "
            + "where products_barcodes.barcode = ? and "
            + "products.status = 1");
	}
	
	public ProductBarcodeDao(DbConnection connection) { 
		// The connection must be assigned before buildPreparedStatements runs, since that method
		// prepares on it.
		this.connection = connection;
		buildPreparedStatements();
	} 
	
	public synchronized final List<ProductBarcodeBean> findByBarcode(String barcode, final boolean referenceOnly) throws SQLException {
		final ArrayList<ProductBarcodeBean> results = new ArrayList<ProductBarcodeBean>();
		
		statement.setString(1, barcode);
		// Parameter 2 is the id_lang used to pick the unit's message label; it is fixed at 1.
		statement.setInt(2, 1);
		statement.setString(3, barcode);
		
		final ResultSet result = statement.executeQuery();
		
		while(result.next()) {
            final ProductBarcodeBean bean = new ProductBarcodeBean();
            
            bean.setBarcode(result.getString("cod_bare"));
            // The aliases and fields cross over: sectie gets nume_sectie, which is the category
            // label, while numeSectie gets sectie_label.
            bean.setSectie(result.getString("nume_sectie"));
            bean.setCategorie(result.getString("nume_categorie"));
            bean.setNumeProdus(result.getString("nume_produs"));
            bean.setNumeSectie(result.getString("sectie_label"));
            bean.setNumeCasa(result.getString("short_label"));
            bean.setUnitateMasura(result.getString("unitate_masura"));
            bean.setLanguage("Romana");
            
            // With referenceOnly, price and stock id stay null. Otherwise a product without stock
            // gets price -1.0 and stock id "-1".
            if (!referenceOnly) { 
            	bean.setPret(result.getDouble("pret_vanzare"));
            	bean.setIdStock(result.getInt("unique_stock_id") + "");
            } 
             
            results.add(bean);
        } 

		result.close();
		
		return results;
	}
	
}
