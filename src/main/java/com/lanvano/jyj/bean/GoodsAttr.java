/*
 * Immutable name and value pair set in the constructor; neither value is checked, and no setters
 * exist.
 */
package com.lanvano.jyj.bean;

/**
 * 购物车或订单带来的一项自定义属性：属性名与值。
 */
public class GoodsAttr {

    private String attrName;
    private String attrValue;

    public GoodsAttr(String attrName, String attrValue) {
        this.attrName = attrName;
        this.attrValue = attrValue;
    }

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }
}
