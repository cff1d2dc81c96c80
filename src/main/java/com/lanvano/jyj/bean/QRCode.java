/*
 * Holds a status code and a nested object with one URL, both filled by fastjson through the
 * setters.
 */
package com.lanvano.jyj.bean;

/**
 * member_order/getRedPack 的返回：支付后得到红包时 datas.url 为领取红包的地址，否则为空。
 */
public class QRCode {

    /**
     * code is an int and stays 0 if the response lacks it.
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
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
