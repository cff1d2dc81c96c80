/*
 * Holds one lease and check entry as string ids, times and prices. An eight-argument constructor
 * fills the first eight fields. Three fields, lease_price, lease_display and lab_display, are
 * reachable only through setters. Nothing is parsed or validated.
 */
package com.lanvano.jyj.bean;

public class LeaseCheckEntity {
    private String lo_id;
    private String goods_id;
    private String store_id;//店铺id
    private String lab_id;//实验室id
    private String lo_date;//租赁时间
    private String lease_time;//租赁进场时间
    private String check_time;//检测时间
    private String check_time_price; //实验价格
    /**
     * Not covered by either constructor, so it stays null until setLease_price runs.
     */
    private String lease_price;
    /**
     * The two display fields are strings, not booleans; they start null and are set only through
     * their setters.
     */
    private String lease_display;
    private String lab_display;

    /**
     * Assigns arguments in declaration order, so swapping two same-typed String arguments compiles
     * silently but stores wrong data. lease_price, lease_display and lab_display stay null after
     * it.
     */
    public LeaseCheckEntity(String lo_id, String goods_id, String store_id, String lab_id, String lo_date, String lease_time, String check_time, String check_time_price) {
        this.lo_id = lo_id;
        this.goods_id = goods_id;
        this.store_id = store_id;
        this.lab_id = lab_id;
        this.lo_date = lo_date;
        this.lease_time = lease_time;
        this.check_time = check_time;
        this.check_time_price = check_time_price;
    }

    /**
     * Leaves every field null for filling through setters.
     */
    public LeaseCheckEntity() {
    }

    public String getLo_id() {
        return lo_id;
    }

    public void setLo_id(String lo_id) {
        this.lo_id = lo_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getLab_id() {
        return lab_id;
    }

    public void setLab_id(String lab_id) {
        this.lab_id = lab_id;
    }

    public String getLo_date() {
        return lo_date;
    }

    public void setLo_date(String lo_date) {
        this.lo_date = lo_date;
    }

    public String getLease_time() {
        return lease_time;
    }

    public void setLease_time(String lease_time) {
        this.lease_time = lease_time;
    }

    public String getCheck_time() {
        return check_time;
    }

    public void setCheck_time(String check_time) {
        this.check_time = check_time;
    }

    public String getCheck_time_price() {
        return check_time_price;
    }

    public void setCheck_time_price(String check_time_price) {
        this.check_time_price = check_time_price;
    }

    public String getLease_price() {
        return lease_price;
    }

    public void setLease_price(String lease_price) {
        this.lease_price = lease_price;
    }

    public String getLease_display() {
        return lease_display;
    }

    public void setLease_display(String lease_display) {
        this.lease_display = lease_display;
    }

    public String getLab_display() {
        return lab_display;
    }

    public void setLab_display(String lab_display) {
        this.lab_display = lab_display;
    }
}
