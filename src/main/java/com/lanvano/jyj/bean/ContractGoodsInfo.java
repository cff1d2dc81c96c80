/*
 * Holds one contract's details in a single DatasBean. That bean carries the contract's identity
 * and shop, its state and price-visibility flags, credit and receiving settings, dates, contact
 * and area values, and a nested ExtendContractsTradeBean of running totals. Every value is a plain
 * field with a getter and a setter, and nothing here converts, validates or relates one field to
 * another. Types are mixed: most values, including dates, amounts and state codes, are strings,
 * while is_lyzgs, show_money_c and days are ints and is_favorate is a boolean. Callers must
 * compare each one in the way that matches its type.
 */
package com.lanvano.jyj.bean;

/**
 * 合同详情（member_contracts/getContractsInfoById）：合同信息、收藏状态与合同的往来统计。
 */
public class ContractGoodsInfo {

    /**
     * Null until set, so every read of a contract value needs a check on getDatas() first.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /** 一份合同：contracts_state 为 40 时合同已生效，可按合同价采购；show_money_c 不为 0 时对买家隐藏金额。 */
    public static class DatasBean {

        /**
         * contracts_id and contracts_sn are two separate strings, and neither is derived from the
         * other here. Code that passes an id on to another request must choose which one it sends.
         */
        private String contracts_id;
        private String contracts_sn;
        private String contracts_name;
        private String store_id;
        private String store_name;
        /**
         * An int flag that stays 0 when never set, so a missing value reads the same as 0.
         */
        private int is_lyzgs;
        /**
         * A state code held as text, so checking it against a number means using equals on the
         * string form. A null state matches no code.
         */
        private String contracts_state;
        private String state_desc;
        /**
         * hidePrice, a string, and show_money_c, an int, are separate fields. Neither is derived
         * from the other here, so code that hides prices must decide which one it reads.
         */
        private String hidePrice;
        /**
         * A boolean that defaults to false. Its getter is named getIs_favorate, and no is-prefixed
         * getter exists for it.
         */
        private boolean is_favorate;
        private int show_money_c;
        /**
         * receivingdays and confirmhours are strings, so any date or time arithmetic on them needs
         * parsing first, with a fallback for null or empty text.
         */
        private String receivingdays;
        private String confirmhours;
        /**
         * credit_amount and credit_day are text, and nothing here links them to the totals in
         * extend_contracts_trade.
         */
        private String credit_amount;
        private String credit_day;
        /**
         * An int, unlike credit_day, so it defaults to 0 when never set and can never be null.
         */
        private int days;
        /**
         * rec_type, rec_timetype and rec_delaydays are passed through as text. They are not
         * parsed, and their values are not checked against each other.
         */
        private String rec_type;
        private String rec_timetype;
        private String rec_delaydays;
        /**
         * All times are strings as received. No parsing or time-zone handling happens here, so
         * comparing start_time with end_time means parsing both first.
         */
        private String start_time;
        private String end_time;
        private String add_time;
        /**
         * close_time and close_reason stay null while never set, and nothing here ties them to
         * contracts_state.
         */
        private String close_time;
        private String close_reason;
        /**
         * contracts_quantity and initial_amount are strings. A caller that sums or compares them
         * parses them itself and must handle null or empty text.
         */
        private String contracts_quantity;
        private String initial_amount;
        /**
         * The contact name and phone are kept as given, with no format check.
         */
        private String link_name;
        private String link_phone;
        private String project_addr;
        /**
         * area_info, area_id and city_id are independent strings, and nothing here checks that the
         * ids agree with the text.
         */
        private String area_info;
        private String area_id;
        private String city_id;
        /**
         * Stored as one string, and any structure inside it is left for the reader to parse.
         */
        private String contracts_add_attr;
        /**
         * Null until set, so reads of its totals need a null check on this object before the
         * getters below are used.
         */
        private ExtendContractsTradeBean extend_contracts_trade;

        public String getContracts_id() {
            return contracts_id;
        }

        public void setContracts_id(String contracts_id) {
            this.contracts_id = contracts_id;
        }

        public String getContracts_sn() {
            return contracts_sn;
        }

        public void setContracts_sn(String contracts_sn) {
            this.contracts_sn = contracts_sn;
        }

        public String getContracts_name() {
            return contracts_name;
        }

        public void setContracts_name(String contracts_name) {
            this.contracts_name = contracts_name;
        }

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

        public int getIs_lyzgs() {
            return is_lyzgs;
        }

        public void setIs_lyzgs(int is_lyzgs) {
            this.is_lyzgs = is_lyzgs;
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

        public String getHidePrice() {
            return hidePrice;
        }

        public void setHidePrice(String hidePrice) {
            this.hidePrice = hidePrice;
        }

        public boolean getIs_favorate() {
            return is_favorate;
        }

        public void setIs_favorate(boolean is_favorate) {
            this.is_favorate = is_favorate;
        }

        public int getShow_money_c() {
            return show_money_c;
        }

        public void setShow_money_c(int show_money_c) {
            this.show_money_c = show_money_c;
        }

        public String getReceivingdays() {
            return receivingdays;
        }

        public void setReceivingdays(String receivingdays) {
            this.receivingdays = receivingdays;
        }

        public String getConfirmhours() {
            return confirmhours;
        }

        public void setConfirmhours(String confirmhours) {
            this.confirmhours = confirmhours;
        }

        public String getCredit_amount() {
            return credit_amount;
        }

        public void setCredit_amount(String credit_amount) {
            this.credit_amount = credit_amount;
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

        public String getRec_type() {
            return rec_type;
        }

        public void setRec_type(String rec_type) {
            this.rec_type = rec_type;
        }

        public String getRec_timetype() {
            return rec_timetype;
        }

        public void setRec_timetype(String rec_timetype) {
            this.rec_timetype = rec_timetype;
        }

        public String getRec_delaydays() {
            return rec_delaydays;
        }

        public void setRec_delaydays(String rec_delaydays) {
            this.rec_delaydays = rec_delaydays;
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

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getClose_time() {
            return close_time;
        }

        public void setClose_time(String close_time) {
            this.close_time = close_time;
        }

        public String getClose_reason() {
            return close_reason;
        }

        public void setClose_reason(String close_reason) {
            this.close_reason = close_reason;
        }

        public String getContracts_quantity() {
            return contracts_quantity;
        }

        public void setContracts_quantity(String contracts_quantity) {
            this.contracts_quantity = contracts_quantity;
        }

        public String getInitial_amount() {
            return initial_amount;
        }

        public void setInitial_amount(String initial_amount) {
            this.initial_amount = initial_amount;
        }

        public String getLink_name() {
            return link_name;
        }

        public void setLink_name(String link_name) {
            this.link_name = link_name;
        }

        public String getLink_phone() {
            return link_phone;
        }

        public void setLink_phone(String link_phone) {
            this.link_phone = link_phone;
        }

        public String getProject_addr() {
            return project_addr;
        }

        public void setProject_addr(String project_addr) {
            this.project_addr = project_addr;
        }

        public String getArea_info() {
            return area_info;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getContracts_add_attr() {
            return contracts_add_attr;
        }

        public void setContracts_add_attr(String contracts_add_attr) {
            this.contracts_add_attr = contracts_add_attr;
        }

        public ExtendContractsTradeBean getExtend_contracts_trade() {
            return extend_contracts_trade;
        }

        public void setExtend_contracts_trade(ExtendContractsTradeBean extend_contracts_trade) {
            this.extend_contracts_trade = extend_contracts_trade;
        }

        /** 合同往来：应收款、合同商品总额、可用额度、信用比与授信比。 */
        public static class ExtendContractsTradeBean {

            /**
             * All five totals are strings that are set independently. None is calculated from the
             * others here, so a ratio or an available amount is shown exactly as the text it was
             * given.
             */
            private String receivable_sum;
            private String goods_money_sum;
            private String credit_available;
            private String credit_proportion;
            private String on_credit;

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

            public String getCredit_available() {
                return credit_available;
            }

            public void setCredit_available(String credit_available) {
                this.credit_available = credit_available;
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
        }
    }
}
