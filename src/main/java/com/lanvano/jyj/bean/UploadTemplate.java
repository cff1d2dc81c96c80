/*
 * Mutable bean for one attribute sent when a template is saved; it has the same String fields as
 * TempContent plus sl, and lacks isSelect. Every value is a String, stored as given and null until
 * set.
 */
package com.lanvano.jyj.bean;

/**
 * 保存属性模板时上传的一个属性（temp_content 的 JSON 元素）：sl 排序，name 名称，typename 类型，
 * typecontent 可选值，sfbt 是否必填，sfxg 是否可修改，sfgx 是否共享。
 */
public class UploadTemplate {

    /**
     * A String, so sorting on it as text puts "10" before "2"; parse it first whenever order
     * matters.
     */
    private String sl;
    private String name;
    private String typename;
    private String typecontent;
    private String sfbt;
    private String sfxg;
    private String sfgx;

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getTypecontent() {
        return typecontent;
    }

    public void setTypecontent(String typecontent) {
        this.typecontent = typecontent;
    }

    public String getSfbt() {
        return sfbt;
    }

    public void setSfbt(String sfbt) {
        this.sfbt = sfbt;
    }

    public String getSfxg() {
        return sfxg;
    }

    public void setSfxg(String sfxg) {
        this.sfxg = sfxg;
    }

    public String getSfgx() {
        return sfgx;
    }

    public void setSfgx(String sfgx) {
        this.sfgx = sfgx;
    }
}
