/*
 * Runs file transfers one after another on a single daemon thread fed by a queue. Callers add jobs
 * from any thread and return at once, and the job's listener is called from the worker thread when
 * the job ends. Uploads PUT the local file's bytes; downloads GET them and overwrite the local
 * path. A non-200 answer becomes the IOException handed to the listener.
 */
package eu.privovia.filetransfer;

import eu.privovia.export.main.PrivoviaClient;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sends and fetches files, one job at a time in the background, over HTTP to the file-transfer server on the
 * schema's host: PUT / GET http://host:PORT/schema/checksum.
 */
public class FileTransferClient
{
	public static final int PORT = 9957;
	private static FileTransferClient instance;
	private final BlockingQueue<FileTransferJob> jobs = new LinkedBlockingQueue<>();

	private FileTransferClient()
	{
		// A daemon thread, so jobs still queued do not keep the program running at exit.
		Thread worker = new Thread(this::run, "FileTransferClient");
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * Synchronized so that only one instance, and so one worker thread, is ever made.
	 */
	public static synchronized FileTransferClient getInstance()
	{
		if (instance == null)
		{
			instance = new FileTransferClient();
		}
		return instance;
	}

	public void addJob(FileTransferJob job)
	{
		jobs.add(job);
	}

	private void run()
	{
		while (true)
		{
			FileTransferJob job;
			try
			{
				job = jobs.take();
			} catch (InterruptedException e)
			{
				return;
			}
			Exception error = null;
			try
			{
				transfer(job);
			} catch (IOException e)
			{
				// Only an IOException is handed to the listener; a null error means the transfer
				// succeeded.
				error = e;
			}
			if (job.listener != null)
			{
				job.listener.transferFinished(job, error);
			}
		}
	}

	private void transfer(FileTransferJob job) throws IOException
	{
		URL url = new URL("http://" + PrivoviaClient.getIpServer() + ":" + PORT + "/" + job.schema + "/" + job.checksum);
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		if (job.command == FileTransferJob.CommandType.UPLOAD_TO_SERVER)
		{
			c.setRequestMethod("PUT");
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream())
			{
				Files.copy(Paths.get(job.path), out);
			}
		}
		// For an upload, reading the code completes the request after the body is sent; for a
		// download it sends the GET.
		if (c.getResponseCode() != 200)
		{
			throw new IOException(url + ": " + c.getResponseCode() + " " + c.getResponseMessage());
		}
		if (job.command == FileTransferJob.CommandType.DOWNLOAD_FROM_SERVER)
		{
			Files.copy(c.getInputStream(), Paths.get(job.path), StandardCopyOption.REPLACE_EXISTING);
		}
		c.disconnect();
	}
}
