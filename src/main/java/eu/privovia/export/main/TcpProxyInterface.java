package eu.privovia.export.main;

import com.google.code.gsonrmi.transport.Transport;

import java.io.IOException;

/** Opens the TCP side of a client's transport. */
public interface TcpProxyInterface {
	/** @param port where the client takes calls, or null when it only calls out */
	void startProxy(Transport transport, Integer port) throws IOException;
}
