/*
 * Bean for the paged contract-text reply. Unlike the other beans here, datas is the list itself,
 * and hasmore tells whether another page exists. Each DatasBean holds the contract's id, number,
 * name, start time and end time as Strings, plus the if_read flag.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 待买家确认的合同文本列表（member_contracts/versionstate）。
 */
public class VersionState {

    /**
     * Left unset it is false, which reads as the last page.
     */
    private boolean hasmore;
    private List<DatasBean> datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public void setHasmore(boolean hasmore) {
        this.hasmore = hasmore;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /** 一份合同文本：if_read 为 false 时文本是附件，App 内不能阅读。 */
    public static class DatasBean {

        private String ct_id;
        private String contracts_sn;
        private String contracts_name;
        /**
         * Both times are Strings as received; parse them before comparing them or formatting them
         * as dates.
         */
        private String begin_time;
        private String close_time;
        /**
         * Left unset it is false, which is the attachment case.
         */
        private boolean if_read;

        public String getCt_id() {
            return ct_id;
        }

        public void setCt_id(String ct_id) {
            this.ct_id = ct_id;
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

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getClose_time() {
            return close_time;
        }

        public void setClose_time(String close_time) {
            this.close_time = close_time;
        }

        public boolean isIf_read() {
            return if_read;
        }

        public void setIf_read(boolean if_read) {
            this.if_read = if_read;
        }
    }
}
