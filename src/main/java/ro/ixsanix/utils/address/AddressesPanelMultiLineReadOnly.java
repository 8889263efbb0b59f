/*
 * Shows a client's addresses as a one-column list in a titled Swing panel, with a new-address
 * button and double-click handling on the table. reload replaces both address sources, the rows
 * fetched from AddressDao and the added vector. updateAllVisible rebuilds the displayed vector
 * from these two sources, leaves out entries marked modified, then refreshes the panel.
 * collectMatching searches both sources, and modified entries are included in that search.
 */
package ro.ixsanix.utils.address;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.gui.table.AbstractListPanel;

import unnamed.AddressDao;
import unnamed.AddressEntry;
import unnamed.AddressFilter;
import unnamed.AddressRowFactory;
import unnamed.DoubleClickListener;
import unnamed.ListTableModel;
import unnamed.NewAddressActionListener;
import unnamed.SelectableAddressEntry;

public class AddressesPanelMultiLineReadOnly extends AbstractListPanel {

    /**
     * Addresses loaded for the current client; reload replaces this vector, and it stays empty
     * when the client is null.
     */
    Vector<SelectableAddressEntry> fromDB = new Vector<>();
    public Vector<SelectableAddressEntry> added = new Vector<>();

    /**
     * Display list that getRows hands to the base panel; updateAllVisible clears and refills this
     * same Vector instance rather than replacing it.
     */
    public Vector<SelectableAddressEntry> allVisible = new Vector<>();

    @Override
    public final Vector getRows() {
        return allVisible;
    }

    @Override
    public void doStuff() {
        setBorder(new TitledBorder("Adrese"));
        init();
        table.addMouseListener(new DoubleClickListener(this, this));
    }

    @Override
    public final JPanel createBottomPanel() {
        final JPanel panel = new JPanel(new MigLayout("", "grow"));

        JButton newAddress = new JButton("Adresa noua");
        newAddress.addActionListener(new NewAddressActionListener(this));
        panel.add(newAddress, "grow,wrap");

        return panel;
    }

    @Override
    public final ListTableModel createTableModel() {
        this.tm = new ListTableModel(new String[]{"Adrese - dublu click pentru modificare"},
                new Class[]{String.class},
                new AddressRowFactory());
        return this.tm;
    }

    /**
     * Both sources are reset before fetching, so entries added earlier are dropped, and a null
     * client leaves the panel empty after the rebuild.
     */
    public final void reload(Client client) {
        this.fromDB = new Vector<>();
        this.added = new Vector<>();

        if (client != null) {
            this.fromDB = AddressDao.fetchByClient(client);
        }
        this.updateAllVisible();
    }

    private static void addMatching(AddressFilter filter, List<SelectableAddressEntry> source,
            List<AddressEntry> target) {
        for (SelectableAddressEntry e : source) {
            if (filter.matches(e)) {
                target.add(e);
            }
        }
    }

    /**
     * Unlike the display list, this checks every entry in fromDB and added, modified ones
     * included, with database entries first. Example: two database rows (one of them modified) and
     * one added row, all matching, give three results while the table shows two.
     */
    public final List<AddressEntry> collectMatching(AddressFilter filter) {
        List<AddressEntry> out = new ArrayList<>();
        addMatching(filter, this.fromDB, out);
        addMatching(filter, this.added, out);
        return out;
    }

    public static void refreshAllVisible(AddressesPanelMultiLineReadOnly panel) {
        panel.updateAllVisible();
    }

    public static JTable getTable(AddressesPanelMultiLineReadOnly panel) {
        return panel.table;
    }

    /**
     * An entry is shown only when its modified flag is false, with database entries placed before
     * added ones; refresh runs once the list is rebuilt.
     */
    public final void updateAllVisible() {
        this.allVisible.clear();
        for (SelectableAddressEntry element : this.fromDB) {
            boolean visible = true;
            if (element.modified) {
                visible = false;
            }
            if (visible) {
                this.allVisible.add(element);
            }
        }
        for (SelectableAddressEntry element : this.added) {
            boolean visible = true;
            if (element.modified) {
                visible = false;
            }
            if (visible) {
                this.allVisible.add(element);
            }
        }
        this.refresh();
    }
}
