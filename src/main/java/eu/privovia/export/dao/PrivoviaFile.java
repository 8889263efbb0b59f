package eu.privovia.export.dao;

/** A file linked to a node; its content is kept by the file-transfer server under its checksum. */
public class PrivoviaFile
{
	private Long nodeId;
	private String name;
	private String checksum;
	private Long size;

	public PrivoviaFile(Long nodeId, String name, String checksum, Long size)
	{
		this.nodeId = nodeId;
		this.name = name;
		this.checksum = checksum;
		this.size = size;
	}

	public Long getNodeId()
	{
		return nodeId;
	}

	public String getChecksum()
	{
		return checksum;
	}
}
