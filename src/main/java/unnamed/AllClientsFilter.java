/*
 * Lets every client pass both the turnover and new-or-modified checks.
 */
package unnamed;

public class AllClientsFilter implements ClientFilter {
	@Override
	public boolean hasTurnover(int clientId) {
		return true;
	}

	@Override
	public boolean isNewOrModified(int clientId) {
		return true;
	}
}
