package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/**
 * The code a station gets for a new tyre sheet (EditFisaPanel's "new").
 */
class TyreSheetCodeTest {
	@Test
	void twoStationsAskingBeforeEitherSavesGetTwoCodes() throws Exception {
		TestDb.open();
		int first = ProductCatalog2.getInstance().nextId();
		AtomicInteger second = new AtomicInteger();
		Thread other = new Thread(() -> { // the other station, on its own connection
			second.set(ProductCatalog2.getInstance().nextId());
			TransactionManager.getInstance().release();
		});
		other.start();
		other.join();
		TransactionManager.getInstance().release();
		assertNotEquals(first, second.get());
	}
}
