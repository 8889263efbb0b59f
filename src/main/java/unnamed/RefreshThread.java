/*
 * A daemon thread that, every given number of seconds, asks the Swing event thread to refresh the
 * complex production screen's right panel, and stops when interrupted.
 */
package unnamed;

import javax.swing.SwingUtilities;

import ro.ixsanix.productie.gui.ProductieMainComplex;

/**
 * Reloads the product totals of the complex production screen every given seconds.
 */
public class RefreshThread extends Thread {
	private final ProductieMainComplex complex;
	private final int seconds;

	public RefreshThread(ProductieMainComplex complex, int seconds) {
		this.complex = complex;
		this.seconds = seconds;
		// As a daemon it does not keep the JVM alive once the other threads end.
		setDaemon(true);
	}

	@Override
	public void run() {
		while(true) {
			try {
				// The multiplication is done in long, so a large count cannot overflow int; zero
				// seconds queues refreshes with no pause.
				Thread.sleep(seconds * 1000L);
			} catch (InterruptedException e) {
				return;
			}
			// The refresh touches Swing components, so it runs on the event thread, not on this
			// one.
			SwingUtilities.invokeLater(complex.right::refresh);
		}
	}
}
