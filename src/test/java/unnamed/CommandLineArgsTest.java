package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CommandLineArgsTest {
	private final String[] args = {"-name", "casa1", "-port", "5432", "-section"};

	@Test
	void returnsTheTokenAfterTheName() {
		assertEquals("casa1", CommandLineArgs.getArgument("-name", args));
		assertEquals("5432", CommandLineArgs.getArgument("-port", args, "1527"));
	}

	@Test
	void missingKeyGivesNullOrTheDefault() {
		assertNull(CommandLineArgs.getArgument("-host", args));
		assertEquals("dever", CommandLineArgs.getArgument("-dbName", args, "dever"));
	}

	@Test
	void lastArgumentHasNoValue() {
		assertEquals("fo", CommandLineArgs.getArgument("-section", args, "fo"));
	}
}
