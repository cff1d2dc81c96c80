/*
 * Keeps datas as unparsed JSON text, so the caller decides when to parse it into its list type.
 */
package com.lanvano.jyj.bean;

/**
 * 读取保存的下单信息：datas 为 SaveGoodsAttrs 列表的 JSON 文本（没有保存时为空列表）。
 */
public class ReadGoodsAttrs {

    private int code;
    private String datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }
}
