/*
 * Holds the error object of a rejected password check; fastjson fills it through the setters.
 */
package com.lanvano.jyj.bean;

/**
 * member_buy/check_password 被拒时的 datas：error.state 为 1 未设置支付密码，2 密码错误等，msg 为提示。
 */
public class PayFal {

    private ErrorBean error;

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * A static nested class, so fastjson can create it without a PayFal instance. state stays 0 if
     * its key is missing.
     */
    public static class ErrorBean {
        private int state;
        private String msg;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
