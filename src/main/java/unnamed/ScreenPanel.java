package unnamed;

import javax.swing.JPanel;

public abstract class ScreenPanel extends JPanel {
	/**
	 * Builds the content of the panel; called once, after the constructor.
	 */
	public abstract void doStuff();
}
