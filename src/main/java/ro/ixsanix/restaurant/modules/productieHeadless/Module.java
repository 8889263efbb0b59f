/*
 * Sets up the production logic with no GUI panel: getPanels returns an empty collection, and init
 * fills the ProductieLogic singleton plus several static fields from command-line arguments and
 * from the AppConfig singleton. It repeats the read/write id and status parsing of the windowed
 * production module. It also reads the button list, free filters, boolean switches such as
 * -servitTriggersNota and -lastOrderFirst, the controller flag, the connection settings and the
 * production mode. Invalid read ids or status lists show an error dialog and throw
 * ModuleException, which leaves the settings after that point unconfigured.
 */
package ro.ixsanix.restaurant.modules.productieHeadless;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.productie.ProductieType;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Validators;

import unnamed.CommandLineArgs;
import unnamed.Dialogs;
import unnamed.MessageType;
import unnamed.AppUtils;
import unnamed.ProductieLogic;
import unnamed.ModuleException;
import unnamed.RestaurantModule;
import unnamed.ProductieButtons;
import unnamed.AppConfig;

public class Module implements RestaurantModule
{
	@Override
	final public Collection getPanels()
	{
		Vector pages = new Vector();
		return pages;
	}

	@Override
	final public void init(String[] args, Hashtable config) throws ModuleException
	{
		ProductieLogic pl = ProductieLogic.getInstance();

		// The links are made first, so they stay set even if init later throws.
		RestLogic.getInstance().productieLogic = pl;
		pl.restLogic = RestLogic.getInstance();

		boolean groupProducts = true;
		String strGroupProducts;
		if (Validators.correctBoolean(strGroupProducts = CommandLineArgs.getArgument("-productieGroupProducts",args)))
		{
			groupProducts = Boolean.parseBoolean(strGroupProducts);
		}
		pl.groupProducts = groupProducts;


		String strProdIds;
		// This is the first fatal check, so when it fails nothing below it is configured.
		if (!Validators.correctString(strProdIds = CommandLineArgs.getArgument("-productieReadIds",args)))
		{
			Dialogs.showMessage(MessageType.ERROR,"SimpleProductie: parametrul \"-productieReadIds\" incorect. Modulul neincarcat","Eroare la instantiere modul");
			throw new ModuleException("-productieReadIds");
		}
		// Each element must parse as an int. For example, "2,4" gives [2, 4], while a non-numeric
		// piece throws NumberFormatException instead of ModuleException.
		Vector readIds = AppUtils.splitToVector(strProdIds,',');
		Vector idsToRead_Integers = new Vector();
		for (int i = 0; i < readIds.size(); i++)
			idsToRead_Integers.add(Integer.valueOf(Integer.parseInt((String) readIds.elementAt(i))));

		// This list stays empty unless -productieWriteIds passes correctString.
		Vector writeIds = new Vector();//1,2,3

		if (Validators.correctString(strProdIds = CommandLineArgs.getArgument("-productieWriteIds",args)))
		{
			Vector writeIdsString = AppUtils.splitToVector(strProdIds,',');
			for (int i = 0; i < writeIdsString.size(); i++)
				writeIds.add(Integer.valueOf(Integer.parseInt((String) writeIdsString.elementAt(i))));
		}

		pl.readIds = idsToRead_Integers;
		// Both fields hold the same Vector instance, so they cannot diverge.
		pl.sectionIds = idsToRead_Integers;
		pl.writeIds = writeIds;


		// section show statuses
		String strStatuses;
		int i = 0;
		// "1,5,6" is passed as the fallback, so this check fails only when the supplied or
		// fallback text is rejected by correctString.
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

		// section modify statuses
		if (!Validators.correctString(strStatuses = CommandLineArgs.getArgument("-productieModifyStatuses",args,"1,5,6")))
		{
			Dialogs.showMessage(MessageType.ERROR,"SimpleProductie: parametrul \"-productieModifyStatuses\" incorect. Modulul neincarcat","Eroare la instantiere modul");
			throw new ModuleException("-productieModifyStatuses");
		}
		// A fresh Vector keeps modifyStatuses separate from the list already stored in
		// showStatuses.
		showStatuses = AppUtils.splitToVector(strStatuses,',');
		showStatuses_int = new Vector();
		for (i = 0; i < showStatuses.size(); i++)
			showStatuses_int.add(Integer.valueOf(Integer.parseInt((String) showStatuses.elementAt(i))));

		pl.modifyStatuses = showStatuses_int;

		// The list is kept as one raw comma-separated string in a static field and is not split
		// here; the fallback names five buttons.
		ProductieButtons.buttons = CommandLineArgs.getArgument("-productieShowButtons",args,"Zoom,Incep,Terminat,Servit,Detalii");


		String strFreeFilters;
		if (Validators.correctString(strFreeFilters = CommandLineArgs.getArgument("-productieFree1Filters",args)))
		{
			// Filter entries stay as strings, and nothing parses them.
			Vector filters = AppUtils.splitToVector(strFreeFilters,',');
			pl.free1Filters = filters;
		}

		String servitNota;
		// This switch and the similar ones below are assigned only when the argument passes
		// correctBoolean; otherwise the field keeps its prior value.
		if (Validators.correctBoolean(servitNota = CommandLineArgs.getArgument("-servitTriggersNota",args)))
		{
			pl.servitTriggersNota = Boolean.parseBoolean(servitNota);
		}

		String servitIncasat;
		if (Validators.correctBoolean(servitIncasat = CommandLineArgs.getArgument("-servitTriggersIncasat",args)))
		{
			pl.servitTriggersIncasat = Boolean.parseBoolean(servitIncasat);
		}

		String strprintBonIncepe;
		if (Validators.correctBoolean(strprintBonIncepe = CommandLineArgs.getArgument("-incepePrintsBonMarcaj",args)))
		{
			pl.incepePrintsBonMarcaj = Boolean.parseBoolean(strprintBonIncepe);
		}
		String strprintBonTerminat;
		if (Validators.correctBoolean(strprintBonTerminat = CommandLineArgs.getArgument("-terminatPrintsBonMarcaj",args)))
		{
			pl.terminatPrintsBonMarcaj = Boolean.parseBoolean(strprintBonTerminat);
		}
		String strLastordefirst;
		if (Validators.correctBoolean(strLastordefirst = CommandLineArgs.getArgument("-lastOrderFirst",args)))
		{
			pl.lastOrderFirst = Boolean.parseBoolean(strLastordefirst);
		}
		// Boolean.valueOf returns true only for "true", ignoring case. With the fallback "true",
		// noController is false, while any other value, for example "yes", sets it to true.
		pl.noController = !Boolean.valueOf(CommandLineArgs.getArgument("-controller",args,"true"));
		boolean sortByDepartment = false;
		String strSortByDepartment;
		if (Validators.correctBoolean(strSortByDepartment = CommandLineArgs.getArgument("-sorteazaDupaSectie",args)))
		{
			sortByDepartment = Boolean.parseBoolean(strSortByDepartment);
		}
		pl.sortByDepartment = sortByDepartment;

		String strAlertCommand;
		if (Validators.correctString(strAlertCommand = CommandLineArgs.getArgument("-productieAlertCommand",args)))
		{
			pl.alertCommand = strAlertCommand;
		}

		// settings shared from the application configuration
		ProductieLogic.serverAddress = AppConfig.getInstance().serverAddress;
		ProductieLogic.serverPort = AppConfig.getInstance().serverPort;
		ProductieLogic.databaseName = AppConfig.getInstance().databaseName;
		ProductieLogic.databaseUser = AppConfig.getInstance().databaseUser;
		ProductieLogic.databasePassword = AppConfig.getInstance().databasePassword;


		String strMode;
		// valueOf needs the exact constant name, case included. For example, "restaurant" throws
		// IllegalArgumentException, and the fallback is the name of RESTAURANT.
		strMode = CommandLineArgs.getArgument("-productieMode",args,ProductieType.RESTAURANT.name());
		ProductieLogic.productieMode = ProductieType.valueOf(strMode);

		String strDeliverySMS;

		if (Validators.correctBoolean(strDeliverySMS = CommandLineArgs.getArgument("-servitTriggersDeliverySms",args)))
		{
			pl.servitTriggersDeliverySms = Boolean.parseBoolean(strDeliverySMS);
		}

		// This argument is not validated. The fallback "5,6,8" adds three notify statuses, and a
		// non-numeric piece throws NumberFormatException.
		for(String notifyStatus : CommandLineArgs.getArgument("-productieNotifyStatuses",args,"5,6,8").split(","))
		{
			pl.addNotifyStatus(Integer.parseInt(notifyStatus));
		}

		// The station name falls back to CommandLineArgs.getDefaultStationName() when the argument
		// is not given.
		pl.stationName = CommandLineArgs.getArgument("-productieStationName",args,CommandLineArgs.getDefaultStationName());
	}
}
