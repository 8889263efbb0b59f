import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import unnamed.DatecsFrame;

/**
 * Stand-in for the serial devices, on the far end of a socat pty pair
 * (socat pty,raw,echo=0,link=/dev/ttyV0 pty,raw,echo=0,link=/dev/ttyV1; the program gets ttyV0 and
 * -Dpurejavacomm.portnamepattern='^ttyV.*'). Start: java -cp target/classes stubs/serial-peers/SerialPeers.java MODE /dev/ttyV1 ...
 *   register           the nativeonline cash register: prints each product it is sent and confirms it; each line typed is a barcode it asks for
 *   ecr RECEIPT...     the datecsonline cash register: answers the polls with the receipts given ("number;productId,quantity,price;..."), then with none
 *   pos CMD [DATA]     a POS before the datecsfpemulator: sends one command (decimal code) and prints the answer
 *   card CODE          the serial card reader: sends STX CODE ETX
 */
public class SerialPeers {
	public static void main(String[] args) throws Exception {
		InputStream in = new BufferedInputStream(new FileInputStream(args[1]));
		OutputStream out = new FileOutputStream(args[1]);
		switch (args[0]) {
		case "register":
			new Thread(() -> {
				try {
					BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
					for (String line; (line = console.readLine()) != null; )
						write(out, new DatecsFrame(0x20, 0x51, line.trim(), null).toBytes());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}).start();
			while (true) {
				DatecsFrame f = DatecsFrame.read(in);
				if (f == null) {
					System.out.println("cadru invalid");
					continue;
				}
				System.out.println("PLU " + f.data.replace('\t', '|'));
				write(out, new DatecsFrame(f.seq, f.cmd, "", DatecsFrame.STATUS_OK).toBytes());
			}
		case "ecr":
			for (int next = 2; ; ) {
				DatecsFrame poll = DatecsFrame.read(in);
				if (poll == null)
					continue;
				String receipt = next < args.length ? args[next++] : "";
				System.out.println("cerere " + poll.data + " -> bon " + receipt);
				write(out, new DatecsFrame(poll.seq, poll.cmd, receipt, DatecsFrame.STATUS_OK).toBytes());
			}
		case "pos":
			write(out, new DatecsFrame(0x21, Integer.parseInt(args[2]), args.length > 3 ? args[3] : "", null).toBytes());
			DatecsFrame answer = DatecsFrame.read(in);
			System.out.println(answer == null ? "raspuns invalid" : "raspuns seq=" + answer.seq + " cmd=" + answer.cmd + " data=" + answer.data
					+ " status=" + java.util.Arrays.toString(answer.status));
			break;
		case "card":
			write(out, ("\u0002" + args[2] + "\u0003").getBytes());
			break;
		}
		System.exit(0);
	}

	private static void write(OutputStream out, byte[] bytes) throws Exception {
		out.write(bytes);
		out.flush();
	}
}
