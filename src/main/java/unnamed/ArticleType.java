package unnamed;

import ro.ixsanix.stocks.TIP_STOCK_DEVER;

/**
 * An article type (tipuri_articole) and the accounts its stock is booked on.
 */
public class ArticleType {
	public int id;
	public String code;
	public TIP_STOCK_DEVER stockType;
	public String debitAccount;
	public String creditAccount;
}
