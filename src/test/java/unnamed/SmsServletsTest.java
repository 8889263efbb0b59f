/*
 * Starts a Jetty server on a free port with the SMS servlet module attached, then checks both
 * directions over HTTP. A posted XML message must land as one sms_received row. A row put in
 * sms_queue must appear in the first "request" answer and be gone from the second. RUN makes
 * numbers and texts unique per run, so the counts ignore earlier runs' rows.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.mortbay.jetty.Server;

import ro.ixsanix.restaurant.modules.servletsms.Module;

class SmsServletsTest {
	private static final String RUN = Long.toString(System.nanoTime() % 100000000);

	/**
	 * When a body is given, output is enabled and the request is sent as a POST; otherwise it is a
	 * GET. Either way the answer body comes back as text.
	 */
	private static String call(int port, String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/servletSms/" + path).openConnection();
		if (body != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		}
		return HttpUtils.readFully(c.getInputStream());
	}

	@Test
	void receivedSmsIsStoredAndPendingOneHandedOutOnce() throws Exception {
		TestDb.open();
		ro.prinezo.utils.noarch.Logger.bootStrap();
		ro.prinezo.utils.noarch.FileUtils.buildTempDir();
		int port;
		// Binding port 0 picks a free port, which is closed again so Jetty can take it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Server jetty = new Server();
		jetty.addListener(":" + port);
		Hashtable services = new Hashtable();
		services.put(DeverApp.JETTY_KEY, jetty);
		// The module finds Jetty under DeverApp.JETTY_KEY, so it is registered before the server
		// starts.
		new Module().init(new String[] { "-url", "gateway" }, services);
		jetty.start();
		try {
			String xml = "<messages><sms from=\"07" + RUN + "\">Salut " + RUN + "</sms></messages>";
			assertEquals("OK", call(port, "receive", "xml=" + URLEncoder.encode(xml, StandardCharsets.UTF_8)));
			assertEquals(1, ExportServicesTest.queryInt("select count(*) from sms_received where sender = '07" + RUN + "' and message = 'Salut " + RUN + "'"));

			ErpSapSyncTest.sql("insert into sms_queue (nrtel, mesaj) values ('08" + RUN + "', 'Raspuns " + RUN + "')");
			assertTrue(call(port, "request", null).contains("|08" + RUN + "|Raspuns " + RUN + "\n"));
			assertFalse(call(port, "request", null).contains("08" + RUN));
		} finally {
			jetty.stop();
		}
	}
}
