/*
 * One combination: a name and a list of goods, each with id, name, image, two price texts and a
 * local selection flag. Values are set only through setters, and nothing here totals prices.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 组合销售：商品详情 gcombo_list 中的一个组合（名称与可搭配购买的商品）。
 */
public class GoodsCombo {

    private String name;
    /**
     * Null until set; selection state lives on each element, not on the combo.
     */
    private List<GoodsBean> goods;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /** 组合中的一个商品；select 为用户是否勾选（不在接口数据中） */
    public static class GoodsBean {

        private String goods_id;
        private String goods_name;
        private String goods_image;
        /**
         * Market and promotion prices are text; a selected total needs parsing, e.g. two selected
         * items at "10" and "15.5" total 25.5.
         */
        private String goods_marketprice;
        private String goods_promotion_price;
        /**
         * Defaults to false, so each item starts unselected; setSelect changes the object in
         * place, so any list holding it sees the change.
         */
        private boolean select;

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

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public void setGoods_marketprice(String goods_marketprice) {
            this.goods_marketprice = goods_marketprice;
        }

        public String getGoods_promotion_price() {
            return goods_promotion_price;
        }

        public void setGoods_promotion_price(String goods_promotion_price) {
            this.goods_promotion_price = goods_promotion_price;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
