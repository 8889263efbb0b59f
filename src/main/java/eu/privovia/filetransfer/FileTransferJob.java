package eu.privovia.filetransfer;

/** A file to send to the server, or to fetch from it, by its checksum in a schema. */
public class FileTransferJob
{
	public enum CommandType
	{
		UPLOAD_TO_SERVER, DOWNLOAD_FROM_SERVER
	}

	final CommandType command;
	final String path;
	final String schema;
	final FileTransferStatusListener listener;
	final String checksum;

	public FileTransferJob(CommandType command, String path, String schema, FileTransferStatusListener listener, String checksum)
	{
		this.command = command;
		this.path = path;
		this.schema = schema;
		this.listener = listener;
		this.checksum = checksum;
	}

	public String getPath()
	{
		return path;
	}
}
