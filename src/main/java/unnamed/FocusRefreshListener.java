package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;

/**
 * Listener folosit pt actualizarea rapoartelor la gain_focus
 */
public final class FocusRefreshListener implements FocusListener
{
    private PricesReport report;
    
    /** Creates a new instance of FocusRefreshListener
     * @param parent
     */
    public FocusRefreshListener(PricesReport parent)
    {
        this.report = parent;
    }
    
    //--- FocusListener interface
    @Override
    public final void focusGained(FocusEvent e)
    {
        PricesReport.getSearchField(this.report).refresh();
    }
    
    @Override
    public final void focusLost(FocusEvent e)
    {}
}
