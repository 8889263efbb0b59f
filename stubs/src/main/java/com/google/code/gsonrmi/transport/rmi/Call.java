package com.google.code.gsonrmi.transport.rmi;

import com.google.code.gsonrmi.transport.Route;
import com.google.code.gsonrmi.transport.Transport;

import java.net.URI;

/**
 * Stand-in for gson-rmi (no registry serves it): a remote call. Its result, or its RpcError, goes to the @RMI
 * callback method of the object registered under the callback URI, on another thread, with the session.
 */
public class Call {
	private final Route route;
	private final String method;
	private final Object[] params;
	private URI callback;
	private String callbackMethod;
	private AbstractSession session;

	public Call(Route route, String method, Object... params) {
		this.route = route;
		this.method = method;
		this.params = params;
	}

	public Call callback(URI target, String method) {
		callback = target;
		callbackMethod = method;
		return this;
	}

	public Call session(AbstractSession session) {
		this.session = session;
		return this;
	}

	public void send(Transport transport) {
		transport.send(route, method, params, callback, callbackMethod, session);
	}
}
