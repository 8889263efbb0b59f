/*
 * Holds one stock item. The id, name and sell price are public fields, the unit id is fixed at
 * construction, and the article type id is set afterwards.
 */
package ro.ixsanix.stocks;

/**
 * A stock item (stocks table).
 */
public class Stock {
	public int id;
	public String name;
	public double sellPrice;
	private int idUnit;

	public Stock(int id, String name, double sellPrice, int idUnit) {
		this.id = id;
		this.name = name;
		this.sellPrice = sellPrice;
		this.idUnit = idUnit;
	}

	/** the article type (tipuri_articole) */
	private int idTipArticol;

	public int getIdTipArticol() {
		return idTipArticol;
	}

	public void setIdTipArticol(int idTipArticol) {
		this.idTipArticol = idTipArticol;
	}

	/**
	 * Returns the name as the stock's label.
	 */
	public String getLabel() {
		return name;
	}

	public int getIdUnit() {
		return idUnit;
	}
}
