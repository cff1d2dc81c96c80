/*
 * Plain data holder for a shop's contract template list. The outer object wraps a list of
 * templates, and each template carries four string fields that are set and read through getters
 * and setters, with no checks or conversion.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 店铺的合同模板列表（member_contracts/getTemplet_list）；选中的一个经 EventBus 发给新建合同页。
 */
public class ShopContract {

    /**
     * Stays null until set, so code that loops over it must guard against null as well as an empty
     * list.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /** 一个卖家合同模板：id、编号、名称与说明。 */
    public static class DatasBean {

        /**
         * Ids and codes are held as strings, so any numeric use needs parsing first.
         */
        private String ct_id;
        private String ct_code;
        private String ct_name;
        private String ct_desc;

        public String getCt_id() {
            return ct_id;
        }

        public void setCt_id(String ct_id) {
            this.ct_id = ct_id;
        }

        public String getCt_code() {
            return ct_code;
        }

        public void setCt_code(String ct_code) {
            this.ct_code = ct_code;
        }

        public String getCt_name() {
            return ct_name;
        }

        public void setCt_name(String ct_name) {
            this.ct_name = ct_name;
        }

        public String getCt_desc() {
            return ct_desc;
        }

        public void setCt_desc(String ct_desc) {
            this.ct_desc = ct_desc;
        }
    }
}
