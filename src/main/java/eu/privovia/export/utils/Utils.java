package eu.privovia.export.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils
{
	/**
	 * @return the SHA-1 of the file's content, in lower-case hex
	 */
	public static String getSha1Checksum(File file) throws FileNotFoundException
	{
		try (InputStream in = new FileInputStream(file))
		{
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0)
			{
				digest.update(buffer, 0, n);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest())
			{
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (FileNotFoundException e)
		{
			throw e;
		} catch (IOException e)
		{
			throw new UncheckedIOException(e);
		} catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the name as the server names schemas: lower case, with '_' for anything but letters and digits
	 */
	public static String escapeForSchema(String name)
	{
		return name.toLowerCase().replaceAll("[^a-z0-9]", "_");
	}

	/**
	 * @return the name of a user's end of a channel: prefix + login + "_" + channel
	 */
	public static String buildChannelName(String login, Integer channel, String prefix)
	{
		return prefix + escapeForSchema(login) + "_" + channel;
	}
}
