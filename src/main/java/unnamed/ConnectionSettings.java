/*
 * Plain holder of connection values: the url, credentials, account and checksum.
 */
package unnamed;

public class ConnectionSettings {
	public String url;
	public String user;
	public String password;
	public String account;
	public String checksum;
}
