/*
 * Checks the entry reader's yes or no for a card against its subscription period. A period around
 * now admits the card and logs an IN row; one that ended ten days ago refuses it and logs nothing.
 * start creates, once per class, a subscription type named with RUN. client adds a client, a
 * subscription of that type on a card, and one period relative to now, then applies the card's
 * record; reader accepts only that type.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ro.ixsanix.acces.soyal.rules.InReader;

class TurnstileTest {
	/**
	 * Base 36 keeps the per-run suffix short inside card numbers and type names.
	 */
	private static final String RUN = Long.toString(System.nanoTime(), 36);
	private static int contractType;

	@BeforeAll
	static void start() throws Exception {
		TestDb.open();
		ro.prinezo.utils.noarch.Logger.bootStrap();
		contractType = ExportServicesTest.queryInt("insert into acces_tip_abonament (nume, durata_zile) values ('Abonament " + RUN + "', 30) returning id");
	}

	/**
	 * A client with a subscription on the card whose one period runs from start to stop (SQL intervals from now).
	 */
	private static int client(String card, String start, String stop) throws Exception {
		TransactionManager tm = TransactionManager.getInstance();
		int client = ClientManager.getInstance().createClient("Ion " + card, "", "", "", -1, -1, -1, "", "", "", "", "", "", "", "", new Date(), null, "",
				new Date(), "");
		// The client is committed and the connection released before the subscription service runs
		// its own calls.
		tm.commit();
		tm.release();
		int subscription = SubscriptionService.getInstance().createEntry(client, contractType, -1, card, "Ion", false, -1);
		// start and stop are SQL interval literals added to now(), e.g. "-1 day" and "29 days" put
		// now inside the period.
		ErpSapSyncTest.sql("insert into acces_perioade (id_acces, start, stop, status) values (" + subscription + ", now() + interval '" + start + "', now() + interval '"
				+ stop + "', 1)");
		// The first record found for the card is applied.
		SubscriptionService.getInstance().applyRecordSafely(SubscriptionService.getInstance().findRecordsByCard(card).get(0));
		return client;
	}

	private static InReader reader() {
		InReader reader = new InReader("Intrare", false);
		Vector<String> types = new Vector<>();
		types.add("Abonament " + RUN);
		reader.setTipAbonamente(types);
		return reader;
	}

	@Test
	void validSubscriptionPassesAndItsSwipeIsRecorded() throws Exception {
		int client = client("V" + RUN, "-1 day", "29 days");
		assertTrue(reader().getResponse("V" + RUN, new Date()));
		assertEquals(1, ExportServicesTest.queryInt("select count(*) from acces_log where tip = 'IN' and id_client = " + client));
	}

	@Test
	void expiredSubscriptionIsRefused() throws Exception {
		int client = client("E" + RUN, "-40 days", "-10 days");
		assertFalse(reader().getResponse("E" + RUN, new Date()));
		assertEquals(0, ExportServicesTest.queryInt("select count(*) from acces_log where id_client = " + client));
	}
}
