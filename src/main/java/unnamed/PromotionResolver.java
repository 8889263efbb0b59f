package unnamed;

import java.util.Date;

/**
 * Finds the promotion a sold lot gets (set on RestLogic by the ERP sync).
 */
public interface PromotionResolver {
	/**
	 * @return the promotion id, or -1
	 */
	int findPromotionId(String lotAndExpiry, Date expireDate);

	boolean isPromotionName(String name);
}
