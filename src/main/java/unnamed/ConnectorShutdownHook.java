package unnamed;

/**
 * thread that closes the connector's connection when run
 */
final class ConnectorShutdownHook extends Thread {
    private DeviceConnectionBase connector;

    ConnectorShutdownHook(DeviceConnectionBase connector) {
        super();
        this.connector = connector;
    }

    @Override
    public final void run() {
        this.connector.closeConnection();
    }
}
