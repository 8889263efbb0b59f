package unnamed;

import java.util.Collection;
import java.util.Hashtable;

public interface RestaurantModule {
	void init(String[] args, Hashtable params) throws ModuleException;

	/**
	 * @return the PanelDescriptor-s of the module, or null
	 */
	Collection getPanels();
}
