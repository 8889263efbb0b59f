package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {
	/**
	 * @return a rate as a fraction: 19 and 0.19 both give 0.19
	 */
	public static double normalize(double rate) {
		return rate > 1 ? rate / 100 : rate;
	}

	public static double round(double value, int decimals) {
		if(Double.isNaN(value) || Double.isInfinite(value))
			return value;
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}
}
