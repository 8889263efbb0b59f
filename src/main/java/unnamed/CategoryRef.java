package unnamed;

import java.util.Date;

/**
 * A section of the catalog (categories table); a category is one too, with its own fields.
 */
public class CategoryRef {
	public int id;
	public String name;
	/** 1 active, 2 deleted */
	public int status = 1;
	public Date lastUpdated;
	/** a category's code in the accounting export */
	public String code;

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((CategoryRef) o).id == id;
	}

	public int hashCode() {
		return id;
	}
}
