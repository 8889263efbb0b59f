package unnamed;

/**
 * A kind of subscription (acces_tip_abonament): the product it is sold as, its schedule and its days.
 */
public class ContractType implements Comparable<ContractType> {
	public int id;
	public String contractName;
	public int productId;
	public int scheduleId;
	/** -1 for no limit */
	public int maxUsages;
	/** the days before its end a period is in its window */
	public int windowUnits;
	/** the grace days after its end */
	public int durationUnits;
	/** the days a period is valid */
	public int price;

	@Override
	public int compareTo(ContractType o) {
		return String.valueOf(contractName).compareTo(String.valueOf(o.contractName));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ContractType && ((ContractType) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public String toString() {
		return contractName;
	}
}
