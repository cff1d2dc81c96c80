/*
 * Maps the refund-detail response. datas holds the refund record, a list of picture strings and
 * the detail text, each filled by fastjson through the setters. detail_array stays raw text
 * because its JSON shape varies, so callers must check it before parsing it a second time. All
 * nested classes are static, so the parser can create them without an enclosing instance.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 退款详情（member_refund/get_refund_info）：退款单、凭证图片和退款明细。detail_array 为 JSON 文本，
 * 无明细时为 "[]" 或 "{}"，有则按 ReturnInfo.DatasBean.DetailArrayBean 解析。
 */
public class RefundInfo {
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {
        private RefundBean refund;
        /**
         * A plain list of strings; it is null when the key is missing, so check before iterating.
         */
        private List<String> pic_list;
        /**
         * Declared as String, so both the array form and the object form end up here as text.
         * Parse it only after ruling out the empty forms.
         */
        private String detail_array;

        public RefundBean getRefund() {
            return refund;
        }

        public void setRefund(RefundBean refund) {
            this.refund = refund;
        }

        public List<String> getPic_list() {
            return pic_list;
        }

        public void setPic_list(List<String> pic_list) {
            this.pic_list = pic_list;
        }

        public String getDetail_array() {
            return detail_array;
        }

        public void setDetail_array(String detail_array) {
            this.detail_array = detail_array;
        }

        /** 退款单：编号、原因、金额、说明，商家与平台的处理状态和意见 */
        public static class RefundBean {
            private String refund_sn;
            private String reason_info;
            private String refund_amount;
            /**
             * An int flag kept next to the amount; it is 0 when absent.
             */
            private int show_money_c;
            private String buyer_message;
            /**
             * The seller and admin states are codes held as strings. Each has a matching message
             * field for that party's reply.
             */
            private String seller_state;
            private String seller_message;
            private String admin_state;
            private String admin_message;

            public String getRefund_sn() {
                return refund_sn;
            }

            public void setRefund_sn(String refund_sn) {
                this.refund_sn = refund_sn;
            }

            public String getReason_info() {
                return reason_info;
            }

            public void setReason_info(String reason_info) {
                this.reason_info = reason_info;
            }

            public String getRefund_amount() {
                return refund_amount;
            }

            public void setRefund_amount(String refund_amount) {
                this.refund_amount = refund_amount;
            }

            public int getShow_money_c() {
                return show_money_c;
            }

            public void setShow_money_c(int show_money_c) {
                this.show_money_c = show_money_c;
            }

            public String getBuyer_message() {
                return buyer_message;
            }

            public void setBuyer_message(String buyer_message) {
                this.buyer_message = buyer_message;
            }

            public String getSeller_state() {
                return seller_state;
            }

            public void setSeller_state(String seller_state) {
                this.seller_state = seller_state;
            }

            public String getSeller_message() {
                return seller_message;
            }

            public void setSeller_message(String seller_message) {
                this.seller_message = seller_message;
            }

            public String getAdmin_state() {
                return admin_state;
            }

            public void setAdmin_state(String admin_state) {
                this.admin_state = admin_state;
            }

            public String getAdmin_message() {
                return admin_message;
            }

            public void setAdmin_message(String admin_message) {
                this.admin_message = admin_message;
            }
        }
    }
}
