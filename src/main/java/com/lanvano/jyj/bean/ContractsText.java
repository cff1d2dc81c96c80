/*
 * Single text payload with getter and setter; the content is stored and returned unchanged, null
 * until set.
 */
package com.lanvano.jyj.bean;

/**
 * 合同文本（member_contracts/get_contracts_text）：datas 为文本的 HTML。
 */
public class ContractsText {

    private String datas;

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }
}
