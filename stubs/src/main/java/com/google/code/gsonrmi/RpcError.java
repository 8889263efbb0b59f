package com.google.code.gsonrmi;

import com.google.gson.JsonElement;

/** Stand-in for gson-rmi (no registry serves it): the error a call came back with instead of a result. */
public class RpcError {
	public static final int DELIVERY_FAILED = -32000;
	public static final int METHOD_NOT_FOUND = -32601;
	public static final int INTERNAL_ERROR = -32603;

	public final int code;
	public final String message;
	/** the exception the remote method threw, as ExceptionSerializer writes it */
	public final JsonElement data;

	public RpcError(int code, String message, JsonElement data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}

	@Override
	public String toString() {
		return "RpcError " + code + ": " + message;
	}
}
