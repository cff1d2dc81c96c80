/*
 * Immutable pairing of field code and display label, fixed at construction with no setters, so a
 * posted event stays unchanged.
 */
package com.lanvano.jyj.bean;

/**
 * 冲账记录搜索字段的选择：type 为字段，typeName 为显示名称。
 */
public class ContractRechTypeEvent {

    private String type;
    private String typeName;

    public ContractRechTypeEvent(String type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
