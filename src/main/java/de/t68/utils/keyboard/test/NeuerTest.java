/*
 * Shows a text area above an on-screen keyboard that starts with the layout the shared LanguageMap
 * gives for the th/TH locale. A combo box above the keyboard lists every key of that map. The
 * keyboard is built with the text area as its target, and the combo box's listener receives the
 * box, the map and the keyboard.
 */
package de.t68.utils.keyboard.test;

import de.t68.utils.keyboard.KeyboardLayout;
import de.t68.utils.keyboard.LanguageMap;
import de.t68.utils.keyboard.VKeyboard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import unnamed.LanguageItemListener;

/**
 * Test class for keyboard display and functionality.
 *
 */
public class NeuerTest {

  public static void main(String[] args) {
    showVirtualKeyboard();
  }
  
  private static void showVirtualKeyboard () {
    JFrame jf = new JFrame ();

    JPanel jp = new JPanel (new BorderLayout ());
    
    JTextComponent jtf = new JTextArea (10, 80);
    jtf.setFont (new Font ("Lucida", Font.PLAIN, 20));
    // BorderLayout stretches a NORTH component to the container width, so only the height of 200
    // takes effect here.
    jtf.setPreferredSize (new Dimension (20, 200));
    
    jf.getContentPane ().setLayout (new BorderLayout ());
    jf.getContentPane ().add (jp, BorderLayout.CENTER);

    LanguageMap lm = LanguageMap.getInstance ();
    KeyboardLayout kl = lm.getKeyboardLayoutForLocale ("th", "TH");
    VKeyboard vkbd = new VKeyboard (kl, jtf);
    
    JPanel vkPanel = new JPanel (new BorderLayout ());
    vkPanel.add (vkbd.getKeyPanel (), BorderLayout.CENTER);
    
    JComboBox jcb = new JComboBox (new Vector<> (lm.keySet ()));
    // Because the box cannot take focus, clicking it leaves focus on the text area.
    jcb.setFocusable (false);
    
    JPanel selectPanel = new JPanel (new FlowLayout ());
    selectPanel.setBorder (BorderFactory.createEmptyBorder (5, 10, 5, 20));
    selectPanel.add (jcb);
    
    vkPanel.add (selectPanel, BorderLayout.NORTH);
    
    // The first locale string is selected before the listener is added, so this initial choice
    // does not reach the listener.
    jcb.setSelectedItem (kl.getLocaleString ().get (0));
    jcb.addItemListener (new LanguageItemListener (jcb, lm, vkbd));
    
    jp.add (jtf, BorderLayout.NORTH);
    jp.add (vkPanel, BorderLayout.CENTER);

    jf.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
    jf.pack ();
    jf.setVisible (true);

  } // ----------------------------------------------------------------------

} // END
