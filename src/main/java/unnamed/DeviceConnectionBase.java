package unnamed;

import java.util.Properties;

import ro.prinezo.fiscalwire.dude.ICFD_DUDE;

/**
 * A fiscal device of FiscalWire reached through its driver: connect opens it, closeConnection closes it.
 */
public abstract class DeviceConnectionBase {
	/** the port line of the device, e.g. TCPIP=192.168.1.10=3999 */
	protected ConfigSection portConfig;
	protected String deviceName;
	protected ICFD_DUDE dude;
	protected StatusLog statusLog = new StatusLog();

	public DeviceConnectionBase(ConfigContext context, ConfigSection section, int option, double value, int extra, Properties properties) {
		this.portConfig = section;
		this.deviceName = properties.getProperty("deviceName", section.name);
	}

	protected abstract boolean connect(ConfigContext context);

	public void closeConnection() {
		if(dude != null)
			dude.close_Connection();
	}
}
