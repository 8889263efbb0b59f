/*
 * Starts the barcode lookup server from command-line settings: its port, its reference-only flag
 * and a type suffix that names both topics.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.CommandLineArgs;
import unnamed.PluginModule;

public class Module implements PluginModule { 
	@Override
	public final Collection getPanels() { 
		return null;
	} 
	
	@Override
	public final void init(String[] args, Hashtable properties) { 
		String serverBarcodePort = CommandLineArgs.getArgument("-gsonserverbarcodeport", args, "9955");
		// Boolean.parseBoolean gives true only for "true", in any letter case, so any other value
		// turns reference-only mode off.
		String serverBarcodeMode = CommandLineArgs.getArgument("-gsonserverbarcodereferenceonly", args, "false");
		String serverBarcodeType = CommandLineArgs.getArgument("-gsonserverbarcodetype", args, "local");
		
		// With the defaults, the topics are barcode_client_local and barcode_server_local on port
		// 9955, and the latter matches the client module's remote topic.
		ProductBarcodeLogic.getFirstInstance("tcp://localhost:33335", "barcode_client_" + serverBarcodeType, 
			"barcode_server_" + serverBarcodeType, Integer.parseInt(serverBarcodePort), Boolean.parseBoolean(serverBarcodeMode));
	}
}
