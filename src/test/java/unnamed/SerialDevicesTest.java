package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.Hashtable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;

/** Each device job over a socat pty pair, the test playing the device. */
class SerialDevicesTest {
	/** /dev/NAME0 for the program, /dev/NAME1 for the test. */
	static class Pty implements AutoCloseable {
		final String port;
		final InputStream in;
		final OutputStream out;
		private final Process socat;

		Pty(String name) throws Exception {
			assumeTrue(new ProcessBuilder("sh", "-c", "command -v socat").start().waitFor() == 0, "socat is not installed");
			ro.prinezo.utils.noarch.Logger.bootStrap();
			System.setProperty("purejavacomm.portnamepattern", "^ttyT13.*");
			socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=/dev/" + name + "0", "pty,raw,echo=0,link=/dev/" + name + "1").start();
			File peer = new File("/dev/" + name + "1");
			for(int i = 0; i < 50 && !(peer.exists() && new File("/dev/" + name + "0").exists()); i++)
				Thread.sleep(100);
			port = name + "0";
			in = new BufferedInputStream(new FileInputStream(peer));
			out = new FileOutputStream(peer);
		}

		DatecsFrame read() {
			return assertTimeoutPreemptively(Duration.ofSeconds(10), () -> DatecsFrame.read(in));
		}

		DatecsFrame readUntil(String text) {
			DatecsFrame f;
			while(!(f = read()).data.contains(text))
				;
			return f;
		}

		void write(byte[] bytes) throws IOException {
			out.write(bytes);
			out.flush();
		}

		@Override
		public void close() throws IOException {
			socat.destroy();
			in.close();
			out.close();
		}
	}

	private static final byte[] BAD_FRAME = {1, 0x25, 0x21, 0x30, 5, '0', '0', '0', '0', 3};

	private static int insert(String sql) throws Exception {
		TransactionManager tm = TransactionManager.getInstance();
		try (ResultSet rs = tm.getConnection().connection.createStatement().executeQuery(sql + " returning id")) {
			rs.next();
			tm.commit();
			return rs.getInt(1);
		}
	}

	@Test
	void nativeOnlineSendsProductsAtStartOnReloadAndOnQueryAndTheScreenLogsIt() throws Exception {
		TestDb.open();
		String barcode = "T13" + System.nanoTime();
		int category = insert("insert into subcategories (label, id_tva, cod_departament) values ('T13', (select min(id) from tva), '1')");
		insert("insert into products (label, id_subcategory, cod_bare) values ('Apa plata', " + category + ", '" + barcode + "')");
		try (Pty pty = new Pty("ttyT13n")) {
			new ro.ixsanix.restaurant.modules.nativeonline.Module().init(new String[] {"-nativeonlineParams", "/dev/" + pty.port + "=4800=1=casier1=eager"},
					new Hashtable());
			assertTrue(pty.readUntil(barcode).data.contains("\tAPA PLATA" + " ".repeat(9) + "\t"));
			MessageType.mainFrame = new JFrame();
			NativeOnlineMain main = new NativeOnlineMain();
			SwingUtilities.invokeAndWait(main::doStuff);
			ProductCatalog.getInstance().reloadProducts();
			pty.readUntil(barcode);
			pty.write(BAD_FRAME);
			pty.write(new DatecsFrame(0x21, NativeOnlineService.QUERY_BARCODE, barcode, null).toBytes());
			pty.readUntil(barcode);
			SwingUtilities.invokeAndWait(() -> {
			});
			String log = NativeOnlineMain.getMessages(main).getText();
			assertTrue(log.contains("Trimise") && log.contains("Cadru invalid"), log);
		}
	}

	@Test
	void ecrReceiptGoesIntoTheOrderOnceAndABadFrameIsSkipped() throws Exception {
		TestDb.open();
		String location = "T13" + System.nanoTime();
		int locationId = insert("insert into locations (name) values ('" + location + "')");
		int product = insert("insert into products (label) values ('Cafea')");
		RestLogic restLogic = RestLogic.getInstance();
		int orderId = restLogic.createOrder(locationId, insert("insert into users (name) values ('Casier')"), false).getId();
		TransactionManager.getInstance().commit();
		try (Pty pty = new Pty("ttyT13e")) {
			AppConfig.getInstance().ecrSettings = "/dev/" + pty.port + "=9600=8=1=0";
			new ro.ixsanix.restaurant.modules.datecsonline.Module().init(new String[] {"-location", location}, new Hashtable());
			DatecsFrame poll = pty.read();
			assertEquals(EcrThread.READ_BON, poll.cmd);
			String receipt = (Long.parseLong(poll.data.split(",")[1]) + 1) + ";" + product + ",2,5.50";
			pty.write(new DatecsFrame(poll.seq, poll.cmd, receipt, DatecsFrame.STATUS_OK).toBytes());
			poll = pty.read();
			pty.write(new DatecsFrame(poll.seq, poll.cmd, receipt, DatecsFrame.STATUS_OK).toBytes());
			pty.read();
			pty.write(BAD_FRAME);
			poll = pty.read();
			pty.write(new DatecsFrame(poll.seq, poll.cmd, "", DatecsFrame.STATUS_OK).toBytes());
			restLogic.ecrThread.interrupt();
		}
		java.util.Vector<OrderLine> lines = restLogic.getOrderLines(orderId, false, -1, null, -1);
		assertEquals(1, lines.size());
		assertEquals(2, lines.get(0).quantity);
	}

	@Test
	void fpEmulatorNaksABadFrameAndAnswersTheNextCommand() throws Exception {
		try (Pty pty = new Pty("ttyT13f")) {
			new ro.ixsanix.restaurant.modules.datecsfpemulator.Module().init(new String[] {"-datecsfpemulatorparams", "/dev/" + pty.port + "=9600=8=1=0"},
					new Hashtable());
			pty.write(BAD_FRAME);
			assertEquals(DatecsFrame.NAK, assertTimeoutPreemptively(Duration.ofSeconds(10), () -> pty.in.read()));
			pty.write(new DatecsFrame(0x22, 0x30, "1,0000,1", null).toBytes());
			DatecsFrame answer = pty.read();
			assertEquals(0x22, answer.seq);
			assertEquals(0x30, answer.cmd);
			assertArrayEquals(DatecsFrame.STATUS_OK, answer.status);
		}
	}

	@Test
	void cardCodeBetweenStxAndEtxGoesToTheCardReaderListeners() throws Exception {
		try (Pty pty = new Pty("ttyT13c")) {
			ro.ixsanix.restaurant.modules.serialcardreader.Module module = new ro.ixsanix.restaurant.modules.serialcardreader.Module();
			module.init(new String[] {"-serialcardparams", "/dev/" + pty.port + "=9600=8=1=0"}, new Hashtable());
			BlockingQueue<Object> codes = new LinkedBlockingQueue<>();
			RestLogic.getInstance().cardReaderService.addObjectListener(codes::add, RestLogic.CARD_READ);
			for(int i = 0; i < 100 && ro.ixsanix.restaurant.modules.serialcardreader.Module.getInputStream(module) == null; i++)
				Thread.sleep(50);
			pty.write("12\u0003\u000212345\u0003".getBytes());
			assertEquals("12345", codes.poll(10, TimeUnit.SECONDS));
		}
	}
}
