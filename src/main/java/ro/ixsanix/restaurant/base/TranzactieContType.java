package ro.ixsanix.restaurant.base;

/** Account type of a transaction (TranzactieData.contType); the code names no value. */
public enum TranzactieContType {
}
