package unnamed;

import com.google.code.gsonrmi.transport.Transport;

import eu.privovia.export.main.TcpProxyInterface;

import java.io.IOException;

/** The Privovia client's TCP side: it listens only when given a port. */
public class PrivoviaTcpProxy implements TcpProxyInterface {
	@Override
	public void startProxy(Transport transport, Integer port) throws IOException {
		// With a null port the transport is given no port to listen on.
		if (port != null)
			transport.listen(port);
	}
}
