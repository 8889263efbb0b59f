package unnamed;

/**
 * Keeps the program alive when it runs without a screen (-section db).
 */
public class DaemonRunnable implements Runnable {
	@Override
	public void run() {
		while(true) {
			try {
				Thread.sleep(60000L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
