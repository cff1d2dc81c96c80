/*
 * Holds a goods attribute result made of an int status code and a payload object. The payload
 * carries two string fields and a list of per-attribute entries. Each entry carries ids, a sort
 * key, a name, type text, two flag strings and a value. A reader walks getDatas, then
 * getGoods_define_attr_list, then each entry's getters. Nothing here checks or derives values, so
 * every reference is null and code is 0 until a setter runs.
 */
package com.lanvano.jyj.bean;

import java.util.List;

public class GoodsAttrs {

    /**
     * An int here, while HomeCountEntity keeps its code as a String, so a check that is shared
     * across these beans must match each type.
     */
    private int code;
    /**
     * Stays null until setDatas is called, so readers must null-check it before going further down
     * the tree.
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

    public static class DatasBean {

        private String contracts_add_attr;
        private String last_goods_attr;
        /**
         * Null and an empty list are different states here: a loop over getGoods_define_attr_list
         * throws on null but simply does nothing on an empty list.
         */
        private List<GoodsDefineAttrListBean> goods_define_attr_list;

        public String getContracts_add_attr() {
            return contracts_add_attr;
        }

        public void setContracts_add_attr(String contracts_add_attr) {
            this.contracts_add_attr = contracts_add_attr;
        }

        public String getLast_goods_attr() {
            return last_goods_attr;
        }

        public void setLast_goods_attr(String last_goods_attr) {
            this.last_goods_attr = last_goods_attr;
        }

        public List<GoodsDefineAttrListBean> getGoods_define_attr_list() {
            return goods_define_attr_list;
        }

        public void setGoods_define_attr_list(List<GoodsDefineAttrListBean> goods_define_attr_list) {
            this.goods_define_attr_list = goods_define_attr_list;
        }

        /**
         * A separate type from GoodsDefineAttrList.GoodsDefineAttrListBean even though the fields
         * match. A List of one cannot be assigned to a field typed with the other, so entries must
         * be copied field by field.
         */
        public static class GoodsDefineAttrListBean {

            private String goods_define_attrid;
            private String goods_commonid;
            /**
             * Stored as text, so sorting on it directly is lexical: "10" comes before "9" unless
             * it is parsed to a number first.
             */
            private String attr_sort;
            private String attr_name;
            private String attr_typename;
            private String attr_typecontent;
            /**
             * Both flag fields are Strings, not booleans, so any test on them has to compare text
             * with equals rather than use them as conditions.
             */
            private String attr_type_ischeck;
            private String attr_type_ischange;
            /**
             * Read and written alone, with no link to attr_typecontent or the flags enforced in
             * this class.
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

            public String getAttr_type_ischange() {
                return attr_type_ischange;
            }

            public void setAttr_type_ischange(String attr_type_ischange) {
                this.attr_type_ischange = attr_type_ischange;
            }
        }
    }
}
