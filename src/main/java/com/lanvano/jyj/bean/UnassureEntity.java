/*
 * Holds a response made of an int code and a list of records, each record carrying text fields and
 * one nested block of contract figures. UnassureEntity owns the list, each DatasBean owns one
 * ContractsInfoBean, and every value is read and written only through plain getters and setters
 * with no checks or conversions.
 */
package com.lanvano.jyj.bean;

import java.util.List;

public class UnassureEntity {

    /**
     * No default is assigned, so code stays 0 until setCode is called; the class itself gives no
     * meaning to any value.
     */
    private int code;
    /**
     * Null until setDatas is called; getDatas hands back the same list reference it was given, so
     * callers must check for null before iterating.
     */
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One record in datas. All ten fields start null, and times, amounts and ids are kept as raw
     * strings, so any date or number handling must parse them and cope with null or malformed
     * text.
     */
    public static class DatasBean {

        /**
         * Field names use underscores and match the accessor names exactly, so renaming a field
         * means renaming its getter and setter too to keep them paired.
         */
        private String rec_id;
        private String rec_state;
        private String project_name;
        private String start_time;
        private String end_time;
        private String contracts_id;
        private String store_name;
        private String refuse_reason;
        private String end_debt;
        /**
         * Null unless setContracts_info is called, so a chained read such as
         * getContracts_info().getSqb() needs a null check first.
         */
        private ContractsInfoBean contracts_info;

        public String getRec_id() {
            return rec_id;
        }

        public void setRec_id(String rec_id) {
            this.rec_id = rec_id;
        }

        public String getRec_state() {
            return rec_state;
        }

        public void setRec_state(String rec_state) {
            this.rec_state = rec_state;
        }

        public String getProject_name() {
            return project_name;
        }

        public void setProject_name(String project_name) {
            this.project_name = project_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getContracts_id() {
            return contracts_id;
        }

        public void setContracts_id(String contracts_id) {
            this.contracts_id = contracts_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getRefuse_reason() {
            return refuse_reason;
        }

        public void setRefuse_reason(String refuse_reason) {
            this.refuse_reason = refuse_reason;
        }

        public String getEnd_debt() {
            return end_debt;
        }

        public void setEnd_debt(String end_debt) {
            this.end_debt = end_debt;
        }

        public ContractsInfoBean getContracts_info() {
            return contracts_info;
        }

        public void setContracts_info(ContractsInfoBean contracts_info) {
            this.contracts_info = contracts_info;
        }

        /**
         * Contract figures for one record. Every field is a String, so amounts such as
         * credit_amount and receivable_sum must be parsed before arithmetic, and a null or empty
         * value fails a plain numeric parse.
         */
        public static class ContractsInfoBean {

            private String contracts_sn;
            private String credit_amount;
            private String credit_available;
            private String credit_proportion;
            private String goods_money_sum;
            private String on_credit;
            private String prepay_available;
            private String receivable_sum;
            private String sqb;

            /**
             * Accessors appear in a different order from the field declarations; each getter and
             * setter still pairs with the field of the same name.
             */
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

            public String getCredit_amount() {
                return credit_amount;
            }

            public void setCredit_amount(String credit_amount) {
                this.credit_amount = credit_amount;
            }

            public String getSqb() {
                return sqb;
            }

            public void setSqb(String sqb) {
                this.sqb = sqb;
            }

            public String getContracts_sn() {
                return contracts_sn;
            }

            public void setContracts_sn(String contracts_sn) {
                this.contracts_sn = contracts_sn;
            }
        }
    }
}
