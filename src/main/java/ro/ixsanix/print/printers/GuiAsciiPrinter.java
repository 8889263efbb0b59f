/*
 * Shows print text on screen instead of sending it to a device. Each string becomes a Swing panel
 * with one label per line; the panel is shown in a dialog and then passed to PanelRenderer with
 * the inherited attributeSet and printService. An optional font, read from config in the
 * constructor, applies to every label.
 */
package ro.ixsanix.print.printers;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ro.prinezo.utils.noarch.Validators;

import unnamed.Dialogs;
import unnamed.MessageType;
import unnamed.AppUtils;
import unnamed.PanelRenderer;

public class GuiAsciiPrinter extends AsciiPrinter {
	
	private Font font;
	
	public GuiAsciiPrinter() {
		// Without guiAsciiPrinterFont, font stays null and labels keep Swing's default font. The
		// size defaults to 10, and any type other than bold or italic (case-insensitive) gives
		// plain.
		String fontAsString = config.getString("guiAsciiPrinterFont",null);
		if (Validators.correctString(fontAsString)) {			
			int fontSize = config.getInt("guiAsciiPrinterFontSize",10);
			int fontType = Font.PLAIN;
			String fontTypeAsString = config.getString("guiAsciiPrinterFontType","normal");
			if (fontTypeAsString.equalsIgnoreCase("bold")) {
				fontType = Font.BOLD;
			} else if (fontTypeAsString.equalsIgnoreCase("italic")) {
				fontType = Font.ITALIC;				
			}
			font = new Font(fontAsString, fontType, fontSize);
		}
	}

	public void printText(Vector v, boolean feedpad) {
		for (int i = 0; i < v.size(); i++) {
			String text = (String)v.elementAt(i);
			JPanel textPanel = getTextPanel(text);
			PanelRenderer.render(attributeSet, printService, textPanel);
		}
	}

	private JPanel getTextPanel(String text) {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(2,2,2,2);
		gridBagConstraints.weightx = 1; 
		gridBagConstraints.weighty = 0;
		gridBagConstraints.gridheight = 1; 
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// Lines are stacked in one column, one grid row each, anchored to the top-left.
		Vector lines = AppUtils.splitToVector(text, '\n');
		for (int i = 0; i < lines.size(); i++) {
			String line = (String) lines.elementAt(i);
			JLabel label = new JLabel(line);
			if (font!=null) {
				label.setFont(font);
			}
			panel.add(label, gridBagConstraints);
			gridBagConstraints.gridy++;
		}
		
		// A final empty label takes all the extra vertical space, which keeps the text at the top.
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridy++;
		panel.add(new JLabel(""), gridBagConstraints);
		
		panel.setBackground(Color.WHITE);
		
		panel.setVisible(true);
		panel.repaint();
		panel.validate();
		// The panel is shown in a dialog before it is returned and rendered.
		Dialogs.showPanel(panel, MessageType.mainFrame, " ", 2.0);
		return panel;
	}
}
