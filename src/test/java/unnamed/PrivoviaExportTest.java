/*
 * Runs the memshare export module and PrivoviaClient against a server process started from a Java
 * source file with the test classpath. start picks a free port for the RPC address and launches
 * the process, waiting for its first output line to say it is listening. The tests check a refused
 * login, a client that loses its server, and an export event that ends as a node whose file can be
 * downloaded over HTTP by its checksum.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.privovia.export.dao.SearchBean;
import eu.privovia.export.main.PrivoviaClient;
import eu.privovia.filetransfer.FileTransferClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.ixsanix.restaurant.modules.memshareintegration.Module;
import ro.prinezo.utils.noarch.Logger;

/** The memshare export against the Privovia stand-in (stubs/privovia-server), run as its own process on 127.0.0.1. */
class PrivoviaExportTest {
	private static Process server;
	private static String ip;

	@BeforeAll
	static void start() throws Exception {
		Logger.bootStrap();
		try (ServerSocket s = new ServerSocket(0)) {
			// Port 0 yields a free port, released at once so the child process can bind it.
			ip = "tcp://127.0.0.1:" + s.getLocalPort();
		}
		startServer();
	}

	static void startServer() throws Exception {
		server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
				"stubs/privovia-server/PrivoviaServer.java", ip.substring(16), "" + FileTransferClient.PORT, "ana:secret:ana@firma.ro").redirectErrorStream(true).start();
		// Error output is merged into standard output, so a startup failure shows up in this first
		// line and in the exception text.
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		if (line == null || !line.contains("listening"))
			throw new IllegalStateException("stand-in: " + line);
	}

	@AfterAll
	static void stop() {
		server.destroy();
	}

	@Test
	void aWrongLoginIsRefused() {
		assertNull(PrivoviaClient.getInstance().login(ip, "ana", "gresit"));
	}

	@Test
	void aLostServerIsNotConnectedAndSavesNoFile(@TempDir Path dir) throws Exception {
		PrivoviaClient client = PrivoviaClient.getInstance();
		assertTrue(client.loginAndConnect(ip, "ana", "secret", "ana@firma.ro"));
		// A node is saved while the server is up, so a real node id exists to attach a file to
		// later.
		Long node = client.savePrivoviaNode(null, "Pierdut");
		server.destroy();
		// Waiting for the process to exit and then 300 ms more gives the client time to notice the
		// lost connection.
		server.waitFor();
		Thread.sleep(300);
		try {
			assertFalse(client.connected());
			assertFalse(client.savePrivoviaFile(node, Files.writeString(dir.resolve("nota.txt"), "Nota 18").toFile(), null));
		} finally {
			// The server is started again in finally so that tests running after this one still
			// find it.
			startServer();
		}
	}

	@Test
	void anEventBecomesANodeWithItsFile(@TempDir Path dir) throws Exception {
		// The export channels name FO_NOTA, the kind the event below is sent as.
		new Module().init(new String[] { "-ipserver", ip, "-username", "ana", "-password", "secret", "-owner", "ana@firma.ro", "-exportchannels", "FO_NOTA",
				"-levelOneTitle", "Firma", "-levelTwoTitle", "2024" }, new Hashtable());
		Path file = Files.writeString(dir.resolve("nota.txt"), "Nota 17: 2 x Ciorba");
		Map<String, Object> event = new HashMap<>();
		event.put("node_title", "Nota 17");
		event.put("node_description", "Masa 3");
		event.put("node_files", new Vector<>(List.of(file.toString())));
		// The node appears some time after this call, so the test polls for it.
		EventHub.getInstance().notifyObjectListeners(ReportType.FO_NOTA.eventType, event);

		HttpURLConnection c = null;
		// Polls up to 100 times every 100 ms; getResponseCode in the condition sends the download
		// request, and the loop ends once the response is 200.
		for (int i = 0; i < 100 && (c == null || c.getResponseCode() != 200); i++) {
			Thread.sleep(100);
			List<Long> nodes = PrivoviaClient.getInstance().searchNodes(new SearchBean("Masa 3"));
			// Once a search for the description finds exactly one node with a file, the download
			// path is built from the owner address and that file's checksum.
			if (nodes.size() == 1 && !PrivoviaClient.getInstance().getPrivoviaFiles(nodes.get(0)).isEmpty())
				c = (HttpURLConnection) new URL("http://127.0.0.1:" + FileTransferClient.PORT + "/schema_ana_firma_ro/"
						+ PrivoviaClient.getInstance().getPrivoviaFiles(nodes.get(0)).get(0).getChecksum()).openConnection();
		}
		assertEquals("Nota 17: 2 x Ciorba", new String(c.getInputStream().readAllBytes()));
	}
}
