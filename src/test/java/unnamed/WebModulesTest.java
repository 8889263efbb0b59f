/*
 * Starts a Jetty server on a free port and lets the pda module's init see it through the runtime
 * table under DeverApp.JETTY_KEY. It then expects GET /pda/ to answer 200 and always stops the
 * server.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.mortbay.jetty.Server;

class WebModulesTest {
	@Test
	void pdaContextStartsAndAnswers() throws Exception {
		int port;
		// Binding port 0 makes the OS pick a free port, and the socket is closed so Jetty can bind
		// that port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Server server = new Server();
		server.addListener(":" + port);
		Hashtable runtime = new Hashtable();
		runtime.put(DeverApp.JETTY_KEY, server);
		new ro.ixsanix.restaurant.modules.pda.Module().init(new String[0], runtime);
		server.start();
		try {
			assertEquals(200, ((HttpURLConnection) new URL("http://127.0.0.1:" + port + "/pda/").openConnection()).getResponseCode());
		} finally {
			server.stop();
		}
	}
}
