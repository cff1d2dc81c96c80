/*
 * Maps one page of the refund list: a top-level hasmore flag beside datas. datas holds an
 * ArrayList of refund entries, and each entry has its own list of goods. fastjson fills every
 * level through the setters, and the nested classes are static, so each can be created without an
 * outer instance. hasmore sits on the outer object, not inside datas, so paging logic reads it
 * there.
 */
package com.lanvano.jyj.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款列表（member_refund/get_refund_list）：一页退款单，hasmore 表示还有下一页。
 */
public class RefundList {
    /**
     * A missing key leaves false, which reads as no further page.
     */
    private boolean hasmore;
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
         * Declared as ArrayList rather than List, so the parsed value can go straight to code that
         * needs an ArrayList. The field is null when the response has no refund_list.
         */
        private ArrayList<RefundListBean> refund_list;

        public ArrayList<RefundListBean> getRefund_list() {
            return refund_list;
        }

        public void setRefund_list(ArrayList<RefundListBean> refund_list) {
            this.refund_list = refund_list;
        }

        /** 一张退款单：店铺、订单与退款编号、商家处理状态、申请时间、金额和所退商品 */
        public static class RefundListBean {
            private String refund_id;
            private String store_name;
            private String order_sn;
            private String refund_sn;
            /**
             * The seller state is a code in string form. It is the only processing state on a list
             * entry; RefundInfo.RefundBean also carries an admin state.
             */
            private String seller_state;
            /**
             * add_time is stored as the raw string sent, and any formatting is left to the caller.
             */
            private String add_time;
            private String refund_amount;
            /**
             * The same int flag as in RefundInfo.RefundBean; it is 0 when absent.
             */
            private int show_money_c;
            /**
             * null when the key is missing, while an empty JSON array gives an empty list.
             */
            private List<GoodsListBean> goods_list;

            public String getRefund_id() {
                return refund_id;
            }

            public void setRefund_id(String refund_id) {
                this.refund_id = refund_id;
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

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /** 退款单内的一件商品 */
            public static class GoodsListBean {
                private String goods_id;
                private String goods_name;
                /**
                 * goods_spec and remark are free text kept exactly as received.
                 */
                private String goods_spec;
                private String remark;
                private String goods_img_360;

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
}
