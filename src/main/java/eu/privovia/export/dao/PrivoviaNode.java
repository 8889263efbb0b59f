/*
 * Holds one node of a tree linked by parent id; the description is not set by the constructor and
 * stays null until setDescription is called.
 */
package eu.privovia.export.dao;

/** A node of a schema's tree, with its description. */
public class PrivoviaNode
{
	private Long id;
	private Long parentId;
	private String name;
	private String description;

	public PrivoviaNode(Long id, Long parentId, String name)
	{
		this.id = id;
		this.parentId = parentId;
		this.name = name;
	}

	public Long getId()
	{
		return id;
	}

	public Long getParentId()
	{
		return parentId;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
