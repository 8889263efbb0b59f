package eu.privovia.filetransfer;

/** Told when a queued transfer is over. */
public interface FileTransferStatusListener
{
	/** @param error null when the transfer succeeded */
	void transferFinished(FileTransferJob job, Exception error);
}
