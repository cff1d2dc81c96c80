/*
 * Holds the invoice add-list response: saved invoices, the store's invoicing limit and the
 * member's contracts with that store. InvListBean and ContractsBean are Parcelable so they can
 * move between screens. Each writes and reads its strings in one fixed order, and the two sides
 * must stay in step. StoreInfoBean is not Parcelable and stays inside the response.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * member_kp/kp_add_list 的返回（字段在最外层）：所选店铺可用的已存发票（inv_state 为发票类型名称：普通发票、增值税发票）、
 * 店铺的开票信息（store_info）和会员与该店铺的合同（contracts，选择订单时按合同筛选）。
 */
public class BillSelectInvEntity {

    /**
     * Each list stays null, not empty, when the response omits it, so callers need a null check
     * before iterating.
     */
    private List<InvListBean> inv_list;
    /**
     * Carries only the invoicing limit; null if the key is absent.
     */
    private StoreInfoBean store_info;
    private List<ContractsBean> contracts;

    public List<InvListBean> getInv_list() {
        return inv_list;
    }

    public void setInv_list(List<InvListBean> inv_list) {
        this.inv_list = inv_list;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public List<ContractsBean> getContracts() {
        return contracts;
    }

    public void setContracts(List<ContractsBean> contracts) {
        this.contracts = contracts;
    }

    /** 一张已存发票；选择发票页经 Intent 传递 */
    public static class InvListBean implements Parcelable {

        /**
         * Every invoice field is a string taken as the server sends it; nothing is validated or
         * trimmed here.
         */
        private String inv_id;
        private String inv_state;
        private String inv_title;
        private String inv_content;
        private String inv_company;
        private String inv_code;
        private String inv_reg_addr;
        private String inv_rec_name;
        private String inv_rec_mobphone;
        private String inv_rec_province;
        private String inv_goto_addr;

        public String getInv_id() {
            return inv_id;
        }

        public void setInv_id(String inv_id) {
            this.inv_id = inv_id;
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

        /**
         * The no-argument constructor lets parsers build the bean by reflection; the Parcel
         * constructor is reached only through CREATOR.
         */
        public InvListBean() {
        }

        /**
         * Reads the eleven strings in exactly the order writeToParcel writes them; adding a field
         * in one place but not the other shifts every later value, for example inv_title would
         * land in inv_state.
         */
        protected InvListBean(Parcel in) {
            inv_id = in.readString();
            inv_state = in.readString();
            inv_title = in.readString();
            inv_content = in.readString();
            inv_company = in.readString();
            inv_code = in.readString();
            inv_reg_addr = in.readString();
            inv_rec_name = in.readString();
            inv_rec_mobphone = in.readString();
            inv_rec_province = in.readString();
            inv_goto_addr = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order runs from inv_id first to inv_goto_addr last; a new field should be
            // appended here and at the end of the Parcel constructor.
            dest.writeString(inv_id);
            dest.writeString(inv_state);
            dest.writeString(inv_title);
            dest.writeString(inv_content);
            dest.writeString(inv_company);
            dest.writeString(inv_code);
            dest.writeString(inv_reg_addr);
            dest.writeString(inv_rec_name);
            dest.writeString(inv_rec_mobphone);
            dest.writeString(inv_rec_province);
            dest.writeString(inv_goto_addr);
        }

        @Override
        public int describeContents() {
            // 0 because no field is a file descriptor.
            return 0;
        }

        /**
         * Parcel looks up this public static final CREATOR by name when reading the bean back, for
         * example from getParcelableExtra.
         */
        public static final Creator<InvListBean> CREATOR = new Creator<InvListBean>() {
            @Override
            public InvListBean createFromParcel(Parcel in) {
                return new InvListBean(in);
            }

            @Override
            public InvListBean[] newArray(int size) {
                // Allocates an array of nulls for Parcel to fill.
                return new InvListBean[size];
            }
        };
    }

    /**
     * Not Parcelable, so it cannot be put into an Intent as it is; only its limit string can be
     * passed on.
     */
    public static class StoreInfoBean {

        /**
         * The store's invoicing limit as a string; it must be parsed before any numeric
         * comparison.
         */
        private String kp_limit_money;

        public String getKp_limit_money() {
            return kp_limit_money;
        }

        public void setKp_limit_money(String kp_limit_money) {
            this.kp_limit_money = kp_limit_money;
        }
    }

    /** 一个合同；选择订单页经 Intent 传递 */
    public static class ContractsBean implements Parcelable {

        private String contracts_id;
        private String contracts_name;

        public String getContracts_id() {
            return contracts_id;
        }

        public void setContracts_id(String contracts_id) {
            this.contracts_id = contracts_id;
        }

        public String getContracts_name() {
            return contracts_name;
        }

        public void setContracts_name(String contracts_name) {
            this.contracts_name = contracts_name;
        }

        /**
         * The no-argument constructor serves reflective parsers, as in InvListBean.
         */
        public ContractsBean() {
        }

        /**
         * Reads the id, then the name, matching writeToParcel; swapping the two would put the name
         * into contracts_id.
         */
        protected ContractsBean(Parcel in) {
            contracts_id = in.readString();
            contracts_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order (id, then name) must match the Parcel constructor.
            dest.writeString(contracts_id);
            dest.writeString(contracts_name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by Parcel through the exact name CREATOR when a contract is read back from an
         * Intent.
         */
        public static final Creator<ContractsBean> CREATOR = new Creator<ContractsBean>() {
            @Override
            public ContractsBean createFromParcel(Parcel in) {
                return new ContractsBean(in);
            }

            @Override
            public ContractsBean[] newArray(int size) {
                // Allocates an array of nulls for Parcel to fill.
                return new ContractsBean[size];
            }
        };
    }
}
