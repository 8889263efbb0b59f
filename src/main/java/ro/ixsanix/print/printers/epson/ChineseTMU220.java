/*
 * Prints text on a printer that uses the TMU220 commands, but encodes the text in the charset set
 * by "chineseEncoding" (GBK by default) instead of the inherited path. The encoded bytes go as one
 * SimpleDoc to the inherited printService, using the inherited flavor and attributeSet.
 */
package ro.ixsanix.print.printers.epson;

import java.io.UnsupportedEncodingException;

import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.SimpleDoc;

import ro.prinezo.utils.noarch.Logger;

import unnamed.SettingsStore;

public class ChineseTMU220 extends TMU220
{
	private String encoding = SettingsStore.getInstance().getString("chineseEncoding", "GBK");

	@Override
	public final void printSingleJob(String text)
	{
		Logger.logDebugVerbose(this, "NOTA "+text);
		try
		{
			// An unsupported charset name is caught below and logged, and nothing is sent to the
			// printer.
			byte[] bytesGBK = text.getBytes(encoding);
			SimpleDoc simpleDoc = new SimpleDoc(bytesGBK, flavor, null);
			DocPrintJob docPrintJob = printService.createPrintJob();
			try
			{
				docPrintJob.print(simpleDoc, attributeSet);
			}
			catch (PrintException e)
			{
				// Print failures are only logged, so callers get no sign that the job failed.
				Logger.logException(this, e);
			}
		}
		catch (UnsupportedEncodingException e)
		{
			Logger.logException(this, e);
		}
	}
}
