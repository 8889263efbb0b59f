package ro.ixsanix.facturi;

/**
 * The kinds of issued documents a series of numbers is kept for.
 */
public enum FacturaEmisaTipDocumentEnum {
	BON_FISCAL_CU_CUI,
	BON_FISCAL_FARA_CUI,
	FACTURA_CU_BON_FISCAL,
	FACTURA_FARA_BON_FISCAL;

	/**
	 * @return the document kind's code in the accounting export
	 */
	public String getCod() {
		switch (this) {
		case BON_FISCAL_CU_CUI:
			return "BC";
		case BON_FISCAL_FARA_CUI:
			return "BF";
		case FACTURA_CU_BON_FISCAL:
			return "FB";
		default:
			return "F";
		}
	}
}
