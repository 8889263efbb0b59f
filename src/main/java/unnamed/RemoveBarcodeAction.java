/*
 * Asks the user for a barcode, looks up its product in the catalog and runs the catalog's
 * remove-barcode statement for that product inside a transaction. It then reloads the prices
 * report. An unknown barcode shows an error and stops before any database work.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JOptionPane;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.nomenclatura.db.CategoriesImpl;
import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;
import ro.prinezo.utils.noarch.Logger;

public final class RemoveBarcodeAction implements ActionListener
{
    private Component component;
    private PricesReport report;

    public RemoveBarcodeAction(PricesReport parent, Component component)
    {
        this.report = parent;
        this.component = component;
    }

    @Override
    public final void actionPerformed(ActionEvent ae)
    {
        String barcode = JOptionPane.showInputDialog(this.component,DialogOption.codBare,"");
        Product product;
        
        if ((product = ProductCatalog.getInstance().findProductByBarcode(barcode))== null)
        {
            Dialogs.showMessage(this.component,DialogOption.codIncorect,DialogOption.nuPotContinua);
            return;
        }

        ProductCatalog catalog = ProductCatalog.getInstance();
        int productId = product.getId();
        // sterge codul de bare al produsului, in tranzactie
        try {
            CategoriesImpl categories = catalog.getCategories();
            // Both statement parameters take the same product id.
            categories.removeBarcodeStatement.setInt(1, productId);
            categories.removeBarcodeStatement.setInt(2, productId);
            categories.removeBarcodeStatement.execute();
            // Commit follows execute; an SQLException from either step lands in the catch block,
            // which rolls back.
            TransactionManager.getInstance().commit();
        }
        catch (SQLException e)
        {
            Logger.logException(catalog, e);
            try {
                TransactionManager.getInstance().rollback();
            }
            catch (SQLException e1)
            {
                // A failed rollback is only logged, and control still reaches release.
                Logger.logException(catalog, e1);
            }
        }
        finally
        {
            // The transaction is released on every path, success or failure.
            TransactionManager.getInstance().release();
        }
        
        // Runs even when the removal failed, because the exception is only logged.
        this.report.reload();
    }
}
