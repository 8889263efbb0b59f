package ro.prinezo.fiscalwire.dude;

/**
 * Stand-in for the com4j interface of the Datecs DUDE COM server (ProgID dude.CFD_DUDE): the calls the
 * program makes to reach a fiscal device over TCP/IP. Return codes: 0 OK, 5 busy, 6 / 33022 device not detected.
 */
public interface ICFD_DUDE {
	void set_TCPIP(String host, short port);

	int open_Connection();

	int close_Connection();
}
