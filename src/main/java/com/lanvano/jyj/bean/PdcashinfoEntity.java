/*
 * Maps the withdrawal-detail response into three nested levels: the response, datas and info.
 * fastjson creates and fills each level through its setters. Nothing here supplies defaults, so
 * getDatas() or getInfo() returns null when the server omits that level. Callers reach the record
 * through getDatas().getInfo() and need a null check at each step.
 */
package com.lanvano.jyj.bean;

/**
 * 提现详情（member_fund/pdcashinfo）返回：datas.info 为一条提现申请。
 */
public class PdcashinfoEntity {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Static nested classes can be built by fastjson on their own; a non-static inner class would
     * need an enclosing instance.
     */
    public static class DatasBean {

        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /** 一条提现申请：时间与状态为可直接显示的文字，pdc_payment_state 为 "1" 时已支付 */
        public static class InfoBean {

            /**
             * Every field is a String, including the amount, so values reach the screen exactly as
             * the server formatted them.
             */
            private String pdc_sn;
            private String pdc_amount;
            private String pdc_bank_name;
            private String pdc_bank_no;
            private String pdc_bank_user;
            /**
             * Times arrive already formatted as text, so this class does no timestamp conversion.
             */
            private String pdc_add_time_text;
            /**
             * Branch on this raw code, not on the _text field beside it; the text form is meant
             * for display.
             */
            private String pdc_payment_state;
            private String pdc_payment_state_text;
            private String pdc_payment_time_text;

            public String getPdc_sn() {
                return pdc_sn;
            }

            public void setPdc_sn(String pdc_sn) {
                this.pdc_sn = pdc_sn;
            }

            public String getPdc_amount() {
                return pdc_amount;
            }

            public void setPdc_amount(String pdc_amount) {
                this.pdc_amount = pdc_amount;
            }

            public String getPdc_bank_name() {
                return pdc_bank_name;
            }

            public void setPdc_bank_name(String pdc_bank_name) {
                this.pdc_bank_name = pdc_bank_name;
            }

            public String getPdc_bank_no() {
                return pdc_bank_no;
            }

            public void setPdc_bank_no(String pdc_bank_no) {
                this.pdc_bank_no = pdc_bank_no;
            }

            public String getPdc_bank_user() {
                return pdc_bank_user;
            }

            public void setPdc_bank_user(String pdc_bank_user) {
                this.pdc_bank_user = pdc_bank_user;
            }

            public String getPdc_add_time_text() {
                return pdc_add_time_text;
            }

            public void setPdc_add_time_text(String pdc_add_time_text) {
                this.pdc_add_time_text = pdc_add_time_text;
            }

            public String getPdc_payment_state() {
                return pdc_payment_state;
            }

            public void setPdc_payment_state(String pdc_payment_state) {
                this.pdc_payment_state = pdc_payment_state;
            }

            public String getPdc_payment_state_text() {
                return pdc_payment_state_text;
            }

            public void setPdc_payment_state_text(String pdc_payment_state_text) {
                this.pdc_payment_state_text = pdc_payment_state_text;
            }

            public String getPdc_payment_time_text() {
                return pdc_payment_time_text;
            }

            public void setPdc_payment_time_text(String pdc_payment_time_text) {
                this.pdc_payment_time_text = pdc_payment_time_text;
            }
        }
    }
}
