/*
 * Checks that JsonPersistentQueue persists to its file. Beans added through one queue are read
 * back by a second queue opened on the same path, in the same order and with the same values.
 */
package ro.prinezo.utils.noarch.jsonqueue;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class JsonPersistentQueueTest {
	static class Bon {
		String nr;
		double total;
		Date date;

		Bon(String nr, double total, Date date) {
			this.nr = nr;
			this.total = total;
			this.date = date;
		}
	}

	private static JsonPersistentQueue<Bon> open(File f) {
		// The TypeToken gives Gson the Vector<Bon> element type it needs to rebuild Bon objects
		// from the file.
		return new JsonPersistentQueue<Bon>(f.getPath(), new HashMap<>(), new TypeToken<Vector<Bon>>() {}.getType());
	}

	@Test
	void beansAddedToAnEmptyFileAreReadBackByANewQueue() throws Exception {
		File f = Files.createTempFile("queue", ".json").toFile();
		f.deleteOnExit();
		Date d = new Date(1700000000123L);
		JsonPersistentQueue<Bon> q = open(f);
		q.addBon(new Bon("2", 10.5, d));
		// addBonFirst puts "1" ahead of the "2" added before it.
		q.addBonFirst(new Bon("1", 3, d));

		List<Bon> read = open(f).getAllItemsAsCopy();
		assertEquals(2, read.size());
		assertEquals("1", read.get(0).nr);
		assertEquals(10.5, read.get(1).total);
		// The Date comes back equal down to its 123 milliseconds.
		assertEquals(d, read.get(1).date);
	}
}
