package ro.ixsanix.facturi.efactura;

/**
 * Where an issued invoice is in its upload to e-Factura (ANAF); the code is kept in facturi_emise.efactura_status.
 */
public enum EFacturaStatusIncarcareEnum {
	NEINCARCATA(0),
	IN_PRELUCRARE(1),
	ACCEPTATA(2),
	RESPINSA(3);

	private final int code;

	EFacturaStatusIncarcareEnum(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * @return the status of the code, or null
	 */
	public static EFacturaStatusIncarcareEnum byCode(int code) {
		for(EFacturaStatusIncarcareEnum status : values()) {
			if(status.code == code)
				return status;
		}
		return null;
	}
}
