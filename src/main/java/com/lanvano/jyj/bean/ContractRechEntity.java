/*
 * Models one page of recharge records: page_total plus a list of rows. Each row carries contract
 * identity, people, amount, payment details, draft fields and four permission flags, all as set
 * through setters. Nothing here parses, validates or converts values; times and amounts stay as
 * text.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 合同冲账记录列表（member_recharges/recharge_list），page_total 为总页数。
 */
public class ContractRechEntity {

    /**
     * An int that reads 0 when never set, so an absent total looks the same as zero pages; e.g.
     * page_total 3 with the current page at 3 means no further page.
     */
    private int page_total;
    /**
     * Null until set, so callers need a null check before reading rows.
     */
    private List<DatasBean> datas;

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /** 一条冲账记录：if_detail、if_modify、if_sub、if_del 说明可查看、修改、提交、删除；日期为秒级时间戳。 */
    public static class DatasBean {

        /**
         * Record key, distinct from contracts_id, which names the contract the record belongs to.
         */
        private String id;
        private String contracts_id;
        private String contracts_sn;
        private String contracts_name;
        private String store_name;
        /**
         * Member and admin names are two separate text fields; either is null when never set.
         */
        private String member_name;
        private String admin_name;
        /**
         * Readable state text only; the row holds no separate state code.
         */
        private String state_desc;
        /**
         * Amount as text; summing rows needs parsing, e.g. new BigDecimal("100.00").add(new
         * BigDecimal("50.5")) gives 150.50.
         */
        private String amount;
        /**
         * Second-based timestamp text; a millisecond API needs Long.parseLong(add_time) * 1000,
         * e.g. "60" gives 60000.
         */
        private String add_time;
        private String remark;
        /**
         * Type and method are separate codes; the type codes submitted come from ContraddRepEntity
         * keys.
         */
        private String recharge_type;
        private String recharge_method;
        /**
         * Attachment path and its file name, both text, not checked against each other.
         */
        private String recharge_pic;
        private String file_name;
        /**
         * Another second-based timestamp stored as text, converted the same way as add_time.
         */
        private String writeoff_time;
        /**
         * Draft details: drawer, bank, number, issue and acceptance times, endorsee and
         * endorsement time, all text and null unless set.
         */
        private String drawer;
        private String issuing_bank;
        private String draft_no;
        private String issuing_time;
        private String acceptance_time;
        private String endorsee;
        private String endorsement_time;
        /**
         * Primitive flags that read false when never set, so an omitted permission counts as not
         * allowed; e.g. a row with only if_detail true can be viewed but not changed, submitted or
         * deleted.
         */
        private boolean if_detail;
        private boolean if_modify;
        private boolean if_sub;
        private boolean if_del;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContracts_id() {
            return contracts_id;
        }

        public void setContracts_id(String contracts_id) {
            this.contracts_id = contracts_id;
        }

        public String getContracts_sn() {
            return contracts_sn;
        }

        public void setContracts_sn(String contracts_sn) {
            this.contracts_sn = contracts_sn;
        }

        public String getContracts_name() {
            return contracts_name;
        }

        public void setContracts_name(String contracts_name) {
            this.contracts_name = contracts_name;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getAdmin_name() {
            return admin_name;
        }

        public void setAdmin_name(String admin_name) {
            this.admin_name = admin_name;
        }

        public String getState_desc() {
            return state_desc;
        }

        public void setState_desc(String state_desc) {
            this.state_desc = state_desc;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRecharge_type() {
            return recharge_type;
        }

        public void setRecharge_type(String recharge_type) {
            this.recharge_type = recharge_type;
        }

        public String getRecharge_method() {
            return recharge_method;
        }

        public void setRecharge_method(String recharge_method) {
            this.recharge_method = recharge_method;
        }

        public String getRecharge_pic() {
            return recharge_pic;
        }

        public void setRecharge_pic(String recharge_pic) {
            this.recharge_pic = recharge_pic;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getWriteoff_time() {
            return writeoff_time;
        }

        public void setWriteoff_time(String writeoff_time) {
            this.writeoff_time = writeoff_time;
        }

        public String getDrawer() {
            return drawer;
        }

        public void setDrawer(String drawer) {
            this.drawer = drawer;
        }

        public String getIssuing_bank() {
            return issuing_bank;
        }

        public void setIssuing_bank(String issuing_bank) {
            this.issuing_bank = issuing_bank;
        }

        public String getDraft_no() {
            return draft_no;
        }

        public void setDraft_no(String draft_no) {
            this.draft_no = draft_no;
        }

        public String getIssuing_time() {
            return issuing_time;
        }

        public void setIssuing_time(String issuing_time) {
            this.issuing_time = issuing_time;
        }

        public String getAcceptance_time() {
            return acceptance_time;
        }

        public void setAcceptance_time(String acceptance_time) {
            this.acceptance_time = acceptance_time;
        }

        public String getEndorsee() {
            return endorsee;
        }

        public void setEndorsee(String endorsee) {
            this.endorsee = endorsee;
        }

        public String getEndorsement_time() {
            return endorsement_time;
        }

        public void setEndorsement_time(String endorsement_time) {
            this.endorsement_time = endorsement_time;
        }

        public boolean isIf_detail() {
            return if_detail;
        }

        public void setIf_detail(boolean if_detail) {
            this.if_detail = if_detail;
        }

        public boolean isIf_modify() {
            return if_modify;
        }

        public void setIf_modify(boolean if_modify) {
            this.if_modify = if_modify;
        }

        public boolean isIf_sub() {
            return if_sub;
        }

        public void setIf_sub(boolean if_sub) {
            this.if_sub = if_sub;
        }

        public boolean isIf_del() {
            return if_del;
        }

        public void setIf_del(boolean if_del) {
            this.if_del = if_del;
        }
    }
}
