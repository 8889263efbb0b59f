package unnamed;

/**
 * The screen behind a login panel: told who logged in, or null when the login failed or was given up.
 */
public interface LoginCallback {
	void onLogin(CardUser user);
}
