/*
 * Error reply model: a numeric code and a nested object holding the message text.
 */
package com.lanvano.jyj.bean;

/**
 * 接口出错时的返回：{"code":400,"datas":{"error":"..."}}
 */
public class ErrorInfo {

    /**
     * Reads 0 when never set, so an absent code cannot be told apart from code 0.
     */
    private int code;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private String error;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }
}
