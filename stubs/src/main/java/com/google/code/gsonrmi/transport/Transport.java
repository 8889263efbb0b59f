package com.google.code.gsonrmi.transport;

import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.RpcError;
import com.google.code.gsonrmi.annotations.RMI;
import com.google.code.gsonrmi.annotations.Session;
import com.google.code.gsonrmi.transport.rmi.AbstractSession;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for gson-rmi's transport (no registry serves gson-rmi). Carries calls over TCP as lines of JSON,
 * {id, target, method, params} out and {id, result, error} back on the same connection, written with the Gson it
 * is given (which needs ParameterSerializer and ExceptionSerializer). A call is run by the @RMI method of that
 * name of the object registered under the target; its result or RpcError goes to the caller's @RMI callback.
 * Calls and callbacks run on the transport's own threads.
 */
public class Transport {
	private final Gson gson;
	private final Map<String, Object> services = new ConcurrentHashMap<>();
	private final Map<String, Pending> pending = new ConcurrentHashMap<>();
	private final Map<String, Link> links = new ConcurrentHashMap<>();
	private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "gsonrmi");
		t.setDaemon(true);
		return t;
	});
	private ServerSocket server;

	public Transport(Gson gson) {
		this.gson = gson;
	}

	private static String name(String uri) {
		int hash = uri.indexOf('#');
		String name = hash < 0 ? uri : uri.substring(0, hash);
		return name.startsWith("rmi:") ? name.substring(4) : name;
	}

	/** Calls and callbacks addressed to name (or rmi:name) go to the object. */
	public void register(String name, Object service) {
		services.put(name(name), service);
	}

	/**
	 * Takes calls from other transports on the port (0: any free one).
	 * @return the port
	 */
	public int listen(int port) throws IOException {
		server = new ServerSocket(port);
		Thread t = new Thread(() -> {
			try {
				while (true)
					new Link(server.accept());
			} catch (IOException e) {
				// closed
			}
		}, "gsonrmi-listen-" + server.getLocalPort());
		t.setDaemon(true);
		t.start();
		return server.getLocalPort();
	}

	public void close() {
		try {
			if (server != null)
				server.close();
		} catch (IOException e) {
			// already closed
		}
		for (Link link : links.values())
			link.close();
		workers.shutdown();
	}

	public void send(Route route, String method, Object[] params, URI callback, String callbackMethod, AbstractSession session) {
		Message m = new Message();
		m.id = UUID.randomUUID().toString();
		m.target = name(route.hops[route.hops.length - 1].toString());
		m.method = method;
		m.params = new Parameter[params.length];
		for (int i = 0; i < params.length; i++)
			m.params[i] = new Parameter(params[i]);
		Pending p = new Pending(callback, callbackMethod, session);
		if (callback != null)
			pending.put(m.id, p);
		URI address = route.hops[0];
		String key = address.getHost() + ":" + address.getPort();
		try {
			Link link = links.get(key);
			if (link == null)
				links.put(key, link = new Link(new Socket(address.getHost(), address.getPort())));
			link.write(m);
		} catch (IOException e) {
			links.remove(key);
			if (pending.remove(m.id) != null)
				workers.execute(() -> callback(p, null, new RpcError(RpcError.DELIVERY_FAILED, address + ": " + e, null)));
		}
	}

	private void answer(Link link, Message call) {
		Message reply = new Message();
		reply.id = call.id;
		try {
			reply.result = new Parameter(invoke(services.get(call.target), call.method, call.params, null, null));
		} catch (NoSuchMethodException e) {
			reply.error = new RpcError(RpcError.METHOD_NOT_FOUND, e.getMessage(), null);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			reply.error = new RpcError(RpcError.INTERNAL_ERROR, cause.toString(),
					cause instanceof Exception ? gson.toJsonTree(cause, Exception.class) : null);
		} catch (RuntimeException | IllegalAccessException e) {
			reply.error = new RpcError(RpcError.INTERNAL_ERROR, e.toString(), null);
		}
		try {
			link.write(reply);
		} catch (IOException e) {
			link.close();
		}
	}

	private void callback(Pending p, Parameter result, RpcError error) {
		try {
			invoke(services.get(name(p.callback.toString())), p.method, new Parameter[] { result }, p.session, error);
		} catch (Exception e) {
			System.err.println("gsonrmi callback " + p.callback + " " + p.method + ": " + e);
		}
	}

	/** Runs the @RMI method: @Session parameters get the session, RpcError ones the error, the others the arguments in order. */
	private Object invoke(Object target, String method, Parameter[] args, AbstractSession session, RpcError error)
			throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		Method found = null;
		if (target != null)
			for (Method candidate : target.getClass().getMethods())
				if (candidate.getName().equals(method) && candidate.isAnnotationPresent(RMI.class))
					found = candidate;
		if (found == null)
			throw new NoSuchMethodException("Method not found: " + method + (target == null ? " (no such target)" : ""));
		found.setAccessible(true);
		Type[] types = found.getGenericParameterTypes();
		Object[] values = new Object[types.length];
		int next = 0;
		for (int i = 0; i < types.length; i++) {
			if (found.getParameters()[i].isAnnotationPresent(Session.class))
				values[i] = session;
			else if (types[i] == RpcError.class)
				values[i] = error;
			else if (args != null && next < args.length) {
				Parameter arg = args[next++];
				values[i] = arg == null ? null : arg.getValue(types[i], gson);
			}
		}
		return found.invoke(target, values);
	}

	private static class Message {
		String id;
		String target;
		String method;
		Parameter[] params;
		Parameter result;
		RpcError error;
	}

	private static class Pending {
		final URI callback;
		final String method;
		final AbstractSession session;

		Pending(URI callback, String method, AbstractSession session) {
			this.callback = callback;
			this.method = method;
			this.session = session;
		}
	}

	/** One TCP connection: it reads calls (answered on it) and replies (handed to their callbacks). */
	private class Link {
		private final Socket socket;
		private final Writer out;

		Link(Socket socket) throws IOException {
			this.socket = socket;
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			Thread t = new Thread(this::read, "gsonrmi-link");
			t.setDaemon(true);
			t.start();
		}

		synchronized void write(Message m) throws IOException {
			out.write(gson.toJson(m));
			out.write('\n');
			out.flush();
		}

		private void read() {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
				String line;
				while ((line = in.readLine()) != null) {
					Message m = gson.fromJson(line, Message.class);
					if (m.method != null) {
						workers.execute(() -> answer(this, m));
					} else {
						Pending p = pending.remove(m.id);
						if (p != null)
							workers.execute(() -> callback(p, m.result, m.error));
					}
				}
			} catch (IOException e) {
				// connection closed
			} finally {
				close();
			}
		}

		void close() {
			links.values().remove(this);
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}
}
