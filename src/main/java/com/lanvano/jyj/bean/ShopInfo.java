/*
 * Holds no state of its own; only the nested shop type carries data, a string id and a name,
 * through plain getters and setters.
 */
package com.lanvano.jyj.bean;

/**
 * 选中的店铺：店铺选择页把所点的店铺（store_id、store_name）经 EventBus 发给新建合同等页面。
 */
public class ShopInfo {

    /** 一个店铺 */
    public static class DatasBean {

        /**
         * Both fields stay null until set.
         */
        private String store_id;
        private String store_name;

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }
    }
}
