package unnamed;

import java.util.Map;
import java.util.Vector;

/**
 * A line of a kitchen ticket (bon) as the printers get it: a product and the products that go with it.
 */
public class BonLine {
	public String quantity;
	public String name;
	/** the value of the line */
	public String total;
	/** printed before the name (the product type); may be null */
	public String title;
	/** the preparation note; may be null */
	public String note;
	public int groupId;
	/** the groups into whose last line this line is merged */
	public Vector<Integer> groupIds;
	/** the products that go with this one */
	public Vector<BonLine> items = new Vector<BonLine>();
	/** the label fields of the product */
	public Map<LabelField, String> attributes;

	/**
	 * Takes the other line in as one of the products that go with this one.
	 */
	public void merge(BonLine other) {
		items.add(other);
		items.addAll(other.items);
	}
}
