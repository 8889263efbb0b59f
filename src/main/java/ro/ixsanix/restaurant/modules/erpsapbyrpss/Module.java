package ro.ixsanix.restaurant.modules.erpsapbyrpss;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.ErpSapRpssSync;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule {

	@Override
	final public Collection getPanelDescriptors() 
	{
		return null;
	}

	
	
	@Override
	final public void initialize(String[] commandLine, Hashtable properties) {
		ErpSapRpssSync.getInstance();
	}

}
