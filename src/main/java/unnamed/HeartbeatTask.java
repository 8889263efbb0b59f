package unnamed;

import ro.prinezo.licensing.noarch.v2024.LicenseBeaconResponse;
import ro.prinezo.licensing.noarch.v2024.LicenseRequestType;
import ro.prinezo.utils.noarch.Logger;

/**
 * Keeps the licence state from the licence server's answers and reports it back with the next beacon.
 * The state starts unlicensed. No licence can be verified by this program, so a licence that arrives is invalid
 * and a refusal or no answer leaves it unlicensed.
 */
public final class HeartbeatTask extends Thread implements ResponseListener {
	private static HeartbeatTask instance;

	public LicenseBeaconClient licenseClient;
	private volatile LicenseRequestType state = LicenseRequestType.NO_LICENSE_ON_CLIENT;
	private LicenseBeaconResponse response;

	private HeartbeatTask() {
		super("HeartbeatTask");
		setDaemon(true);
	}

	public static synchronized HeartbeatTask getInstance() {
		if(instance == null)
			instance = new HeartbeatTask();
		return instance;
	}

	@Override
	public synchronized void onResponse(LicenseBeaconResponse response) {
		this.response = response;
		notifyAll();
	}

	/**
	 * Asks for the state to be checked again.
	 */
	public synchronized void check() {
		notifyAll();
	}

	public boolean isLicensed() {
		return state == LicenseRequestType.NO_LICENSE_CHANGES;
	}

	@Override
	public void run() {
		while(true) {
			LicenseBeaconResponse current;
			synchronized(this) {
				try {
					wait();
				} catch (InterruptedException e) {
					return;
				}
				current = response;
				response = null;
			}
			if(current != null) {
				if(current.getErrorsFromServer() != null) {
					Logger.logWarning(this, "Serverul de licente refuza: " + current.getErrorsFromServer());
					state = LicenseRequestType.NO_LICENSE_ON_CLIENT;
				} else if(current.getEncryptedLicense() != null) {
					Logger.logWarning(this, "Licenta primita nu poate fi verificata");
					state = LicenseRequestType.INVALID_LICENSE;
				}
			}
			if(!isLicensed() && licenseClient != null)
				licenseClient.setRequest(null, state, null);
		}
	}
}
