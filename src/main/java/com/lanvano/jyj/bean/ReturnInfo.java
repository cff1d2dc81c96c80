/*
 * Holds the return-detail response as nested beans. The outer object wraps one DatasBean, which
 * keeps the return record, a list of picture strings and the refund breakdown as raw text.
 * ReturnInfoBean carries the record's states, messages, amount and courier details as strings,
 * apart from one int field. DetailArrayBean has the shape of one refund breakdown entry, but no
 * field here is typed with it: detail_array stays a String, and nothing in this file converts it.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 退货详情（member_return/get_return_info）：退货单、凭证图片和退款明细（detail_array，JSON 文本，
 * 无明细时为 "[]" 或 "{}"）。
 */
public class ReturnInfo {
    /**
     * Null until set, so a chain such as getDatas().getReturn_info() throws NullPointerException
     * when the response lacks datas.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Holds the three parts of one return detail. Its getters return the stored references, so
     * changes made through the returned list show up in this bean.
     */
    public static class DatasBean {
        private ReturnInfoBean return_info;
        /**
         * Nothing here defaults this field, so it can be null rather than an empty list when no
         * pictures are set.
         */
        private List<String> pic_list;
        /**
         * A plain String, not a list. Nothing in this class parses it into DetailArrayBean
         * objects.
         */
        private String detail_array;

        public ReturnInfoBean getReturn_info() {
            return return_info;
        }

        public void setReturn_info(ReturnInfoBean return_info) {
            this.return_info = return_info;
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

        /**
         * 退货单。return_type 为 "1" 时商家同意退款而无需退回商品；goods_state_v 为物流状态：0 无，1 待发货，
         * 2 待收货，3 未收到，4 已收货。
         */
        public static class ReturnInfoBean {
            /**
             * Every setter in this bean stores the value as given, null included, with no checks.
             */
            private String refund_sn;
            private String reason_info;
            /**
             * Money kept as text. No arithmetic or rounding happens here, so callers must parse it
             * before using it as a number.
             */
            private String refund_amount;
            /**
             * The only int in this bean, so it reads 0 when never set, while every String field
             * reads null.
             */
            private int show_money_c;
            private String goods_num;
            /**
             * A String, so compare it with the text "1"; a null value matches no type.
             */
            private String return_type;
            private String buyer_message;
            /**
             * seller_state and admin_state are strings whose values this file does not interpret.
             */
            private String seller_state;
            private String seller_message;
            /**
             * The invoice number and the courier name are stored separately, as received, with no
             * link between them checked here.
             */
            private String invoice_no;
            private String express_name;
            private String admin_state;
            private String admin_message;
            /**
             * A single-digit code held as text, so compare it as a string such as "2" rather than
             * as an int; null matches no state.
             */
            private String goods_state_v;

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

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getReturn_type() {
                return return_type;
            }

            public void setReturn_type(String return_type) {
                this.return_type = return_type;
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

            public String getInvoice_no() {
                return invoice_no;
            }

            public void setInvoice_no(String invoice_no) {
                this.invoice_no = invoice_no;
            }

            public String getExpress_name() {
                return express_name;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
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

            public String getGoods_state_v() {
                return goods_state_v;
            }

            public void setGoods_state_v(String goods_state_v) {
                this.goods_state_v = goods_state_v;
            }
        }

        /** 退款明细：退款方式和在线支付、合同、预存款、充值卡各退回的金额 */
        public static class DetailArrayBean {
            /**
             * Each amount below is a separate string, one per source of funds. This bean neither
             * totals them nor checks them against refund_amount.
             */
            private String refund_code;
            private String pay_amount;
            private String contracts_amount;
            private String pd_amount;
            private String rcb_amount;

            public String getRefund_code() {
                return refund_code;
            }

            public void setRefund_code(String refund_code) {
                this.refund_code = refund_code;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public String getContracts_amount() {
                return contracts_amount;
            }

            public void setContracts_amount(String contracts_amount) {
                this.contracts_amount = contracts_amount;
            }

            public String getPd_amount() {
                return pd_amount;
            }

            public void setPd_amount(String pd_amount) {
                this.pd_amount = pd_amount;
            }

            public String getRcb_amount() {
                return rcb_amount;
            }

            public void setRcb_amount(String rcb_amount) {
                this.rcb_amount = rcb_amount;
            }
        }
    }
}
