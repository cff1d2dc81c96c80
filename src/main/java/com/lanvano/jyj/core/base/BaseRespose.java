/*
 * Carries only the numeric result code of a server reply, with its accessors.
 */
package com.lanvano.jyj.core.base;

/**
 * 接口返回的外层：code 为 200 表示成功。
 */
public class BaseRespose {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
