package unnamed;

/**
 * A product as a choice of a list: its id and label.
 */
public class ProductEntry {
	public final int id;
	public final String label;

	public ProductEntry(int id, String label) {
		this.id = id;
		this.label = label;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ProductEntry && ((ProductEntry) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public String toString() {
		return label;
	}
}
