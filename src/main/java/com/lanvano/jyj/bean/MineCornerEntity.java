/*
 * Holds an int status code and a payload of ten string fields, mostly counts, such as unpaid,
 * untaken and unevaluated order counts, refund_count and favorites_htcount. There is no logic or
 * parsing, so callers convert the strings to numbers. Every field is null until set, and code is
 * 0.
 */
package com.lanvano.jyj.bean;

public class MineCornerEntity {

    /**
     * An int, matching GoodsAttrs but not HomeCountEntity's String code.
     */
    private int code;
    /**
     * Null until setDatas runs; check it before reading any count.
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

    public static class DatasBean {

        /**
         * Counts are text; parse them before arithmetic, since "3" + "2" concatenates to "32"
         * rather than giving 5.
         */
        private String order_nopay_count;
        private String order_notakes_count;
        private String order_noeval_count;
        private String refund_count;
        private String favorites_htcount;
        private String ht_assure_count;
        private String shuohuo;
        /**
         * Kept as strings like the counts around them; nothing here relates them to the order
         * counts.
         */
        private String daohuo;
        private String unassure_rec;
        private String stop_contracts;

        /**
         * Declared last, but its accessors come first; accessor order does not matter here.
         */
        public String getStop_contracts() {
            return stop_contracts;
        }

        public void setStop_contracts(String stop_contracts) {
            this.stop_contracts = stop_contracts;
        }

        public String getOrder_nopay_count() {
            return order_nopay_count;
        }

        public void setOrder_nopay_count(String order_nopay_count) {
            this.order_nopay_count = order_nopay_count;
        }

        public String getOrder_noeval_count() {
            return order_noeval_count;
        }

        public void setOrder_noeval_count(String order_noeval_count) {
            this.order_noeval_count = order_noeval_count;
        }

        public String getOrder_notakes_count() {
            return order_notakes_count;
        }

        public void setOrder_notakes_count(String order_notakes_count) {
            this.order_notakes_count = order_notakes_count;
        }

        public String getDaohuo() {
            return daohuo;
        }

        public void setDaohuo(String daohuo) {
            this.daohuo = daohuo;
        }

        public String getShuohuo() {
            return shuohuo;
        }

        public void setShuohuo(String shuohuo) {
            this.shuohuo = shuohuo;
        }

        public String getUnassure_rec() {
            return unassure_rec;
        }

        public void setUnassure_rec(String unassure_rec) {
            this.unassure_rec = unassure_rec;
        }

        public String getRefund_count() {
            return refund_count;
        }

        public void setRefund_count(String refund_count) {
            this.refund_count = refund_count;
        }

        public String getFavorites_htcount() {
            return favorites_htcount;
        }

        public void setFavorites_htcount(String favorites_htcount) {
            this.favorites_htcount = favorites_htcount;
        }

        public String getHt_assure_count() {
            return ht_assure_count;
        }

        public void setHt_assure_count(String ht_assure_count) {
            this.ht_assure_count = ht_assure_count;
        }
    }
}
