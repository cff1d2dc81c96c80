/*
 * Wraps a response whose datas carries one avatar source string. datas is null if the response
 * lacks it, so it must be checked before the address is read.
 */
package com.lanvano.jyj.bean;

/**
 * 会员头像：datas.member_avatar_src 为头像图片地址。
 */
public class AvatarEntity {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private String member_avatar_src;

        public String getMember_avatar_src() {
            return member_avatar_src;
        }

        public void setMember_avatar_src(String member_avatar_src) {
            this.member_avatar_src = member_avatar_src;
        }
    }
}
