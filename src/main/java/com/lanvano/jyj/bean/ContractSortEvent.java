/*
 * Groups a selection state, a sort key, a sort direction and a gjz value in one mutable object
 * with plain getters and setters.
 */
package com.lanvano.jyj.bean;

public class ContractSortEvent {
    private String select_state;
    private String key;
    private String order;
    private String gjz;

    /**
     * All four parameters are Strings, so the caller's argument order must match this one; a
     * swapped key and order compiles without error.
     */
    public ContractSortEvent(String select_state, String key, String order, String gjz) {
        this.select_state = select_state;
        this.key = key;
        this.order = order;
        this.gjz = gjz;
    }

    public String getGjz() {
        return gjz;
    }

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }

    /**
     * 升序 asc
     * 降序 desc
     */
    public String getOrder() {
        return order;
    }
    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * end_time_l:订单日期
     * sales:销售金额
     * rebate:返点数额
     * negotiable:是否可协商
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSelect_state() {
        return select_state;
    }

    public void setSelect_state(String select_state) {
        this.select_state = select_state;
    }
}
