/*
 * Models one page of contract goods: the paging values sit on the outer object, and datas holds
 * the goods, each with its prices, stock, state and discount settings. Almost every item value is
 * a string, so states need comparison with equals and prices need parsing by the caller. Only
 * show_money_c is an int. Nothing is computed here; each getter returns exactly what its setter
 * stored.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 合同商品（member_contracts/getContractGoods）：一页合同商品及其合同价，hasmore 与 page_total 说明是否还有下一页。
 */
public class ContractGoods {

    /**
     * Defaults to false when never set, which reads the same as being on the last page.
     */
    private boolean hasmore;
    /**
     * An int that stays 0 when never set, so 0 cannot be told apart from a missing total.
     */
    private int page_total;
    /**
     * Null rather than empty when never set, so an empty page and a missing list look different to
     * the caller.
     */
    private List<DatasBean> datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /** 一件合同商品：goods_state 1 在售，0 或 10 下架；preferential 0 无优惠，1 合同价，2 折扣（discount 为折数乘以 10）。 */
    public static class DatasBean {

        private String goods_id;
        private String contracts_id;
        /**
         * A state code held as text: compare it with equals on the string form. A null state
         * matches no code.
         */
        private String goods_state;
        private String goods_name;
        /**
         * goods_price, price and totalmoney are separate strings, and none is derived from the
         * others here, so the view chooses which one to show.
         */
        private String goods_price;
        private String goods_amount;
        /**
         * goods_amount and goods_storage are text too, so a stock check needs parsing and must
         * handle null or empty values.
         */
        private String goods_storage;
        private String image_240_url;
        private String price;
        private String totalmoney;
        /**
         * preferential and discount are both text. The caller parses discount before applying it
         * and must cope with an empty or non-numeric value.
         */
        private String preferential;
        private String discount;
        /**
         * An int, unlike the other item fields, so it defaults to 0 when never set and cannot be
         * null.
         */
        private int show_money_c;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getContracts_id() {
            return contracts_id;
        }

        public void setContracts_id(String contracts_id) {
            this.contracts_id = contracts_id;
        }

        public String getGoods_state() {
            return goods_state;
        }

        public void setGoods_state(String goods_state) {
            this.goods_state = goods_state;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public void setGoods_storage(String goods_storage) {
            this.goods_storage = goods_storage;
        }

        public String getImage_240_url() {
            return image_240_url;
        }

        public void setImage_240_url(String image_240_url) {
            this.image_240_url = image_240_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(String totalmoney) {
            this.totalmoney = totalmoney;
        }

        public String getPreferential() {
            return preferential;
        }

        public void setPreferential(String preferential) {
            this.preferential = preferential;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getShow_money_c() {
            return show_money_c;
        }

        public void setShow_money_c(int show_money_c) {
            this.show_money_c = show_money_c;
        }
    }
}
