/*
 * Maps the datas of the register response into login fields and a list of strings, all filled by
 * fastjson through the setters. The nested class is static, so it needs no outer instance.
 */
package com.lanvano.jyj.bean;

import java.util.List;

/**
 * 注册的返回：注册后即登录，datas 与登录相同（登录 key、会员与子账号信息、子账号无权操作的接口）。
 */
public class RegisterInfo {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String username;
        private String key;
        private String userid;
        /**
         * childid and childname stay null when the response omits them.
         */
        private String childid;
        private String childname;
        /**
         * A list of strings that is null when the key is absent, so check for null before testing
         * membership.
         */
        private List<String> no_right;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getChildid() {
            return childid;
        }

        public void setChildid(String childid) {
            this.childid = childid;
        }

        public String getChildname() {
            return childname;
        }

        public void setChildname(String childname) {
            this.childname = childname;
        }

        public List<String> getNo_right() {
            return no_right;
        }

        public void setNo_right(List<String> no_right) {
            this.no_right = no_right;
        }
    }
}
