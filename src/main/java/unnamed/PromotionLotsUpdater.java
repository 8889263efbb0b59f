/*
 * Keeps owner.lotsInPromotion in step with a JSON string set fetched once a minute from the
 * configured URL. If that URL fails Validators.correctString when the thread starts, the thread
 * ends at once. Each round first removes keys missing from the new set, then maps every new lot to
 * itself. Errors are logged, and the round is retried after the sleep.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Set;

import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

final class PromotionLotsUpdater extends Thread {
	private ErpSapRpssSync owner;

	PromotionLotsUpdater(ErpSapRpssSync _creator) {
		super();
		this.owner = _creator;
	}

	@Override
	public final void run() {
		if (Validators.correctString(owner.config.getLotsInPromotionURL())) {
			while (true) {
				try {
				String callBack = HttpUtils.fetch(owner.config.getLotsInPromotionURL());
				Type stringSetType = new StringSetTypeToken().getType();
				Set<String> newLots = (Set<String>) AppUtils.fromJson(callBack, stringSetType);
				for (String an : owner.lotsInPromotion.keySet()) {
					if (newLots.contains(an) == false) {
						owner.lotsInPromotion.remove(an);
					}
				}
				for (String na : newLots) {
					owner.lotsInPromotion.put(na, na);
				}
				} catch (RuntimeException e) {
					Logger.logError(owner, "Loturile in promotie nu pot fi citite", e);
				}
				try {
					sleep(1 * 60 * 1000);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
