/*
 * Lists report types, each pairing a display title with an integer eventType, and maps a
 * constant's exact name back to the constant.
 */
package unnamed;

public enum ReportType {
    
    FACTURI_EMISE("Facturi emise", 99),
    FACTURI_EMISE_ALTELE("Facturi emise", 0),
    FACTURI_PRIMITE_MARFA("Facturi primite", 66),
    FACTURI_PRIMITE_ALTELE("Facturi primite", 89),
    REGISTRU_CASA_INCASARE("Incasari clienti", 88),
    REGISTRU_CASA_PLATA("Registru casa / altele", 1),
    INCASARI_CLIENTI_DIRECT("Incasari clienti", 98),
    INCASARI_CLIENTI_ALTELE("Registru casa / altele", 86),
    PLATI_FURNIZORI("Plati furnizor", 97),

    FO_MARCAJ("Marcaj produse", 1001),
    FO_RETUR_PRODUS("Retur produse", 1002),
    FO_DELETE_ORDER("Sters nota", 1003),
    FO_TRANSFER("Transfer produs intre mese", 1004),
    FO_NOTA("Emis nota", 1005),
    FO_BON_FISCAL("Bon fiscal", 1006),
    /**
     * Declaration order does not follow eventType here, since FO_PROTOCOL (1008) comes before
     * FO_RAPORT (1007), so ordinal() cannot stand in for eventType.
     */
    FO_PROTOCOL("Protocol", 1008),
    FO_RAPORT("Raport", 1007);

    /**
     * title is not unique: both FACTURI_EMISE and FACTURI_EMISE_ALTELE use "Facturi emise", for
     * example. eventType values are all distinct across the constants.
     */
    String title;
    public Integer eventType;

    ReportType(String title, Integer eventType) {
        this.title = title;
        this.eventType = eventType;
    }

    /**
     * Matches the exact, case-sensitive constant name. Any unmatched string returns null instead
     * of throwing as valueOf does, while a null argument makes the string switch throw
     * NullPointerException.
     */
    public static ReportType fromName(String s) {
        switch (s) {
            case "FACTURI_EMISE": return FACTURI_EMISE;
            case "FACTURI_EMISE_ALTELE": return FACTURI_EMISE_ALTELE;
            case "FACTURI_PRIMITE_MARFA": return FACTURI_PRIMITE_MARFA;
            case "FACTURI_PRIMITE_ALTELE": return FACTURI_PRIMITE_ALTELE;
            case "REGISTRU_CASA_INCASARE": return REGISTRU_CASA_INCASARE;
            case "REGISTRU_CASA_PLATA": return REGISTRU_CASA_PLATA;
            case "INCASARI_CLIENTI_DIRECT": return INCASARI_CLIENTI_DIRECT;
            case "INCASARI_CLIENTI_ALTELE": return INCASARI_CLIENTI_ALTELE;
            case "PLATI_FURNIZORI": return PLATI_FURNIZORI;
            case "FO_MARCAJ": return FO_MARCAJ;
            case "FO_RETUR_PRODUS": return FO_RETUR_PRODUS;
            case "FO_DELETE_ORDER": return FO_DELETE_ORDER;
            case "FO_TRANSFER": return FO_TRANSFER;
            case "FO_NOTA": return FO_NOTA;
            case "FO_BON_FISCAL": return FO_BON_FISCAL;
            case "FO_PROTOCOL": return FO_PROTOCOL;
            case "FO_RAPORT": return FO_RAPORT;
        }
        return null;
    }
}
