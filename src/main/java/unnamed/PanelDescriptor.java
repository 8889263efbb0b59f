package unnamed;

/**
 * A panel that a module shows: the class of its ScreenPanel and the title of its tab.
 */
public class PanelDescriptor {
	public final String className;
	public final String title;

	public PanelDescriptor(String className, String title) {
		this.className = className;
		this.title = title;
	}
}
