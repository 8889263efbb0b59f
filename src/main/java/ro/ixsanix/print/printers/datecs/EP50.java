/*
 * Printer profile whose autocut, total and bon-start hooks all return empty strings, so the only
 * command it adds around a bon is the stop sequence.
 */
package ro.ixsanix.print.printers.datecs;

import ro.ixsanix.print.printers.AsciiPrinter;
import ro.prinezo.utils.noarch.Validators;

public class EP50 extends AsciiPrinter
{
	private String bonFontMode=config.getString("bonFontMode", null);

	public EP50()
	{
		super();
		// A missing or invalid configured bonFontMode falls back to "normal", so later reads never
		// see null.
		if (!Validators.correctString(bonFontMode)) bonFontMode="normal";
	}

    @Override
    public String getAutocutterSequence() {
        String cmds ="";
        return cmds;
    }
    
    @Override
    public String getBonStartFontSelection()
	{
		String cmds="";
		return cmds;
	}

    @Override
    public String getBonStopFontSelection()
    {
        String cmds="";
        // The stop sequence is exactly the characters 7, 27 and 30, appended in that order.
        cmds = cmds+(char)7;
        cmds = cmds+(char)27;
        cmds = cmds+(char)30;
        return cmds;
    }

    @Override
    public String getTotalStartFontSelection() {
        String cmds="";
        return cmds;
    }

    @Override
    public String getTotalStopFontSelection() {
        String cmds="";
        return cmds;
    }
}
