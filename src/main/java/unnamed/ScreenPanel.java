package unnamed;

import javax.swing.JPanel;

/**
 * Subclasses build their content in doStuff, not in the constructor.
 */
public abstract class ScreenPanel extends JPanel {
	/** where the screen logs its user's operations; set by the screen that holds it */
	public UserLogInterface userLogInterface;

	/**
	 * Builds the content of the panel; called once, after the constructor.
	 */
	public abstract void doStuff();
}
