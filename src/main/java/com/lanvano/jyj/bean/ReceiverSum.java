/*
 * Holds an accounts-receivable summary response: an int status code and a DatasBean of seven
 * summary values, each stored and returned as is. The existing sample shows code 200 with every
 * value as a JSON string, two of them text rather than numbers, which is why every value in
 * DatasBean is a String.
 */
package com.lanvano.jyj.bean;

/**
 * 应收款统计结果
 */

public class ReceiverSum {

    /**
     * code : 200
     * datas : {"credit_amount_sum":"235736","receivable_sum":"1990","goods_money_sum":"79725.36","credit_proportion":"无限制","on_credit":"506","credit_available":"无限制","prepay_available":"0.0"}
     */

    private int code;
    /**
     * credit_amount_sum : 235736
     * receivable_sum : 1990
     * goods_money_sum : 79725.36
     * credit_proportion : 无限制
     * on_credit : 506
     * credit_available : 无限制
     * prepay_available : 0.0
     */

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
     * All seven values are Strings because the sample mixes numbers such as "79725.36" with
     * non-numeric text; Double.parseDouble(getCredit_available()) on such a text value throws a
     * NumberFormatException, so check the value before parsing.
     */
    public static class DatasBean {
        private String credit_amount_sum;
        private String receivable_sum;
        private String goods_money_sum;
        private String credit_proportion;
        private String on_credit;
        private String credit_available;
        /**
         * The sample shows "0.0", so a zero may arrive with a decimal part; compare it as a
         * number, not with equals("0").
         */
        private String prepay_available;

        public String getCredit_amount_sum() {
            return credit_amount_sum;
        }

        public void setCredit_amount_sum(String credit_amount_sum) {
            this.credit_amount_sum = credit_amount_sum;
        }

        public String getReceivable_sum() {
            return receivable_sum;
        }

        public void setReceivable_sum(String receivable_sum) {
            this.receivable_sum = receivable_sum;
        }

        public String getGoods_money_sum() {
            return goods_money_sum;
        }

        public void setGoods_money_sum(String goods_money_sum) {
            this.goods_money_sum = goods_money_sum;
        }

        public String getCredit_proportion() {
            return credit_proportion;
        }

        public void setCredit_proportion(String credit_proportion) {
            this.credit_proportion = credit_proportion;
        }

        public String getOn_credit() {
            return on_credit;
        }

        public void setOn_credit(String on_credit) {
            this.on_credit = on_credit;
        }

        public String getCredit_available() {
            return credit_available;
        }

        public void setCredit_available(String credit_available) {
            this.credit_available = credit_available;
        }

        public String getPrepay_available() {
            return prepay_available;
        }

        public void setPrepay_available(String prepay_available) {
            this.prepay_available = prepay_available;
        }
    }
}
