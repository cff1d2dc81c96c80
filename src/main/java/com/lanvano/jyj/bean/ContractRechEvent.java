/*
 * Immutable carrier of search field and keyword, both fixed by the constructor and never checked
 * for null or blank.
 */
package com.lanvano.jyj.bean;

/**
 * 冲账记录搜索：type 为搜索字段（contracts_sn、store_name、contracts_name），key 为关键字。
 */
public class ContractRechEvent {

    private String type;
    private String key;

    public ContractRechEvent(String type, String key) {
        this.type = type;
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }
}
