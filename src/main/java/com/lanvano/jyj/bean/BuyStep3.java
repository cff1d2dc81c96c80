/*
 * Carries the response for the payment step of an order: a result code, plus a nested pay_info
 * with the amount due, the member's balances, the online payment methods and the contract credit
 * values. Most values are strings, including amounts and flags, while code, if_show_contracts and
 * show_money_c are ints. No method computes or checks anything. Each getter returns its field as
 * it was set, so null or empty values reach the caller unchanged.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * member_buy/pay 的返回：待支付订单的金额、会员的预存款与充值卡余额、在线支付方式，以及合同订单的合同余额、
 * 赊销额度和验证方式（pwd_type 1 支付密码，2 短信验证码，3 合同支付密码）。
 */
public class BuyStep3 {

    /**
     * An int that stays 0 when never set, so a 0 cannot be told apart from a missing code.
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
        /**
         * Null until set, so reaching pay_info needs checks on both datas and pay_info.
         */
        private PayInfoBean pay_info;

        public PayInfoBean getPay_info() {
            return pay_info;
        }

        public void setPay_info(PayInfoBean pay_info) {
            this.pay_info = pay_info;
        }

        public static class PayInfoBean {
            /**
             * The amount due, as text. Comparing it with the balances below means parsing all of
             * them, because none is numeric here.
             */
            private String pay_amount;
            private String member_available_pd;
            private String member_available_rcb;
            /**
             * Null rather than empty when never set, and each element keeps only a name.
             */
            private List<Payment> payment_list;
            private String contracts_id;
            /**
             * This and show_money_c are ints, unlike the string flags below, so they are compared
             * with == and default to 0 rather than null.
             */
            private int if_show_contracts;
            private int show_money_c;
            /**
             * Held as a string, so checks against a code use equals on its text form. A null value
             * fails every such check.
             */
            private String pwd_type;
            private String available_show;
            /**
             * credit_amount and warning_am are text with no numeric check, so the caller parses
             * them and must handle null or empty values.
             */
            private String credit_amount;
            private String warning_am;
            /**
             * canOverCredit and canOverData are strings, not booleans, and their text is passed
             * through exactly as it arrived.
             */
            private String canOverCredit;
            private String canOverData;
            /**
             * credit_day and cur_credit_days are both text, and nothing here relates one to the
             * other.
             */
            private String credit_day;
            private String cur_credit_days;

            public String getPay_amount() {
                return pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public String getMember_available_pd() {
                return member_available_pd;
            }

            public void setMember_available_pd(String member_available_pd) {
                this.member_available_pd = member_available_pd;
            }

            public String getMember_available_rcb() {
                return member_available_rcb;
            }

            public void setMember_available_rcb(String member_available_rcb) {
                this.member_available_rcb = member_available_rcb;
            }

            public List<Payment> getPayment_list() {
                return payment_list;
            }

            public void setPayment_list(List<Payment> payment_list) {
                this.payment_list = payment_list;
            }

            public String getContracts_id() {
                return contracts_id;
            }

            public void setContracts_id(String contracts_id) {
                this.contracts_id = contracts_id;
            }

            public int getIf_show_contracts() {
                return if_show_contracts;
            }

            public void setIf_show_contracts(int if_show_contracts) {
                this.if_show_contracts = if_show_contracts;
            }

            public int getShow_money_c() {
                return show_money_c;
            }

            public void setShow_money_c(int show_money_c) {
                this.show_money_c = show_money_c;
            }

            public String getPwd_type() {
                return pwd_type;
            }

            public void setPwd_type(String pwd_type) {
                this.pwd_type = pwd_type;
            }

            public String getAvailable_show() {
                return available_show;
            }

            public void setAvailable_show(String available_show) {
                this.available_show = available_show;
            }

            public String getCredit_amount() {
                return credit_amount;
            }

            public void setCredit_amount(String credit_amount) {
                this.credit_amount = credit_amount;
            }

            public String getWarning_am() {
                return warning_am;
            }

            public void setWarning_am(String warning_am) {
                this.warning_am = warning_am;
            }

            public String getCanOverCredit() {
                return canOverCredit;
            }

            public void setCanOverCredit(String canOverCredit) {
                this.canOverCredit = canOverCredit;
            }

            public String getCanOverData() {
                return canOverData;
            }

            public void setCanOverData(String canOverData) {
                this.canOverData = canOverData;
            }

            public String getCredit_day() {
                return credit_day;
            }

            public void setCredit_day(String credit_day) {
                this.credit_day = credit_day;
            }

            public String getCur_credit_days() {
                return cur_credit_days;
            }

            public void setCur_credit_days(String cur_credit_days) {
                this.cur_credit_days = cur_credit_days;
            }

            /** 在线支付方式 */
            public static class Payment {
                /**
                 * Only the name is kept from each payment entry, since this class has no other
                 * field.
                 */
                private String payment_name;

                public String getPayment_name() {
                    return payment_name;
                }

                public void setPayment_name(String payment_name) {
                    this.payment_name = payment_name;
                }
            }
        }
    }
}
