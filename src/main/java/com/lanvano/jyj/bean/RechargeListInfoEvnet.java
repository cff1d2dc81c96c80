/*
 * Carries two int values, show_money_c and is_lyzgs, set together in the constructor and readable
 * or replaceable afterwards; the sample shows both as 1.
 */
package com.lanvano.jyj.bean;

public class RechargeListInfoEvnet {

    /**
     * show_money_c : 1
     * is_lyzgs : 1
     */

    private int show_money_c;
    private int is_lyzgs;

    /**
     * The only constructor, so both values must be known when an instance is made; there is no
     * default of 0 to fall back on.
     */
    public RechargeListInfoEvnet(int show_money_c, int is_lyzgs) {
        this.show_money_c = show_money_c;
        this.is_lyzgs = is_lyzgs;
    }

    public int getShow_money_c() {
        return show_money_c;
    }

    public void setShow_money_c(int show_money_c) {
        this.show_money_c = show_money_c;
    }

    public int getIs_lyzgs() {
        return is_lyzgs;
    }

    public void setIs_lyzgs(int is_lyzgs) {
        this.is_lyzgs = is_lyzgs;
    }
}
