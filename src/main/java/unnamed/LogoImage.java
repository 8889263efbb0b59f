package unnamed;

import javax.swing.ImageIcon;

/**
 * The logo of the shop, shown by the main window.
 */
public class LogoImage {
	public final ImageIcon icon;

	private LogoImage(ImageIcon icon) {
		this.icon = icon;
	}

	/**
	 * @return null when there is no logo
	 */
	public static LogoImage load(ImageIcon icon) {
		return icon == null ? null : new LogoImage(icon);
	}
}
