/*
 * Builds a two-column form of six labelled inputs and two buttons, fills the product combo from
 * ProductCatalog, and saves the sheet through ProductCatalog in the TransactionManager
 * transaction. Saving parses the three amounts and the code, then commits; a NumberFormatException
 * or SQLException rolls back and shows its message. The static getters hand the panel's inputs to
 * code outside it.
 */
package ro.ixsanix.restaurant.modules.hotelanvelope;

import java.sql.SQLException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

import unnamed.AppUtils;
import unnamed.ClearFormListener;
import unnamed.DialogOption;
import unnamed.Dialogs;
import unnamed.ProductCatalog;
import unnamed.ProductDetails;
import unnamed.ProductEntry;
import unnamed.RefreshOnFocusListener;
import unnamed.ScreenPanel;
import unnamed.SearchEnterKeyListener;
import unnamed.TransactionManager;

/**
 * A tyre hotel sheet: Enter on its code loads it, "Fisa noua" starts a new one, "Salveaza" writes it.
 */
public class EditFisaPanel extends ScreenPanel {
	private final JTextField codeField = new JTextField(10);
	private final JComboBox<ProductEntry> entryCombo = new JComboBox<>();
	private final JTextField priceField = new JTextField(10);
	private final JTextField quantityField = new JTextField(10);
	private final JTextField weightField = new JTextField(10);
	private final JTextField descriptionField = new JTextField(30);

	@Override
	public void doStuff() {
		// With "wrap 2", each label and its input share one row, and the second column grows to
		// fill.
		setLayout(new MigLayout("wrap 2", "[right][grow,fill]"));
		String[] labels = { "Cod fisa", "Produs", "Pret", "Cantitate", "Greutate", "Descriere" };
		JComponent[] fields = { codeField, entryCombo, priceField, quantityField, weightField, descriptionField };
		// Labels and inputs are paired by index, so both arrays must keep the same order and
		// length.
		for (int i = 0; i < fields.length; i++) {
			add(new JLabel(labels[i]));
			add(fields[i]);
		}
		JButton clear = new JButton("Fisa noua");
		JButton save = new JButton(DialogOption.salveaza);
		// "skip" leaves the label column empty, so the two buttons sit side by side under the
		// inputs.
		add(clear, "skip, split 2");
		add(save);
		codeField.addKeyListener(new SearchEnterKeyListener(this));
		entryCombo.addFocusListener(new RefreshOnFocusListener(this));
		clear.addActionListener(new ClearFormListener(this));
		save.addActionListener(e -> save());
		// Fills the product combo once before the panel is used.
		refresh();
	}

	/** reads the products again */
	public void refresh() {
		// The previous choice is put back on the new model, so a refresh on focus does not reset
		// the user's pick.
		Object selected = entryCombo.getSelectedItem();
		entryCombo.setModel(new DefaultComboBoxModel<>(ProductCatalog.getInstance().getEntries()));
		entryCombo.setSelectedItem(selected);
	}

	private void save() {
		TransactionManager db = TransactionManager.getInstance();
		ProductEntry entry = (ProductEntry) entryCombo.getSelectedItem();
		// With no product chosen, nothing is parsed or written.
		if (entry == null) {
			Dialogs.showMessage(this, "Alegeti produsul", DialogOption.salveaza);
			return;
		}
		try {
			ProductDetails d = new ProductDetails();
			d.price = AppUtils.parseAmount(priceField.getText());
			d.quantity = AppUtils.parseAmount(quantityField.getText());
			d.weight = AppUtils.parseAmount(weightField.getText());
			d.description = descriptionField.getText();
			// The code is trimmed, so " 42 " saves sheet 42; an empty or non-numeric code throws
			// NumberFormatException and goes to the rollback.
			ProductCatalog.getInstance().save(Integer.parseInt(codeField.getText().trim()), entry, d);
			db.commit();
		} catch (NumberFormatException | SQLException e) {
			try {
				// A failed rollback is ignored so the user still sees the first error.
				db.rollback();
			} catch (SQLException ignored) {
			}
			Dialogs.showMessage(this, "Fisa nu a fost salvata: " + e.getMessage(), DialogOption.salveaza);
		}
	}

	public static JTextField getCodeField(EditFisaPanel panel) {
		return panel.codeField;
	}

	public static JComboBox<ProductEntry> getEntryCombo(EditFisaPanel panel) {
		return panel.entryCombo;
	}

	public static JTextField getPriceField(EditFisaPanel panel) {
		return panel.priceField;
	}

	public static JTextField getQuantityField(EditFisaPanel panel) {
		return panel.quantityField;
	}

	public static JTextField getWeightField(EditFisaPanel panel) {
		return panel.weightField;
	}

	public static JTextField getDescriptionField(EditFisaPanel panel) {
		return panel.descriptionField;
	}

	/**
	 * Returns the price input, not the product combo that comes right after the code in the
	 * layout.
	 */
	public static JTextField getNextFocusField(EditFisaPanel panel) {
		return panel.priceField;
	}

	public static EditFisaPanel getRefreshTarget(EditFisaPanel panel) {
		return panel;
	}
}
