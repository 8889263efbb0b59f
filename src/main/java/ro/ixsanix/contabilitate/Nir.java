package ro.ixsanix.contabilitate;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The goods received note (nir) of a purchase invoice.
 */
@Getter
@AllArgsConstructor
public class Nir {
	private int id;
}
