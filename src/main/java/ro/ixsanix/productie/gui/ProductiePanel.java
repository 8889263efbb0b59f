/*
 * Lists the order items of one table for a set of sections and offers the actions for them.
 * loadTable must run first: it stores the sections, table, waiter and ProductieMain parent, then
 * loads the rows through logic.loadItems. It flags the table's new items in those sections as seen
 * in the database and leaves the panel focused with nothing selected. createBottomPanel builds a
 * product-name label and eight buttons, each bound to a listener that gets this panel. A
 * TimeoutThread is built for every instance, and the public fields lastAction, isFocused,
 * currentItem and selected are exposed for these collaborators.
 */
package ro.ixsanix.productie.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import ro.ixsanix.productie.ProductieType;
import ro.ixsanix.utils.gui.table.AbstractListPanel;
import ro.prinezo.utils.noarch.Logger;

import unnamed.AcceptActionListener;
import unnamed.CommandLineArgs;
import unnamed.DetailsActionListener;
import unnamed.DialogOption;
import unnamed.FinishedActionListener;
import unnamed.InvertSelectionListener;
import unnamed.ListTableModel;
import unnamed.MeseActionListener;
import unnamed.MessageType;
import unnamed.ProductColumnModel;
import unnamed.ProductClickListener;
import unnamed.ProductieLogic;
import unnamed.ProductItem;
import unnamed.ProductRowHandler;
import unnamed.RefuseActionListener;
import unnamed.ServedActionListener;
import unnamed.StartActionListener;
import unnamed.TimeoutThread;

public class ProductiePanel extends AbstractListPanel {

    ProductieLogic logic;
    public JLabel productName;
    /**
     * Section ids set by loadTable, used both for loading rows and for the IN clause of the
     * seen-update.
     */
    Vector idSectii;
    private JButton mese;
    private JButton accept;
    private JButton refuz;
    private JButton start;
    private JButton terminata;
    private JButton servita;
    private JButton detalii;
    private JButton invertSelection;
    ProductieMain parent;
    /**
     * Table identifier: filters the loaded items and is bound to free1 in the seen-update.
     */
    private String masa;
    private String ospatar;
    /**
     * Set at construction and reset each time loadTable finishes.
     */
    public long lastAction = System.currentTimeMillis();
    /**
     * True after loadTable and false again after backToOrders.
     */
    public boolean isFocused = false;
    public ProductItem currentItem;
    /**
     * One flag for the whole panel, copied onto every ProductItem by refreshSelection.
     */
    public boolean selected=false;

    public ProductiePanel() {
        super();

        logic = ProductieLogic.getInstance();

        Thread t = new TimeoutThread(this);
        t.setName("ProductieTimeoutThread");
        // The thread object is always created but only started when the configured timeout is
        // positive, so a timeout of zero or less leaves it idle.
        if(ProductieLogic.getInstance().timeout > 0)
        {
            t.start();
        }
    }

    @Override
    public final Vector getRows() {
        // Before loadTable runs, idSectii and masa are still null here.
        return logic.loadItems(idSectii, masa, new StringBuffer(), ProductieType.RESTAURANT, null);
    }

    @Override
    public final JPanel createBottomPanel() {
        JPanel pane = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.weightx = 0.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.CENTER;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(2, 2, 2, 2);
        c.gridx = 0;
        c.gridy = 0;
        // weightx is raised to 1.0 so the buttons panel stretches across the full width.
        c.weightx = 1.0;

        {
            JPanel buttonsPanel = new JPanel(new GridBagLayout());
            GridBagConstraints c1 = new GridBagConstraints();
            c1.weightx = 1.0;
            c1.weighty = 1.0;
            c1.anchor = GridBagConstraints.CENTER;
            c1.fill = GridBagConstraints.BOTH;
            c1.insets = new Insets(2, 2, 2, 2);
            c1.gridx = 0;
            c1.gridy = 0;
            // The label spans five columns, above the two rows of four buttons that follow.
            c1.gridwidth = 5;

            this.productName = new JLabel();
            this.productName.setFont(new Font(null, Font.PLAIN, 24));
            this.productName.setForeground(Color.RED);
            buttonsPanel.add(this.productName, c1);
            // Back to one cell per button for the rows below.
            c1.gridwidth = 1;

            c1.gridy++;
            c1.gridx = 0;
            this.invertSelection = new JButton("De/Select");
            this.invertSelection.addActionListener(new InvertSelectionListener(this));
            buttonsPanel.add(this.invertSelection, c1);
            c1.gridx++;
            this.mese = new JButton(DialogOption.mese);
            this.mese.addActionListener(new MeseActionListener(this));
            buttonsPanel.add(this.mese, c1);
            c1.gridx++;
            this.detalii = new JButton(DialogOption.detalii);
            this.detalii.addActionListener(new DetailsActionListener(this));
            buttonsPanel.add(this.detalii, c1);
            c1.gridx++;

            this.accept = new JButton("Accept");
            this.accept.addActionListener(new AcceptActionListener(this));
            buttonsPanel.add(this.accept, c1);

            c1.gridy++;
            c1.gridx = 0;
            this.refuz = new JButton("Refuz");
            this.refuz.addActionListener(new RefuseActionListener(this));
            buttonsPanel.add(this.refuz, c1);
            c1.gridx++;
            this.start = new JButton("Incep");
            this.start.addActionListener(new StartActionListener(this));
            buttonsPanel.add(this.start, c1);
            c1.gridx++;
            this.terminata = new JButton("Terminata");
            this.terminata.addActionListener(new FinishedActionListener(this));
            buttonsPanel.add(this.terminata, c1);
            c1.gridx++;
            this.servita = new JButton("Servita");
            this.servita.addActionListener(new ServedActionListener(this));
            buttonsPanel.add(this.servita, c1);

            buttonsPanel.setBorder(new TitledBorder(DialogOption.actiuni));
            pane.add(buttonsPanel, c);
        }
        return pane;
    }

    public final void refreshSelection()
    {
        // Only ProductItem rows take the flag; any other object in the data is skipped.
        for(Object e : this.tm.data)
        {
            if(e instanceof ProductItem)
            {
                ((ProductItem) e).selected=this.selected;
            }
        }
        // One data-changed event after the loop repaints every row at once.
        tm.fireTableDataChanged();
    }
    public final void deselectAll() {
        selected=false;
        refreshSelection();
    }
    
    @Override
    public final ListTableModel createTableModel() {
        // The model has a single column headed DialogOption.comanda; doStuff later removes the
        // header from view.
        tm = new ListTableModel(new String[]{DialogOption.comanda},
                CommandLineArgs.getColumns(1), new ProductColumnModel());
        return tm;
    }

    @Override
    public void doStuff() {
        init();
        table.setFont(new Font(null, Font.PLAIN, 24));
        // A null header hides the column title, and the row height of 24 matches the 24-point
        // font.
        table.setTableHeader(null);
        table.setRowHeight(24);

        // The row handler works on the same model tm that createTableModel assigned.
        ProductRowHandler rowHandler = new ProductRowHandler(tm);
        MessageType.attach(table, rowHandler);

        table.addMouseListener(new ProductClickListener(this));
    }

    public final void loadTable(Vector idSectii, String masa, ProductieMain parent, String ospatar) {
        this.parent = parent;
        this.idSectii = idSectii;
        this.masa = masa;
        this.ospatar = ospatar;

        // Rows are read before the update, so the table still shows the items this call then flags
        // as seen.
        tm.setRows(getRows());

        // mark this table's new items in the given sections as seen
        try (PreparedStatement statement = logic.getDb().connection
                    .prepareStatement(new StringBuilder("update productie  set viewed = 9  where viewed = 1 and id_sectie in ")
                    .append(CommandLineArgs.toInClause((List) idSectii)).append(" and free1 = ?").toString())) {
            // Only masa is a bound parameter; the section ids are joined into the SQL text through
            // toInClause.
            statement.setString(1, masa);
            statement.execute();
            // The update is committed at once so the new flag is stored before the panel moves on.
            logic.db.commit();
        } catch (SQLException e) {
            // A failed update is logged and rolled back, and the exception is not rethrown, so the
            // steps after the try still run.
            Logger.logException(logic, e);
            try {
                logic.db.rollback();
            } catch (SQLException e1) {
                Logger.logException(logic, e1);
            }
        } finally {
            // release runs on success and failure alike, giving back the connection from
            // logic.getDb().
            logic.db.release();
        }
        lastAction = System.currentTimeMillis();
        isFocused = true;
        // Each reload starts with the shared flag false and every item cleared.
        deselectAll();
    }

    public void backToOrders() {
        // parent is only set by loadTable, so this relies on loadTable having run first.
        parent.showOrders();
        isFocused = false;
    }

    public void resetProduct() {
        productName.setText("");
        refresh();
    }

    /**
     * Returns the ProductieMain passed to loadTable, not the Swing container, and null until then.
     */
    @Override
    public Container getParent() {
        return parent;
    }

}
