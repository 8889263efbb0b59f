package ro.prinezo.fiscalwire.dude;

/**
 * Stand-in for the com4j ClassFactory of DUDE: com4j cannot load on Linux, so the COM object is replaced
 * by TcpDude, which talks to the device peer stubs/dude-peer/DudePeer.java.
 */
public abstract class ClassFactory {
	public static ICFD_DUDE createCFD_DUDE() {
		return new TcpDude();
	}
}
