/*
 * Carries one boolean fixed at construction and read back through isSend; it has no setter.
 */
package com.lanvano.jyj.bean;

/**
 * 退货已发货的事件（ReturnGoodsActivity 发出）：send 为真时退款退货列表重新加载。
 */
public class ReturnGoods {
    private boolean send;

    public ReturnGoods(boolean send) {
        this.send = send;
    }

    public boolean isSend() {
        return send;
    }
}
