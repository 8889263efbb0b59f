package ro.ixsanix.stocks;

/**
 * What the stock of an article type is (tipuri_articole.tip_stock_dever, by ordinal).
 */
public enum TIP_STOCK_DEVER {
	NESETAT, MARFA, MATERIE_PRIMA, SERVICIU, PRODUS_FINIT
}
