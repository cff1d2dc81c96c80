/*
 * Immutable code and label pair set once in the constructor, so a list can show value while
 * sending key.
 */
package com.lanvano.jyj.bean;

/**
 * 一种还款方式：key 为提交的方式代码（recharge_type），value 为显示名称。
 */
public class ContraddRepEntity {

    private String key;
    private String value;

    public ContraddRepEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
