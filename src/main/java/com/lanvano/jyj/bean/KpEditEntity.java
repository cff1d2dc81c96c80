/*
 * Holds one invoicing application loaded for editing, with its fields at the top level of the
 * response rather than under a datas object. Its invoice fields have the same names as those in
 * InvoiceListBean, and kp_type and inv_type are string codes that decide which fields and amounts
 * apply. The nested ExtendOrderInfoBean list carries the orders the application covers, with
 * amounts kept as text. It only holds values through getters and setters, with no checks or
 * conversion.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * member_kp/kp_edit_list 的返回（字段在最外层）：要编辑的开票申请。kp_type 1 按金额、2 按订单开票；inv_type 1 普通发票、
 * 2 增值税发票；extend_order_info 为其订单（kp_money 为该订单已申请开票的总额，once_kp_money 为本申请的金额）。
 */
public class KpEditEntity {

    /**
     * Store the application belongs to, as a string id.
     */
    private String store_id;
    /**
     * "1" means invoicing by amount and "2" by order, per the class note; it is kept as text, so
     * compare strings rather than numbers.
     */
    private String kp_type;
    /**
     * Uses the same "1"/"2" codes as inv_state in InvoiceList under a different name, so moving
     * values between the two means mapping inv_type to inv_state by hand. In KpListEntity, by
     * contrast, inv_type holds a type name rather than this code.
     */
    private String inv_type;
    /**
     * As in InvoiceListBean, an ordinary invoice's header is in inv_title and a VAT invoice's
     * company name in inv_company.
     */
    private String inv_title;
    private String inv_content;
    private String inv_company;
    private String inv_code;
    private String inv_reg_addr;
    private String inv_reg_phone;
    private String inv_reg_bname;
    private String inv_reg_baccount;
    private String inv_rec_name;
    private String inv_rec_mobphone;
    private String inv_rec_province;
    private String inv_goto_addr;
    /**
     * Null until set; one entry for each order the application covers.
     */
    private List<ExtendOrderInfoBean> extend_order_info;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getKp_type() {
        return kp_type;
    }

    public void setKp_type(String kp_type) {
        this.kp_type = kp_type;
    }

    public String getInv_type() {
        return inv_type;
    }

    public void setInv_type(String inv_type) {
        this.inv_type = inv_type;
    }

    public String getInv_title() {
        return inv_title;
    }

    public void setInv_title(String inv_title) {
        this.inv_title = inv_title;
    }

    public String getInv_content() {
        return inv_content;
    }

    public void setInv_content(String inv_content) {
        this.inv_content = inv_content;
    }

    public String getInv_company() {
        return inv_company;
    }

    public void setInv_company(String inv_company) {
        this.inv_company = inv_company;
    }

    public String getInv_code() {
        return inv_code;
    }

    public void setInv_code(String inv_code) {
        this.inv_code = inv_code;
    }

    public String getInv_reg_addr() {
        return inv_reg_addr;
    }

    public void setInv_reg_addr(String inv_reg_addr) {
        this.inv_reg_addr = inv_reg_addr;
    }

    public String getInv_reg_phone() {
        return inv_reg_phone;
    }

    public void setInv_reg_phone(String inv_reg_phone) {
        this.inv_reg_phone = inv_reg_phone;
    }

    public String getInv_reg_bname() {
        return inv_reg_bname;
    }

    public void setInv_reg_bname(String inv_reg_bname) {
        this.inv_reg_bname = inv_reg_bname;
    }

    public String getInv_reg_baccount() {
        return inv_reg_baccount;
    }

    public void setInv_reg_baccount(String inv_reg_baccount) {
        this.inv_reg_baccount = inv_reg_baccount;
    }

    public String getInv_rec_name() {
        return inv_rec_name;
    }

    public void setInv_rec_name(String inv_rec_name) {
        this.inv_rec_name = inv_rec_name;
    }

    public String getInv_rec_mobphone() {
        return inv_rec_mobphone;
    }

    public void setInv_rec_mobphone(String inv_rec_mobphone) {
        this.inv_rec_mobphone = inv_rec_mobphone;
    }

    public String getInv_rec_province() {
        return inv_rec_province;
    }

    public void setInv_rec_province(String inv_rec_province) {
        this.inv_rec_province = inv_rec_province;
    }

    public String getInv_goto_addr() {
        return inv_goto_addr;
    }

    public void setInv_goto_addr(String inv_goto_addr) {
        this.inv_goto_addr = inv_goto_addr;
    }

    public List<ExtendOrderInfoBean> getExtend_order_info() {
        return extend_order_info;
    }

    public void setExtend_order_info(List<ExtendOrderInfoBean> extend_order_info) {
        this.extend_order_info = extend_order_info;
    }

    /**
     * One order of the application. All amounts are strings, so any total, such as the amount
     * still open for invoicing, has to be computed by the caller after parsing.
     */
    public static class ExtendOrderInfoBean {

        private String order_id;
        private String order_sn;
        private String add_time;
        private String order_amount;
        /**
         * Total already applied for on this order across applications, per the class note. For
         * example, an order of 100 with kp_money 60 and once_kp_money 30 means this application
         * accounts for 30 of the 60, leaving 40 not yet applied for.
         */
        private String kp_money;
        /**
         * Kept apart from order_amount and never combined with it here, so any adjustment of the
         * total open for invoicing is the caller's to compute.
         */
        private String modify_amount_diff;
        private String once_kp_money;
        /**
         * Only carried; no refund is subtracted from any amount in this class.
         */
        private String refund_amount;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getKp_money() {
            return kp_money;
        }

        public void setKp_money(String kp_money) {
            this.kp_money = kp_money;
        }

        public String getModify_amount_diff() {
            return modify_amount_diff;
        }

        public void setModify_amount_diff(String modify_amount_diff) {
            this.modify_amount_diff = modify_amount_diff;
        }

        public String getOnce_kp_money() {
            return once_kp_money;
        }

        public void setOnce_kp_money(String once_kp_money) {
            this.once_kp_money = once_kp_money;
        }

        public String getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(String refund_amount) {
            this.refund_amount = refund_amount;
        }
    }
}
