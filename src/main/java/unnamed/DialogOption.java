/*
 * Holds, as string constants, the titles and button texts the dialogs use. Callers pass a field by
 * name, for example Dialogs.confirm gets confirmare as its title and Dialogs.showMessage gets
 * detalii. Changing a value changes every dialog or button that uses that field.
 */
package unnamed;

/**
 * The texts of the dialogs and buttons.
 */
public class DialogOption {
	public static final String actiuni = "Actiuni";
	public static final String actiuniUtilizatori = "Actiuni utilizatori";
	public static final String adauga = "Adauga";
	public static final String bon = "Bon";
	public static final String cantitate = "Cantitate";
	public static final String codBare = "Cod bare";
	public static final String codIncorect = "Cod incorect";
	public static final String codIntern = "Cod intern";
	public static final String comanda = "Comanda";
	/**
	 * Title of the yes/no questions that DeleteShiftListener and DeleteUserLogListener ask before
	 * deleting.
	 */
	public static final String confirmare = "Confirmare";
	public static final String data = "Data";
	public static final String denumire = "Denumire";
	/**
	 * Title of the message that DetailsActionListener.show opens.
	 */
	public static final String detalii = "Detalii";
	public static final String eroare = "Eroare";
	public static final String faraDescarcare = "Fara descarcare";
	public static final String inapoi = "Inapoi";
	public static final String mese = "Mese";
	public static final String modifica = "Modifica";
	public static final String nuPotContinua = "Nu pot continua";
	public static final String operatie = "Operatie";
	public static final String operatieEsuata = "Operatie esuata";
	public static final String operatieExecutata = "Operatie executata";
	public static final String operator = "Operator";
	public static final String parola = "Parola";
	public static final String pret = "Pret";
	public static final String print = "Print";
	public static final String produs = "Produs";
	public static final String raportBonuri = "Raport bonuri";
	public static final String rapoarte = "Rapoarte";
	public static final String renunta = "Renunta";
	public static final String salveaza = "Salveaza";
	public static final String selectie = "Selectie";
	public static final String start = "Start";
	public static final String sterge = "Sterge";
	public static final String stop = "Stop";
	public static final String tipOperatie = "Tip operatie";
	public static final String total = "Total";
	public static final String tva = "TVA";
	/**
	 * Holds a whole sentence, unlike most neighbours, which are single labels.
	 */
	public static final String unitateMasuraCompletati = "Completati unitatea de masura";
	public static final String utilizator = "Utilizator";
}
