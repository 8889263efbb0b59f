package eu.privovia.export.dao;

/** A schema (an owner's data space) a user may export to, and the server that holds it. */
public class SchemaBean
{
	private String longName;
	private String owner_email;
	private String ip;
	private Integer port;

	public SchemaBean(String longName, String owner_email, String ip, Integer port)
	{
		this.longName = longName;
		this.owner_email = owner_email;
		this.ip = ip;
		this.port = port;
	}

	public String getLongName()
	{
		return longName;
	}

	public String getOwner_email()
	{
		return owner_email;
	}

	public String getIp()
	{
		return ip;
	}

	public Integer getPort()
	{
		return port;
	}
}
