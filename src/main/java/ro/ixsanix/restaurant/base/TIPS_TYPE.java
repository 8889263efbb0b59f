/*
 * Each constant is a way to turn one input number and a bill total into a tip amount, which
 * computeTips works out by switching on the constant.
 */
package ro.ixsanix.restaurant.base;

import unnamed.MathUtils;

public enum TIPS_TYPE {
    PROCENT ("Procentul de tips"),
    VALORIC ("Valoarea"),
    REST_LA ("Suma platita (pentru tips ca REST LA)");

    String text;

    TIPS_TYPE (String text){
        this.text = text;
    }

    public final String  getText () { return this.text; }

    public final double computeTips  (double procentValoric , double total , int decimals  ){
        double    tips  = 0.0d;
        switch  (this) {
            case PROCENT : {
                // The grossed-up total is passed through MathUtils.round at 0 decimals before the
                // total is subtracted, so for total 100 and input 10 this gives 110 minus 100, a
                // tip of 10.
                tips = MathUtils.round(MathUtils.round(total * (procentValoric + 100.0) / 100.0,0) - total, decimals);
                break;
            }
            case VALORIC : {
                tips = MathUtils.round(procentValoric, decimals);
                break;
            }
            case REST_LA : {
                // The input is the amount paid, so paying 120 on 100 tips 20, while paying 90
                // gives 0 rather than a negative tip.
                tips = MathUtils.round(Math.max(procentValoric - total ,0.0) , decimals);
                break;
            }
        }
        return tips;
    }
}
