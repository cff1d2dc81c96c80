/*
 * Holds the Alipay app-pay response: an int code plus a datas block with the order parameters,
 * their signature and a ready order string. OrderInfoUtil2_0.buildOrderParamMap reads the eight
 * parameter fields, but not sign or send, to rebuild the unsigned string.
 */
package com.lanvano.jyj.bean;

/**
 * member_payment/alipay_app_pay 的返回：支付宝订单参数（OrderInfoUtil2_0 拼成订单串）、签名 sign，
 * 以及交给支付宝 SDK 的完整订单串 send。
 */
public class AliPay {

    /**
     * A plain int, so a missing code key leaves it at 0.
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

    /**
     * Each parameter field is named after the key it fills, so app_id becomes the "app_id" pair in
     * the order string.
     */
    public static class DatasBean {
        private String app_id;
        private String method;
        private String charset;
        private String sign_type;
        private String timestamp;
        private String version;
        private String notify_url;
        /**
         * Passed through as a single value, so URL encoding escapes every reserved character
         * inside it.
         */
        private String biz_content;
        /**
         * Not read by buildOrderParamMap, so it never enters the sorted parameter string.
         */
        private String sign;
        /**
         * Unlike the other fields, send is not touched by OrderInfoUtil2_0 and is used whole.
         */
        private String send;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getCharset() {
            return charset;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getNotify_url() {
            return notify_url;
        }

        public void setNotify_url(String notify_url) {
            this.notify_url = notify_url;
        }

        public String getBiz_content() {
            return biz_content;
        }

        public void setBiz_content(String biz_content) {
            this.biz_content = biz_content;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSend() {
            return send;
        }

        public void setSend(String send) {
            this.send = send;
        }
    }
}
