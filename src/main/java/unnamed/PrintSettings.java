/*
 * Holds process-wide print settings read from a SettingsStore. create builds the instance and
 * stores it, and getInstance returns it. The store is kept in a field after construction.
 */
package unnamed;

public final class PrintSettings {

    private static PrintSettings instance;
    private SettingsStore store;
    public int copiesBonComanda;
    
    public static synchronized PrintSettings getInstance() {
        // Returns null until create has run; each later create replaces the stored instance.
        return instance;
    }
    
    public static synchronized PrintSettings create(SettingsStore as) {
        return instance = new PrintSettings(as);
    }
    
    private PrintSettings(SettingsStore as) {
        this.store = as;
        
        // every print setting is read, only the order ticket copy count is kept
        store.getFont("bonFont", null);
        store.getFont("notaFont", null);
        store.getInt("bonLineFeed");
        store.getInt("charsPerLine");
        store.getInt("notaLineFeed");
        store.getProperty("notaPrintData");
        store.getInt("charactersPerPrintJob");
        store.getInt("secondsSleepBetweenPrintJobs");
        store.getInt("linesPerPrintJob");
        store.getInt("nrExemplareNotaPlata");
        copiesBonComanda = store.getInt("nrExemplareBonComanda");
    }
}
