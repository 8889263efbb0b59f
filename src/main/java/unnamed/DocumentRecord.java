package unnamed;

import java.sql.Timestamp;
import java.util.Vector;

import ro.ixsanix.facturi.efactura.EFacturaStatusIncarcareEnum;

/**
 * An issued invoice as the invoice list shows it, with the orders it is issued for.
 */
public class DocumentRecord {
	public int id;
	public int type;
	public int idClient;
	public Timestamp dateAdd;
	public Timestamp dueDate;
	public String serieFactura;
	public int numar;
	public double valoare;
	public double totalTva;
	public double totalGeneral;
	public int statusFactura;
	public String numarTipizat;
	public String numarAuto;
	public String detaliiPlata;
	public EFacturaStatusIncarcareEnum efacturaStatus;
	public int societateId;
	/** the human ids of the orders, joined by commas */
	public String nrComanda;
	public Vector<Integer> orderIds;
}
