package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;

import ro.ixsanix.restaurant.modules.datecsfpemulator.Module;
import ro.prinezo.utils.noarch.Logger;

/**
 * Reads the commands a POS sends to the emulated Datecs fiscal printer and queues the answer of each for SerialWriterThread:
 * the same sequence and command with an all-clear status, or NAK for a bad frame.
 */
public class SerialReaderThread extends Thread {
	private final Module module;

	public SerialReaderThread(Module module) {
		this.module = module;
		setDaemon(true);
	}

	@Override
	public void run() {
		BufferedInputStream in = new BufferedInputStream(Module.getInputStream(module));
		try {
			while(true) {
				DatecsFrame command = DatecsFrame.read(in);
				if(command == null) {
					Logger.logWarning(this, "Cadru invalid, trimit NAK");
					SerialWriterThread.answers.add(new byte[] {DatecsFrame.NAK});
					continue;
				}
				Logger.logDebug(this, "Comanda " + command.cmd + ": " + command.data);
				SerialWriterThread.answers.add(new DatecsFrame(command.seq, command.cmd, "", DatecsFrame.STATUS_OK).toBytes());
			}
		} catch (IOException e) {
			Logger.logException(this, e);
		}
	}
}
