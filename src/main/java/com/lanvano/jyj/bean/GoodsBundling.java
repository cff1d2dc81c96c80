/*
 * One bundle: id, name, bundle price and total original price as text, plus its goods list. Prices
 * are never recomputed here, so cost_price need not match the sum of the items' shop_price values.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 搭配套餐：商品详情 bundling_array 中的一个套餐（套餐价 price、原价合计 cost_price 与套餐商品）。
 */
public class GoodsBundling {

    private String id;
    private String name;
    /**
     * Both prices are text; a saving needs parsing, e.g. cost_price "120" minus price "99" gives
     * 21.
     */
    private String price;
    private String cost_price;
    /**
     * Null until set; each element is one goods item in the bundle.
     */
    private List<BGoodsBean> b_goods;
    /** 套餐列表中该行是否展开（不在接口数据中） */
    private boolean open;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public List<BGoodsBean> getB_goods() {
        return b_goods;
    }

    public void setB_goods(List<BGoodsBean> b_goods) {
        this.b_goods = b_goods;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /** 套餐中的一个商品：套餐内价格 price，店铺价 shop_price */
    public static class BGoodsBean {

        private String id;
        private String name;
        private String image;
        /**
         * Bundle price and store price kept side by side as text, e.g. 30 against 35 shows a
         * saving of 5 on that item.
         */
        private String price;
        private String shop_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }
    }
}
