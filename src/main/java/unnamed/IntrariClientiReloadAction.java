package unnamed;

import ro.ixsanix.pontaj.gui.IntrariClienti;

public final class IntrariClientiReloadAction implements Action {

    private IntrariClienti owner;
    
    public IntrariClientiReloadAction(IntrariClienti intrariclienti) {
    	owner = intrariclienti;
    }

    @Override
    public final void run() {
        IntrariClienti.reload(owner);
    }
}
