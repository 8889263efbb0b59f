/*
 * Opens a window with a single-line text field above a scrollable text pane, and appends
 * timestamped lines to that pane through showText. Each component is created on the first call to
 * its getter and the same instance is returned afterwards, so start and the listener can ask for
 * them in any order. The field's key listener is handed this controller, which gives it access to
 * showText.
 */
package de.t68.utils.keyboard.test;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;

import unnamed.EventLogKeyListener;

public class EventTest {
  
  protected JScrollPane eventLogPane = null;
  protected JTextPane eventLogTexts = null;
  protected JTextField  textField = null;
  /**
   * The pattern gives hours, minutes, seconds and milliseconds, for example 09:05:07-003, with no
   * separator before the text that follows it.
   */
  protected DateFormat    dateFormat
      = new SimpleDateFormat ("HH:mm:ss-SSS");

  public static void main(String[] args) {
    EventTest controller = new EventTest ();
    controller.start ();

  }

  private void start() {
    JFrame frame = new JFrame ("EventTest frame");
    frame.getContentPane ().setLayout (new BorderLayout ());
    frame.getContentPane ().add (getTextField (), BorderLayout.NORTH);
    frame.getContentPane ().add (getEventLogPane (), BorderLayout.CENTER);
    frame.pack ();
//Enable class to respond to the close buttons:
    frame.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
    frame.setVisible (true);
  }

  public JComponent getEventLogPane () {
    if (eventLogPane == null) {
      eventLogPane = new JScrollPane (getEventLogTexts ());
    }
    return eventLogPane;
  }
  public JTextPane getEventLogTexts () {
    if (eventLogTexts == null) {
      eventLogTexts = new JTextPane ();
      eventLogTexts.setPreferredSize (new Dimension (400, 250));
    }
    return eventLogTexts;
  }
  public JTextField getTextField () {
    if (textField == null) {
      textField = new JTextField (40);
      textField.addKeyListener (new EventLogKeyListener (this));
    }
    return textField;
  }
  
  protected String timeStamp () {
    return dateFormat.format (new Date ()); 
  }
  /**
   * Inserting at the current length always appends at the end. Because the newline comes first,
   * the log starts with an empty line and each entry sits on its own line.
   */
  public void showText (String text) {
    try {
      int offset = getEventLogTexts ().getDocument ().getLength ();
      getEventLogTexts ().getDocument ().insertString (offset, "\n"
          + timeStamp ()
          + text, null);
    }
    catch (BadLocationException e) {
      // The error is printed to standard error and that entry is dropped.
      System.err.println (e);
    }
  }

} // END
