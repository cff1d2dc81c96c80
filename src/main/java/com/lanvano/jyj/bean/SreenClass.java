/*
 * Bean tree for the top-level class filter reply: datas holds class_list, and each item in it
 * carries a class id and a name as Strings. Each level is null until set, so callers check datas
 * and class_list before reading.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 筛选用的一级商品分类（act=goods_class）：datas.class_list。
 */
public class SreenClass {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private List<ClassListBean> class_list;

        public List<ClassListBean> getClass_list() {
            return class_list;
        }

        public void setClass_list(List<ClassListBean> class_list) {
            this.class_list = class_list;
        }

        /** 一个分类：编号、名称 */
        public static class ClassListBean {

            /**
             * A String, so ids are compared and passed on as text, never as numbers.
             */
            private String gc_id;
            private String gc_name;

            public String getGc_id() {
                return gc_id;
            }

            public void setGc_id(String gc_id) {
                this.gc_id = gc_id;
            }

            public String getGc_name() {
                return gc_name;
            }

            public void setGc_name(String gc_name) {
                this.gc_name = gc_name;
            }
        }
    }
}
