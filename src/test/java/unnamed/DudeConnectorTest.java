/*
 * Starts two peer processes from a Java source file on free local ports, one given the answer "0"
 * and one given "HELLO", and drives a DudeConnector against each. Each connect runs on its own
 * thread while the test thread disposes any showing window, so an error dialog raised during
 * connect cannot hold up the test. The result and the last statusLog line are then checked, and
 * both peers are destroyed in a finally block.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ro.prinezo.utils.noarch.Logger;

/** DudeConnector over the DUDE stand-in, against the device peer stubs/dude-peer/DudePeer.java */
class DudeConnectorTest {
	@BeforeAll
	static void log() {
		Logger.bootStrap();
	}

	private static Process peer(int port, String answer) throws Exception {
		// Launches the peer with the same java executable as the test JVM, and falls back to
		// "java" on the PATH when the process info has no command.
		String java = ProcessHandle.current().info().command().orElse("java");
		Process p = new ProcessBuilder(java, "stubs/dude-peer/DudePeer.java", String.valueOf(port), answer).redirectErrorStream(true).start();
		// Blocks until the peer writes its first line of merged output or closes it, so the peer
		// has started before anything connects to it.
		new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
		return p;
	}

	/** connects; the error dialogs, shown when there is a screen, are closed */
	private static boolean connect(DudeConnector connector) throws Exception {
		// connect runs off the test thread so that this thread stays free to close dialogs while
		// it waits.
		Future<Boolean> result = Executors.newSingleThreadExecutor().submit(() -> connector.connect(new ConfigContext()));
		// Polls at most 100 times, 100 ms apart (about ten seconds), disposing every showing
		// window on each pass; get then waits one more second and throws TimeoutException if
		// connect has still not returned.
		for (int i = 0; i < 100 && !result.isDone(); i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w.isShowing())
					w.dispose();
		}
		return result.get(1, TimeUnit.SECONDS);
	}

	private static DudeConnector connector(int port) {
		ConfigSection section = new ConfigSection();
		section.name = "TCPIP=127.0.0.1=" + port;
		return new DudeConnector(new ConfigContext(), section, 0, 0, 0, new Properties());
	}

	private static int freePort() throws Exception {
		// Binding port 0 lets the OS choose a free port; the socket is closed at once, so the port
		// is only known to be free at that moment.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	@Test
	void connectsAndReportsAWrongAnswer() throws Exception {
		int port = freePort(), wrongPort = freePort();
		Process ready = peer(port, "0"), wrong = peer(wrongPort, "HELLO");
		try {
			DudeConnector ok = connector(port);
			assertTrue(connect(ok));
			assertTrue(ok.statusLog.lines.lastElement().startsWith("DUDE CONNECT OK"));
			ok.closeConnection();

			DudeConnector bad = connector(wrongPort);
			assertFalse(connect(bad));
			assertEquals("DudeError : _6=Device not detected", bad.statusLog.lines.lastElement());
		} finally {
			ready.destroy();
			wrong.destroy();
		}
	}
}
