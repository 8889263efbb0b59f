/*
 * Checks that XmlLauncher.toArgs turns the launcher.xml properties into command-line arguments
 * that CommandLineArgs reads back as flag and value pairs.
 */
package ro.ixsanix.xmllauncher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.CommandLineArgs;
import unnamed.TranzactieData;

class XmlLauncherTest {
	@Test
	void launcherXmlBecomesArguments() {
		String[] args = XmlLauncher.toArgs(TranzactieData.loadProperties("launcher.xml", false));
		assertEquals("casa1", CommandLineArgs.getArgument("-name", args));
		assertEquals("5432", CommandLineArgs.getArgument("-port", args));
		assertEquals("fo", CommandLineArgs.getArgument("-section", args));
		assertEquals("pontaj,retail", CommandLineArgs.getArgument("-modules", args));
		List<String> list = Arrays.asList(args);
		// The launcher's main class name must not end up among the arguments.
		assertFalse(list.contains("unnamed.DeverApp"));
		assertEquals(12, args.length);
	}
}
