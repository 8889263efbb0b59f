package eu.privovia.export.dao;

/** What the login server gives a user for his name and password, for the calls that follow. */
public class Login_Token
{
	private String token;

	public Login_Token(String token)
	{
		this.token = token;
	}

	public String getToken()
	{
		return token;
	}
}
