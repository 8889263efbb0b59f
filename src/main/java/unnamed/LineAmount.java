/*
 * Holder for a labelled amount and total; both start at zero, while the label starts null.
 */
package unnamed;

public final class LineAmount {
   
    public double amount;
    public double total;
    public String label;
    
    public LineAmount() {
        this.amount = 0.0d;
        total = 0.0d;
    }
}
