package ro.ixsanix.print.printers.epson;

import ro.ixsanix.print.printers.AsciiPrinter;

import unnamed.AppSettings2;
import unnamed.PrinterInitializer;

public class LX300 extends AsciiPrinter
{
	public LX300()
	{
		PrinterInitializer.apply(AppSettings2.getInstance());
	}

	@Override
	public void printFactura(String filename, int numarExemplare)
	{

	}

}
