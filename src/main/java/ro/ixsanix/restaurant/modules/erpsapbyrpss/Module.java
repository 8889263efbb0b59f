/*
 * Module with no panels whose init ignores its arguments and only calls
 * ErpSapRpssSync.getInstance(), discarding the result.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.ErpSapRpssSync;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

	@Override
	final public Collection getPanels() 
	{
		return null;
	}

	
	
	@Override
	final public void init(String[] commandLine, Hashtable properties) {
		ErpSapRpssSync.getInstance();
	}

}
