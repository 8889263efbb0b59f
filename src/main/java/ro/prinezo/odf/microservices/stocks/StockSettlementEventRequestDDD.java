package ro.prinezo.odf.microservices.stocks;

import java.time.LocalDateTime;
import java.util.List;

import lombok.Builder;
import lombok.Data;

import ro.prinezo.odf.gearbox.common.ODFId;

/**
 * The quantities of a product in the stores of a venue, at a date.
 */
@Data
@Builder(setterPrefix = "set")
public class StockSettlementEventRequestDDD {
    private ODFId productId;
    private ODFId venueId;
    private LocalDateTime eventDate;
    /**
     * One entry per store. eventDate is a LocalDateTime and carries no time zone.
     */
    private List<StockInfoItemDDD> stockInStores;
}
