/*
 * Client side of a barcode lookup over gson RMI. A process-wide instance sends a lookupBarcode
 * call to a remote topic, then blocks until the remote side answers through the
 * returnProductBarcodeBeanList callback. Each call creates its own GSONSession, which carries the
 * reply and any error and is also the monitor the caller waits on. getFirstInstance must run
 * before getInstance can return anything but null.
 */
package ro.ixsanix.restaurant.modules.productbarcodeclient;

import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.RpcError;
import com.google.code.gsonrmi.annotations.RMI;
import com.google.code.gsonrmi.annotations.Session;
import com.google.code.gsonrmi.serializer.ExceptionSerializer;
import com.google.code.gsonrmi.serializer.ParameterSerializer;
import com.google.code.gsonrmi.transport.Route;
import com.google.code.gsonrmi.transport.rmi.Call;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.UUID;

import ro.ixsanix.restaurant.logic.exports.GSONSession;
import ro.ixsanix.restaurant.modules.productbarcodeserver.ProductBarcodeBean;
import ro.prinezo.android.foodtablet.gsonserver.GSONEntity;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.ProguardKeepMethods;

public class ProductBarcodeClientLogic extends GSONEntity implements ProguardKeepMethods { 

	private static ProductBarcodeClientLogic instance;
	
	@Override
	public final Gson buildGson() { 
		return new GsonBuilder().registerTypeAdapterFactory(new unnamed.OptimizedTypeAdapterFactory()).registerTypeAdapter(Exception.class, new ExceptionSerializer())
			.registerTypeAdapter(Parameter.class, new ParameterSerializer())
			.setDateFormat("yyyy_MM_dd_HH_mm_ss_SSS")
			.create();
	} 
	
	/**
	 * Builds a new instance on every call and replaces the stored one. If construction throws, the
	 * error is logged and the previous instance is returned, or null on the first call.
	 */
	public static synchronized ProductBarcodeClientLogic getFirstInstance(String remoteUri, String remoteTopic, String localTopic, Integer port) { 
		try {
			instance = new ProductBarcodeClientLogic(remoteUri, remoteTopic, localTopic, port);
		} catch (InvocationTargetException e) {
			Logger.logException(ProductBarcodeClientLogic.class, e);
		} catch (URISyntaxException e) {
			Logger.logException(ProductBarcodeClientLogic.class, e);
		}
		
		return instance;
	}
	
	public static synchronized ProductBarcodeClientLogic getInstance() { 
		return instance;
	}
	
	public List<ProductBarcodeBean> lookupBarcode(String barcode) {
		try {
			GSONSession session = new GSONSession();
			// The random UUID fragment gives each call its own local route address.
			Route r = new Route(new URI(remoteUri), new URI(localUri + "#" + UUID.randomUUID()));
			URI uri = new URI(callbackUri);
			
			Call call = new Call(r, "lookupBarcode", barcode)
				.callback(uri, "returnProductBarcodeBeanList")
				.session(session);
		
			// the reply arrives through returnProductBarcodeBeanList, which notifies the session
			synchronized (session) { 
				// Sending while holding the session lock means the callback, which must take the
				// same lock, cannot notify before wait releases it, so a fast reply is not lost.
				call.send(sender);
				// Waits at most 120000 ms, two minutes. After a timeout the code carries on as if
				// a reply had come and returns whatever result the session holds.
				session.wait(120000);
			}
			
			// An RPC error is only printed, and the method then returns null. It also returns null
			// on a bad URI or an interrupt.
			if (session.getRpcError() != null) { 
				System.out.println(session.getRpcError());
			} else { 
				return (List<ProductBarcodeBean> )session.getResult();
			}
		} catch (URISyntaxException e) {
			Logger.logException(this, e);
		} catch (InterruptedException e) {
			Logger.logException(this, e);
		}
		
		return null;
	}
	
	
	@RMI
	public void returnProductBarcodeBeanList(List<ProductBarcodeBean> beans, @Session GSONSession session, RpcError rpcError) { 
		synchronized(session) { 
			session.setRpcError(rpcError);
			session.setResult(beans);
			session.notify();
		}
	}
	
	private ProductBarcodeClientLogic(String remoteUri, String remoteTopic, String localTopic, Integer port) throws InvocationTargetException,
			URISyntaxException { 
		super(remoteUri, remoteTopic, localTopic, port);
	}
}
