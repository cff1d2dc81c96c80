/*
 * Holds the orders of one invoicing application as a DatasBean whose list holds OrderListBean
 * rows. Each row pairs an order number and goods name with four amounts kept as strings and uses
 * the same amount names as KpEditEntity.ExtendOrderInfoBean. It only holds values, with no parsing
 * or checks.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * member_kp/order_list 的返回：一条开票申请的订单。kp_money 为该订单已申请开票的总额，once_kp_money 为本次申请的金额。
 */
public class KpOrderListEntity {

    /**
     * No status code field here; only datas is held, and it is null until set.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        /**
         * One order row; goods_name is a single string, so an order with several goods shows only
         * whatever text the response put there.
         */
        public static class OrderListBean {

            private String order_sn;
            private String goods_name;
            private String order_amount;
            /**
             * Kept beside order_amount and never combined with it here.
             */
            private String modify_amount_diff;
            /**
             * Total applied for on this order across applications, while once_kp_money is this
             * application's share. For example, kp_money 80 with once_kp_money 50 means other
             * applications account for 30, a difference the caller must compute after parsing both
             * strings.
             */
            private String kp_money;
            private String once_kp_money;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getModify_amount_diff() {
                return modify_amount_diff;
            }

            public void setModify_amount_diff(String modify_amount_diff) {
                this.modify_amount_diff = modify_amount_diff;
            }

            public String getKp_money() {
                return kp_money;
            }

            public void setKp_money(String kp_money) {
                this.kp_money = kp_money;
            }

            public String getOnce_kp_money() {
                return once_kp_money;
            }

            public void setOnce_kp_money(String once_kp_money) {
                this.once_kp_money = once_kp_money;
            }
        }
    }
}
