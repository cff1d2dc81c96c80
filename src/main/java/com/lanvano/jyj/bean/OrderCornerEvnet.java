/*
 * Carries one refresh flag, which stays false unless setRefresh(true) is called.
 */
package com.lanvano.jyj.bean;

/**
 * 订单角标事件：refresh 为 true 时订单列表页应重新取各状态的订单数。
 */
public class OrderCornerEvnet {
    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
