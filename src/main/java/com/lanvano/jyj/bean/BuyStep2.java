/*
 * Holds a payment result: a pay_sn and a payment_code string, plus a nested PayBean with seven
 * amounts. Callers read the amounts through getPay(), which is null until set. Only storage and
 * access are defined here; no amount is derived from another.
 */
package com.lanvano.jyj.bean;

public class BuyStep2 {

    /**
     * Kept as a String, so it is passed through as text.
     */
    private String pay_sn;
    private String payment_code;
    /**
     * Null until set; check it before calling any amount getter.
     */
    private PayBean pay;

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public PayBean getPay() {
        return pay;
    }

    public void setPay(PayBean pay) {
        this.pay = pay;
    }

    /**
     * Each amount is a separate double that defaults to 0.0, so an unset value reads the same as a
     * real zero.
     */
    public static class PayBean {

        /**
         * Doubles use binary floating point: 0.1 + 0.2 gives 0.30000000000000004, so round or
         * format sums before showing or comparing them.
         */
        private double pay_amount;
        private double pay_amount_offline;
        private double pay_amount_online;
        private double payd_rcb_amount;
        private double payd_pd_amount;
        private double payd_contracts_amount;
        private double payd_diff_amount;


        public double getPay_amount_online() {
            return pay_amount_online;
        }

        public void setPay_amount_online(double pay_amount_online) {
            this.pay_amount_online = pay_amount_online;
        }

        public double getPayd_rcb_amount() {
            return payd_rcb_amount;
        }

        public void setPayd_rcb_amount(double payd_rcb_amount) {
            this.payd_rcb_amount = payd_rcb_amount;
        }

        public double getPayd_pd_amount() {
            return payd_pd_amount;
        }

        public void setPayd_pd_amount(double payd_pd_amount) {
            this.payd_pd_amount = payd_pd_amount;
        }

        public double getPayd_contracts_amount() {
            return payd_contracts_amount;
        }

        public void setPayd_contracts_amount(double payd_contracts_amount) {
            this.payd_contracts_amount = payd_contracts_amount;
        }

        public double getPayd_diff_amount() {
            return payd_diff_amount;
        }

        public void setPayd_diff_amount(double payd_diff_amount) {
            this.payd_diff_amount = payd_diff_amount;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(double pay_amount) {
            this.pay_amount = pay_amount;
        }

        public double getPay_amount_offline() {
            return pay_amount_offline;
        }

        public void setPay_amount_offline(double pay_amount_offline) {
            this.pay_amount_offline = pay_amount_offline;
        }
    }
}
