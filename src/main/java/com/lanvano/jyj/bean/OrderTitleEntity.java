/*
 * Pairs a title, a quantity string and a state string with a visibility flag, all read and changed
 * through plain accessors.
 */
package com.lanvano.jyj.bean;

public class OrderTitleEntity {
    private String odTitle;
    private String odQuan;
    private String state;
    private boolean isShow;

    /**
     * Arguments come in the order quantity, title, state, not the order of the fields, so swapping
     * the first two still compiles; isShow is not set here and starts false.
     */
    public OrderTitleEntity(String odQuan,String odTitle, String state) {
        this.odTitle = odTitle;
        this.odQuan = odQuan;
        this.state = state;
    }

    public String getOdTitle() {
        return odTitle;
    }

    public void setOdTitle(String odTitle) {
        this.odTitle = odTitle;
    }

    public String getOdQuan() {
        return odQuan;
    }

    public void setOdQuan(String odQuan) {
        this.odQuan = odQuan;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }
}
