package ro.ixsanix.restaurant.modules.productbarcodeserver;

import java.util.Collection;
import java.util.Hashtable;

import unnamed.ArgumentParser;
import unnamed.PluginModule;

public class Module implements PluginModule { 
	@Override
	public final Collection getPanels() { 
		return null;
	} 
	
	@Override
	public final void initialize(String[] args, Hashtable properties) { 
		String serverBarcodePort = ArgumentParser.getArgument("-gsonserverbarcodeport", args, "9955");
		String serverBarcodeMode = ArgumentParser.getArgument("-gsonserverbarcodereferenceonly", args, "false");
		String serverBarcodeType = ArgumentParser.getArgument("-gsonserverbarcodetype", args, "local");
		
		ProductBarcodeLogic.getFirstInstance("tcp://localhost:33335", "barcode_client_" + serverBarcodeType, 
			"barcode_server_" + serverBarcodeType, Integer.parseInt(serverBarcodePort), Boolean.parseBoolean(serverBarcodeMode));
	}
}
