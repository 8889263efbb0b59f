/*
 * Builds a list panel with two rows and a fixed popup menu, and checks that its table has exactly
 * one TableMouseListener. It then sends a right-button press to the shown table and expects the
 * menu to be visible and the row under the pointer to be selected.
 */
package ro.ixsanix.ecr_online_native.newecr.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import unnamed.AddressRowFactory;
import unnamed.ListTableModel;
import unnamed.TableMouseListener;

class AbstractListPanelImplTest {
	@Test
	void rightClickShowsTheOnePopupMenu() throws Exception {
		JPopupMenu menu = new JPopupMenu();
		menu.add("Detalii");
		AbstractListPanelImpl panel = new AbstractListPanelImpl() {
			public ListTableModel createTableModel() {
				return new ListTableModel(new String[] { "Bon" }, new Class[] { String.class }, new AddressRowFactory());
			}

			public JPanel createBottomPanel() {
				return null;
			}

			public Vector getRows() {
				return new Vector<>(java.util.List.of("bon 1", "bon 2"));
			}

			public JPopupMenu createPopupMenu() {
				return menu;
			}
		};
		int tableMouseListeners = 0;
		for (MouseListener l : panel.table.getMouseListeners())
			if (l instanceof TableMouseListener)
				tableMouseListeners++;
		assertEquals(1, tableMouseListeners);

		// The frame is shown first, because a popup menu can only be shown over a component that
		// is on screen.
		JFrame frame = new JFrame();
		frame.add(panel);
		frame.pack();
		frame.setVisible(true);
		// The press has popupTrigger set and lands at y = row height + 5, inside the second row,
		// so index 1 becomes the selected row.
		SwingUtilities.invokeAndWait(() -> panel.table.dispatchEvent(new MouseEvent(panel.table, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK,
				5, panel.table.getRowHeight() + 5, 1, true, MouseEvent.BUTTON3)));
		assertTrue(menu.isVisible());
		assertEquals(1, panel.table.getSelectedRow());
		frame.dispose();
	}
}
