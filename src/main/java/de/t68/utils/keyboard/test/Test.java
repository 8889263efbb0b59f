/*
 * Fills a maximized window with a 10-row by 3-column grid of panels, each holding two gray text
 * fields stacked vertically. Each field gets its own adapter as a mouse listener, and the adapter
 * is given the field's enclosing panel as the component to show.
 */
package de.t68.utils.keyboard.test;

import de.t68.utils.keyboard.adapter.VisualTextFieldAdapter;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import unnamed.FocusHighlightListener;

@SuppressWarnings("serial")
public class Test extends JPanel {
	
	public Test() {

		int columns = 3;
		int rows = 10;
		
		GridLayout gl = new GridLayout(rows, columns, 10, 10);
		
		setLayout(gl);
		
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < columns; c++) {
				
				JPanel visualPanel = new JPanel(new GridLayout(2, 1));
				
				for (int i = 0; i < 2; i++) {
					
					JTextField jtf = new JTextField(20);
					
					// The size-20 font is derived from this panel's font, not from the field's own
					// font.
					jtf.setFont(this.getFont().deriveFont(20f));
					
					jtf.addMouseListener(new VisualTextFieldAdapter(jtf, visualPanel));
					jtf.addFocusListener(new FocusHighlightListener(jtf));
					
					jtf.setBackground(Color.gray);
					
					visualPanel.add(jtf);
					
				}
				
				add(visualPanel);
				
			}
		}
		
		
	}

	public static void main(String[] args) {
		
		JFrame frame = new JFrame("Test");
		
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(new Test());

		frame.pack();
		frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
		frame.setLocationRelativeTo(null);
        frame.setVisible(true);

	}

}
