/*
 * Holds one isRefresh flag that is set by the constructor and can be changed through a setter.
 */
package com.lanvano.jyj.bean;

public class ConfirmText {

    private boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public ConfirmText(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

}
