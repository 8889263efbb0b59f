/*
 * Action bound to one IntrariClienti view; running it passes that view to the static
 * IntrariClienti.reload.
 */
package unnamed;

import ro.ixsanix.pontaj.gui.IntrariClienti;

public final class IntrariClientiRefreshAction implements Action {

	private IntrariClienti owner;

	public IntrariClientiRefreshAction(IntrariClienti view) {
		this.owner = view;
	}

	@Override
	public final void run() {
		IntrariClienti.reload(owner);
	}
}
