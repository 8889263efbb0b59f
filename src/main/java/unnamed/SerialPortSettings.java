package unnamed;

/**
 * The settings a serial port is opened with (the purejavacomm values).
 */
public class SerialPortSettings {
	public String portName;
	public int baudRate;
	private int dataBits;
	private int stopBits;
	private int parity;

	public int getDataBits() {
		return dataBits;
	}

	public void setDataBits(int dataBits) {
		this.dataBits = dataBits;
	}

	public int getStopBits() {
		return stopBits;
	}

	public void setStopBits(int stopBits) {
		this.stopBits = stopBits;
	}

	public int getParity() {
		return parity;
	}

	public void setParity(int parity) {
		this.parity = parity;
	}
}
