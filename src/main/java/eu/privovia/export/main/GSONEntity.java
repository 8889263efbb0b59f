package eu.privovia.export.main;

import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.serializer.ExceptionSerializer;
import com.google.code.gsonrmi.serializer.ParameterSerializer;
import com.google.code.gsonrmi.transport.Transport;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;

import ro.prinezo.utils.noarch.Logger;

import unnamed.OptimizedTypeAdapterFactory;

/**
 * A client of the Privovia server: its calls go to serverName at url, their replies come to it as clientName.
 */
public class GSONEntity {
	String url;
	String serverName;
	String clientName;
	Transport transport;
	private final Integer port;
	private final TcpProxyInterface tcpProxyInterface;

	public GSONEntity(String url, String serverName, String clientName, Integer port, TcpProxyInterface tcpProxyInterface)
			throws InvocationTargetException, URISyntaxException {
		this.url = new URI(url).toString();
		this.serverName = serverName;
		this.clientName = clientName;
		this.port = port;
		this.tcpProxyInterface = tcpProxyInterface;
		rebuildGSON(clientName);
	}

	/**
	 * Replaces the transport (closing the old one) by a new one, on which this entity takes the replies as localName.
	 */
	public void rebuildGSON(String localName) {
		if (transport != null)
			transport.close();
		transport = new Transport(new GsonBuilder().registerTypeAdapterFactory(new OptimizedTypeAdapterFactory())
				.registerTypeAdapter(Exception.class, new ExceptionSerializer())
				.registerTypeAdapter(Parameter.class, new ParameterSerializer())
				.create());
		transport.register(localName, this);
		try {
			tcpProxyInterface.startProxy(transport, port);
		} catch (IOException e) {
			Logger.logException(this, e);
		}
	}
}
