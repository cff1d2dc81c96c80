/*
 * Holds one page of a member's invoicing applications: the total page count at the top level and a
 * DatasBean whose list holds KpListBean rows. Each row carries the application's type name,
 * content, amount, a status code, three timestamps, the invoice number and shipping details, all
 * as strings with no parsing or checks.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * member_kp/kp_list 的返回：开票申请列表（page_total 为总页数）。kp_status 0 待申请、1 待审核、2 待开票、3 已开票；
 * inv_type 为发票类型名称（普通发票、增值税发票）；时间为秒。
 */
public class KpListEntity {

    /**
     * An int, unlike the row fields, and outside datas; it stays 0 if it is never set.
     */
    private int page_total;
    private DatasBean datas;

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * Rows of the current page only; null until set.
         */
        private List<KpListBean> kp_list;

        public List<KpListBean> getKp_list() {
            return kp_list;
        }

        public void setKp_list(List<KpListBean> kp_list) {
            this.kp_list = kp_list;
        }

        /** 一条开票申请 */
        public static class KpListBean {

            private String kp_id;
            /**
             * A display name here, not the "1"/"2" code used by KpEditEntity, so it cannot be
             * compared against those codes.
             */
            private String inv_type;
            private String content;
            /**
             * Amount as text; no arithmetic is done here.
             */
            private String kp_money;
            /**
             * Status code as a string, "0" to "3" per the class note; compare it as text.
             */
            private String kp_status;
            /**
             * The application, review and invoicing times are strings holding seconds per the
             * class note. Java's date APIs take milliseconds, so a value must be parsed and
             * multiplied by 1000; for example, 1500 seconds becomes 1500000 ms.
             */
            private String shenqing_time;
            private String check_time;
            private String kp_time;
            /**
             * The invoice number, and after it the courier name and tracking number, are only
             * carried as text.
             */
            private String inv_no;
            private String store_id;
            private String express_name;
            private String express_no;

            public String getKp_id() {
                return kp_id;
            }

            public void setKp_id(String kp_id) {
                this.kp_id = kp_id;
            }

            public String getInv_type() {
                return inv_type;
            }

            public void setInv_type(String inv_type) {
                this.inv_type = inv_type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getKp_money() {
                return kp_money;
            }

            public void setKp_money(String kp_money) {
                this.kp_money = kp_money;
            }

            public String getKp_status() {
                return kp_status;
            }

            public void setKp_status(String kp_status) {
                this.kp_status = kp_status;
            }

            public String getShenqing_time() {
                return shenqing_time;
            }

            public void setShenqing_time(String shenqing_time) {
                this.shenqing_time = shenqing_time;
            }

            public String getCheck_time() {
                return check_time;
            }

            public void setCheck_time(String check_time) {
                this.check_time = check_time;
            }

            public String getKp_time() {
                return kp_time;
            }

            public void setKp_time(String kp_time) {
                this.kp_time = kp_time;
            }

            public String getInv_no() {
                return inv_no;
            }

            public void setInv_no(String inv_no) {
                this.inv_no = inv_no;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getExpress_name() {
                return express_name;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public String getExpress_no() {
                return express_no;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }
        }
    }
}
