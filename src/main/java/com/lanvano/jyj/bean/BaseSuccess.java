/*
 * Holds a code and an int datas result; both default to 0 when absent, so a check for 1 does not
 * treat a missing datas as success.
 */
package com.lanvano.jyj.bean;

/**
 * 操作结果：datas 为 1 表示成功。
 */
public class BaseSuccess {

    private int code;
    private int datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getDatas() {
        return datas;
    }

    public void setDatas(int datas) {
        this.datas = datas;
    }
}
