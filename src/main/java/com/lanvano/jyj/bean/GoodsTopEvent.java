/*
 * Carries a single isTop flag, set at construction and changeable afterwards through setIsTop.
 */
package com.lanvano.jyj.bean;

public class GoodsTopEvent {
    private boolean isTop;

    public GoodsTopEvent(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }
}
