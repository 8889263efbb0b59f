package unnamed;

public class PaymentType {
	public int id;
	public String label;
	/** the code of the payment on the fiscal printer */
	public String ecrMapping;
	/** paid by a document (invoice), not at the counter */
	public boolean documentDePlata;

	public boolean equals(Object o) {
		return o instanceof PaymentType && ((PaymentType) o).id == id;
	}

	public int hashCode() {
		return id;
	}

	public String toString() {
		return label;
	}
}
