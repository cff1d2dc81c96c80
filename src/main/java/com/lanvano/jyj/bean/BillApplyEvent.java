/*
 * Carries three flags (edit, delete, apply) that are all set at once by the constructor and can be
 * changed later through setters.
 */
package com.lanvano.jyj.bean;

public class BillApplyEvent {
    private boolean isEdit;
    private boolean isDel;
    private boolean isApply;

    /**
     * All three flags are required, so a sender decides each one when building the event.
     */
    public BillApplyEvent(boolean isEdit, boolean isDel, boolean isApply) {
        this.isEdit = isEdit;
        this.isDel = isDel;
        this.isApply = isApply;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isApply() {
        return isApply;
    }

    public void setIsApply(boolean isApply) {
        this.isApply = isApply;
    }
}
