/*
 * Checks the tip each TIPS_TYPE computes from its setting and a bill total.
 */
package ro.ixsanix.restaurant.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TipsTypeTest {
	@Test
	void tipsOfEachType() {
		// 87 plus 10% is 95.7, rounded to 96: the tip is 96 - 87
		assertEquals(9.0, TIPS_TYPE.PROCENT.computeTips(10, 87, 2));
		assertEquals(5.56, TIPS_TYPE.VALORIC.computeTips(5.555, 87, 2));
		// REST_LA tips the gap up to the target, 100 - 87.3 = 12.7, and nothing when the target is
		// below the bill.
		assertEquals(12.7, TIPS_TYPE.REST_LA.computeTips(100, 87.3, 2));
		assertEquals(0.0, TIPS_TYPE.REST_LA.computeTips(80, 87.3, 2));
	}
}
