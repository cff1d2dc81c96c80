/*
 * Wraps the member profile: the outer object holds only datas, and DatasBean keeps each profile
 * field as a string with its own getter and setter. Nothing here parses or checks values, so they
 * pass through unchanged, and unset fields stay null.
 */
package com.lanvano.jyj.bean;

/**
 * 会员资料：用户名、邮箱、手机、真实姓名、性别（1 男、2 女、3 保密）、生日（yyyy-MM-dd）、地区、QQ、旺旺。
 */
public class MemberEntity {

    /**
     * Null until set, so callers must check it before reading any profile field.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String member_name;
        private String member_email;
        private String member_mobile;
        private String member_truename;
        /**
         * Held as text, so the codes in the class comment compare as strings such as "1", not as
         * numbers.
         */
        private String member_sex;
        /**
         * Kept as raw text; nothing here parses the date or checks its format.
         */
        private String member_birthday;
        /**
         * Area is one text field; it is not split into smaller parts here.
         */
        private String member_areainfo;
        private String member_qq;
        private String member_ww;

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getMember_email() {
            return member_email;
        }

        public void setMember_email(String member_email) {
            this.member_email = member_email;
        }

        public String getMember_mobile() {
            return member_mobile;
        }

        public void setMember_mobile(String member_mobile) {
            this.member_mobile = member_mobile;
        }

        public String getMember_truename() {
            return member_truename;
        }

        public void setMember_truename(String member_truename) {
            this.member_truename = member_truename;
        }

        public String getMember_sex() {
            return member_sex;
        }

        public void setMember_sex(String member_sex) {
            this.member_sex = member_sex;
        }

        public String getMember_birthday() {
            return member_birthday;
        }

        public void setMember_birthday(String member_birthday) {
            this.member_birthday = member_birthday;
        }

        public String getMember_areainfo() {
            return member_areainfo;
        }

        public void setMember_areainfo(String member_areainfo) {
            this.member_areainfo = member_areainfo;
        }

        public String getMember_qq() {
            return member_qq;
        }

        public void setMember_qq(String member_qq) {
            this.member_qq = member_qq;
        }

        public String getMember_ww() {
            return member_ww;
        }

        public void setMember_ww(String member_ww) {
            this.member_ww = member_ww;
        }
    }
}
