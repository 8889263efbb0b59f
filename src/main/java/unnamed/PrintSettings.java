package unnamed;

public final class PrintSettings {

    private static PrintSettings instance;
    private SettingsStore store;
    public int copiesBonComanda;
    
    public static synchronized PrintSettings getInstance() {
        return instance;
    }
    
    public static synchronized PrintSettings create(SettingsStore as) {
        return instance = new PrintSettings(as);
    }
    
    private PrintSettings(SettingsStore as) {
        this.store = as;
        
        PrintSettings _settings = this;
        // every print setting is read, only the order ticket copy count is kept
        _settings.store.getFont("bonFont", null);
        _settings.store.getFont("notaFont", null);
        _settings.store.getInt("bonLineFeed");
        _settings.store.getInt("charsPerLine");
        _settings.store.getInt("notaLineFeed");
        _settings.store.getProperty("notaPrintData");
        _settings.store.getInt("charactersPerPrintJob");
        _settings.store.getInt("secondsSleepBetweenPrintJobs");
        _settings.store.getInt("linesPerPrintJob");
        _settings.store.getInt("nrExemplareNotaPlata");
        _settings.copiesBonComanda = _settings.store.getInt("nrExemplareBonComanda");
    }
}
