/*
 * Wraps a single success flag that is fixed in the constructor and can be replaced later through
 * setIsSuc.
 */
package com.lanvano.jyj.bean;

public class PaySuc {

    /**
     * isSuc : true
     */

    private boolean isSuc;

    public PaySuc(boolean isSuc) {
        this.isSuc = isSuc;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public void setIsSuc(boolean isSuc) {
        this.isSuc = isSuc;
    }
}
