package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Runs the sync stand-in (stubs/sync-server) on a free port, and writes the sample configs pointed at it.
 */
class SyncStandIn implements AutoCloseable {
	final int port;
	private final Process process;

	SyncStandIn() throws IOException {
		this("stubs/sync-server/SyncServer.java");
	}

	/**
	 * Runs the stand-in of this source file.
	 */
	SyncStandIn(String source) throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		// This runs the source file with this JVM's java and class path, with the port as its only
		// argument.
		process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", System.getProperty("java.class.path"),
				source, String.valueOf(port)).redirectErrorStream(true).start();
		String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
		if (line == null || !line.contains("listening"))
			throw new IOException("stand-in: " + line);
	}

	String call(String method, String path, String body) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		c.setRequestMethod(method);
		if (body != null) {
			c.setDoOutput(true);
			c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		}
		return HttpUtils.readFully(c.getInputStream());
	}

	/**
	 * Copies the sample config of the working directory to the folder, with this stand-in's port.
	 */
	void writeConfig(String name, Path dir) throws IOException {
		Files.writeString(dir.resolve(name), Files.readString(Paths.get(name)).replace("8089", String.valueOf(port)));
	}

	public void close() {
		process.destroy();
	}
}
