/*
 * Runnable that, when run, asks the shared ClientManager instance to refresh.
 */
package unnamed;

final class ClientRefreshTask implements Runnable {
    public final void run() {
        ClientManager.getInstance().refresh();
    }
}
