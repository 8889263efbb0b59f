/*
 * Configures the production module: init links the production logic and restaurant logic
 * singletons to each other, then reads production settings from the command-line arguments into
 * fields of the production logic. getPanels offers the single production panel. Settings are
 * applied one at a time in order, so a missing required argument, which shows an error dialog and
 * throws ModuleException, leaves any earlier settings already stored.
 */
package ro.ixsanix.restaurant.modules.productieComplex;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Validators;

import unnamed.CommandLineArgs;
import unnamed.Dialogs;
import unnamed.MessageType;
import unnamed.AppUtils;
import unnamed.PanelDescriptor;
import unnamed.ProductieLogic;
import unnamed.ModuleException;
import unnamed.RestaurantModule;

public class Module implements RestaurantModule
{
	@Override
	final public Collection getPanels()
	{
		// The panel is named by its fully qualified class name as a string, with "Productie" as
		// its title.
		Vector pages = new Vector();
		pages.add(new PanelDescriptor("ro.ixsanix.productie.gui.ProductieMainComplex","Productie"));
		return pages;
	}

	@Override
	final public void init(String[] args, Hashtable config) throws ModuleException
	{
		// Each singleton gets a reference to the other before any setting is read.
		ProductieLogic pl = ProductieLogic.getInstance();
		RestLogic.getInstance().productieLogic = pl;
		pl.restLogic = RestLogic.getInstance();
		// -1 stays unless the argument passes Validators.correctInteger; alertSeconds below
		// follows the same rule.
		int timeout = -1;
		String strTimeout;
		if (Validators.correctInteger(strTimeout = CommandLineArgs.getArgument("-productieTimeout",args)))
		{
			timeout = Integer.parseInt(strTimeout);
		}
		pl.timeout = timeout;

		// Grouping stays on unless a valid boolean argument says otherwise.
		boolean groupProducts = true;
		String strGroupProducts;
		if (Validators.correctBoolean(strGroupProducts = CommandLineArgs.getArgument("-productieGroupProducts",args)))
		{
			groupProducts = Boolean.parseBoolean(strGroupProducts);
		}
		pl.groupProducts = groupProducts;

		int alertSeconds = -1;
		String strAlertSeconds;
		if (Validators.correctInteger(strAlertSeconds = CommandLineArgs.getArgument("-productieAlertSeconds",args)))
		{
			alertSeconds = Integer.parseInt(strAlertSeconds);
		}
		pl.alertSeconds = alertSeconds;

		String strAlertCommand;
		if (Validators.correctString(strAlertCommand = CommandLineArgs.getArgument("-productieAlertCommand",args)))
		{
			pl.alertCommand = strAlertCommand;
		}


		String strProdIds;
		if (!Validators.correctString(strProdIds = CommandLineArgs.getArgument("-productieReadIds",args)))
		{
			Dialogs.showMessage(MessageType.ERROR,"Productie: parametrul \"-productieReadIds\" incorect. Modulul neincarcat","Eroare la instantiere modul");
			throw new ModuleException("-productieReadIds");
		}
		// Each comma-separated part is parsed with Integer.parseInt, so "3,7" becomes [3, 7]. A
		// part that is not a number throws NumberFormatException rather than ModuleException.
		Vector readIds = AppUtils.splitToVector(strProdIds,',');
		Vector idsToRead_Integers = new Vector();
		for (int i = 0; i < readIds.size(); i++)
			idsToRead_Integers.add(Integer.valueOf(Integer.parseInt((String) readIds.elementAt(i))));

		// The list stays empty when -productieWriteIds is absent or fails correctString.
		Vector writeIds = new Vector();//1,2,3
		if (Validators.correctString(strProdIds = CommandLineArgs.getArgument("-productieWriteIds",args)))
		{
			Vector writeIdsString = AppUtils.splitToVector(strProdIds,',');
			for (int i = 0; i < writeIdsString.size(); i++)
				writeIds.add(Integer.valueOf(Integer.parseInt((String) writeIdsString.elementAt(i))));
		}
		pl.readIds = idsToRead_Integers;
		// readIds and sectionIds hold the same Vector instance, so a change made through one field
		// shows in the other.
		pl.sectionIds = idsToRead_Integers;
		pl.writeIds = writeIds;


		String strStatuses;
		int i = 0;
		// "1,5,6" is passed as the default value for this argument.
		if (!Validators.correctString(strStatuses = CommandLineArgs.getArgument("-productieShowStatuses",args,"1,5,6")))
		{
			Dialogs.showMessage(MessageType.ERROR,"SimpleProductie: parametrul \"-productieShowStatuses\" incorect. Modulul neincarcat","Eroare la instantiere modul");
			throw new ModuleException("-productieShowStatuses");
		}
		Vector showStatuses = AppUtils.splitToVector(strStatuses,',');
		Vector showStatuses_int = new Vector();
		for (i = 0; i < showStatuses.size(); i++)
			showStatuses_int.add(Integer.valueOf(Integer.parseInt((String) showStatuses.elementAt(i))));

		pl.showStatuses = showStatuses_int;

		if (!Validators.correctString(strStatuses = CommandLineArgs.getArgument("-productieModifyStatuses",args,"1,5,6")))
		{
			Dialogs.showMessage(MessageType.ERROR,"SimpleProductie: parametrul \"-productieModifyStatuses\" incorect. Modulul neincarcat","Eroare la instantiere modul");
			throw new ModuleException("-productieModifyStatuses");
		}
		// The string variables and the parsed-part Vector are reused, but a new Vector is created,
		// so modifyStatuses and showStatuses are separate lists.
		showStatuses = AppUtils.splitToVector(strStatuses,',');
		showStatuses_int = new Vector();
		for (i = 0; i < showStatuses.size(); i++)
			showStatuses_int.add(Integer.valueOf(Integer.parseInt((String) showStatuses.elementAt(i))));

		pl.modifyStatuses = showStatuses_int;

		boolean sortByDepartment = false;
		String strSortByDepartment;
		if (Validators.correctBoolean(strSortByDepartment = CommandLineArgs.getArgument("-sorteazaDupaSectie",args)))
		{
			sortByDepartment = Boolean.parseBoolean(strSortByDepartment);
		}
		pl.sortByDepartment = sortByDepartment;

		// Unlike the status lists above, there is no correctString check here. Each part is passed
		// to addNotifyStatus one at a time, so the default "5,6,8" makes three calls.
		for(String notifyStatus : CommandLineArgs.getArgument("-productieNotifyStatuses",args,"5,6,8").split(","))
		{
			pl.addNotifyStatus(Integer.parseInt(notifyStatus));
		}
		// When -productieStationName is not given, the value from
		// CommandLineArgs.getDefaultStationName is passed as the default.
		pl.stationName = CommandLineArgs.getArgument("-productieStationName",args,CommandLineArgs.getDefaultStationName());
	}
}
