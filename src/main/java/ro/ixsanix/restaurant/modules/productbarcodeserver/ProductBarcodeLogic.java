/*
 * Answers barcode lookups over GSON RMI: lookupBarcode gets a DAO bound to the transaction
 * manager's connection, queries it with the reference-only flag, then commits and releases.
 * getFirstInstance builds the shared instance and hands the endpoint, the topics and the port to
 * GSONEntity.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.annotations.RMI;
import com.google.code.gsonrmi.serializer.ExceptionSerializer;
import com.google.code.gsonrmi.serializer.ParameterSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.sql.SQLException;
import java.util.List;

import ro.prinezo.android.foodtablet.gsonserver.GSONEntity;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.ProguardKeepMethods;

import unnamed.DbConnection;
import unnamed.TransactionManager;

public class ProductBarcodeLogic extends GSONEntity implements ProguardKeepMethods { 

	/**
	 * Set by each getFirstInstance call, so a later call replaces it.
	 */
	private static ProductBarcodeLogic instance;
	
	private TransactionManager transactionManager;
	private boolean referenceOnly;
	
	@Override
	public final Gson buildGson() { 
		// Both peers must read and write dates in this same underscore-separated pattern.
		return new GsonBuilder().registerTypeAdapterFactory(new unnamed.OptimizedTypeAdapterFactory()).registerTypeAdapter(Exception.class, new ExceptionSerializer())
				.registerTypeAdapter(Parameter.class, new ParameterSerializer())
				.setDateFormat("yyyy_MM_dd_HH_mm_ss_SSS")
				.create();
	} 
	
	private synchronized ProductBarcodeDao getDao() { 
		ProductBarcodeDao dao = null;
		DbConnection transaction = transactionManager.getConnection();
		
		// register the DAO on this connection until it can be found
		while(dao == null) { 
			// Registering the DAO and then looping again means the method returns only once the
			// transaction manager yields a DAO for this connection.
			dao = (ProductBarcodeDao )transactionManager.getDao(ProductBarcodeDao.class, transaction);
			
			if (dao == null) { 
				transactionManager.registerDao(ProductBarcodeDao.class.getName(), transaction);
			}
		}
		
		return dao;
	}
	
	@RMI
	public List<ProductBarcodeBean> lookupBarcode(String barcode) { 
		try { 
			// An SQLException yields null rather than an empty list, so callers must handle both
			// results.
			return getDao().findByBarcode(barcode, referenceOnly);
		} catch (SQLException e) { 
			Logger.logException(this, e);
			return null;
		} finally { 
			// This runs after success or failure; a commit error is only logged, and release still
			// follows it.
			try { 
				transactionManager.commit();
			} catch (SQLException e) { 
				Logger.logException(this, e);
			}
			
			transactionManager.release();
		}
	}
	
	private ProductBarcodeLogic(String remoteUri, String remoteTopic, String localTopic, Integer port, boolean referenceOnly) throws InvocationTargetException,
			URISyntaxException { 
		super(remoteUri, remoteTopic, localTopic, port);
		
		this.referenceOnly = referenceOnly;
		this.transactionManager = TransactionManager.create();
	}
	
	public static synchronized ProductBarcodeLogic getFirstInstance(String remoteUri, String remoteTopic, String localTopic, Integer port, boolean referenceOnly) { 
		try {
			// Each call builds a new instance; if construction throws, the earlier instance is
			// returned, or null on the first call.
			instance = new ProductBarcodeLogic(remoteUri, remoteTopic, localTopic, port, referenceOnly);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		
		return instance;
	}
}
