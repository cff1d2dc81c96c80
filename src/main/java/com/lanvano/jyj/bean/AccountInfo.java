/*
 * Wraps the account response, whose only field is the member's available balance, kept as the
 * server's string rather than as a number.
 */
package com.lanvano.jyj.bean;

/**
 * 会员账户（member_contracts/getAccountInfo）：member_pd 为可用预存款余额。
 */
public class AccountInfo {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /** 账户余额。 */
    public static class DatasBean {

        /**
         * Held as text, so any arithmetic needs parsing first.
         */
        private String member_pd;

        public String getMember_pd() {
            return member_pd;
        }

        public void setMember_pd(String member_pd) {
            this.member_pd = member_pd;
        }
    }
}
