package eu.privovia.export.main;

import com.google.code.gsonrmi.RpcError;
import com.google.code.gsonrmi.transport.rmi.AbstractSession;

/** The caller's side of one call to the Privovia server: the callback puts the result here and notifies the caller. */
public class GSONSession extends AbstractSession {
	private Object result;
	private RpcError rpcError;

	public Object getResult() {
		return result;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public RpcError getRpcError() {
		return rpcError;
	}

	public void setRpcError(RpcError rpcError) {
		this.rpcError = rpcError;
	}
}
