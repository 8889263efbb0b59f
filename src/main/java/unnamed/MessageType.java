package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The main window of the program and the kinds of messages shown over it.
 */
public class MessageType {
	/**
	 * The JOptionPane message kinds, boxed as Integer.
	 */
	public static final Integer ERROR = JOptionPane.ERROR_MESSAGE;
	public static final Integer DEFAULT = JOptionPane.INFORMATION_MESSAGE;

	public static JFrame frame;
	public static JFrame mainFrame;
	public static Component parentWindow;
	public static String dbVersion;

	/**
	 * Draws every cell of the table with the renderer.
	 */
	public static void attach(javax.swing.JTable table, javax.swing.table.TableCellRenderer renderer) {
		table.setDefaultRenderer(Object.class, renderer);
	}

	/**
	 * Gives each column of the table the relative width the mapper answers for its index.
	 */
	public static void apply(javax.swing.JTable table, ColumnWidths widths) {
		for(int c = 0; c < table.getColumnCount(); c++)
			table.getColumnModel().getColumn(c).setPreferredWidth(50 * widths.getWidth(c));
	}

	/**
	 * Puts the label at the bottom of the frame.
	 */
	public static void addLabel(final JFrame target, final JLabel label) {
		// The label is added on the event thread, so this can be called from any thread. validate
		// lays the label out at once.
		SwingUtilities.invokeLater(() -> {
			target.getContentPane().add(label, BorderLayout.SOUTH);
			target.getContentPane().validate();
		});
	}
}
