/*
 * Data holder for a client: identity fields, a discount value, a keyed balance table and tax
 * component values. equals and hashCode use only clientId, idPF, clientName and casCode, so beans
 * that differ only in balances, card code, discount or tax values still compare equal.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;

import ro.ixsanix.restaurant.base.ImpozitComponents;

public class ClientBean {
	public Integer clientId;
	public Integer idPF;
	public String clientName;
	public String casCode;
	String cardCode;
	public double availableDiscountBeforeNota;
	/**
	 * Hashtable rejects null keys and values, so putSold and getSold throw NullPointerException
	 * for a null key.
	 */
	Hashtable<String, Double> sold = new Hashtable();
	public Map<ImpozitComponents, Double> impozitValues;

	public final void putSold(String key, double amount) {
		this.sold.put(key, amount);
	}

	public final Double getSold(String key) {
		// Returns null, not zero, when nothing is stored under the key.
		return this.sold.get(key);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o != null && this.getClass() == o.getClass()) {
			ClientBean that = (ClientBean)o;
			return Objects.equals(this.clientId, that.clientId) && Objects.equals(this.idPF, that.idPF) && Objects.equals(this.clientName, that.clientName) && Objects.equals(this.casCode, that.casCode);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields that equals compares, so equal beans get equal hash codes.
		return Objects.hash(this.clientId, this.idPF, this.clientName, this.casCode);
	}

	@Override
	public String toString() {
		// The sold table is printed under the label "solduri".
		return "ClientBean{clientId=" + this.clientId + ", idPF=" + this.idPF + ", clientName='" + this.clientName + '\'' + ", casCode='" + this.casCode + '\'' + ", cardCode='" + this.cardCode + '\'' + ", availableDiscountBeforeNota=" + this.availableDiscountBeforeNota + ", solduri=" + this.sold + ", impozitValues=" + this.impozitValues + '}';
	}
}
