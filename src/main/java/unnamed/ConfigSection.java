package unnamed;

/**
 * A section of the FiscalWire configuration; for a port, <code>name</code> is its line (TCPIP=host=port).
 */
public class ConfigSection {
	public String name;
}
