package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import purejavacomm.SerialPort;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.serialcardreader.Module;
import ro.prinezo.utils.noarch.Logger;

/**
 * Reads a card reader on a serial port: the code between the start and the stop character is handed to the module's
 * listeners (RestLogic.CARD_READ). What comes outside a start..stop pair is dropped.
 */
public class SerialCardReaderThread extends Thread {
	private final Module module;
	private final SerialPortSettings settings = new SerialPortSettings();
	private final char start;
	private final char stop;

	public SerialCardReaderThread(Module module, String port, int baudRate, int dataBits, int stopBits, int parity, Vector controlChars) {
		this.module = module;
		settings.portName = port;
		settings.baudRate = baudRate;
		settings.setDataBits(dataBits);
		settings.setStopBits(stopBits);
		settings.setParity(parity);
		start = ((String) controlChars.get(0)).charAt(0);
		stop = ((String) controlChars.get(1)).charAt(0);
		setDaemon(true);
	}

	@Override
	public void run() {
		try {
			SerialPort port = settings.open("SerialCardReader");
			InputStream in = Module.setInputStream(module, port.getInputStream());
			StringBuilder code = null;
			int c;
			while((c = in.read()) >= 0) {
				if(c == start) {
					code = new StringBuilder();
				} else if(c == stop && code != null) {
					Logger.logDebug(this, "Card: " + code);
					module.notifyObjectListeners(RestLogic.CARD_READ, code.toString());
					code = null;
				} else if(code != null) {
					code.append((char) c);
				}
			}
		} catch (Exception e) {
			Logger.logException(this, e);
		}
	}
}
