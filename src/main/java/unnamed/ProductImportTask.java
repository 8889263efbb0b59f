/*
 * Imports the shop's product feed page by page, each product in its own transaction, and saves in
 * the settings the highest update reference reached with no failure before it. run fetches pages
 * and hands each bean to importProduct, which makes the section and category when the
 * configuration allows, imports through RestLogic and then commits or rolls back.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.TimerTask;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductImportBean;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductImportPage;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.OnlineShopProductsImportConfiguration;
import ro.ixsanix.restaurant.modules.onlineshopproductsimport.ProductTypeIndication;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

/**
 * Reads the shop's product feed, page by page, from the last update it imported, and adds or updates the products.
 * GET importUrl?updateReference=LAST&index=PAGE answers an OnlineShopProductImportPage.
 */
public class ProductImportTask extends TimerTask {
	private final OnlineShopProductsImportConfiguration cfg;
	private final Gson gson;

	public ProductImportTask(OnlineShopProductsImportConfiguration cfg) {
		this.cfg = cfg;
		gson = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).setDateFormat(cfg.dateFormat).create();
	}

	@Override
	public void run() {
		TransactionManager tm = TransactionManager.getInstance();
		try {
			String key = cfg.productImportLastImportedReferenceKEY;
			// A missing setting gives -1, so the first run asks for the feed from its start.
			long last = Long.parseLong(SettingsStore.getInstance().getString(key, "-1"));
			long from = last;
			OnlineShopProductImportPage page;
			int index = 0;
			// the saved reference stops before a product that failed, so that the next run fetches it again
			boolean failed = false;
			do {
				// The query keeps the reference read at the start, so index walks the pages of one
				// answer while last moves on.
				String json = HttpUtils.fetch(cfg.importUrl + (cfg.importUrl.contains("?") ? "&" : "?") + "updateReference=" + from + "&index=" + index);
				// No answer ends the run, and the saved reference stays at the last success, so
				// the next run asks again from there.
				if (json == null)
					return;
				page = gson.fromJson(json, OnlineShopProductImportPage.class);
				if (page.getProducts() != null) {
					for (OnlineShopProductImportBean bean : page.getProducts()) {
						// For references 5, 7 and 9 where 7 fails, 5 is saved and 9 is imported
						// but not saved, so the next run asks from 5 again.
						if (!importProduct(bean))
							failed = true;
						else if (!failed && bean.getUpdateReference() > last) {
							last = bean.getUpdateReference();
							SettingsStore.getInstance().setString(key, String.valueOf(last));
							tm.commit();
						}
					}
				}
				index++;
			} while (index < page.totalIndex);
		} catch (SQLException | RuntimeException e) {
			Logger.logException(this, e);
		} finally {
			tm.release();
		}
	}

	private boolean importProduct(OnlineShopProductImportBean bean) throws SQLException {
		TransactionManager tm = TransactionManager.getInstance();
		String section = Validators.correctString(bean.getGrandparentCategory()) ? bean.getGrandparentCategory() : cfg.fallbackGrandparentCategory;
		String category = Validators.correctString(bean.getParentCategory()) ? bean.getParentCategory() : cfg.fallbackParentCategory;
		ProductTypeIndication pti = bean.getTypeIndication() != null ? bean.getTypeIndication() : cfg.fallbackTypeIndication;
		bean.setPretVzCuTva(MathUtils.round(bean.getPretVzCuTva(), cfg.roundDecimals));
		try {
			ProductCatalog catalog = ProductCatalog.getInstance();
			if (catalog.findCategoryRef(section) == null && cfg.addSectieAutomatically)
				catalog.createCategoryRef(section);
			// The section is looked up again so that one just made is found; it is null only when
			// it is missing and may not be added, and then no category is made.
			CategoryRef sectionRef = catalog.findCategoryRef(section);
			if (sectionRef != null && catalog.findCategory(category, sectionRef) == null && cfg.addCategoryAutomatically)
				catalog.createCategory(sectionRef.id, category, 0, "", 1, true, 0);
			RestLogic.getInstance().importProduct(bean, 2, section, category, true, true, true, pti, new ArrayList<Integer>());
			tm.commit();
			return true;
		} catch (SQLException | RuntimeException e) {
			Logger.logError(this, "Produs neimportat " + bean + ": " + e.getMessage());
			tm.rollback();
			return false;
		}
	}
}
