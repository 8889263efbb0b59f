/*
 * Command-line entry point that writes its start time, each argument it received and its exit time
 * to a debug log, then ends the application.
 */
package ro.prinezo.utils.noarch;

import java.util.Date;

import unnamed.AppUtils;

public class NoopMain{

	/**
	 * Logs the start time and the given arguments, then exits.
	 */
	public static final void main(String[] args)
	{
		Logger.getInstance(Logger.DEBUGVERBOSE, "noop.log");
		Logger.logDebug(NoopMain.class.getName(), "Starting at "+(new Date()).toString()+" with params ("+args.length+
						"): ");
		// Each argument is quoted with its index, so an empty argument still shows, as in 1 = "" ,
		// .
		for (int i = 0; i < args.length; i++){
			Logger.logDebug(NoopMain.class.getName(),i+" = \""+args[i]+"\" , ");
		}
		Logger.logDebug(NoopMain.class.getName(),"Exiting at "+(new Date()).toString());
		AppUtils.exitApp();
	}

}
