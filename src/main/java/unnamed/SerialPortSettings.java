/*
 * Holds a serial port's name, speed and framing, and opens the port through purejavacomm with
 * those values; callers such as SerialCardReaderThread fill the fields before calling open.
 */
package unnamed;

import purejavacomm.CommPortIdentifier;
import purejavacomm.NoSuchPortException;
import purejavacomm.PortInUseException;
import purejavacomm.SerialPort;
import purejavacomm.UnsupportedCommOperationException;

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

	/**
	 * Opens the port (its name without /dev/) with these settings.
	 */
	public SerialPort open(String owner) throws NoSuchPortException, PortInUseException, UnsupportedCommOperationException {
		// Waits up to 2000 ms for the port to become free, otherwise PortInUseException is thrown;
		// an unknown name gives NoSuchPortException.
		SerialPort port = (SerialPort) CommPortIdentifier.getPortIdentifier(portName).open(owner, 2000);
		port.setSerialPortParams(baudRate, dataBits, stopBits, parity);
		return port;
	}
}
