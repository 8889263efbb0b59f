/*
 * Connects to the barcode server at an IP and port taken from the command line, then gives the
 * restaurant logic a fresh product barcode registry.
 */
package ro.ixsanix.restaurant.modules.productbarcodeclient;

import java.util.Collection;
import java.util.Hashtable;

import ro.ixsanix.restaurant.logic.RestLogic;

import unnamed.CommandLineArgs;
import unnamed.PluginModule;
import unnamed.ProductBarcodeRegistry;

public class Module implements PluginModule { 
	@Override
	public final Collection getPanels() { 
		return null;
	} 
	
	@Override
	public final void init(String[] args, Hashtable properties) { 
		Integer serverBarcodePort = Integer.parseInt(CommandLineArgs.getArgument("-gsonclientbarcodeport", args, "9955"));
		String serverBarcodeIp = CommandLineArgs.getArgument("-gsonclientbarcodeip", args);
		
		ProductBarcodeClientLogic.getFirstInstance
			("tcp://" + serverBarcodeIp + ":" + serverBarcodePort, "barcode_server_local", "barcode_client", null);
		
		RestLogic.getInstance().productBarcodeRegistry = new ProductBarcodeRegistry();
	}
}
