/*
 * Polls a cash register over a serial port. Each cycle sends a READ_BON frame carrying the
 * register number and the handler's last receipt, then waits for the answer with the same sequence
 * number. It passes any receipt data to the handler and asks again straight away if the handler
 * accepts it. Otherwise it waits a second before the next request.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import purejavacomm.SerialPort;

import ro.prinezo.utils.noarch.Logger;

/**
 * Polls a Datecs cash register in online mode for the receipts it closed and hands each to its EcrHandler.
 * The command READ_BON carries "ecrNr,lastBon"; the register answers with its next receipt, or with no data.
 */
public class EcrThread extends Thread {
	public static final int READ_BON = 0x42;
	private static final int ANSWER_TIMEOUT = 2000;
	private static final int POLL_MILLIS = 1000;
	private final EcrHandler handler;
	private final int ecrNr;
	private final SerialPortSettings settings = new SerialPortSettings();

	/**
	 * @param ecrSettings port=baudRate=dataBits=stopBits=parity
	 */
	public EcrThread(EcrHandler handler, int ecrNr, String ecrSettings) {
		this.handler = handler;
		this.ecrNr = ecrNr;
		// The settings string is split on '='; e.g. /dev/ttyS0=9600=8=1=0 loses /dev/ and gives
		// port ttyS0, 9600 baud, 8 data bits, 1 stop bit and parity 0.
		Vector<String> parts = AppUtils.splitToVector(ecrSettings.replace("/dev/", ""), '=');
		settings.portName = parts.get(0);
		settings.baudRate = Integer.parseInt(parts.get(1));
		settings.setDataBits(Integer.parseInt(parts.get(2)));
		settings.setStopBits(Integer.parseInt(parts.get(3)));
		settings.setParity(Integer.parseInt(parts.get(4)));
		setName("EcrThread" + ecrNr);
		setDaemon(true);
	}

	@Override
	public void run() {
		InputStream in;
		OutputStream out;
		try {
			SerialPort port = settings.open("EcrOnline" + ecrNr);
			// Reads give up after 2 s, so a silent register does not block the loop.
			port.enableReceiveTimeout(ANSWER_TIMEOUT);
			in = new BufferedInputStream(port.getInputStream());
			out = port.getOutputStream();
		} catch (Exception e) {
			Logger.logException(this, e);
			// If the port cannot be opened the thread ends and no polling happens.
			return;
		}
		int seq = 0x20;
		while(true) {
			try {
				// The sequence cycles within 0x20–0x7f: after 0x7f it goes back to 0x20, so the
				// first frame sent carries 0x21.
				seq = seq == 0x7f ? 0x20 : seq + 1;
				out.write(new DatecsFrame(seq, READ_BON, ecrNr + "," + handler.getLastBon(), null).toBytes());
				out.flush();
				DatecsFrame answer;
				// Answers carrying another sequence number are skipped until the matching one
				// arrives or no frame can be read.
				do {
					answer = DatecsFrame.read(in);
				} while(answer != null && answer.seq != seq);
				if(answer == null) {
					Logger.logWarning(this, "Cadru invalid de la casa " + ecrNr);
				} else if(answer.data.length() > 0) {
					// An accepted receipt skips the pause, so the next receipt is asked for
					// immediately.
					if(handler.addBon(answer.data))
						continue;
					Logger.logWarning(this, "Bon citit deja: " + answer.data);
				}
			} catch (EOFException e) {
				Logger.logWarning(this, "Casa " + ecrNr + " nu raspunde");
			} catch (Exception e) {
				Logger.logException(this, e);
			}
			try {
				// Reached after an empty answer, a rejected or invalid frame, or an error; an
				// interrupt here ends the thread.
				Thread.sleep(POLL_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
