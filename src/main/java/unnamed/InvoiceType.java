package unnamed;

/**
 * The kinds of purchase documents (facturi_intrare.tip_factura, by ordinal).
 */
public enum InvoiceType {
	Factura, BorderouAchizitii, BonFiscal
}
