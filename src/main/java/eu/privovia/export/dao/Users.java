/*
 * Holds a user's id and login name, both fixed at construction and read through getters.
 */
package eu.privovia.export.dao;

/** A Privovia user of a schema. */
public class Users
{
	private Long id;
	private String login_name;

	public Users(Long id, String login_name)
	{
		this.id = id;
		this.login_name = login_name;
	}

	public Long getId()
	{
		return id;
	}

	public String getLogin_name()
	{
		return login_name;
	}
}
