/*
 * Models a brand list grouped by category: datas holds the categories, and each category holds its
 * name and its brands, each with an id, a name and a picture address. The types are plain nested
 * holders with no logic, and every field starts null and changes only through its setter.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 按分类列出的全部品牌（brand/brandlist）：datas.brand_class_list，每个分类有名称 brand_class 和品牌 brand_list_image。
 */
public class BrandList {

    /**
     * Null until set, so getDatas().getBrand_class_list() needs a null check at both steps.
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
         * Keeps the order it is given; nothing here sorts the categories or removes duplicates.
         */
        private List<BrandClassListBean> brand_class_list;

        public List<BrandClassListBean> getBrand_class_list() {
            return brand_class_list;
        }

        public void setBrand_class_list(List<BrandClassListBean> brand_class_list) {
            this.brand_class_list = brand_class_list;
        }

        /** 一个品牌分类 */
        public static class BrandClassListBean {

            private String brand_class;
            /**
             * A category with no brands can hold null here rather than an empty list, so loops
             * over it need a guard.
             */
            private List<BrandListImageBean> brand_list_image;

            public String getBrand_class() {
                return brand_class;
            }

            public void setBrand_class(String brand_class) {
                this.brand_class = brand_class;
            }

            public List<BrandListImageBean> getBrand_list_image() {
                return brand_list_image;
            }

            public void setBrand_list_image(List<BrandListImageBean> brand_list_image) {
                this.brand_list_image = brand_list_image;
            }

            /** 分类下的一个品牌：编号、名称、图片地址 */
            public static class BrandListImageBean {

                private String brand_id;
                private String brand_name;
                /**
                 * Kept as a plain string; it is not checked or resolved into a full address here.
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
}
