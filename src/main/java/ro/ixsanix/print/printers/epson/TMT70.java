/*
 * Extends the TMU220 commands. The autocut sequence can also carry drawer and buzzer commands,
 * chosen by the inherited openDrawer and internalBuzzer flags, and the sequence is logged. The
 * logo command is a fixed sequence. The bon-stop and total-stop sequences write the value 0 where
 * the parent writes 1.
 */
package ro.ixsanix.print.printers.epson;

import ro.prinezo.utils.noarch.Logger;

public class TMT70 extends TMU220
{
	@Override
	public String getTotalStopFontSelection()
	{
		String cmds = "";
		cmds = cmds + (char) 27;
		cmds = cmds + "!";
		cmds = cmds + (char) 0;
		return cmds;
	}

	@Override
	public String getAutocutterSequence()
	{
		// Order matters: the parent's cut comes first, then the drawer commands, then the buzzer
		// commands, each extra block starting with a newline.
		String finalCmds = super.getAutocutterSequence();
		if (openDrawer)
		{
			String cmds = "";
			cmds = cmds+'\n';
			cmds = cmds+(char)27;
			cmds = cmds+'p';
			cmds = cmds+(char)0x30;
			cmds = cmds+'x';
			cmds = cmds+'y';
			finalCmds=finalCmds+cmds;
		}
		if (internalBuzzer)
		{
			String cmds = "";
			cmds = cmds+'\n';
			cmds = cmds+(char)27;
			cmds = cmds+'B';
			cmds = cmds+(char)4;
			cmds = cmds+(char)3;
			finalCmds=finalCmds+cmds;
		}
		Logger.logDebug(this, finalCmds);
		return finalCmds;
	}

	@Override
	public int getTallFontCharsPerLine()
	{
		// Same config key and default, 32, as the parent. The override exists so this method is
		// declared here.
		return config.getInt("tallCharsPerLine", 32);
	}

	@Override
	public final String getLogoCommand()
	{
		// A fixed sequence ending in a newline. It is final, so subclasses cannot change it, while
		// the parent returns an empty logo command.
		String cmds = "";
		cmds = cmds + (char) 29; //GS
		cmds = cmds + "("       ;//'('  Command code
		cmds = cmds + "L";
		cmds = cmds + (char)6;
		cmds = cmds + (char)0;
		cmds = cmds + (char)0x30;
		cmds = cmds + (char) 69;
		cmds = cmds + ' ';
		cmds = cmds + ' ';
		cmds = cmds + (char) 2;
		cmds = cmds + (char) 2;
		cmds = cmds + "\n";
		return cmds;
	}

	@Override
	public String getBonStopFontSelection()
	{
		String cmds="";
		cmds=cmds+(char) 27;
		cmds=cmds+"!";
		cmds=cmds+(char)0;
		return cmds;
	}
}
