package ro.prinezo.android.foodtablet.gsonserver;

import com.google.code.gsonrmi.transport.Route;
import com.google.code.gsonrmi.transport.Transport;
import com.google.code.gsonrmi.transport.rmi.Call;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.UUID;

import ro.ixsanix.restaurant.logic.exports.GSONSession;

/**
 * One end of a gsonrmi link. It is registered under its local topic, for the calls of other ends and the replies
 * to its own calls, and takes calls on the port when given one. Its calls go to the remote topic at remoteUri.
 */
public abstract class GSONEntity {
	/** the remote end's transport: tcp://host:port */
	protected final String remoteUri;
	/** the remote entity its calls go to: rmi:remoteTopic */
	protected final String localUri;
	/** this entity, where the replies to its calls come: rmi:localTopic */
	protected final String callbackUri;
	protected final Transport sender;

	protected GSONEntity(String remoteUri, String remoteTopic, String localTopic, Integer port) throws InvocationTargetException, URISyntaxException {
		this.remoteUri = new URI(remoteUri).toString();
		localUri = "rmi:" + remoteTopic;
		callbackUri = "rmi:" + localTopic;
		sender = new Transport(buildGson());
		sender.register(callbackUri, this);
		if (port != null) {
			try {
				sender.listen(port);
			} catch (IOException e) {
				throw new InvocationTargetException(e, "port " + port);
			}
		}
	}

	public abstract Gson buildGson();

	/**
	 * Calls the remote method and waits (at most 120 s) for the callback method of this entity to put the reply in
	 * the session and notify it.
	 */
	public GSONSession callRemote(String method, String callback, Object... params) throws URISyntaxException, InterruptedException {
		GSONSession session = new GSONSession();
		Call call = new Call(new Route(new URI(remoteUri), new URI(localUri + "#" + UUID.randomUUID())), method, params)
				.callback(new URI(callbackUri), callback).session(session);
		synchronized (session) {
			call.send(sender);
			session.wait(120000);
		}
		return session;
	}
}
