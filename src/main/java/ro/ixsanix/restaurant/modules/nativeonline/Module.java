/*
 * Offers one NativeOnline panel and, on init, wires up the NativeOnlineService singleton. It gives
 * the service RestLogic and TransactionManager, passes the display title to NativeOnlineMain and
 * subscribes catalog and stock listeners. It then sets the owner and calls init and start on the
 * service.
 */
package ro.ixsanix.restaurant.modules.nativeonline;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain;
import ro.ixsanix.stocks.StockLogic;

import unnamed.BaseService;
import unnamed.CatalogChangeListener;
import unnamed.CommandLineArgs;
import unnamed.NativeOnlineService;
import unnamed.PanelDescriptor;
import unnamed.ProductCatalog;
import unnamed.RestaurantModule;
import unnamed.StockRemovalListener;
import unnamed.StockUpdateListener;
import unnamed.TransactionManager;

public class Module extends BaseService implements RestaurantModule {
	public Module(){
		super();
	}
	@Override
	public final Collection getPanels(){
		Vector v=new Vector();
        v.add(new PanelDescriptor("ro.ixsanix.restaurant.modules.nativeonline.gui.NativeOnlineMain","NativeOnline"));
        return v;
    }
	@Override
	public final void init(String[] par, Hashtable services){
		// The argument has its "/dev/" part removed, so the default becomes
		// "ttyS0=4800=1=casier1=eager". That stripped string is also the fallback title and the
		// service owner.
		String nativeonlineParams=CommandLineArgs.getArgument("-nativeonlineParams",par,"/dev/ttyS0=4800=1=casier1=eager").replace("/dev/","");
		String title=CommandLineArgs.getArgument("-name",par,nativeonlineParams);
		NativeOnlineService nativeOnlineService=NativeOnlineService.getInstance();
		nativeOnlineService.restLogic= RestLogic.getInstance();
        nativeOnlineService.transactionManager=TransactionManager.getInstance();
        // Static field that NativeOnlineMain.doStuff puts in front of the main frame title.
        NativeOnlineMain.titlePrefix=title;
        ProductCatalog.getInstance().addObjectListener(new CatalogChangeListener(nativeOnlineService),2);
        StockLogic.getInstance().addObjectListener(new StockUpdateListener(nativeOnlineService), 100);
        StockLogic.getInstance().addObjectListener(new StockRemovalListener(nativeOnlineService), 101);
        nativeOnlineService.owner=nativeonlineParams;
        // Dependencies, listeners and owner are all set before init and start run.
        nativeOnlineService.init();
        nativeOnlineService.start();
    }
}
