/*
 * Carries one flag, set only by the constructor and read through isUpdate(); nothing else changes
 * it.
 */
package com.lanvano.jyj.bean;

/**
 * 合同角标变化：确认合同文本后发出，合同管理页据此重新加载停用合同与待确认文本的数量。
 */
public class ContractQuanEvent {

    private boolean isUpdate;

    public ContractQuanEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }
}
