/*
 * Carries one boolean flag, set once in the constructor, as an event object.
 */
package com.lanvano.jyj.bean;

/**
 * 退款、退货申请已提交的事件：订单详情收到后隐藏商品的退款、退货按钮。
 */
public class RefundChange {
    private boolean change;

    public RefundChange(boolean change) {
        this.change = change;
    }
}
