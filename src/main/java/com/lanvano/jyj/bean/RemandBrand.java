/*
 * Maps the recommended-brand response into datas, which holds a list of brand entries. fastjson
 * creates each entry and fills it through the setters. Every field is a String, and the list stays
 * null if brand_list is missing.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 推荐品牌（brand/recommend_list）：datas.brand_list。
 */
public class RemandBrand {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * Declared as List, so the concrete type is whatever fastjson creates; copy it into an
         * ArrayList before adding items.
         */
        private List<BrandListBean> brand_list;

        public List<BrandListBean> getBrand_list() {
            return brand_list;
        }

        public void setBrand_list(List<BrandListBean> brand_list) {
            this.brand_list = brand_list;
        }

        /** 一个品牌：编号、名称、图片地址 */
        public static class BrandListBean {

            private String brand_id;
            private String brand_name;
            /**
             * brand_pic holds the image address as a string, and loading the image is left to the
             * caller.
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
