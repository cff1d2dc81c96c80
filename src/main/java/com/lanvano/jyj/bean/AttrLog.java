/*
 * Holds a response whose payload is a bare string flag next to an int code; datas must be compared
 * as text, not as a number.
 */
package com.lanvano.jyj.bean;

/**
 * 只返回成功标志的接口：datas 为 "1" 表示成功。
 */
public class AttrLog {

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
