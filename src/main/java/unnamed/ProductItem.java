package unnamed;

import java.sql.Timestamp;

/**
 * A line of the productie table (or several alike lines grouped, or a whole table in the list of orders).
 */
public class ProductItem {
	/** the ids of the productie rows this line stands for */
	public Integer[] ids;
	public int idSectie;
	public int idOspatar;
	public String masa;
	public String ospatar;
	public String denumire;
	public String detalii;
	public double cantitate;
	public int status;
	public int viewed;
	public Timestamp created;
	public boolean selected;
}
