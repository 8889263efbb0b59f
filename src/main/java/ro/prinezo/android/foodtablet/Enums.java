/*
 * Groups the enums for order status, order type, promotion discount type and promotion period. The
 * declaration order fixes each constant's ordinal.
 */
package ro.prinezo.android.foodtablet;

public class Enums {
    public enum status_comanda {Deschis, LaPlata, Inchis, Incasat}

    public enum TIP_ORDER {VANZARE, APROVIZIONARE}

    public enum tipDiscountPromo {Procent, PretFix, UnuPlusUnuGratis, ValFixa}

    public enum tipPerioadaPromo {Permanent, IntreZile, IntreOre}
}
