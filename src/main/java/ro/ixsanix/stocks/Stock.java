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

	public int getIdUnit() {
		return idUnit;
	}
}
