package unnamed;

/**
 * closes the DUDE connection; registered as a JVM shutdown hook
 */
final class DudeShutdownHook extends Thread {
    private DudeConnector connector;

    DudeShutdownHook(DudeConnector connector) {
        super();
        this.connector = connector;
    }

    @Override
    public final void run() {
        this.connector.closeConnection();
    }
}
