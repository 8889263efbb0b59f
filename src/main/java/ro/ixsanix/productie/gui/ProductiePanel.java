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
    private String masa;
    private String ospatar;
    public long lastAction = System.currentTimeMillis();
    public boolean isFocused = false;
    public ProductItem currentItem;
    public boolean selected=false;

    public ProductiePanel() {
        super();

        logic = ProductieLogic.getInstance();

        Thread t = new TimeoutThread(this);
        t.setName("ProductieTimeoutThread");
        if(ProductieLogic.getInstance().timeout > 0)
        {
            t.start();
        }
    }

    @Override
    public final Vector getRows() {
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
        c.weightx = 1.0;

        {
            ProductiePanel self = this;
            JPanel buttonsPanel = new JPanel(new GridBagLayout());
            GridBagConstraints c1 = new GridBagConstraints();
            c1.weightx = 1.0;
            c1.weighty = 1.0;
            c1.anchor = GridBagConstraints.CENTER;
            c1.fill = GridBagConstraints.BOTH;
            c1.insets = new Insets(2, 2, 2, 2);
            c1.gridx = 0;
            c1.gridy = 0;
            c1.gridwidth = 5;

            self.productName = new JLabel();
            self.productName.setFont(new Font(null, Font.PLAIN, 24));
            self.productName.setForeground(Color.RED);
            buttonsPanel.add(self.productName, c1);
            c1.gridwidth = 1;

            c1.gridy++;
            c1.gridx = 0;
            self.invertSelection = new JButton("De/Select");
            self.invertSelection.addActionListener(new InvertSelectionListener(self));
            buttonsPanel.add(self.invertSelection, c1);
            c1.gridx++;
            self.mese = new JButton(DialogOption.mese);
            self.mese.addActionListener(new MeseActionListener(self));
            buttonsPanel.add(self.mese, c1);
            c1.gridx++;
            self.detalii = new JButton(DialogOption.detalii);
            self.detalii.addActionListener(new DetailsActionListener(self));
            buttonsPanel.add(self.detalii, c1);
            c1.gridx++;

            self.accept = new JButton("Accept");
            self.accept.addActionListener(new AcceptActionListener(self));
            buttonsPanel.add(self.accept, c1);

            c1.gridy++;
            c1.gridx = 0;
            self.refuz = new JButton("Refuz");
            self.refuz.addActionListener(new RefuseActionListener(self));
            buttonsPanel.add(self.refuz, c1);
            c1.gridx++;
            self.start = new JButton("Incep");
            self.start.addActionListener(new StartActionListener(self));
            buttonsPanel.add(self.start, c1);
            c1.gridx++;
            self.terminata = new JButton("Terminata");
            self.terminata.addActionListener(new FinishedActionListener(self));
            buttonsPanel.add(self.terminata, c1);
            c1.gridx++;
            self.servita = new JButton("Servita");
            self.servita.addActionListener(new ServedActionListener(self));
            buttonsPanel.add(self.servita, c1);

            buttonsPanel.setBorder(new TitledBorder(DialogOption.actiuni));
            pane.add(buttonsPanel, c);
        }
        return pane;
    }

    public final void refreshSelection()
    {
        for(Object e : this.tm.data)
        {
            if(e instanceof ProductItem)
            {
                ((ProductItem) e).selected=this.selected;
            }
        }
        tm.fireTableDataChanged();
    }
    public final void deselectAll() {
        selected=false;
        refreshSelection();
    }
    
    @Override
    public final ListTableModel createTableModel() {
        tm = new ListTableModel(new String[]{DialogOption.comanda},
                CommandLineArgs.getColumns(1), new ProductColumnModel());
        return tm;
    }

    @Override
    public void doStuff() {
        init();
        table.setFont(new Font(null, Font.PLAIN, 24));
        table.setTableHeader(null);
        table.setRowHeight(24);

        ProductRowHandler rowHandler = new ProductRowHandler(tm);
        MessageType.attach(table, rowHandler);

        table.addMouseListener(new ProductClickListener(this));
    }

    public final void loadTable(Vector idSectii, String masa, ProductieMain parent, String ospatar) {
        this.parent = parent;
        this.idSectii = idSectii;
        this.masa = masa;
        this.ospatar = ospatar;

        tm.setRows(getRows());

        // mark this table's new items in the given sections as seen
        try (PreparedStatement statement = logic.getDb().connection
                    .prepareStatement(new StringBuilder("update productie  set viewed = 9  where viewed = 1 and id_sectie in ")
                    .append(CommandLineArgs.toInClause((List) idSectii)).append(" and free1 = ?").toString())) {
            statement.setString(1, masa);
            statement.execute();
            logic.db.commit();
        } catch (SQLException e) {
            Logger.logException(logic, e);
            try {
                logic.db.rollback();
            } catch (SQLException e1) {
                Logger.logException(logic, e1);
            }
        } finally {
            logic.db.release();
        }
        lastAction = System.currentTimeMillis();
        isFocused = true;
        deselectAll();
    }

    public void backToOrders() {
        parent.showOrders();
        isFocused = false;
    }

    public void resetProduct() {
        productName.setText("");
        refresh();
    }

    @Override
    public Container getParent() {
        return parent;
    }

}
