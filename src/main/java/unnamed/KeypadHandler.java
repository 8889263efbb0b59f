package unnamed;

/**
 * What the keys of a KeypadPanel do.
 */
public interface KeypadHandler {
	void onReset();

	void onHide();

	void appendDigit(int digit);

	void submitCode();

	void deleteDigit();
}
