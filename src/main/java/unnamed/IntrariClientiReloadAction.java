/*
 * Reloads the owning client entries view through IntrariClienti.reload when run.
 */
package unnamed;

import ro.ixsanix.pontaj.gui.IntrariClienti;

public final class IntrariClientiReloadAction implements Action {

    private IntrariClienti owner;
    
    public IntrariClientiReloadAction(IntrariClienti view) {
    	owner = view;
    }

    @Override
    public final void run() {
        IntrariClienti.reload(owner);
    }
}
