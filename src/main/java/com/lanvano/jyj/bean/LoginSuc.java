/*
 * Carries a single isClose flag, set at construction and changeable afterwards through setIsClose.
 */
package com.lanvano.jyj.bean;

public class LoginSuc {
    private boolean isClose;

    public boolean isClose() {
        return isClose;
    }

    public void setIsClose(boolean isClose) {
        this.isClose = isClose;
    }

    public LoginSuc(boolean isClose) {
        this.isClose = isClose;
    }
}
