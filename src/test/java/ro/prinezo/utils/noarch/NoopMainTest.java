/*
 * Runs NoopMain in a child JVM with the test's classpath and a temporary working directory. It
 * checks that the child exits with 0 and logs each argument as index = "value". The log goes to
 * noop.log in the working directory. When that path cannot be opened as a file, the lines appear
 * on the console output instead.
 */
package ro.prinezo.utils.noarch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NoopMainTest {
	@Test
	void logsItsArgumentsAndExits(@TempDir Path dir) throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), NoopMain.class.getName(), "a", "b")
				.directory(dir.toFile()).redirectErrorStream(true).start();
		// Drains the merged output before waitFor so the child cannot stall on a full pipe.
		p.getInputStream().readAllBytes();
		assertEquals(0, p.waitFor());
		String log = Files.readString(dir.resolve("noop.log"));
		assertTrue(log.contains("0 = \"a\""), log);
		assertTrue(log.contains("1 = \"b\""), log);
	}

	@Test
	void aLogFileThatCannotBeOpenedLeavesTheLinesOnTheConsole(@TempDir Path dir) throws Exception {
		// A directory at the log path makes opening noop.log as a file fail.
		Files.createDirectory(dir.resolve("noop.log"));
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), NoopMain.class.getName(), "a")
				.directory(dir.toFile()).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes());
		assertEquals(0, p.waitFor(), out);
		assertTrue(out.contains("0 = \"a\""), out);
	}
}
