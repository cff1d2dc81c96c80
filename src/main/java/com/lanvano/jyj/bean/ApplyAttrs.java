/*
 * Models a result made of an int code and a datas payload. The payload holds an order's state, ids
 * and text for a current and a modified attribute set, and a list of per-attribute rows. Nested
 * static classes keep each level separate, so a reader goes from getDatas() to getOrder_info() or
 * to getGoods_define_attr_list(). Every value except code is kept as a String, so callers compare
 * or parse text.
 */
package com.lanvano.jyj.bean;

import java.util.List;

public class ApplyAttrs {

    /**
     * Plain int, so it reads 0 until set; a missing value can't be told apart from a real 0.
     */
    private int code;
    /**
     * Null until set; callers reach every nested value through it and must check it first.
     */
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Groups the order status, the ids and text of the current and modified attributes, and the
     * row list that compares them.
     */
    public static class DatasBean {

        private OrderInfo order_info;
        private String modify_id;//自定义属性表id
        /**
         * Kept as raw text; nothing here parses it into the row list below.
         */
        private String modify_attr;
        private String now_attr;
        /**
         * Held as a String, so any date handling is left to the caller.
         */
        private String modify_time;

        public String getModify_time() {
            return modify_time;
        }

        public void setModify_time(String modify_time) {
            this.modify_time = modify_time;
        }

        /**
         * Declared after the getter and setter above but is an ordinary instance field; it is
         * null, not empty, until set.
         */
        private List<GoodsDefineAttrListBean> goods_define_attr_list;

        public OrderInfo getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfo order_info) {
            this.order_info = order_info;
        }

        public String getModify_attr() {
            return modify_attr;
        }

        public String getModify_id() {
            return modify_id;
        }

        public void setModify_id(String modify_id) {
            this.modify_id = modify_id;
        }

        public void setModify_attr(String modify_attr) {
            this.modify_attr = modify_attr;
        }

        public String getNow_attr() {
            return now_attr;
        }

        public void setNow_attr(String now_attr) {
            this.now_attr = now_attr;
        }

        public List<GoodsDefineAttrListBean> getGoods_define_attr_list() {
            return goods_define_attr_list;
        }

        public void setGoods_define_attr_list(List<GoodsDefineAttrListBean> goods_define_attr_list) {
            this.goods_define_attr_list = goods_define_attr_list;
        }

        /**
         * Holds two status values for the order, both as Strings, so checks must compare text
         * (e.g. "1"), not ints.
         */
        public static class OrderInfo {
            private String order_state;//订单状态值
            private String lock_state;

            public String getOrder_state() {
                return order_state;
            }

            public void setOrder_state(String order_state) {
                this.order_state = order_state;
            }

            public String getLock_state() {
                return lock_state;
            }

            public void setLock_state(String lock_state) {
                this.lock_state = lock_state;
            }
        }

        /**
         * One attribute row that pairs old and new values with the attribute's name, type and sort
         * data.
         */
        public static class GoodsDefineAttrListBean {

            private String goods_define_attrid;//新属性表id
            private String goods_commonid;
            private String attr_sort;
            /**
             * Uses camelCase while its sibling fields use snake_case; any code that fills fields
             * by name must use this exact spelling.
             */
            private String oldAttr;
            private String newAttr;
            private String attr_name;
            private String attr_typename;
            private String attr_typecontent;
            private String attr_type_ischeck;
            /**
             * Separate from oldAttr and newAttr; the class keeps all three without linking them.
             */
            private String attr_val;
            /**
             * Stored as the text "0" or "1", so a check must use "1".equals(...) rather than an
             * int comparison.
             */
            private String attr_type_ischange;//属性对比是否相同 0：不相同 1：相同

            public String getAttr_type_ischange() {
                return attr_type_ischange;
            }

            public void setAttr_type_ischange(String attr_type_ischange) {
                this.attr_type_ischange = attr_type_ischange;
            }

            public String getNewAttr() {
                return newAttr;
            }

            public void setNewAttr(String newAttr) {
                this.newAttr = newAttr;
            }

            public String getOldAttr() {
                return oldAttr;
            }

            public void setOldAttr(String oldAttr) {
                this.oldAttr = oldAttr;
            }

            public String getAttr_val() {
                return attr_val;
            }

            public void setAttr_val(String attr_val) {
                this.attr_val = attr_val;
            }

            public String getGoods_define_attrid() {
                return goods_define_attrid;
            }

            public void setGoods_define_attrid(String goods_define_attrid) {
                this.goods_define_attrid = goods_define_attrid;
            }

            public String getGoods_commonid() {
                return goods_commonid;
            }

            public void setGoods_commonid(String goods_commonid) {
                this.goods_commonid = goods_commonid;
            }

            public String getAttr_sort() {
                return attr_sort;
            }

            public void setAttr_sort(String attr_sort) {
                this.attr_sort = attr_sort;
            }

            public String getAttr_name() {
                return attr_name;
            }

            public void setAttr_name(String attr_name) {
                this.attr_name = attr_name;
            }

            public String getAttr_typename() {
                return attr_typename;
            }

            public void setAttr_typename(String attr_typename) {
                this.attr_typename = attr_typename;
            }

            public String getAttr_typecontent() {
                return attr_typecontent;
            }

            public void setAttr_typecontent(String attr_typecontent) {
                this.attr_typecontent = attr_typecontent;
            }

            public String getAttr_type_ischeck() {
                return attr_type_ischeck;
            }

            public void setAttr_type_ischeck(String attr_type_ischeck) {
                this.attr_type_ischeck = attr_type_ischeck;
            }

        }
    }
}
