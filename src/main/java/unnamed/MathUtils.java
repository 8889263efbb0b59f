package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {
	public static double round(double value, int decimals) {
		if(Double.isNaN(value) || Double.isInfinite(value))
			return value;
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}
}
