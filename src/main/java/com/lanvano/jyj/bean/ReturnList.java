/*
 * Holds one page of the return list: a hasmore flag on the outer object and a DatasBean that wraps
 * the list of ReturnListBean rows. Each row mixes return fields (ids, states, amount, time) with
 * the goods being returned (id, name, count, spec, image). Every row value except one int is a
 * string, and the beans only store and return references.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 退货列表（member_return/get_return_list）：一页退货单，hasmore 表示还有下一页。
 */
public class ReturnList {
    /**
     * A primitive, so a response without it reads false, which by the flag's meaning says there is
     * no further page.
     */
    private boolean hasmore;
    /**
     * Null until set; the rows live one level below, inside DatasBean.
     */
    private DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        /**
         * Can be null when the response has no rows. Nothing here replaces it with an empty list,
         * so check it before iterating.
         */
        private List<ReturnListBean> return_list;

        public List<ReturnListBean> getReturn_list() {
            return return_list;
        }

        public void setReturn_list(List<ReturnListBean> return_list) {
            this.return_list = return_list;
        }

        /**
         * 一张退货单及其商品。ship_state 为 "1" 时等待买家发货（可退货发货），delay_state 为 "1" 时商家未收到
         * 货（可申请延时）。
         */
        public static class ReturnListBean {
            /**
             * The return is identified by refund_id and refund_sn and its order by order_sn. All
             * three are strings, and this bean does not relate them to one another.
             */
            private String refund_id;
            /**
             * Both state flags are text, so compare them with the string "1". A null value counts
             * as neither state.
             */
            private String ship_state;
            private String delay_state;
            private String store_name;
            private String order_sn;
            private String refund_sn;
            /**
             * Kept as received; this bean attaches no meaning to its values.
             */
            private String seller_state;
            /**
             * Stored as received. Nothing here parses or formats the time.
             */
            private String add_time;
            /**
             * Money as text, with no parsing or rounding here.
             */
            private String refund_amount;
            /**
             * An int, so it reads 0 when absent, unlike the String fields, which read null.
             */
            private int show_money_c;
            private String goods_id;
            private String goods_name;
            /**
             * A count held as a string; parse it before any arithmetic.
             */
            private String goods_num;
            private String goods_spec;
            private String remark;
            /**
             * An image string stored as received, with no check on its form.
             */
            private String goods_img_360;

            public String getRefund_id() {
                return refund_id;
            }

            public void setRefund_id(String refund_id) {
                this.refund_id = refund_id;
            }

            public String getShip_state() {
                return ship_state;
            }

            public void setShip_state(String ship_state) {
                this.ship_state = ship_state;
            }

            public String getDelay_state() {
                return delay_state;
            }

            public void setDelay_state(String delay_state) {
                this.delay_state = delay_state;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getRefund_sn() {
                return refund_sn;
            }

            public void setRefund_sn(String refund_sn) {
                this.refund_sn = refund_sn;
            }

            public String getSeller_state() {
                return seller_state;
            }

            public void setSeller_state(String seller_state) {
                this.seller_state = seller_state;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getRefund_amount() {
                return refund_amount;
            }

            public void setRefund_amount(String refund_amount) {
                this.refund_amount = refund_amount;
            }

            public int getShow_money_c() {
                return show_money_c;
            }

            public void setShow_money_c(int show_money_c) {
                this.show_money_c = show_money_c;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public void setGoods_spec(String goods_spec) {
                this.goods_spec = goods_spec;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getGoods_img_360() {
                return goods_img_360;
            }

            public void setGoods_img_360(String goods_img_360) {
                this.goods_img_360 = goods_img_360;
            }
        }
    }
}
