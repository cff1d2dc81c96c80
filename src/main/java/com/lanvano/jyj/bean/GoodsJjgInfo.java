/*
 * Models the add-on purchase data of a goods item as a list of levels, each with an explanation
 * text and the goods that can be bought at that level. It only holds values through getters and
 * setters, with no parsing or checks, and the level list and each goods list may be null until
 * set.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 加价购：商品详情 jjg_info，按消费门槛分级（说明 explain 与可加价购买的商品）。
 */
public class GoodsJjgInfo {

    /**
     * Levels stay in the order they were set; nothing here sorts them by threshold.
     */
    private List<LevelsBean> levels;

    public List<LevelsBean> getLevels() {
        return levels;
    }

    public void setLevels(List<LevelsBean> levels) {
        this.levels = levels;
    }

    /**
     * One level: its explanation text and the goods offered at it.
     */
    public static class LevelsBean {

        private String explain;
        private List<GoodsBean> goods;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /** 加价购商品：加价购价 jjg_price，原价 price */
        public static class GoodsBean {

            private String id;
            private String name;
            private String imgUrl;
            /**
             * Both prices are strings and are never compared or parsed here, so nothing checks
             * that the add-on price is below the original price.
             */
            private String jjg_price;
            private String price;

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

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getJjg_price() {
                return jjg_price;
            }

            public void setJjg_price(String jjg_price) {
                this.jjg_price = jjg_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
