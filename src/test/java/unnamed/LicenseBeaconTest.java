/*
 * Checks that a licence refusal from the beacon server leaves the client unlicensed.
 * refusingServer acts as a minimal WebSocket server on a free local port: it completes the upgrade
 * handshake, sends one text frame holding the given answer and keeps the socket open. The test
 * wires the client, heartbeat and sender instances together and points the beacon at that server
 * through a system property. It then polls until the client's request type turns to
 * NO_LICENSE_ON_CLIENT and confirms that LicenseManager then reports the simplestocks module
 * disabled.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.jupiter.api.Test;

import ro.prinezo.licensing.noarch.v2024.LicenseRequestType;
import ro.prinezo.utils.noarch.Logger;

class LicenseBeaconTest {
	/** a licence server that refuses: it answers every connection with one text frame */
	private static ServerSocket refusingServer(String answer) throws Exception {
		ServerSocket server = new ServerSocket(0);
		Thread t = new Thread(() -> {
			try (Socket s = server.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
				String key = null;
				// Headers are read up to the blank line that ends the HTTP request; only the
				// Sec-WebSocket-Key value is kept, 18 being the length of its name with the colon.
				for(String line; !(line = in.readLine()).isEmpty(); ) {
					if(line.toLowerCase().startsWith("sec-websocket-key:"))
						key = line.substring(18).trim();
				}
				// The accept value is the Base64 SHA-1 of the key joined to the fixed GUID of the
				// WebSocket handshake; a wrong value makes the client reject the upgrade.
				byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
				OutputStream out = s.getOutputStream();
				out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
						+ Base64.getEncoder().encodeToString(sha1) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
				byte[] payload = answer.getBytes(StandardCharsets.UTF_8);
				// 0x81 marks a final text frame, and 126 says a two-byte length follows, high byte
				// first, so the encoded answer must stay under 65536 bytes.
				out.write(new byte[] {(byte) 0x81, 126, (byte) (payload.length >> 8), (byte) payload.length});
				out.write(payload);
				out.flush();
				// Keeping the socket open gives the client time to read the frame before the
				// connection closes.
				Thread.sleep(5000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		t.setDaemon(true);
		t.start();
		return server;
	}

	@Test
	void refusalLeavesTheStateUnlicensed() throws Exception {
		Logger.bootStrap();
		LicenseBeaconClient client = LicenseBeaconClient.getInstance();
		HeartbeatTask heartbeat = HeartbeatTask.getInstance();
		client.listeners.add(heartbeat);
		heartbeat.licenseClient = client;
		// The heartbeat is a shared instance that may already be running from earlier use in the
		// same JVM, and starting a running thread again throws.
		if(!heartbeat.isAlive())
			heartbeat.start();
		BeaconSender sender = (BeaconSender) client.thread;
		// The answer carries this sender's own installId and sessionId alongside the error text.
		String refusal = "{\"installId\":\"" + sender.installId + "\",\"sessionId\":\"" + sender.sessionId
				+ "\",\"errorsFromServer\":\"refused\"}";
		try (ServerSocket server = refusingServer(refusal)) {
			// The supplier handed to BeaconSocketClient names a remote URL; the test relies on
			// this property to send the connection to the local server instead.
			System.setProperty("dever.beacon.url", "ws://127.0.0.1:" + server.getLocalPort() + "/beacon");
			new BeaconSocketClient(() -> "wss://beacon.example/beacon", new BeaconResponseReader(sender));
			// Waits for up to 100 polls of 100 ms, about ten seconds, and stops as soon as the
			// state changes.
			for(int i = 0; i < 100 && client.requestType != LicenseRequestType.NO_LICENSE_ON_CLIENT; i++)
				Thread.sleep(100);
		} finally {
			// Cleared in finally so that later code is not sent to the closed local port.
			System.clearProperty("dever.beacon.url");
		}
		assertEquals(LicenseRequestType.NO_LICENSE_ON_CLIENT, client.requestType);
		LicenseManager.init();
		assertFalse(LicenseManager.isEnabled("simplestocks"));
	}
}
