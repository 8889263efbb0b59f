/*
 * Connects the point of sale to a remote ERP in both directions. The constructor loads
 * `erp_sap_rpss_config.json` from the working directory, starts a promotion-lots updater and two
 * named threads for product import and sales export, and registers this object as the promotion
 * resolver in `RestLogic`. `buildExportBatches` turns closed orders into per-POS export batches,
 * with sale items, payments and a promotion type for each line. `importBatch` renames and reprices
 * mapped products and creates the unmapped ones, all in one transaction. `findPromotionId` reads
 * `config` and the lot codes in `lotsInPromotion` to choose a lot-based or expiry-date promotion.
 */
package unnamed;

import com.google.gson.GsonBuilder;

import java.awt.Color;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.andreinc.aleph.AlephFormatter;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.nomenclatura.ProductSyncResourceType;
import ro.ixsanix.nomenclatura.db.ProductSyncBean;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.Configs;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportBatch;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportOrder;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportPayment;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportSaleItem;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapbyRpssLineTypeEnum;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapbyRpssPromoTypeEnum;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssBatch;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssCategory;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssEanCode;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssPrice;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssProduct;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.utils.Order;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.DateUtilsNoarch;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

public final class ErpSapRpssSync implements PromotionResolver {
	/**
	 * Created lazily under the synchronized `getInstance`, so the constructor runs at most once
	 * and starts its threads at most once.
	 */
	private static ErpSapRpssSync st_instance;
	Configs config;
	/**
	 * Only the keys are read here, as lot codes matched against the lot part of a "lot=expiry"
	 * string; a concurrent map can be iterated while other threads change it.
	 */
	ConcurrentHashMap<String, String> lotsInPromotion = new ConcurrentHashMap<>();

	public static synchronized ErpSapRpssSync getInstance() {
		if (st_instance == null) {
			st_instance = new ErpSapRpssSync();
		}
		return st_instance;
	}

	private ErpSapRpssSync() {
		// `config` is assigned before any thread starts or the resolver is registered, because all
		// of them reach this object and its methods read `config`. If the file cannot be read, the
		// stack trace is printed, the app exits, and no thread is started.
		try {
			String cfgPath = XmlLauncher.workingDir + File.separator + "erp_sap_rpss_config.json";
			Configs configs;
			try (FileReader reader = new FileReader(cfgPath)) {
				configs = new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory()).setPrettyPrinting().create().fromJson(reader, Configs.class);
			}
			this.config = configs;
			new PromotionLotsUpdater(this).start();
			RestLogic.getInstance().promotionResolver = this;
			ProductImportThread t1 = new ProductImportThread(this);
			t1.setName("SAP.ImportProductsThread");
			t1.start();
			Thread t2 = new SalesExportThread(this);
			t2.setName("SAP.ExportSalesThread");
			t2.start();
		} catch (IOException e) {
			e.printStackTrace();
			AppUtils.exitApp();
		}
	}

	/**
	 * Each order id becomes one export order, filed under the POS from its metadata. For example,
	 * orders 1 and 2 on POS "A" and order 3 on POS "B" give two batches, and every batch gets the
	 * same `_store`.
	 */
	final Map<String, ErpSapByRpssExportBatch> buildExportBatches(String _erpKey, List<Integer> _unexportedOrders, String _store,
			List<Integer> _defaultVATs) throws SQLException {
		Map<String, ErpSapByRpssExportBatch> ret = new HashMap<>();
		for (Integer orderId : _unexportedOrders) {
			ErpSapByRpssExportOrder eo = new ErpSapByRpssExportOrder();
			// Zero totals are seeded for each default VAT rate, so those rates appear in the
			// totals even when the order has no line at that rate.
			eo.getOrderTotals().initializeOrderTotalsPerVatWithZeroes(_defaultVATs);
			Order order = RestLogic.getInstance().getOrder(orderId);
			eo.setCloseDate(new Date(order.getStopTime()));
			Map<String, Double> salesPerVAT = new HashMap<>();
			Vector<OrderLine> products = RestLogic.getInstance().getOrderLines(orderId.intValue(), false, -1, new CartLineFilter(), -1);
			int ps = 0;
			for (OrderLine product : products) {
				ErpSapByRpssExportSaleItem item = new ErpSapByRpssExportSaleItem();
				double qty = product.quantity;
				double originalPrice = product.originalPrice;
				double finalPrice = product.price;
				item.setOriginalPricePerUnitWithVAT(originalPrice);
				// Values are rounded to cents before the discount is taken. For example, qty 3,
				// original 2.50 and final 2.00 give 7.50, 6.00 and a discount of 1.50; a negative
				// qty gives negative values and a RETOUR line.
				double originalValue = MathUtils.round(qty * originalPrice, 2);
				item.setOriginalValueWithVAT(originalValue);
				item.setDiscountedPricePerUnitWithVAT(finalPrice);
				double finalValue = MathUtils.round(finalPrice * qty, 2);
				item.setDiscountedValueWithVAT(finalValue);
				double discountValue = MathUtils.round(originalValue - finalValue, 2);
				item.setDiscountWithVAT(discountValue);
				item.setAppliedPromotionName(null);
				item.setQty(qty);
				if (qty >= 0) {
					item.setLineType(ErpSapbyRpssLineTypeEnum.SALE);
				} else {
					item.setLineType(ErpSapbyRpssLineTypeEnum.RETOUR);
				}

				// Indexes start at 1 and restart with each order.
				item.setIndex(++ps);

				int productId = product.productId;
				Product pdev = ProductCatalog.getInstance().getProduct(productId);
				item.setProductName(pdev.getName());
				String sapMaterial = ProductSyncService.getInstance().getRemoteUUID(_erpKey, ProductSyncResourceType.PRODUCT, productId);
				// With no remote mapping for the product, a code built from the local product id
				// is exported in its place.
				if (sapMaterial == null) {
					sapMaterial = "ACMESOFT_PRODUCT_ID_" + productId;
				}
				item.setSapMaterialCode(sapMaterial);
				// The fractional rate becomes a whole percent used as the VAT key, so 0.19 becomes
				// 19 and then "19".
				int vatPercent = (int) MathUtils.round(product.vatRate * 100, 0);
				String vat = String.valueOf(vatPercent);
				item.setVatQuota(vat);

				Double vatVal = salesPerVAT.getOrDefault(vat, Double.valueOf(0)).doubleValue();
				vatVal += product.total();
				salesPerVAT.put(vat, vatVal);
				eo.getOrderTotals().addValue(vatPercent, product.total());

				// The unit code comes from the unit of the product's stock item, not from the
				// order line.
				int stockId = StockLogic.getInstance().getStockItemId(pdev.getId());
				int unitId = StockLogic.getInstance().getStockItem(stockId).getIdUnit();
				UnitEntity ub = UnitsManager.getInstance().getUnit(unitId);
				item.setSapUnitCode(ub.code);

				if (Validators.correctString(product.lot)) {
					// The lot is kept as "lot=expiry"; the part before '=' is the lot and the part
					// after it is the expiry.
					String[] lotAndExpire = product.lot.split("=");
					item.setLot(lotAndExpire[0]);
					item.setExpire(lotAndExpire[1]);
				}

				// Determin cum s-a ajuns la pret mai mic
				ErpSapbyRpssPromoTypeEnum promoType = ErpSapbyRpssPromoTypeEnum.NONE;
				// A line counts as discounted only when its rounded values differ. A promotion id
				// above 0 is classified by its name, compared case-insensitively to the two
				// configured names; any other promotion is HH_AUTOMATIC if automatic, else
				// FIDELITY. A discount with no promotion is OTHER. An undiscounted line stays NONE
				// with an empty name.
				String promoName = "";
				boolean isDiscounted = !AppUtils.isZero(item.getDiscountedValueWithVAT() - item.getOriginalValueWithVAT());
				if (isDiscounted) {
					int promoId = product.promotionId;
					if (promoId > 0) {
						PromotionRef info = PromotionRegistry.getInstance().getPromotion(promoId);
						promoName = info.getName();
						if (promoName.equalsIgnoreCase(config.getExpireDatePromoName())) {
							promoType = ErpSapbyRpssPromoTypeEnum.EXPIRY_DATE;
						} else if (promoName.equalsIgnoreCase(config.getDiscountedLotPromoName())) {
							promoType = ErpSapbyRpssPromoTypeEnum.LOT_EXPIRES;
						} else {
							if (info.automatic) {
								promoType = ErpSapbyRpssPromoTypeEnum.HH_AUTOMATIC;
							} else {
								promoType = ErpSapbyRpssPromoTypeEnum.FIDELITY;
							}
						}
					} else {
						promoType = ErpSapbyRpssPromoTypeEnum.OTHER;
					}
				}
				item.setAppliedPromotionName(promoName);
				item.setPromotionType(promoType);

				eo.getSaleItems().add(item);
			}
			List<PaymentEntry> payments = RestLogic.getInstance().getOrderPayments(orderId.intValue(), -1);
			for (PaymentEntry pl : payments) {
				ErpSapByRpssExportPayment p = new ErpSapByRpssExportPayment();
				p.setPaymentTypeCode(pl.paymentTypeCode);
				p.setValue(pl.value);
				eo.getPayments().add(p);
			}

			String cui = order.getCodFiscal();
			// The fiscal code is exported only when it validates; otherwise the field stays unset.
			if (Validators.correctCUI(cui)) {
				eo.setCui(cui);
			}

			String uuid = order.getExternalId();
			boolean addId = false;
			// A null or malformed external id makes `fromString` throw. The bad value is then
			// recorded and a random UUID is exported instead, so every export order carries a
			// UUID.
			try {
				UUID.fromString(uuid);
			} catch (Exception e) {
				RestLogic.getInstance().recordInvalidExternalId(orderId.intValue(), uuid);
				addId = true;
			}
			if (addId) {
				uuid = UUID.randomUUID().toString();
			}
			eo.setOrderUUID(UUID.fromString(uuid));
			eo.setDeverOrderId(orderId);

			OrderMetadata metadata = RestLogic.getInstance().getOrderMetadata(orderId);
			String thisPos = metadata.pos;
			// The first order for a POS creates its batch; later orders find it in `ret` and
			// append to it.
			ErpSapByRpssExportBatch batch = ret.getOrDefault(thisPos, new ErpSapByRpssExportBatch());
			batch.setPos(thisPos);
			batch.setStore(_store);
			ret.put(thisPos, batch);
			batch.getOrders().add(eo);
		}
		return ret;
	}

	/**
	 * Finds the local category for a remote category by its name in the sync mappings. When it is
	 * unmapped, the name is built from `_newCategoryNameFormat` with "name" and "vat" arguments,
	 * and the category is created until the lookup by that name finds it. Its VAT entity is looked
	 * up by `_vat / 100` (19 becomes 0.19), and its parent comes from the category ref matching
	 * `_htmlHelpCssClassInWebUI`.
	 */
	static CategoryEntity findOrCreateCategory(ErpSapByRpssCategory _category, String _erpKey, double _vat, String _newCategoryNameFormat,
			String _htmlHelpCssClassInWebUI) {
		ArrayList<String> codes = new ArrayList<>();
		String categoryName = _category.getCATEGORY_NAME();
		codes.add(categoryName);
		ProductSyncBean mappedCategory = ProductSyncService.getInstance()
				.fetchResources(_erpKey, ProductSyncResourceType.CATEGORY, codes, null)
				.get(categoryName);
		Integer catId = null;
		if (mappedCategory != null) {
			catId = mappedCategory.getLocalResource();
		}
		if (catId == null) {
			String categoryNameToUse = AlephFormatter.str(_newCategoryNameFormat)
					.arg("name", categoryName)
					.arg("vat", String.valueOf(CommandLineArgs.formatNumber(_vat)))
					.fmt();
			// Categoria SAP nu e mapata, deci o cream local
			CategoryEntity category = null;
			while ((category = ProductCatalog.getInstance().findCategory(categoryNameToUse, null)) == null) {
				VatEntity vtat = VatRegistry.getInstance().findByRate(_vat / 100);
				CategoryRef ref = ProductCatalog.getInstance().findCategoryRef(_htmlHelpCssClassInWebUI);
				ProductCatalog.getInstance().createCategory(ref.id, categoryNameToUse, Color.WHITE.getRGB(), "1", vtat.id, true, 0);
			}
			return category;
		} else {
			return ProductCatalog.getInstance().getCategory(catId);
		}
	}

	static void importBatch(ErpSapRpssSync _creator, ErpSapByRpssBatch _batch, String _erpKey, String _newCategoryNameFormat) {
		try {
			// `Collectors.toMap` throws `IllegalStateException` on a repeated category or product
			// code, and only `SQLException` is caught below.
			Map<String, ErpSapByRpssCategory> categories = _batch.getPRODUCT_CATS().stream()
					.collect(Collectors.toMap(ErpSapByRpssCategory::getCATEGORY_CODE, Function.identity()));

			Map<String, ErpSapByRpssProduct> products = _batch.getPRODUCTS().stream()
					.collect(Collectors.toMap(ErpSapByRpssProduct::getPRODUCT_CODE, Function.identity()));

			List<String> skus = _batch.getPRODUCTS().stream()
					.map(ErpSapByRpssProduct::getPRODUCT_CODE)
					.collect(Collectors.toList());

			Map<String, ProductSyncBean> deverProducts = ProductSyncService.getInstance().fetchResources(_erpKey, ProductSyncResourceType.PRODUCT, skus, null);
			Map<Product, Double> newPrices = Collections.synchronizedMap(new LinkedHashMap<>());
			boolean dataChanged = false;
			for (String skuCode : skus) {
				ErpSapByRpssProduct product = products.get(skuCode);
				List<ErpSapByRpssPrice> priceList = product.getPRICES();
				// A product with no prices is skipped entirely. Only the first price is used,
				// rounded to 3 decimals.
				if (priceList.size() > 0) {
					ErpSapByRpssPrice price = priceList.get(0);
					double effectivePrice = MathUtils.round(price.getVALOARE_PRET(), 3);
					Integer productId = null;
					ProductSyncBean mappedProduct = deverProducts.get(skuCode);
					if (mappedProduct != null) {
						productId = mappedProduct.getLocalResource();
					}
					String newName = product.getPRODUCT_NAME();
					if (productId != null) {
						Product dever = ProductCatalog.getInstance().getProduct(productId);
						// Only a mapped product with status 1 is updated in place. A mapped
						// product with any other status falls through and is created again with a
						// new mapping, like an unmapped one.
						if (dever.getStatus() == 1) {
							double currentPrice = MathUtils.round(RestLogic.getInstance().getPrice(productId.intValue()), 3);
							if (!dever.getName().equalsIgnoreCase(newName)) {
								dever.setName(newName);
								ProductCatalog.getInstance().updateProduct(dever);
								dataChanged = true;
								newPrices.put(dever, currentPrice);
							}
							// The new price goes to the linked item when one exists, otherwise to
							// the product's stock item.
							if (effectivePrice != currentPrice) {
								if (RestLogic.getInstance().hasLinkedItem(productId)) {
									int linkedId = RestLogic.getInstance().getLinkedItemId(productId);
									RestLogic.getInstance().setLinkedItemPrice(linkedId, effectivePrice);
									dataChanged = true;
								} else {
									int stockId = StockLogic.getInstance().getStockItemId(productId);
									StockLogic.getInstance().setStockItemPrice(stockId, effectivePrice);
									dataChanged = true;
								}
							}
							// Every active mapped product is recorded with the imported price,
							// which replaces the value stored on rename. `continue` then skips
							// creation.
							newPrices.put(dever, effectivePrice);
							continue;
						}
					}

					List<String> eanCodes = product.getEAN13().stream()
							.map(ErpSapByRpssEanCode::getBAR_CODE_EAN13).collect(Collectors.toList());

					ErpSapByRpssCategory sapCat = categories.get(product.getCATEGORY_CODE());
					CategoryEntity catID = findOrCreateCategory(sapCat, _erpKey, product.getCOTA_TVA().doubleValue(),
							_newCategoryNameFormat, "AUTOADDED");
					String unit = product.getMAIN_UNIT();
					// The new product gets the formatted category, the imported price, all EAN-13
					// codes and the main unit. The sku is then saved as its remote id, so the next
					// import finds it mapped.
					Product dever = StockLogic.getInstance().createProduct(catID, effectivePrice, newName, new Vector<>(eanCodes), unit);
					ProductSyncService.getInstance().saveRemoteUUID(_erpKey, ProductSyncResourceType.PRODUCT, dever.getId(), skuCode, "");
					dataChanged = true;
				}
			}
			// The whole batch commits once. An `SQLException` anywhere rolls all of it back, and
			// `finally` always releases the transaction.
			TransactionManager.getInstance().commit();
			// Listeners are notified only when something changed; then each recorded product is
			// refreshed and given its recorded price.
			if (dataChanged) {
				RestLogic.getInstance().notifyListeners(2);
				ProductCatalog.getInstance().notifyListeners(2);
				StockLogic.getInstance().notifyListeners(2);
				for (Product p : newPrices.keySet()) {
					ProductCatalog.getInstance().notifyObjectListeners(100, p);
					int productId = p.getId();
					ProductCatalog.getInstance().refreshProduct(productId);
					Double newPrice = newPrices.get(p);
					ProductCatalog.getInstance().setProductPrice(productId, newPrice.doubleValue());
				}
			}
		} catch (SQLException e) {
			Logger.logException(_creator, e);
			try {
				TransactionManager.getInstance().rollback();
			} catch (SQLException e1) {
				Logger.logException(_creator, e1);
			}
		} finally {
			TransactionManager.getInstance().release();
		}
	}

	@Override
	public final int findPromotionId(String _lotAndDate, Date _expireDate) {
		if (Validators.correctString(_lotAndDate)) {
			for (String lot : lotsInPromotion.keySet()) {
				if (_lotAndDate.startsWith(lot + "=")) {
					// E in promotie ala
					PromotionRef ref = PromotionRegistry.getInstance().findByName(config.getDiscountedLotPromoName());
					if (ref != null) {
						return ref.id;
					}
				}
			}
		}
		if (_expireDate != null) {
			Date addMaxDays = DateUtilsNoarch.addDaysToDate(_expireDate, -config.getExpireDays());
			if (addMaxDays.before(new Date())) {
				if (Validators.correctString(config.getExpireDatePromoName())) {
					PromotionRef ref = PromotionRegistry.getInstance().findByName(config.getExpireDatePromoName());
					if (ref != null) {
						return ref.id;
					}
				}
			}
		}
		return -1;
	}

	@Override
	public final boolean isPromotionName(String _name) {
		if (_name.equalsIgnoreCase(config.getDiscountedLotPromoName())) {
			return true;
		}
		if (_name.equalsIgnoreCase(config.getExpireDatePromoName())) {
			return true;
		}
		return false;
	}
}
