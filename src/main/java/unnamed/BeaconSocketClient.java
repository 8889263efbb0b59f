package unnamed;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;

import java.io.IOException;

import ro.prinezo.utils.noarch.Logger;

/**
 * Keeps a WebSocket open to the licence server and hands its text frames to the parser.
 * <code>socket</code> is null while no connection is open. Tests may point it elsewhere with -Ddever.beacon.url.
 */
final class BeaconSocketClient extends WebSocketAdapter implements Runnable {
	private static final long RECONNECT_MILLIS = 30000L;

	public volatile WebSocket socket;
	private final BeaconUrlSource urlSource;
	private final ResponseParser parser;

	BeaconSocketClient(BeaconUrlSource urlSource, ResponseParser parser) {
		this.urlSource = urlSource;
		this.parser = parser;
		Thread t = new Thread(this, "BeaconSocketClient");
		t.setDaemon(true);
		t.start();
	}

	@Override
	public void run() {
		while(true) {
			if(socket == null || !socket.isOpen()) {
				socket = null;
				try {
					WebSocket ws = new WebSocketFactory().setConnectionTimeout(10000)
							.createSocket(System.getProperty("dever.beacon.url", urlSource.getUrl()));
					ws.addListener(this);
					ws.connect();
					socket = ws;
				} catch (IOException | WebSocketException e) {
					Logger.logWarning(this, "Nu ma pot conecta la serverul de licente: " + e.getMessage());
				}
			}
			try {
				Thread.sleep(RECONNECT_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	public void onTextMessage(WebSocket websocket, String text) {
		parser.parseResponse(text);
	}
}
