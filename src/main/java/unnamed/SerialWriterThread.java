/*
 * Drains the static answers queue without end, writing and flushing each byte array to the
 * module's output stream; take blocks until SerialReaderThread queues an answer.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import ro.ixsanix.restaurant.modules.datecsfpemulator.Module;
import ro.prinezo.utils.noarch.Logger;

/**
 * Writes the emulated fiscal printer's answers, in the order SerialReaderThread queues them, to the port.
 */
public class SerialWriterThread extends Thread {
	static final BlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();
	private final Module module;

	public SerialWriterThread(Module module) {
		this.module = module;
		setDaemon(true);
	}

	@Override
	public void run() {
		OutputStream out = Module.getOutputStream(module);
		try {
			while(true) {
				out.write(answers.take());
				out.flush();
			}
		} catch (IOException | InterruptedException e) {
			// An I/O error or an interrupt ends the thread after logging, and later answers are no
			// longer written.
			Logger.logException(this, e);
		}
	}
}
