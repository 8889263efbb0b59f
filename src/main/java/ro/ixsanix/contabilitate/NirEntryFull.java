package ro.ixsanix.contabilitate;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A line of a goods received note (nir_items): a stock item into a store, at its purchase value and its retail value with VAT.
 */
@Getter
@AllArgsConstructor
public class NirEntryFull {
	private int idMagazie;
	private int idTva;
	private int ingredientId;
	private boolean retur;
	private double valoareCumparare;
	private double valoareaLaPretAmanuntCuTva;
	private String denumireProdus;
	private String um;
	private double cant;
}
