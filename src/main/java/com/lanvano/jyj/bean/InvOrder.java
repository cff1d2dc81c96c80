/*
 * Holds an order_id with two money strings, kp_money and once_kp_money, all kept as text.
 * setOrder_id and setKp_money return this so they can be chained. setOnce_kp_money returns void,
 * so it has to be called as a separate statement.
 */
package com.lanvano.jyj.bean;

public class InvOrder {

    private String order_id;
    private String kp_money;
    private String once_kp_money;

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Returns this so a chain like new InvOrder().setOrder_id(id).setKp_money(m) builds the object
     * in one expression.
     */
    public InvOrder setOrder_id(String order_id) {
        this.order_id = order_id;
        return this;
    }

    public String getKp_money() {
        return kp_money;
    }

    public InvOrder setKp_money(String kp_money) {
        this.kp_money = kp_money;
        return this;
    }

    public String getOnce_kp_money() {
        return once_kp_money;
    }

    /**
     * Returns void, so it cannot be part of the chain and must be a separate call.
     */
    public void setOnce_kp_money(String once_kp_money) {
        this.once_kp_money = once_kp_money;
    }
}
