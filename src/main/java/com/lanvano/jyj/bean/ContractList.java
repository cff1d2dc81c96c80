/*
 * Models a list of stores, each with text money summaries and its own list of contracts, so data
 * runs from datas to each DatasBean and then to its extend_contracts. Nothing here computes,
 * checks or links values: amounts, ratios and states stay as the text they were set to, and a
 * store's sums are not derived from its contracts. Every member is a plain getter or setter, so
 * objects are filled only by calling setters.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 按店铺分组的合同列表（member_contracts/getStore_list、member_favorites_contracts/favorites_list
 * 返回的 datas）：每组为一个店铺的合同汇总，extend_contracts 为该店铺的合同。
 */
public class ContractList {

    /**
     * Null until setDatas is called, so code walking the stores must handle a null list as well as
     * an empty one.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /** 一个店铺：合同金额汇总（文字），show_money_c 不为 0 时对买家隐藏金额 */
    public static class DatasBean {

        /**
         * Store key and display name; each contract repeats store_name in its own field, and this
         * class does not keep the two in step.
         */
        private String store_id;
        private String store_name;
        /**
         * Money totals for the store, held as strings; any sum or comparison needs parsing first,
         * e.g. "1200.50" through new BigDecimal before subtracting.
         */
        private String receivable_sum;
        private String goods_money_sum;
        private String credit_amount_sum;
        /**
         * Credit figures for the store, also text; credit_available is stored on its own and is
         * not computed here as credit_amount_sum minus on_credit.
         */
        private String credit_available;
        private String on_credit;
        /**
         * Prepayment balance; only the store level has this field, contracts do not.
         */
        private String prepay_available;
        /**
         * Ratio kept as raw text; its unit or scale is whatever value was set.
         */
        private String credit_proportion;
        /**
         * Raw text value; no conversion to a flag happens here.
         */
        private String in_use;
        /**
         * An int that reads 0 when never set, so a missing value falls into the shown-amount case
         * described above; e.g. 0 shows, 1 hides.
         */
        private int show_money_c;
        /**
         * Null until set; each element is one contract belonging to this store.
         */
        private List<ExtendContractsBean> extend_contracts;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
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

        public String getCredit_amount_sum() {
            return credit_amount_sum;
        }

        public void setCredit_amount_sum(String credit_amount_sum) {
            this.credit_amount_sum = credit_amount_sum;
        }

        public String getCredit_available() {
            return credit_available;
        }

        public void setCredit_available(String credit_available) {
            this.credit_available = credit_available;
        }

        public String getOn_credit() {
            return on_credit;
        }

        public void setOn_credit(String on_credit) {
            this.on_credit = on_credit;
        }

        public String getPrepay_available() {
            return prepay_available;
        }

        public void setPrepay_available(String prepay_available) {
            this.prepay_available = prepay_available;
        }

        public String getCredit_proportion() {
            return credit_proportion;
        }

        public void setCredit_proportion(String credit_proportion) {
            this.credit_proportion = credit_proportion;
        }

        public String getIn_use() {
            return in_use;
        }

        public void setIn_use(String in_use) {
            this.in_use = in_use;
        }

        public int getShow_money_c() {
            return show_money_c;
        }

        public void setShow_money_c(int show_money_c) {
            this.show_money_c = show_money_c;
        }

        public List<ExtendContractsBean> getExtend_contracts() {
            return extend_contracts;
        }

        public void setExtend_contracts(List<ExtendContractsBean> extend_contracts) {
            this.extend_contracts = extend_contracts;
        }

        /** 店铺下的一个合同：is_fav 为 "1" 时已收藏，days 为已用账期天数，credit_day 为账期天数 */
        public static class ExtendContractsBean {

            /**
             * Contract key, name and serial number, all text; the same contracts_id field name
             * also appears on the recharge rows in ContractRechEntity.
             */
            private String contracts_id;
            private String contracts_name;
            private String contracts_sn;
            /**
             * State code and its readable description are two separate strings; nothing here ties
             * one to the other.
             */
            private String contracts_state;
            private String state_desc;
            /**
             * Text flag, so test with "1".equals(is_fav), which also copes with a null value.
             */
            private String is_fav;
            /**
             * Repeats the owning store's name on each contract.
             */
            private String store_name;
            private String receivable_sum;
            private String goods_money_sum;
            /**
             * Per-contract credit limit; the store level calls its total credit_amount_sum.
             */
            private String credit_amount;
            private String credit_available;
            private String on_credit;
            private String credit_proportion;
            /**
             * Text, while days is an int that reads 0 when unset; comparing them needs parsing,
             * e.g. credit_day "30" and days 12 leave 18 days.
             */
            private String credit_day;
            private int days;
            /**
             * Per-contract copy of the store-level hiding flag, also 0 when unset; the two are
             * independent fields.
             */
            private int show_money_c;

            public String getContracts_id() {
                return contracts_id;
            }

            public void setContracts_id(String contracts_id) {
                this.contracts_id = contracts_id;
            }

            public String getContracts_name() {
                return contracts_name;
            }

            public void setContracts_name(String contracts_name) {
                this.contracts_name = contracts_name;
            }

            public String getContracts_sn() {
                return contracts_sn;
            }

            public void setContracts_sn(String contracts_sn) {
                this.contracts_sn = contracts_sn;
            }

            public String getContracts_state() {
                return contracts_state;
            }

            public void setContracts_state(String contracts_state) {
                this.contracts_state = contracts_state;
            }

            public String getState_desc() {
                return state_desc;
            }

            public void setState_desc(String state_desc) {
                this.state_desc = state_desc;
            }

            public String getIs_fav() {
                return is_fav;
            }

            public void setIs_fav(String is_fav) {
                this.is_fav = is_fav;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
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

            public String getCredit_amount() {
                return credit_amount;
            }

            public void setCredit_amount(String credit_amount) {
                this.credit_amount = credit_amount;
            }

            public String getCredit_available() {
                return credit_available;
            }

            public void setCredit_available(String credit_available) {
                this.credit_available = credit_available;
            }

            public String getOn_credit() {
                return on_credit;
            }

            public void setOn_credit(String on_credit) {
                this.on_credit = on_credit;
            }

            public String getCredit_proportion() {
                return credit_proportion;
            }

            public void setCredit_proportion(String credit_proportion) {
                this.credit_proportion = credit_proportion;
            }

            public String getCredit_day() {
                return credit_day;
            }

            public void setCredit_day(String credit_day) {
                this.credit_day = credit_day;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public int getShow_money_c() {
                return show_money_c;
            }

            public void setShow_money_c(int show_money_c) {
                this.show_money_c = show_money_c;
            }
        }
    }
}
