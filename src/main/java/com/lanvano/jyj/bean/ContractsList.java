/*
 * Holds one contract query result: an int code, a hasmore flag and a list of DatasBean records,
 * each a flat set of contract, store, buyer, address, document and credit values. No method
 * computes anything, and every getter returns exactly what its setter last stored. Unset fields
 * keep Java defaults: code and the two int fields of DatasBean read 0, hasmore reads false, and
 * every String and the list read null. Almost every DatasBean value is a String, including
 * amounts, counts, coordinates and times, so any arithmetic or comparison needs parsing by the
 * caller.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * Nothing here creates an empty list, so callers must check datas for null before iterating it.
 */
public class ContractsList {

    /**
     * Stays 0 when never set, so a stored 0 cannot be told apart from a missing value.
     */
    private int code;
    /**
     * Null until setDatas is called; the list passed in is stored as is, so changes made through
     * the list returned by getDatas show up in this object.
     */
    private List<DatasBean> datas;
    /**
     * False unless set, so a missing value reads the same as an explicit false.
     */
    private boolean hasmore;

    /**
     * Uses the is prefix usual for a boolean property, paired with setHasmore.
     */
    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself, which is null if setDatas was never called or was given
     * null.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Accepts null and replaces any earlier list without merging the two.
     */
    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Static nested, so it can be built without a ContractsList instance; each object is one entry
     * of datas. Numeric-looking values such as contracts_amount, paid_money, credit_amount or
     * distance are Strings, so a caller summing them must parse each one and handle null, empty or
     * malformed text, which makes Integer.parseInt or Double.parseDouble throw.
     */
    public static class DatasBean {

        /**
         * Kept as a String like the other amounts; nothing here formats, rounds or checks it.
         */
        private String disp_amount;
        /**
         * Held as a String rather than a boolean, so callers compare it against the exact flag
         * text they receive.
         */
        private String is_fav;//默认店铺是否收藏
        /**
         * A count held as text, so parse before comparing: as Strings "10" sorts before "9", while
         * as numbers 10 is greater.
         */
        private String contracts_goods_num;//订单中商品种类

        private String contracts_id;
        private String contracts_sn;
        private String contracts_code;
        private String contracts_name;
        private String store_id;
        private String store_name;
        private String buyer_id;
        private String buyer_name;
        private String buyer_email;
        private String project_addr;
        /**
         * pro_addr_lng and pro_addr_lat are separate Strings with no pairing check, so one may be
         * set while the other stays null; both must parse before use in any calculation.
         */
        private String pro_addr_lng;
        private String pro_addr_lat;
        /**
         * Stored as given and not derived from the coordinate fields; changing those fields does
         * not update it.
         */
        private String distance;
        /**
         * word_path, word_name and word_rename are independent Strings; setting one leaves the
         * other two unchanged.
         */
        private String word_path;
        private String word_name;
        private String word_rename;
        private String settle_type;
        private String initial_amount;
        private String contracts_quantity;
        /**
         * Nothing keeps contracts_state and state_desc consistent; each is set on its own and may
         * disagree with the other.
         */
        private String contracts_state;
        private String contracts_amount;
        private String contracts_add_attr;
        private String repayment;
        /**
         * Times are plain Strings with no parsing or format check, so comparing sign_time,
         * add_time and close_time needs a shared format known to the caller.
         */
        private String sign_time;
        private String content;
        private String remarks;
        private String paid_money;
        private String add_time;
        private String close_time;
        private String close_reason;
        private String credit_amount;
        private String amount_available;
        private String credit_day;
        /**
         * These two names use camelCase unlike their neighbours, so anything matching fields by
         * name must use this exact spelling.
         */
        private String canOverCredit;
        private String canOverData;
        private String state_desc;
        /**
         * One of only two int fields; it reads 0 when unset, whereas the String fields read null.
         */
        private int days;
        /**
         * An int that reads 0 when unset; this class attaches no special meaning to 0 or to any
         * other value.
         */
        private int show_money_c;
        /**
         * The four sum fields are stored, not computed from the per-contract amounts, so they can
         * differ from any total a caller works out itself; nothing here checks them.
         */
        private String credit_amount_sum;
        private String receivable_sum;
        private String goods_money_sum;
        /**
         * A String whose scale this class does not fix, so parse it and decide on the scale where
         * it is used.
         */
        private String credit_proportion;
        private String on_credit;
        private String credit_available;
        private String prepay_available;


        /**
         * The accessors below do no conversion, trimming or null replacement; each getter returns
         * the exact value its setter received, null included.
         */
        public String getDisp_amount() {
            return disp_amount;
        }

        public void setDisp_amount(String disp_amount) {
            this.disp_amount = disp_amount;
        }

        public String getIs_fav() {
            return is_fav;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
        }

        public String getContracts_goods_num() {
            return contracts_goods_num;
        }

        public void setContracts_goods_num(String contracts_goods_num) {
            this.contracts_goods_num = contracts_goods_num;
        }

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

        public String getContracts_code() {
            return contracts_code;
        }

        public void setContracts_code(String contracts_code) {
            this.contracts_code = contracts_code;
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

        public String getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public String getBuyer_email() {
            return buyer_email;
        }

        public void setBuyer_email(String buyer_email) {
            this.buyer_email = buyer_email;
        }

        public String getProject_addr() {
            return project_addr;
        }

        public void setProject_addr(String project_addr) {
            this.project_addr = project_addr;
        }

        public String getPro_addr_lng() {
            return pro_addr_lng;
        }

        public void setPro_addr_lng(String pro_addr_lng) {
            this.pro_addr_lng = pro_addr_lng;
        }

        public String getPro_addr_lat() {
            return pro_addr_lat;
        }

        public void setPro_addr_lat(String pro_addr_lat) {
            this.pro_addr_lat = pro_addr_lat;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getWord_path() {
            return word_path;
        }

        public void setWord_path(String word_path) {
            this.word_path = word_path;
        }

        public String getWord_name() {
            return word_name;
        }

        public void setWord_name(String word_name) {
            this.word_name = word_name;
        }

        public String getWord_rename() {
            return word_rename;
        }

        public void setWord_rename(String word_rename) {
            this.word_rename = word_rename;
        }

        public String getSettle_type() {
            return settle_type;
        }

        public void setSettle_type(String settle_type) {
            this.settle_type = settle_type;
        }

        public String getInitial_amount() {
            return initial_amount;
        }

        public void setInitial_amount(String initial_amount) {
            this.initial_amount = initial_amount;
        }

        public String getContracts_quantity() {
            return contracts_quantity;
        }

        public void setContracts_quantity(String contracts_quantity) {
            this.contracts_quantity = contracts_quantity;
        }

        public String getContracts_state() {
            return contracts_state;
        }

        public void setContracts_state(String contracts_state) {
            this.contracts_state = contracts_state;
        }

        public String getContracts_amount() {
            return contracts_amount;
        }

        public void setContracts_amount(String contracts_amount) {
            this.contracts_amount = contracts_amount;
        }

        public String getContracts_add_attr() {
            return contracts_add_attr;
        }

        public void setContracts_add_attr(String contracts_add_attr) {
            this.contracts_add_attr = contracts_add_attr;
        }

        public String getRepayment() {
            return repayment;
        }

        public void setRepayment(String repayment) {
            this.repayment = repayment;
        }

        public String getSign_time() {
            return sign_time;
        }

        public void setSign_time(String sign_time) {
            this.sign_time = sign_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getPaid_money() {
            return paid_money;
        }

        public void setPaid_money(String paid_money) {
            this.paid_money = paid_money;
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

        public String getCredit_amount() {
            return credit_amount;
        }

        public void setCredit_amount(String credit_amount) {
            this.credit_amount = credit_amount;
        }

        public String getAmount_available() {
            return amount_available;
        }

        public void setAmount_available(String amount_available) {
            this.amount_available = amount_available;
        }

        public String getCredit_day() {
            return credit_day;
        }

        public void setCredit_day(String credit_day) {
            this.credit_day = credit_day;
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

        public String getState_desc() {
            return state_desc;
        }

        public void setState_desc(String state_desc) {
            this.state_desc = state_desc;
        }

        /**
         * Returns the primitive directly, so no null check is needed, unlike the String getters.
         */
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

        /**
         * Like every setter here it accepts null and stores it, so a later getPrepay_available
         * returns null.
         */
        public void setPrepay_available(String prepay_available) {
            this.prepay_available = prepay_available;
        }
    }
}
