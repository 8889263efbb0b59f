package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JDialog;

/** Modal dialog of the program. */
public class BaseDialog extends JDialog {
	public BaseDialog(String title) {
		super((Frame)null, title, true);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * Places the dialog on the screen: the free space left and above it is the free space divided by the divisors (2 centres it).
	 */
	public final void adjustPosition(double xDivisor, double yDivisor) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation((int)((screen.width - this.getWidth()) / xDivisor), (int)((screen.height - this.getHeight()) / yDivisor));
	}
}
