/*
 * Base Swing screen for adding or editing one item. A subclass supplies the main form through
 * createMainPanel and an optional extra button, and buildLayout stacks that form above a titled
 * row of save/add, delete, reset and back buttons. Each button gets a listener object constructed
 * with this panel, while onSave, onDelete, onReset and onBack are left abstract for subclasses.
 * buildLayout must run before updateSaveButtonText, which relabels the save button.
 */
package ro.ixsanix.utils.gui.table;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import unnamed.AddEditAction;
import unnamed.BackActionListener;
import unnamed.DeleteActionListener;
import unnamed.DialogOption;
import unnamed.ResetActionListener;
import unnamed.SaveActionListener;
import unnamed.ScreenPanel;

public abstract class AbstractAddEditPanel extends ScreenPanel {

    protected AddEditAction action;

    private JButton _deleteButton = null;
    private JButton _saveButton = null;
    private JButton _resetButton = null;
    private JButton _backButton = null;

    @Override
    public void doStuff() {
    }

    /**
     * Only stores the action; nothing in this class reads it or checks it for null.
     */
    public final void setAction(AddEditAction action) {
        this.action = action;
    }

    /**
     * Throws NullPointerException if called before buildLayout, since _saveButton is null until
     * then. A non-null edited object selects the save label and null selects the add label, which
     * is also the label buildLayout starts with.
     */
    public final void updateSaveButtonText(Object edited) {
        if (edited != null) {
            _saveButton.setText(DialogOption.salveaza);
        } else {
            _saveButton.setText(DialogOption.adauga);
        }
    }

    public abstract JPanel createMainPanel();

    /**
     * Asks the subclass for its main panel first, then builds the button row. Each call creates
     * new buttons and replaces the button fields.
     */
    protected final void buildLayout() {
        JPanel panel = createMainPanel();
        JPanel buttonsPanel;

        {
            JPanel buttons = new JPanel(new GridBagLayout());

            GridBagConstraints gbc = new GridBagConstraints();
            gbc.insets = new Insets(0, 2, 0, 2);
            gbc.anchor = GridBagConstraints.CENTER;
            gbc.fill = GridBagConstraints.NONE;
            gbc.weightx = 0;
            gbc.weighty = 0;
            gbc.gridheight = 1;
            gbc.gridwidth = 1;
            gbc.gridy = 0;
            gbc.gridx = 0;

            JButton tempButton;

            // An extra button takes column 0 and shifts the rest by two. With it, save, delete,
            // reset and back sit in columns 2 to 5; without it, in columns 0 to 3.
            if ((tempButton = createExtraButton()) != null) {
                buttons.add(tempButton, gbc);
                gbc.gridx += 2;
            }

            _saveButton = new JButton(DialogOption.adauga);
            _saveButton.addActionListener(new SaveActionListener(this));
            buttons.add(_saveButton, gbc);
            gbc.gridx++;

            _deleteButton = new JButton(DialogOption.sterge);
            _deleteButton.addActionListener(new DeleteActionListener(this));
            buttons.add(_deleteButton, gbc);
            gbc.gridx++;

            _resetButton = new JButton("Valori initiale");
            _resetButton.addActionListener(new ResetActionListener(this));
            buttons.add(_resetButton, gbc);

            gbc.gridx++;
            _backButton = new JButton(DialogOption.inapoi);
            _backButton.addActionListener(new BackActionListener(this));
            buttons.add(_backButton, gbc);

            buttons.setBorder(new TitledBorder(DialogOption.actiuni));

            buttonsPanel = buttons;
        }

        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(2, 0, 2, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;

        // The main panel takes all extra height through weighty 1, while the button row below gets
        // weighty 0 and keeps its preferred height; both stretch to the full width.
        gbc.weighty = 1;
        add(panel, gbc);

        gbc.gridy++;
        gbc.weighty = 0;
        add(buttonsPanel, gbc);
    }

    public abstract void onSave();

    public abstract void onDelete();

    public abstract void onReset();

    public abstract void onBack();

    /**
     * May return null, in which case buildLayout adds no extra button and the standard buttons
     * start at column 0.
     */
    public abstract JButton createExtraButton();

}
