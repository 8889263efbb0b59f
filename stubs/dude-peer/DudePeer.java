import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for a Datecs fiscal device reached by DUDE over TCP/IP: it answers each line it gets
 * (the STATUS request of ro.prinezo.fiscalwire.dude.TcpDude) with its state code, 0 = ready.
 * Start: java stubs/dude-peer/DudePeer.java PORT [ANSWER]   (ANSWER defaults to 0)
 */
public class DudePeer {
	public static void main(String[] args) throws Exception {
		String answer = args.length > 1 ? args[1] : "0";
		try (ServerSocket server = new ServerSocket(Integer.parseInt(args[0]))) {
			System.out.println("DudePeer listening on " + server.getLocalPort());
			while (true) {
				Socket client = server.accept();
				new Thread(() -> {
					try (Socket s = client;
							BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
							PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
						while (in.readLine() != null)
							out.println(answer);
					} catch (Exception e) {
					}
				}).start();
			}
		}
	}
}
