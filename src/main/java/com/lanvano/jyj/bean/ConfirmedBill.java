/*
 * An immutable notice: it carries one flag string, set once in the constructor and read back with
 * getFlag.
 */
package com.lanvano.jyj.bean;

/**
 * 对账单操作后的通知：flag 为 "assure"（已同意，列表转到已确认）或 "unassure"（已拒绝，重新加载待对帐）。
 */
public class ConfirmedBill {

    private String flag;

    public ConfirmedBill(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
