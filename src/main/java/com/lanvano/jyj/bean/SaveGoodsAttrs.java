/*
 * Holds one name-and-content pair as two strings with plain accessors. Nothing is checked, so
 * either value may be null or empty.
 */
package com.lanvano.jyj.bean;

/**
 * 一项下单信息（商品自定义属性）：属性名与填写的内容，下拉属性的内容为选项序号。
 */
public class SaveGoodsAttrs {

    private String attr_name;
    private String attr_content;

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getAttr_content() {
        return attr_content;
    }

    public void setAttr_content(String attr_content) {
        this.attr_content = attr_content;
    }
}
