/*
 * Holds one order record: table, user, start and stop times, a numeric status, client and
 * promotion ids, delivery and fiscal details, and whether it is a sale or a later order. Plain
 * getters and setters read and write the fields, and a few predicates derive meaning from them.
 * Status 5 reads as awaiting payment, 3 or 4 as cashed, and any promotion id other than -1 marks a
 * loyal client. Most ids, times and amounts start at -1 and strings start empty, so -1 reads as
 * not yet set.
 */
package ro.ixsanix.utils;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ExportedByXml;

public class Order implements Serializable, ExportedByXml {

    /** a sale, or an order to be delivered later */
    public enum TIP_ORDER {
        /**
         * VANZARE carries code 0 and COMANDA code 1; getTipOrderByTip maps these ints back to the
         * constants.
         */
        VANZARE(0), COMANDA(1);

        /**
         * Numeric code of the kind, compared in isComanda and getTipOrderByTip instead of the
         * constants themselves.
         */
        public final int tip;

        TIP_ORDER(int tip) {
            this.tip = tip;
        }
    }

    private int id;
    private int table = -1;
    private int user = -1;
    private long startTime = -1;
    private long stopTime = -1;
    /**
     * Status starts at 1, which counts as neither awaiting payment nor cashed.
     */
    private int status = 1;
    private int nrClienti;
    private boolean fiscal;
    private boolean protocol;
    private int idClient = -1;
    private int idPromotie = -1;
    private String detalii = "";
    private String barcode = "";
    private String externalId = "";
    private String adresaLivrare = "";
    private String codFiscal="";
    private double reducereValorica = -1;
    private double puncteConsumate = -1;
    private int humanOrderId;
    /**
     * A new order is a sale unless setTipOrder changes it.
     */
    private TIP_ORDER tipOrder = TIP_ORDER.VANZARE;

    public TIP_ORDER getTipOrder() {
        return tipOrder;
    }

    public void setTipOrder(TIP_ORDER tipOrder) {
        this.tipOrder = tipOrder;
    }


    /**
     * Only code 1 yields COMANDA; any other value, such as 0, 7 or -1, falls back to VANZARE.
     */
    public static TIP_ORDER getTipOrderByTip(int tip) {
        if (tip == TIP_ORDER.COMANDA.tip)
            return TIP_ORDER.COMANDA;
        return TIP_ORDER.VANZARE;
    }

    /**
     * Compares the numeric codes, so it returns true only when the kind carries code 1.
     */
    public boolean isComanda() {
        if (tipOrder.tip == TIP_ORDER.COMANDA.tip)
            return true;
        return false;
    }

    /**
     * Table and user go through their setters, while startTime keeps its -1 default until
     * setStartTime is called.
     */
    public Order(int id, int table, int user) {

        stopTime = -1;
        setTable(table);
        this.id = id;
        setUser(user);
    }

    public String getCodFiscal() {
        return codFiscal;
    }

    public void setCodFiscal(String codFiscal) {
        this.codFiscal = codFiscal;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public int getStatus() {
        return status;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getDetalii() {
        return detalii;
    }

    public void setDetalii(String detalii) {
        this.detalii = detalii;
    }

    public int getIdClient() {
        return idClient;
    }

    public void setIdClient(int idClient) {
        this.idClient = idClient;
    }

    public int getIdPromotie() {
        return idPromotie;
    }

    public void setIdPromotie(int idPromotie) {
        this.idPromotie = idPromotie;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getAdresaLivrare() {
        return adresaLivrare;
    }

    public void setAdresaLivrare(String adresaLivrare) {
        this.adresaLivrare = adresaLivrare;
    }

    public int getTable() {
        return table;
    }

    public void setTable(int table) {
        this.table = table;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getNrClienti() {
        return nrClienti;
    }

    public void setNrClienti(int nrClienti) {
        this.nrClienti = nrClienti;
    }

    /**
     * Shows only the table and the user, with the user labelled as waiter.
     */
    public String toString() {

        return " table : " + table + " waiter : " + user;
    }

    public boolean isFiscal() {
        return fiscal;
    }

    public void setFiscal(boolean fiscal) {
        this.fiscal = fiscal;
    }

    public boolean isLaPlata() {
        // status 5: the order is waiting for payment
        if (status == 5)
            return true;
        return false;
    }

    public boolean isIncasat() {
        // statuses 4 and 3 both count as cashed
        if (status == 4 || status == 3)
            return true;
        return false;
    }

    public boolean isProtocol() {
        return protocol;
    }

    public void setProtocol(boolean protocol) {
        this.protocol = protocol;
    }

    /**
     * Any promotion id other than the -1 default counts, so an idPromotie of 0 returns true;
     * idClient plays no part.
     */
    public boolean isClientFidel() {
        if (idPromotie != -1)
            return true;
        return false;
    }

    public double getReducereValorica() {
        return reducereValorica;
    }

    /**
     * The discount and the points consumed are stored together, and points have no setter of their
     * own. Both stay at -1 until this is called.
     */
    public void setReducereValorica(double reducere, double puncte) {
        this.reducereValorica = reducere;
        this.puncteConsumate = puncte;
    }

    public double getPuncteConsumate() {
        return puncteConsumate;
    }

    public int getHumanOrderId() {
        return humanOrderId;
    }

    public void setHumanOrderId(int humanOrderId) {
        this.humanOrderId = humanOrderId;
    }

}
