/*
 * Models a paged list response: a top-level int code, a hasmore flag and a page_total count sit
 * beside a DatasBean whose only content is a list of ChainListBean records. Each record is a flat
 * set of String fields describing one chain entry with ids, location, contact and login values,
 * none of them parsed or checked. Paging state lives only at the top level, so a caller loading
 * further pages reads hasmore and page_total from the outer object, not from DatasBean. All
 * accessors are plain; nothing is derived or validated.
 */
package com.lanvano.jyj.bean;

import java.util.List;

public class ShowChainEntity {

    /**
     * Status as an int; not interpreted here.
     */
    private int code;
    /**
     * Primitive boolean, so it is false when never set; a response that leaves it out reads as
     * having no more pages.
     */
    private boolean hasmore;
    /**
     * Page count as an int, 0 when never set; nothing here compares it with the number of pages
     * already read.
     */
    private int page_total;

    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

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
         * Entries of the current page in stored order; null until set, and the setter keeps the
         * given list itself rather than a copy.
         */
        private List<ChainListBean> chain_list;

        public List<ChainListBean> getChain_list() {
            return chain_list;
        }

        public void setChain_list(List<ChainListBean> chain_list) {
            this.chain_list = chain_list;
        }

        /**
         * One chain entry; every field is a String, including the ids, so chain_id or store_id
         * must be compared with equals, and "07" and "7" count as different values.
         */
        public static class ChainListBean {
            private String chain_id;
            private String store_id;
            private String chain_user;
            private String chain_pwd;
            private String chain_name;
            private String chain_img;
            /**
             * Four numbered area ids plus area_id and a text area_info are separate fields; none
             * is derived from another, so updating one leaves the rest unchanged.
             */
            private String area_id_1;
            private String area_id_2;
            private String area_id_3;
            private String area_id_4;
            private String area_id;
            private String area_info;
            private String chain_address;
            private String chain_phone;
            private String chain_opening_hours;
            private String chain_traffic_line;
            private String buyer_name;
            /**
             * Contact values come in several separate fields (chain_phone, tel_phone, mob_phone,
             * phone); each is filled and read on its own and none falls back to another when
             * empty.
             */
            private String tel_phone;
            private String mob_phone;
            private String phone;

            public String getChain_id() {
                return chain_id;
            }

            public void setChain_id(String chain_id) {
                this.chain_id = chain_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getChain_user() {
                return chain_user;
            }

            public void setChain_user(String chain_user) {
                this.chain_user = chain_user;
            }

            public String getChain_pwd() {
                return chain_pwd;
            }

            public void setChain_pwd(String chain_pwd) {
                this.chain_pwd = chain_pwd;
            }

            public String getChain_name() {
                return chain_name;
            }

            public void setChain_name(String chain_name) {
                this.chain_name = chain_name;
            }

            public String getChain_img() {
                return chain_img;
            }

            public void setChain_img(String chain_img) {
                this.chain_img = chain_img;
            }

            public String getArea_id_1() {
                return area_id_1;
            }

            public void setArea_id_1(String area_id_1) {
                this.area_id_1 = area_id_1;
            }

            public String getArea_id_2() {
                return area_id_2;
            }

            public void setArea_id_2(String area_id_2) {
                this.area_id_2 = area_id_2;
            }

            public String getArea_id_3() {
                return area_id_3;
            }

            public void setArea_id_3(String area_id_3) {
                this.area_id_3 = area_id_3;
            }

            public String getArea_id_4() {
                return area_id_4;
            }

            public void setArea_id_4(String area_id_4) {
                this.area_id_4 = area_id_4;
            }

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getArea_info() {
                return area_info;
            }

            public void setArea_info(String area_info) {
                this.area_info = area_info;
            }

            public String getChain_address() {
                return chain_address;
            }

            public void setChain_address(String chain_address) {
                this.chain_address = chain_address;
            }

            public String getChain_phone() {
                return chain_phone;
            }

            public void setChain_phone(String chain_phone) {
                this.chain_phone = chain_phone;
            }

            public String getChain_opening_hours() {
                return chain_opening_hours;
            }

            public void setChain_opening_hours(String chain_opening_hours) {
                this.chain_opening_hours = chain_opening_hours;
            }

            public String getChain_traffic_line() {
                return chain_traffic_line;
            }

            public void setChain_traffic_line(String chain_traffic_line) {
                this.chain_traffic_line = chain_traffic_line;
            }

            public String getBuyer_name() {
                return buyer_name;
            }

            public void setBuyer_name(String buyer_name) {
                this.buyer_name = buyer_name;
            }

            public String getTel_phone() {
                return tel_phone;
            }

            public void setTel_phone(String tel_phone) {
                this.tel_phone = tel_phone;
            }

            public String getMob_phone() {
                return mob_phone;
            }

            public void setMob_phone(String mob_phone) {
                this.mob_phone = mob_phone;
            }

            /**
             * Returns only this field; it does not combine or choose among the other phone values.
             */
            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
