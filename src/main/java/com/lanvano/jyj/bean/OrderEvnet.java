/*
 * Carries five strings for one order event: orderKey, stateType, qTyep, order and gjz. All five
 * are set together in the only constructor and can be changed afterwards through setters.
 */
package com.lanvano.jyj.bean;

public class OrderEvnet {

    private String orderKey;
    private String stateType;
    private String qTyep;

    /**
     * Takes all five values positionally; since every parameter is a String, arguments given in
     * the wrong order compile but land in the wrong fields.
     */
    public OrderEvnet(String orderKey, String stateType, String qTyep, String order, String gjz) {
        this.orderKey = orderKey;
        this.stateType = stateType;
        this.qTyep = qTyep;
        this.order = order;
        this.gjz = gjz;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getGjz() {
        return gjz;
    }

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }

    /**
     * Declared after the constructor and accessors that use them; Java allows this, and they are
     * ordinary instance fields.
     */
    private String order;
    private String gjz;

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public String getStateType() {
        return stateType;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }

    public String getqTyep() {
        return qTyep;
    }

    public void setqTyep(String qTyep) {
        this.qTyep = qTyep;
    }
}
