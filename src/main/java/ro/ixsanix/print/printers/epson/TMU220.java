/*
 * Supplies the printer command strings the AsciiPrinter base inserts around titles, bons, totals,
 * cuts and individual lines. It uses ESC-prefixed sequences whose mode byte is chosen from the
 * bonFontMode and titleFont config values. Unset modes default to "normal". Here the bon mode
 * names are matched case-sensitively, and the bon start sequence is sent even in normal mode, with
 * the value 0. getLineStartFlexibleMode builds per-line commands from markers found in the line
 * text.
 */
package ro.ixsanix.print.printers.epson;

import ro.ixsanix.print.printers.AsciiPrinter;
import ro.prinezo.utils.noarch.Validators;

public class TMU220 extends AsciiPrinter
{
	private String bonFontMode=config.getString("bonFontMode", null);/*[normal,tall,wide,double]*/
	private String titleFontMode=config.getString("titleFont", null);/*[normal,tall]*/

	public TMU220()
	{
		super();
		// Defaults are applied after super() so that the string comparisons below never see null.
		if (!Validators.correctString(bonFontMode)) bonFontMode="normal";
		if (!Validators.correctString(titleFontMode)) titleFontMode="normal";
	}

	@Override
	public final String getTitleStartFontSelection()
	{
		String cmds="";
		// Only "tall" produces title commands. The start uses the value 0x10 and the stop uses 1,
		// and both are empty otherwise.
		if (titleFontMode.equalsIgnoreCase("tall"))
		{
			cmds=cmds+(char)27;
			cmds=cmds+"!";
			cmds=cmds+(char)0x10;
		}
		return cmds;
	}

	@Override
	public String getTitleStopFontSelection()
	{
		String cmds="";
		if (titleFontMode.equalsIgnoreCase("tall"))
		{
			cmds=cmds+(char)27;
			cmds=cmds+"!";
			cmds=cmds+(char)1;
		}
		return cmds;
	}

    @Override
    public String getBonStartFontSelection()
    {
        int fontCode=0;
        // equals is case-sensitive, so "Tall" falls through to 0. Tall, wide and double give 16,
        // 32 and 48.
        if (bonFontMode.equals("tall"))
        {
            fontCode|=16;
        }
        else if (bonFontMode.equals("wide"))
        {
            fontCode|=32;
        }
        else if (bonFontMode.equals("double"))
        {
            fontCode|=48;
        }
		// Sent in every case, so "normal" still writes the value 0 rather than nothing.
		String escape="";
        escape=escape+(char)27;
        escape=escape+"!";
        escape=escape+(char)fontCode;
        return escape;
    }

	@Override
	public final String getCharacterTableSelection()
	{
		String cmds="";
		cmds=cmds+(char) 27;
		cmds=cmds+"t";
		cmds=cmds+(char)0;
		return cmds;
	}

    /**
     * Fixed cut sequence of the characters 29, 'V', 'B' and 0. TMT70 adds to it.
     */
    @Override
    public String getAutocutterSequence()
    {
        String cmds="";
        cmds=cmds+(char) 29;
        cmds=cmds+"V";
        cmds=cmds+'B';
        cmds=cmds+(char)0;
        return cmds;
    }

    @Override
    public String getBonStopFontSelection()
    {
        int fontCode=0;
        // Always the value 1, whatever bonFontMode was used at the start.
        fontCode|=1;

        String escape="";
        escape=escape+(char)27;
        escape=escape+"!";
        escape=escape+(char)fontCode;
        return escape;
    }

    @Override
    public String getTotalStartFontSelection()
    {
        int fontCode=0;
        fontCode|=16; //TALL
        String escape="";
        escape=escape+(char)27;
        escape=escape+"!";
        escape=escape+(char)fontCode;
        return escape;
    }

    @Override
    public String getTotalStopFontSelection()
    {
        int fontCode=1; // normal
        String escape="";
        escape=escape+(char)27;
        escape=escape+"!";
        escape=escape+(char)fontCode;
        return escape;
    }

	@Override
	public int getTallFontCharsPerLine()
	{
		// Read from config on every call, with a default of 32 when the key is absent.
		return config.getInt("tallCharsPerLine", 32);
	}

	@Override
	public String getLogoCommand()
	{
	    return "";
	}

	@Override
	public final String getLineStartFlexibleMode(String buffer)
	{
		// Only checks whether the markers are present. Removing them from the text is left to the
		// caller.
		boolean bold=buffer.contains("{%bold%}");
		boolean underline=buffer.contains("{%underline%}");
		boolean tall=buffer.contains("{%tall%}");
		StringBuffer sb=new StringBuffer(20);
		// Sequences are appended in a fixed order: tall, then bold, then underline. A buffer
		// holding both {%bold%} and {%tall%} yields the tall sequence followed by ESC 'E' '1'.
		if (tall)
		{
			sb.append((char)27);
			sb.append("!");
			sb.append((char)0x10);
		}
		if (bold)
		{
			sb.append((char)27);
			sb.append('E');
			sb.append('1');
		}
		if (underline)
		{
			sb.append((char)0x1B);
			sb.append((char)0x2D);
			sb.append('2');
		}
		return sb.toString();
	}

	@Override
	public final String getLineEndFlexibleMode()
	{
		// Writes the print-mode value 0, the same mode command that the tall marker sets.
		String cmds="";
		cmds=cmds+(char) 27;
		cmds=cmds+"!";
		cmds=cmds+(char)0;
		return cmds;
	}

}
