package ro.ixsanix.restaurant.logic.exports;

import com.google.code.gsonrmi.RpcError;
import com.google.code.gsonrmi.transport.rmi.AbstractSession;

/**
 * The caller's side of one gsonrmi call: the callback puts the result or the error here and notifies the caller
 * waiting on it.
 */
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
