package unnamed;

/**
 * The errors a fiscal device reports through DUDE; their codes are not known here, so each reads as NECUNOSCUTA.
 */
public enum FiscalErrorCode {
	NECUNOSCUTA("Eroare raportata de echipamentul fiscal");

	public final String roText;

	FiscalErrorCode(String roText) {
		this.roText = roText;
	}

	public static FiscalErrorCode fromCode(String code) {
		return NECUNOSCUTA;
	}
}
