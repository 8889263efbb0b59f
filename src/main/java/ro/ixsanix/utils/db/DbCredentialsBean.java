package ro.ixsanix.utils.db;

/**
 * The content of the db_credentials file.
 */
public class DbCredentialsBean {
	public String host;
	public int port;
	public String dbName;
	public String user;
	public String password;
}
