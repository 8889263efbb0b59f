/*
 * Turns an order into small labels, one or more per order line, by filling placeholders in the
 * template conf/lp50.txt. printBon first regroups the lines by group id and folds lines that
 * belong to the previous group into that group's last line. wrapLines then joins each line's
 * sub-item names into rows of at most 39 characters, padded to blocks of four. Each block of four
 * rows becomes one label page, handed to its own PrintThread. cleanText strips path and pipe
 * characters from printed names. Every font and autocut hook is empty, so the template carries all
 * layout.
 */
package ro.ixsanix.print.printers.datecs;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import ro.ixsanix.print.printers.AsciiPrinter;
import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.AppUtils;
import unnamed.CommandLineArgs;
import unnamed.BonLine;
import unnamed.PrintThread;

public class LP50 extends AsciiPrinter
{
    @Override
    public String getAutocutterSequence()
    {
        String cmds="";
        return cmds;
    }

    @Override
    public String getBonStartFontSelection()
	{
		String cmds="";
		return cmds;
	}

	@Override
	public String printBon(Vector<BonLine> orderLines, String masa, boolean fiscal, String oraString, String timpString, String minuteString, int op, String note, String waiter, boolean toGo, String printerPrefix, String secPrinter, String bonType, String discount)
	{
		// mai intai facut o lista de groupuri

		waiter = waiter.trim();
		// Keyed by groupId, and LinkedHashMap keeps groups in the order each group first appears.
		// Lines of the same group that are far apart in the input still end up next to each other.
		Map<Integer, Vector<BonLine>> cu_grupuri = Collections.synchronizedMap(new LinkedHashMap<Integer, Vector<BonLine>>());
		// The group of the last line added without merging, or -1 before any line is added.
		// Whenever it is not -1 it is a key whose vector holds at least one line, so the get at
		// 113 never returns null or an empty vector.
		int current_group = -1;
		for (BonLine orderLine: orderLines)
		{
			final int groupid = orderLine.groupId;

			boolean mergeado = false;
			// A line whose groupIds contains the current group is folded into that group's last
			// line instead of being added on its own. For example, with current_group 5 and
			// groupIds [3, 5], the line merges into the last line stored under key 5.
			if (orderLine.groupIds != null && orderLine.groupIds.size() > 0)
			{
				int gasit = -1;
				for (Integer gid : orderLine.groupIds)
				{
					if (gid.intValue() == current_group)
					{
						gasit = current_group;
						break;
					}
				}
				if (gasit != -1)
				{
					Vector<BonLine> comanda = cu_grupuri.get(gasit);
					BonLine orderLine1 = comanda.get(comanda.size() - 1);
					orderLine1.merge(orderLine);
					// Totals are parsed, summed and reformatted, so 2.50 and 1.00 give 3.5, passed
					// through formatAmount. This overwrites total on a BonLine taken from the
					// caller's vector.
					double amount = AppUtils.parseAmount(orderLine1.total) + AppUtils.parseAmount(orderLine.total);
					orderLine1.total = CommandLineArgs.formatAmount(amount);
					mergeado = true;
				}
			}

			if (!mergeado)
			{
				Vector<BonLine> comanda = cu_grupuri.get(groupid);
				if (comanda == null)
				{
					comanda = new Vector<BonLine>();
					cu_grupuri.put(groupid, comanda);
				}
				comanda.add(orderLine);
				// Only lines added without merging move current_group, so a run of merging lines
				// all attach to the same target.
				current_group = groupid; // pun grupul ultimei comenzi procesate
			}
		}
		// Flattens the groups back into one list in group order. The count of labels used in
		// "current / total" is taken from this list, after merging.
		Vector<BonLine> comandaPrimCriteriu = new Vector<BonLine>();
		for (Vector<BonLine> newOrderLines : cu_grupuri.values())
		{
			comandaPrimCriteriu.addAll(newOrderLines);
		}
		int current = 1;
		for (BonLine orderLine: comandaPrimCriteriu)
		{
			Vector<String> lines = wrapLines(orderLine, ".");
			// wrapLines always returns a multiple of four rows and at least four, so this loop
			// runs size/4 times and at least once. Twelve rows give pages 0, 1 and 2.
			for (int curr_page = 0; (lines.size() > (4 * curr_page)); curr_page++)
			{
				// The template is read again for every page. An IOException is logged and only
				// that page is skipped; the loop goes on with the next page.
				try
				{
					//read the template
					String template = FileUtils.readFileToString("conf/lp50.txt");
					template = template.replace("%%adresa%%", printerPrefix+" "+waiter);
					String toGoText=" ";
					if (Validators.correctString(orderLine.note)) toGoText=orderLine.note;
					template = template.replace("%%linieprodus4%%", toGoText);
					// The first page shows the optional title followed by the cleaned name. Later
					// pages show a continuation marker with a 1-based page number, so curr_page 1
					// prints "pag 2".
					if (curr_page == 0)
					{
						String prodName = cleanText(AppUtils.orDefault(orderLine.title, ""));
						String cleanedPrintedName = cleanText(orderLine.name);

						String printedName = cleanedPrintedName;
						if (Validators.correctString(prodName)) printedName = prodName+" "+cleanedPrintedName;
						template = template.replace("%%linieprodus1%%", printedName);
					}
					else
					{
						String pagLine = "CONTINUARE - pag "+(curr_page+1)+" !!";
						template = template.replace("%%linieprodus1%%", pagLine);
					}
					// For example, the third of seven labels with bonType "X" yields "X : 3 / 7".
					String order = current + " / " + comandaPrimCriteriu.size();
					String totalgr = bonType + " : "+order;
					template = template.replace("%%telefon%%", totalgr);
					template = template.replace("%%total%%", "Pret="+orderLine.total+" TOTAL="+note);

					template = template.replace("%%idcomanda%%", oraString);
					// Of the four rows reserved for this page, only the first two are placed in
					// the template, as linieprodus3 and linieprodus2.
					template = template.replace("%%linieprodus3%%", lines.get(4*curr_page));
					template = template.replace("%%linieprodus2%%", lines.get(4*curr_page+1));
					Vector<String> toPrint = new Vector<String>();
					toPrint.add(template);
					// Each page is printed by a newly started thread, and printBon does not wait
					// for it.
					new PrintThread(this, toPrint).start();
				}
				catch (IOException e)
				{
					Logger.logException(this, e);
				}
			}
			current++;
		}
		// Always returns an empty string, whether or not any page was printed.
		return "";
	}

	/**
	 * Greedy comma-joining: a name is appended to the current row while row length + 1 + name
	 * length stays at or below 39. A 30-character row plus a 9-character name gives 40, so the
	 * name starts a new row. Names are trimmed first.
	 */
	private static Vector<String> wrapLines(BonLine order, String space)
	{
		Vector<String> lines = new Vector<String>();
		int maxCols = 39;
		String line = null;
		for (BonLine comanda : order.items)
		{
			String comanda_string = comanda.name.trim();
			if (line == null)
			{
				line = comanda_string;
				lines.add(line);
			}
			else
			{
				if (line.length() + 1 + comanda_string.length() > maxCols)
				{
					line = comanda_string;
					lines.add(line);
				}
				else
				{
					line = line + "," + comanda_string;
					lines.set(lines.size() - 1, line);
				}
			}
		}
		// Rounds the row count up to whole pages of four, with a minimum of one. Five rows give
		// 5/4 = 1, and the remainder of 1 raises it to 2, so three padding rows are added. Zero
		// rows give one page of four placeholders.
		int pagini = lines.size() / 4;
		if (pagini == 0)
		{
			pagini = 1;
		}
		else
		{
			if ((lines.size() % 4) != 0)
			{
				pagini = pagini + 1;
			}
		}
		if (lines.size() < 4 * pagini)
		{
			for (int i = lines.size(); i < 4 * pagini; i++)
			{
				lines.add(space);
			}
		}
		return lines;
	}

	/**
	 * Trims, then removes every '/', '|' and '\'. A null argument would throw, so callers pass a
	 * default for the optional title.
	 */
	private static String cleanText(String dirty)
	{
		return dirty.trim().replaceAll("/", "").replaceAll("\\|", "").replaceAll("\\\\", "").trim();
	}

    @Override
    public String getBonStopFontSelection()
    {
        String cmds="";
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
