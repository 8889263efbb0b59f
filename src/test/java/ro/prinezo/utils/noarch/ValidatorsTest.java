package ro.prinezo.utils.noarch;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidatorsTest {
	@Test
	void emptyFieldIsNotAValue() {
		assertFalse(Validators.correctString(""));
		assertFalse(Validators.correctString("   "));
		assertFalse(Validators.correctString(null));
		assertFalse(Validators.correctInteger(""));
		assertFalse(Validators.correctBoolean(""));
		assertTrue(Validators.correctString("x"));
	}

	@Test
	void numbersAndBooleansMustParse() {
		assertTrue(Validators.correctInteger("42"));
		assertFalse(Validators.correctInteger("4.2"));
		assertTrue(Validators.correctDouble("4.2"));
		assertFalse(Validators.correctDouble("4,2x"));
		assertTrue(Validators.correctBoolean("TRUE"));
		assertFalse(Validators.correctBoolean("yes"));
	}
}
