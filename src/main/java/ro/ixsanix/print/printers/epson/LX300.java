/*
 * Plain-text printer profile that sets up PrintSettings from the shared SettingsStore when it is
 * built, and overrides printFactura to do nothing.
 */
package ro.ixsanix.print.printers.epson;

import ro.ixsanix.print.printers.AsciiPrinter;

import unnamed.SettingsStore;
import unnamed.PrintSettings;

public class LX300 extends AsciiPrinter
{
	public LX300()
	{
		PrintSettings.create(SettingsStore.getInstance());
	}

	@Override
	public void printFactura(String filename, int numarExemplare)
	{

	}

}
