package eu.privovia.export.utils;

public class Enums
{
	/** how a file is linked to its node */
	public enum FileUsage
	{
		Attach
	}
}
