package unnamed;

/**
 * The fields of a product label (printBarcodeLabel) and of the label attributes of a ticket line.
 */
public enum LabelField {
	LABEL_FILE,
	PRINTER_MANAGED_MULTIPLE_COPIES,
	UM,
	PRODUS_NAME,
	PRODUS_BARCODE,
	LOT_NR,
	LOT_BARCODE,
	LOT_EXPIRARE,
	PRET_VANZARE,
	PRET_VANZARE_100gr,
	PRET_REDUS,
	PRET_REDUS_100gr,
	CANTAR_POSITION,
	GRAMAJ,
	PRET_KG,
	CALORII,
	INGREDIENTE,
	PROTEINE,
	GLUCIDE,
	LIPIDE,
	FIBRE,
	ALERGENI,
	RAW,
	ZILE_EXPIRARE;
}
