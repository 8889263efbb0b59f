package unnamed;

/**
 * The placeholders of the ticket and nota label files; <code>key</code> is the text replaced in the file.
 * The last ones take the label attributes of a ticket line (LabelField of the same name).
 */
public enum LabelTemplateField {
	ITEM_NO,
	CLIENT_ADDRESS,
	CLIENT_PHONE,
	CLIENT_NAME,
	ORDER_ID,
	ORDER_ID_SHORT,
	ORDER_ID_LIVRARI,
	ORDER_DETAILS,
	MAIN_PRODUCT,
	PREPARATION,
	SECONDARY_PRODUCTS,
	TOTAL_ITEM,
	TOTAL_ORDER,
	GRAMAJ,
	CALORII,
	INGREDIENTE,
	ALERGENI;

	public final String key = "%%" + name().toLowerCase() + "%%";
}
