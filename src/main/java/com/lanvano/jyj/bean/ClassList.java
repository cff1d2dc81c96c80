/*
 * Holds the child categories of one category as a list of id and name pairs. There is no logic:
 * each getter returns what its setter stored.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 一个分类下的全部子分类（goods_class/get_child_all），选中的子分类作为筛选的第二分类：datas.class_list。
 */
public class ClassList {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * Null until set, and the list keeps the order it was given.
         */
        private List<ClassListBean> class_list;

        public List<ClassListBean> getClass_list() {
            return class_list;
        }

        public void setClass_list(List<ClassListBean> class_list) {
            this.class_list = class_list;
        }

        /** 一个子分类：编号、名称；“全部”只有名称，编号为空 */
        public static class ClassListBean {

            /**
             * Kept as a string, so an id passed on to a request goes as the text given, without a
             * numeric check.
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
