/*
 * Holds one reason as an id and text pair, both Strings set together by the only constructor.
 */
package com.lanvano.jyj.bean;

public class Reason {

    /**
     * reason_id : 1
     * reason_info : 协商一致退款
     */

    private String reason_id;
    private String reason_info;

    /**
     * No no-argument constructor exists, so every instance needs both values supplied up front.
     */
    public Reason(String reason_id, String reason_info) {
        this.reason_id = reason_id;
        this.reason_info = reason_info;
    }

    public String getReason_info() {
        return reason_info;
    }

    public void setReason_info(String reason_info) {
        this.reason_info = reason_info;
    }

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }
}
