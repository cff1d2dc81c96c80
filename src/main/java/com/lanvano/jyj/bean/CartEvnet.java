/*
 * Carries a cart selection flag and an order-confirmation flag. The one-argument constructor
 * leaves the confirmation flag false.
 */
package com.lanvano.jyj.bean;

public class CartEvnet {

    private boolean isSelect;
    /**
     * The explicit false is the same value Java would give by default.
     */
    private boolean isConfirmOrder = false;

    /**
     * Only sets isSelect, so isConfirmOrder() returns false for events built this way.
     */
    public CartEvnet(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public CartEvnet(boolean isSelect, boolean isConfirmOrder) {
        this.isSelect = isSelect;
        this.isConfirmOrder = isConfirmOrder;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isConfirmOrder() {
        return isConfirmOrder;
    }

    public void setIsConfirmOrder(boolean isConfirmOrder) {
        this.isConfirmOrder = isConfirmOrder;
    }
}
