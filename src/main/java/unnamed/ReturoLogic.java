package unnamed;

/**
 * The RetuRO deposits (returo2 module); its callers only keep it in RestLogic.returoLogic.
 */
public class ReturoLogic {
	private static ReturoLogic instance;

	public static synchronized ReturoLogic getInstance() {
		if (instance == null)
			instance = new ReturoLogic();
		return instance;
	}
}
