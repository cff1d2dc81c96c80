/*
 * Holds a member's saved invoices: a status code wrapping a DatasBean whose list holds
 * InvoiceListBean entries. Each entry carries the fields of both invoice kinds in one flat set of
 * strings, and inv_state decides which of them apply. Entries are Serializable, so a single
 * invoice can be passed on its own. The four-argument constructor builds a reduced form that holds
 * only an ordinary invoice's edited fields.
 */
package com.lanvano.jyj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * member_invoice/invoice_list 的返回：会员保存的发票（inv_state 1 普通发票，2 增值税发票）。
 */
public class InvoiceList {

    /**
     * Status code as received; nothing in this class checks it, so an error response still yields
     * an object whose datas may be null.
     */
    private int code;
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
     * Wrapper level that mirrors the nesting of the response; the list inside may be null when the
     * response had none.
     */
    public static class DatasBean {
        private List<InvoiceListBean> invoice_list;

        public List<InvoiceListBean> getInvoice_list() {
            return invoice_list;
        }

        public void setInvoice_list(List<InvoiceListBean> invoice_list) {
            this.invoice_list = invoice_list;
        }

        /** 一张发票；普通发票抬头在 inv_title，增值税发票单位名称在 inv_company */
        public static class InvoiceListBean implements Serializable {

            private String inv_id;
            private String member_id;
            /**
             * String code, "1" for an ordinary invoice and "2" for a VAT invoice per the class
             * note; compare it as text, since nothing here parses it.
             */
            private String inv_state;
            private String inv_title;
            private String inv_content;
            private String inv_company;
            /**
             * Neither this nor the four inv_reg fields below is set by the four-argument
             * constructor, so on such an instance they stay null.
             */
            private String inv_code;
            private String inv_reg_addr;
            private String inv_reg_phone;
            private String inv_reg_bname;
            private String inv_reg_baccount;
            /**
             * The receiver name, mobile phone, province and address fields are also left null by
             * the four-argument constructor.
             */
            private String inv_rec_name;
            private String inv_rec_mobphone;
            private String inv_rec_province;
            private String inv_goto_addr;
            /**
             * The default flag is a string, not a boolean, so checks must compare the text value;
             * nothing here converts it.
             */
            private String is_default;

            /**
             * Needed explicitly because declaring the four-argument constructor removes the
             * implicit no-argument one.
             */
            public InvoiceListBean() {
            }

            /** 普通发票编辑后的内容 */
            public InvoiceListBean(String inv_id, String inv_title, String inv_content, String inv_state) {
                this.inv_id = inv_id;
                this.inv_title = inv_title;
                this.inv_content = inv_content;
                this.inv_state = inv_state;
            }

            public String getInv_id() {
                return inv_id;
            }

            public void setInv_id(String inv_id) {
                this.inv_id = inv_id;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getInv_state() {
                return inv_state;
            }

            public void setInv_state(String inv_state) {
                this.inv_state = inv_state;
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

            public String getIs_default() {
                return is_default;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }
        }
    }
}
