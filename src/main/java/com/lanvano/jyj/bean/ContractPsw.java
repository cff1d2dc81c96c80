/*
 * Models a contract-password result: an int code and a datas payload. The payload holds one
 * contract's id, name, number, phone, password type and password, plus a list of password types,
 * each an int code with a name. A caller can look up the display name of pwd_type in that list,
 * but pwd_type is a String and the list codes are ints, so the value must be converted first; e.g.
 * "2" becomes 2 and then matches the entry whose code is 2.
 */
package com.lanvano.jyj.bean;

import java.util.List;

public class ContractPsw {

    /**
     * Defaults to 0 when unset, the same as a real 0.
     */
    private int code;
    /**
     * Null until set; reach pwd_info and pwd_type_text only after checking it.
     */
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

    public static class DatasBean {

        private PwdInfoBean pwd_info;
        /**
         * Null, not empty, until set; loop over it only after a null check.
         */
        private List<PwdTypeTextBean> pwd_type_text;

        public PwdInfoBean getPwd_info() {
            return pwd_info;
        }

        public void setPwd_info(PwdInfoBean pwd_info) {
            this.pwd_info = pwd_info;
        }

        public List<PwdTypeTextBean> getPwd_type_text() {
            return pwd_type_text;
        }

        public void setPwd_type_text(List<PwdTypeTextBean> pwd_type_text) {
            this.pwd_type_text = pwd_type_text;
        }

        public static class PwdInfoBean {

            private String contracts_id;
            private String contracts_name;
            private String contracts_sn;
            private String contracts_phone;
            /**
             * Text form of a type code; see PwdTypeTextBean for the int codes it may match.
             */
            private String pwd_type;
            /**
             * Held as a plain String in memory.
             */
            private String contracts_pwd;

            public String getPwd_type() {
                return pwd_type;
            }

            public void setPwd_type(String pwd_type) {
                this.pwd_type = pwd_type;
            }

            public String getContracts_pwd() {
                return contracts_pwd;
            }

            public void setContracts_pwd(String contracts_pwd) {
                this.contracts_pwd = contracts_pwd;
            }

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

            public String getContracts_sn() {
                return contracts_sn;
            }

            public void setContracts_sn(String contracts_sn) {
                this.contracts_sn = contracts_sn;
            }

            public String getContracts_phone() {
                return contracts_phone;
            }

            public void setContracts_phone(String contracts_phone) {
                this.contracts_phone = contracts_phone;
            }
        }

        /**
         * One selectable password type: an int code and its display name.
         */
        public static class PwdTypeTextBean {

            private int code;
            private String name;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
