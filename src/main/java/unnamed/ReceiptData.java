/*
 * Plain holder for a receipt's title, four text lines, footer, bold flag and printed flag.
 */
package unnamed;

public final class ReceiptData {

    public String title;
    public String line1;
    public String line2;
    public String line3;
    public String line4;
    public String footer;
    public boolean printed;
    public boolean bold;
    
    /**
     * printed is set to false and then to true, so a receipt built this way starts marked as
     * printed, while the full constructor leaves it false.
     */
    public ReceiptData() {
        printed = false;
        printed = true;
    }

    public ReceiptData(String title, String line1, String line2, String line3, String line4, String footer, boolean bold) {
        printed = false;
        this.title = title;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.footer = footer;
        this.bold = bold;
    }
}
