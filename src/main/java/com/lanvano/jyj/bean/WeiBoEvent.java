/*
 * Wraps one boolean share flag, set by the constructor and changeable later through setIsShare.
 */
package com.lanvano.jyj.bean;

public class WeiBoEvent {
    private boolean isShare;

    public WeiBoEvent(boolean isShare) {
        this.isShare = isShare;
    }


    public boolean isShare() {
        return isShare;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }
}
