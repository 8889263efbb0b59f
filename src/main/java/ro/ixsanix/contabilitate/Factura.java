package ro.ixsanix.contabilitate;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A purchase invoice (facturi_intrare) of a supplier.
 */
@Getter
@AllArgsConstructor
public class Factura {
	private int id;
	private int idFurnizor;
	/** InvoiceService.mapInvoiceType reads it */
	private int tipFactura;
	private String serieFactura;
	private Date dateadd;
	private Date dataScadenta;
}
