/*
 * Listens for finished file transfers and logs each one's path, as info on success or as an error
 * with its cause.
 */
package unnamed;

import eu.privovia.filetransfer.FileTransferJob;
import eu.privovia.filetransfer.FileTransferStatusListener;

import ro.prinezo.utils.noarch.Logger;

/** Logs how the transfer of an exported file ended. */
public class FileTransferLogger implements FileTransferStatusListener {
	@Override
	public void transferFinished(FileTransferJob job, Exception error) {
		// Success is signalled by a null error.
		if (error == null)
			Logger.logInfo(this, "Fisier transferat: " + job.getPath());
		else
			Logger.logError(this, "Fisierul " + job.getPath() + " nu a fost transferat", error);
	}
}
