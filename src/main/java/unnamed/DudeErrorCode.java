package unnamed;

/**
 * The return codes of the DUDE driver.
 */
public enum DudeErrorCode {
	_0("OK"),
	_5("Device busy"),
	_6("Device not detected"),
	_33022("No answer from device");

	public final String en;

	DudeErrorCode(String en) {
		this.en = en;
	}

	/**
	 * @return the driver code, or null for a code of the fiscal device itself
	 */
	public static DudeErrorCode fromCode(int code) {
		for(DudeErrorCode error : values()) {
			if(error.name().equals("_" + code))
				return error;
		}
		return null;
	}
}
