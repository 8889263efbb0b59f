package ro.prinezo.fiscalwire.dude;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the DUDE COM object: opening the connection connects to the device and asks its state
 * ("STATUS" line); the device answers with a code line, 0 when it is ready. A refused connection or an answer
 * that is not a code gives 6 (not detected), no answer gives 33022, a second open gives 5 (busy).
 */
class TcpDude implements ICFD_DUDE {
	private String host;
	private int port;
	private Socket socket;

	@Override
	public void set_TCPIP(String host, short port) {
		this.host = host;
		this.port = port & 0xffff;
	}

	@Override
	public synchronized int open_Connection() {
		if(socket != null)
			return 5;
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), 3000);
			socket.setSoTimeout(3000);
			OutputStream out = socket.getOutputStream();
			out.write("STATUS\n".getBytes(StandardCharsets.US_ASCII));
			out.flush();
			String answer = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII)).readLine();
			int code = answer == null ? 33022 : answer.trim().matches("-?\\d+") ? Integer.parseInt(answer.trim()) : 6;
			if(code != 0)
				close_Connection();
			return code;
		} catch (SocketTimeoutException e) {
			close_Connection();
			return 33022;
		} catch (IOException e) {
			close_Connection();
			return 6;
		}
	}

	@Override
	public synchronized int close_Connection() {
		if(socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
		}
		return 0;
	}
}
