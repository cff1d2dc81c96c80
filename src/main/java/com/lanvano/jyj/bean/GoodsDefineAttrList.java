/*
 * Wraps a list of attribute entries with the same fields as the entries in GoodsAttrs, but without
 * a status code or payload wrapper around them. The outer class only holds the list, and each
 * entry is a flat set of string getters and setters. Every field stays null until set.
 */
package com.lanvano.jyj.bean;

import java.util.List;

public class GoodsDefineAttrList {

    /**
     * Null until setGoods_define_attr_list runs; null and an empty list need different handling by
     * callers that iterate it.
     */
    private List<GoodsDefineAttrListBean> goods_define_attr_list;

    public List<GoodsDefineAttrListBean> getGoods_define_attr_list() {
        return goods_define_attr_list;
    }

    public void setGoods_define_attr_list(List<GoodsDefineAttrListBean> goods_define_attr_list) {
        this.goods_define_attr_list = goods_define_attr_list;
    }

    /**
     * Not interchangeable with GoodsAttrs.DatasBean.GoodsDefineAttrListBean despite identical
     * fields, so moving entries between the two needs a copy of each field.
     */
    public static class GoodsDefineAttrListBean {

        private String goods_define_attrid;
        private String goods_commonid;
        /**
         * Kept as text, so ordering by it without parsing puts "10" ahead of "9".
         */
        private String attr_sort;
        private String attr_name;
        private String attr_typename;
        private String attr_typecontent;
        /**
         * The flags are strings; compare them with equals instead of treating them as booleans.
         */
        private String attr_type_ischeck;
        private String attr_type_ischange;

        public String getAttr_type_ischange() {
            return attr_type_ischange;
        }

        public void setAttr_type_ischange(String attr_type_ischange) {
            this.attr_type_ischange = attr_type_ischange;
        }

        /**
         * Declared below the first accessors, but Java field order has no effect here; it starts
         * null like the rest.
         */
        private String attr_val;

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
