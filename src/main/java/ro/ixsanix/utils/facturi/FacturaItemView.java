package ro.ixsanix.utils.facturi;

import lombok.Builder;
import lombok.Getter;

/**
 * An item of an issued invoice as it is shown and exported: values without VAT, the VAT rate as a fraction (0.19).
 */
@Getter
@Builder
public class FacturaItemView {
	private int idProduct;
	private int idMagazie;
	private String produs;
	/** the product's second line, in full */
	private String produsLine2Full;
	private double cantitate;
	private double ppuFaraTva;
	private double cotaTva;
	private double valoare;
	private double valoareTva;
	private double valoareCuTva;
}
