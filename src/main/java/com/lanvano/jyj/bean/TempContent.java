/*
 * Mutable bean for one attribute of a property template, read and edited on the template detail
 * page. Every template value is kept as a String exactly as received; only the selection flag is a
 * boolean.
 */
package com.lanvano.jyj.bean;

/**
 * 属性模板中的一个属性（模板 temp_content 的 JSON 元素）：name 名称，typename 类型（attribute_type 的
 * 序号，从 1 起），typecontent 可选值，sfbt 是否必填，sfxg 是否可修改，sfgx 是否共享；isSelect 为模板详情页
 * 上是否勾选。
 */
public class TempContent {

    private String name;
    private String typename;
    private String typecontent;
    /**
     * The three flags are stored as plain Strings; nothing here turns them into booleans, so
     * callers compare the text themselves.
     */
    private String sfbt;
    private String sfxg;
    private String sfgx;
    /**
     * Defaults to false, so a newly created or parsed attribute starts unticked until
     * setIsSelect(true) is called.
     */
    private boolean isSelect;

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

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
