/*
 * Holds a result with a String status code and a payload of seven string values: six count fields
 * and a member_id. No parsing happens here, so callers turn counts into numbers themselves. Any
 * field that was never set stays null.
 */
package com.lanvano.jyj.bean;

public class HomeCountEntity {

    /**
     * A String here, unlike the int code in GoodsAttrs and MineCornerEntity, so checks must use
     * equals rather than ==.
     */
    private String code;
    private DatasBean datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
         * Counts are held as text; Integer.parseInt("12") gives 12, while a null or non-numeric
         * value makes parseInt throw NumberFormatException.
         */
        private String order_count;
        private String contracts_count;
        private String ht_assure_count;
        private String fav_count_sum;
        private String member_id;
        /**
         * The _all fields are independent of order_count and contracts_count; nothing here keeps
         * the paired values consistent.
         */
        private String order_count_all;
        private String contracts_count_all;

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getContracts_count() {
            return contracts_count;
        }

        public void setContracts_count(String contracts_count) {
            this.contracts_count = contracts_count;
        }

        public String getHt_assure_count() {
            return ht_assure_count;
        }

        public void setHt_assure_count(String ht_assure_count) {
            this.ht_assure_count = ht_assure_count;
        }

        public String getFav_count_sum() {
            return fav_count_sum;
        }

        public void setFav_count_sum(String fav_count_sum) {
            this.fav_count_sum = fav_count_sum;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getOrder_count_all() {
            return order_count_all;
        }

        public void setOrder_count_all(String order_count_all) {
            this.order_count_all = order_count_all;
        }

        public String getContracts_count_all() {
            return contracts_count_all;
        }

        public void setContracts_count_all(String contracts_count_all) {
            this.contracts_count_all = contracts_count_all;
        }
    }
}
