package com.google.code.gsonrmi.transport;

import java.net.URI;

/**
 * Stand-in for gson-rmi (no registry serves it): where a call goes. The first hop is the remote transport
 * (tcp://host:port), the last the object registered there (name or rmi:name; a #fragment is ignored).
 */
public class Route {
	final URI[] hops;

	public Route(URI... hops) {
		this.hops = hops;
	}
}
