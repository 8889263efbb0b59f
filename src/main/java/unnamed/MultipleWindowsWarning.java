/*
 * Runnable that shows an error-style dialog over MessageType.parentWindow, advising the user to
 * close the several open administration windows.
 */
package unnamed;

public final class MultipleWindowsWarning implements Runnable {
	@Override
	public final void run() {
		Dialogs.showMessage(MessageType.parentWindow, "Aveti mai multe deschide ferestre de administrare ! Este recomandat sa le inchideti pe toate !", DialogOption.eroare);
	}
}
