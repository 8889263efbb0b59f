/*
 * Swing screen for the NativeOnline service. When doStuff runs, it puts titlePrefix in front of
 * the main frame title, subscribes a listener to the service's LOG events and lays out a message
 * area above two buttons, "Reincarca produse" and "Restart com". The text area field is private,
 * and other classes reach it through the static getMessages.
 */
package ro.ixsanix.restaurant.modules.nativeonline.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import unnamed.Lifecycle;
import unnamed.MessageType;
import unnamed.NativeOnlineEventListener;
import unnamed.NativeOnlineService;
import unnamed.ReloadProductsListener;
import unnamed.RestartComListener;
import unnamed.ScreenPanel;

public class NativeOnlineMain extends ScreenPanel implements
        Lifecycle {


    private JTextArea messages;
    private JButton reloadProduse;
    private JButton restartCom;
    public static String titlePrefix = "";

    @Override
    public void doStuff() {
        String initialTitle = MessageType.mainFrame.getTitle();
        // With titlePrefix "ttyS0=4800=1=casier1=eager" and a frame title "T", the frame title
        // becomes "ttyS0=4800=1=casier1=eager = T".
        MessageType.mainFrame.setTitle(titlePrefix + " = " + initialTitle);
        NativeOnlineService.getInstance().addObjectListener(new NativeOnlineEventListener(this), NativeOnlineService.LOG);

        // set panel controls
        GridBagConstraints c = new GridBagConstraints();
        setLayout(new GridBagLayout());

        c.fill = GridBagConstraints.BOTH;
        c.anchor = GridBagConstraints.CENTER;

        c.insets = new Insets(2, 2, 2, 2);
        c.weightx = 1;
        c.weighty = 1;

        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;

        // In row 0 the text area spans both columns with weightx and weighty of 1, so it takes the
        // extra width and height of the panel.
        messages = new JTextArea(20, 120);
        add(new JScrollPane(messages), c);

        // Row 1 gets weighty 0 so the text area keeps all vertical growth, and each button takes
        // one of the two columns. Reusing the one constraints object works because GridBagLayout
        // stores a copy at each add.
        c.weighty = 0;
        c.gridwidth = 1;
        c.gridy++;

        c.gridx = 0;

        reloadProduse = new JButton("Reincarca produse");
        reloadProduse.addActionListener(new ReloadProductsListener(this));
        add(reloadProduse, c);

        c.gridx++;
        restartCom = new JButton("Restart com");
        restartCom.addActionListener(new RestartComListener(this));
        add(restartCom, c);
    }

    @Override
    public final void release() {
    }

    public static JTextArea getMessages(NativeOnlineMain main) {
        return main.messages;
    }
}
