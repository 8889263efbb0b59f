package unnamed;

/**
 * The fields of a Returo (SGR deposit) voucher; the template reads them by name.
 */
public enum VoucherField {
	COD,
	DATA,
	NR_AMBALAJE,
	VALOARE;
}
