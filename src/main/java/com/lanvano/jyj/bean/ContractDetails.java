/*
 * Holds one contract template: datas carries its code, name, content and description, all as
 * strings, with no logic beyond getters and setters.
 */
package com.lanvano.jyj.bean;

/**
 * 合同模板详情（member_contracts/getTempletContent）。
 */
public class ContractDetails {

    /**
     * Null until set, so each read of a template value needs a check on getDatas() first.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /** 模板编号、名称、正文（HTML）与说明。 */
    public static class DatasBean {

        private String ct_code;
        private String ct_name;
        /**
         * The content is stored as received, and any markup in it is neither escaped nor rendered
         * here. The view that shows it decides how to treat that markup.
         */
        private String ct_content;
        private String ct_desc;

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

        public String getCt_content() {
            return ct_content;
        }

        public void setCt_content(String ct_content) {
            this.ct_content = ct_content;
        }

        public String getCt_desc() {
            return ct_desc;
        }

        public void setCt_desc(String ct_desc) {
            this.ct_desc = ct_desc;
        }
    }
}
