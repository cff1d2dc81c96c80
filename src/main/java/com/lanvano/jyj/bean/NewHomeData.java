/*
 * Models the home page payload as a tree. NewHomeData holds datas, whose goods_list is a list of
 * groups, each with its own goods list, next to a flat brand_list. To reach one product, a caller
 * walks from datas to a group and then to a goods entry. Nothing here parses data or fills in
 * defaults; every list and object is null until its setter runs, and all prices and ids are kept
 * as text.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 首页数据（act=index&op=index）：按一级分类分组的推荐商品 goods_list、推荐品牌 brand_list。
 */
public class NewHomeData {

    /**
     * Null until set, so a caller must check it before walking to either list.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * Two levels deep: each element is a group, and the products sit in that group's goods
         * list.
         */
        private List<GoodsListBean> goods_list;
        /**
         * A flat list, unlike goods_list; each entry is one brand.
         */
        private List<BrandListBean> brand_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public List<BrandListBean> getBrand_list() {
            return brand_list;
        }

        public void setBrand_list(List<BrandListBean> brand_list) {
            this.brand_list = brand_list;
        }

        /** 一组推荐商品 */
        public static class GoodsListBean {

            /**
             * The getter hands back this same list, not a copy, so changes a caller makes affect
             * the bean.
             */
            private List<GoodsBean> goods;

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /** 推荐商品：goods_pic 是上传目录下的图片路径 */
            public static class GoodsBean {

                private String goods_id;
                private String goods_name;
                /**
                 * Prices are strings: showing them needs no conversion, but any sum or comparison
                 * must parse them first, for example "99.00" to 99.0.
                 */
                private String goods_price;
                private String market_price;
                /**
                 * Stored exactly as received; nothing here adds a host or directory to the path.
                 */
                private String goods_pic;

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

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getMarket_price() {
                    return market_price;
                }

                public void setMarket_price(String market_price) {
                    this.market_price = market_price;
                }

                public String getGoods_pic() {
                    return goods_pic;
                }

                public void setGoods_pic(String goods_pic) {
                    this.goods_pic = goods_pic;
                }
            }
        }

        /** 推荐品牌：brand_pic 是以 / 开头的图片路径 */
        public static class BrandListBean {

            private String brand_id;
            private String brand_name;
            /**
             * Stored as received; nothing here adds a host to the path.
             */
            private String brand_pic;

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getBrand_pic() {
                return brand_pic;
            }

            public void setBrand_pic(String brand_pic) {
                this.brand_pic = brand_pic;
            }
        }
    }
}
