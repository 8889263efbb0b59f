/*
 * Key listener that reloads a prices report when Enter is released; typed and pressed events do
 * nothing.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import ro.ixsanix.restaurant.gui.admin.prices.PricesReport;

public final class EnterKeyReloadListener  implements KeyListener
{
    private PricesReport report;

    public EnterKeyReloadListener(PricesReport report) {
        this.report = report;
    }

    //--- KeyListener interface
    @Override
    public final void keyTyped(KeyEvent e)
    {}
    
    @Override
    public final void keyPressed(KeyEvent e)
    {}
    
    @Override
    public final void keyReleased(KeyEvent e)
    {
        switch (e.getKeyCode())
        {
            // Only the Enter key code triggers a reload; every other key falls to the default
            // branch and is ignored.
            case KeyEvent.VK_ENTER:
                this.report.reload();
                break;
                
            default:
                break;
        }
    }
}
