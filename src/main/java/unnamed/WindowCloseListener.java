/*
 * Window listener whose windowClosed handler does nothing, so closing the window triggers no
 * action through this listener.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {

    @Override
    public final void windowClosed(WindowEvent windowevent) {
    }
}
