/*
 * An immutable event carrying one int code, fixed at construction and read back with getIsUpdate.
 */
package com.lanvano.jyj.bean;

/**
 * 冲账记录变化后刷新列表：isUpdate 为 0 时先重新取列表信息再取列表，为 1 时只重新取列表。
 */
public class ContRechUpdateEvent {

    private int isUpdate;

    public ContRechUpdateEvent(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getIsUpdate() {
        return isUpdate;
    }
}
