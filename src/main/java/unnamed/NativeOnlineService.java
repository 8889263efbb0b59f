package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Objects;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import purejavacomm.SerialPort;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.nativeonline.db.NativeOnlineDao;
import ro.prinezo.utils.noarch.Logger;

/**
 * Keeps a cash register in online mode supplied with the products of the database, over a serial port (Datecs frames).
 * PROGRAM_PLU sends a product; the register answers it with a status frame and asks for an unknown barcode with QUERY_BARCODE.
 * Each line of its log goes to the LOG listeners.
 */
public class NativeOnlineService extends BaseService {
	public static final int LOG = 501;
	/** data: ecrNo, operator, then the fields of the Product, tab separated */
	public static final int PROGRAM_PLU = 0x50;
	/** data: the barcode */
	public static final int QUERY_BARCODE = 0x51;
	private static NativeOnlineService instance;
	public RestLogic restLogic;
	/** the session the products are read in */
	public TransactionManager transactionManager;
	/** port=baudRate=ecrNo=operator=mode; mode eager sends every product at start */
	public String owner;
	private SerialPort port;
	private InputStream in;
	private OutputStream out;
	private String ecrNo;
	private String operator;
	private String mode;
	private int seq = 0x20;

	public static synchronized NativeOnlineService getInstance() {
		if(instance == null)
			instance = new NativeOnlineService();
		return instance;
	}

	private void log(String message) {
		Logger.logInfo(this, message);
		notifyObjectListeners(LOG, message);
	}

	public synchronized void init() {
		Vector<String> params = AppUtils.splitToVector(owner, '=');
		SerialPortSettings settings = new SerialPortSettings();
		settings.portName = params.get(0);
		settings.baudRate = Integer.parseInt(params.get(1));
		settings.setDataBits(8);
		settings.setStopBits(1);
		ecrNo = params.get(2);
		operator = params.get(3);
		mode = params.get(4);
		try {
			port = settings.open("NativeOnline");
			in = new BufferedInputStream(port.getInputStream());
			out = port.getOutputStream();
			log("Port deschis: " + settings.portName);
		} catch (Exception e) {
			Logger.logException(this, e);
			log("Nu pot deschide portul " + settings.portName + ": " + e.getMessage());
		}
	}

	/**
	 * Reads the register's frames in a thread of its own; in eager mode it first sends every product.
	 */
	public synchronized void start() {
		if(port == null)
			return;
		InputStream in = this.in;
		Thread reader = new Thread(() -> {
			if("eager".equals(mode))
				pushProducts(-1);
			readRegister(in);
		}, "NativeOnlineReader");
		reader.setDaemon(true);
		reader.start();
	}

	public synchronized void restart() {
		log("Restart port");
		if(port != null)
			port.close();
		port = null;
		in = null;
		out = null;
		init();
		start();
	}

	private void readRegister(InputStream in) {
		try {
			while(true) {
				DatecsFrame frame = DatecsFrame.read(in);
				if(frame == null)
					log("Cadru invalid de la casa");
				else if(frame.status != null)
					Logger.logDebug(this, "Confirmare " + frame.seq);
				else if(frame.cmd == QUERY_BARCODE)
					pushBarcode(frame.data);
			}
		} catch (IOException e) {
			if(in == this.in)
				log("Citirea de la casa s-a oprit: " + e);
		}
	}

	private NativeOnlineDao getDao() {
		DbConnection conn = transactionManager.getConnection();
		NativeOnlineDao dao;
		while((dao = (NativeOnlineDao) transactionManager.getDao(NativeOnlineDao.class, conn)) == null)
			transactionManager.registerDao(NativeOnlineDao.class.getName(), conn);
		return dao;
	}

	/**
	 * Sends the product of this id, or every product for -1, to the register.
	 */
	public synchronized void pushProducts(int productId) {
		try {
			send(getDao().findProducts(productId));
		} catch (SQLException | IOException | RuntimeException e) {
			Logger.logException(this, e);
			log("Eroare la trimiterea produselor: " + e.getMessage());
		}
	}

	private synchronized void pushBarcode(String barcode) {
		try {
			Vector<Product> products = new Vector<>();
			NativeOnlineDao dao = getDao();
			dao.productByBarcodeQuery.setString(1, barcode);
			try (ResultSet rs = dao.productByBarcodeQuery.executeQuery()) {
				while(rs.next())
					products.add(NativeOnlineDao.toProduct(rs));
			}
			if(products.isEmpty())
				log("Cod de bare necunoscut: " + barcode);
			send(products);
		} catch (SQLException | IOException | RuntimeException e) {
			Logger.logException(this, e);
			log("Eroare la cautarea codului " + barcode + ": " + e.getMessage());
		}
	}

	private void send(Vector products) throws IOException {
		if(out == null)
			return;
		for(Object o : products) {
			Product p = (Product) o;
			seq = seq == 0x7f ? 0x20 : seq + 1;
			String data = Stream.of(ecrNo, operator, p.barcode, p.name, p.quantity, p.maxPrice, p.department, p.group, p.vatCode,
					String.format(Locale.US, "%.2f", p.price)).map(v -> Objects.toString(v, "")).collect(Collectors.joining("\t"));
			out.write(new DatecsFrame(seq, PROGRAM_PLU, data, null).toBytes());
		}
		out.flush();
		log("Trimise " + products.size() + " produse");
	}
}
