/*
 * Holds a refund-related response as a tree of plain objects: an int status code on top and a
 * DatasEntity beneath it that groups one OrderEntity, one GoodsEntity and a reason_list string.
 * Every class here only stores and returns values through paired setters and getters, with no
 * checks or derived values, so a caller fills it field by field and reads it back the same way.
 * Object fields stay null and show_money_c stays 0 until set, so readers must check getDatas(),
 * getOrder() and getGoods() before chaining calls.
 */
package com.lanvano.jyj.bean;

public class OrderRefund {

    /**
     * Status of the response as an int; it is never compared or checked here, so what any value
     * means is decided by the code that reads it.
     */
    private int code;

    /**
     * Payload; null until setDatas is called, so getDatas().getOrder() throws a
     * NullPointerException on an object that was never filled.
     */
    private DatasEntity datas;

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatas(DatasEntity datas) {
        this.datas = datas;
    }

    public int getCode() {
        return code;
    }

    public DatasEntity getDatas() {
        return datas;
    }

    public static class DatasEntity {

        private OrderEntity order;

        private GoodsEntity goods;

        /**
         * Kept as one String; any splitting into separate entries is left to the caller.
         */
        private String reason_list;

        public String getReason_list() {
            return reason_list;
        }

        public void setReason_list(String reason_list) {
            this.reason_list = reason_list;
        }

        public void setOrder(OrderEntity order) {
            this.order = order;
        }

        public void setGoods(GoodsEntity goods) {
            this.goods = goods;
        }


        public OrderEntity getOrder() {
            return order;
        }

        public GoodsEntity getGoods() {
            return goods;
        }

        /**
         * Order-level part of the payload; every value except show_money_c is a String, so
         * order_amount must be parsed before any arithmetic, and a malformed value only shows up
         * at that parse.
         */
        public static class OrderEntity {
            private String order_id;
            private String order_type;
            private String order_amount;
            private String order_sn;
            private String store_name;
            private String store_id;
            /**
             * The only int in this order part; unlike the strings it reads as 0, not null, when
             * never set, so a stored 0 cannot be told apart from an absent value.
             */
            private int show_money_c;

            public int getShow_money_c() {
                return show_money_c;
            }

            public void setShow_money_c(int show_money_c) {
                this.show_money_c = show_money_c;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getOrder_type() {
                return order_type;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public String getStore_name() {
                return store_name;
            }

            public String getStore_id() {
                return store_id;
            }
        }

        /**
         * Goods line of the refunded order; prices, quantity and ids are all Strings, so for
         * example a goods_num of "2" and a goods_price of "9.90" must both be parsed before they
         * can be multiplied.
         */
        public static class GoodsEntity {
            private String order_goods_id;
            private String goods_id;
            private String goods_name;
            private String goods_type;
            private String goods_img_360;
            private String goods_price;
            private String goods_spec;
            private String goods_num;
            private String goods_pay_price;
            /**
             * Also present in OrderEntity; the two copies are stored independently and nothing
             * here checks that they match.
             */
            private String store_id;

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public void setOrder_goods_id(String order_goods_id) {
                this.order_goods_id = order_goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }

            public void setGoods_img_360(String goods_img_360) {
                this.goods_img_360 = goods_img_360;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public void setGoods_spec(String goods_spec) {
                this.goods_spec = goods_spec;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public void setGoods_pay_price(String goods_pay_price) {
                this.goods_pay_price = goods_pay_price;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getOrder_goods_id() {
                return order_goods_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public String getGoods_img_360() {
                return goods_img_360;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_spec() {
                return goods_spec;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_pay_price() {
                return goods_pay_price;
            }
        }

    }
}
