/*
 * Holds four Strings of one detail record: an id, two numbers kept as text and a remark. Getters
 * return stored values, null when unset.
 */
package com.lanvano.jyj.bean;

public class DetailArrayEntity {

    private String detail_id;
    /**
     * Numbers held as Strings; parse before arithmetic and handle null first.
     */
    private String sign_basic_num;
    private String sign_display_num;
    private String remark2;

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getSign_display_num() {
        return sign_display_num;
    }

    public void setSign_display_num(String sign_display_num) {
        this.sign_display_num = sign_display_num;
    }

    public String getSign_basic_num() {
        return sign_basic_num;
    }

    public void setSign_basic_num(String sign_basic_num) {
        this.sign_basic_num = sign_basic_num;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }
}
