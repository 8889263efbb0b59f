package ro.prinezo.odf.microservices.stocks;

import lombok.Builder;
import lombok.Data;

/**
 * The quantity of a product in a store.
 */
@Data
@Builder(setterPrefix = "set")
public class StockInfoItemDDD {
    private String store;
    private double total;
    private double canSell;
}
