/*
 * A currency's id and code, as CurrenciesLoader fills them.
 */
package unnamed;

public class CurrencyEntity {
	public int id;
	public String code;
}
