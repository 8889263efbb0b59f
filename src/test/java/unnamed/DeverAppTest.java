/*
 * Starts DeverApp with daemon-style arguments. It checks that only modules that can be found are
 * loaded, that AppUtils.daemon is set, and that AppLauncher.systemInfo is filled from the
 * arguments.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DeverAppTest {
	@Test
	void daemonStartLoadsTheNamedModulesAndFillsSystemInfo() {
		DeverApp app = new DeverApp(new String[] {"-name", "test-start", "-section", "db", "-host", "127.0.0.1",
				"-port", "5432", "-modules", "pontaj,nosuchmodule"});
		// nosuchmodule is skipped, which leaves the pontaj module alone.
		assertEquals(1, app.modules.size());
		assertTrue(app.modules.get(0) instanceof ro.ixsanix.restaurant.modules.pontaj.Module);
		assertTrue(AppUtils.daemon);
		assertEquals("test-start", AppLauncher.systemInfo.get(ParamKey.PC_NAME));
		// DB_NAME reads dever even though no database name was passed.
		assertEquals("dever", AppLauncher.systemInfo.get(ParamKey.DB_NAME));
		assertEquals("pontaj,nosuchmodule", AppLauncher.systemInfo.get(ParamKey.PARAMS_MODULES));
		assertEquals("2024.1", AppLauncher.systemInfo.get(ParamKey.DB_CURRENT_VERSION));
	}
}
