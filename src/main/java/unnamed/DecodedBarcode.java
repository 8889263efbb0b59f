package unnamed;

import java.util.Date;

/** What a barcode holds; only a scale barcode has weight, batch and expiry. */
public class DecodedBarcode {
	public String productCode;
	public Double weight;
	public String batch;
	public Date expiryDate;
	boolean scaleBarcode;

	public boolean isScaleBarcode() {
		return scaleBarcode;
	}

	@Override
	public String toString() {
		return "DecodedBarcode{productCode='" + productCode + "', weight=" + weight + ", batch='" + batch + "', expiryDate=" + expiryDate + ", scaleBarcode=" + scaleBarcode + '}';
	}
}
