/*
 * Holds one cart line's state: price, quantity, subtotal, stock and ids as Strings, flags for
 * selection and over-stock, and direct references to that row's check button and quantity box.
 * Fields are public and also have getters and setters, so both paths reach the same value. Numeric
 * text must be parsed before use; e.g. a price of "12.50" and a quantity of "2" give 25.0 only
 * after conversion.
 */
package com.lanvano.jyj.bean;

import android.widget.EditText;
import android.widget.ImageButton;

//data class for shopping cart goods
public class CartGoodsItem {
    /**
     * Public field; writing it directly skips the setter but has the same effect.
     */
    public String goodsPrice;   //商品单价
    public String goodsNum;     //商品数量
    public String goodsTotal;   //商品小计
    /**
     * Holds the widget itself, so the item keeps that view alive as long as the item is kept.
     */
    public ImageButton checkBtn;//选择按钮
    /**
     * Reading the current quantity means calling getText() on this box; goodsNum is not updated
     * from it here.
     */
    public EditText tvGoodsNum;    //商品数量输入框
    public String goodsContractId; //商品合同ID
    public String cartId;
    public String goodsStorage; //商品库存
    public boolean state;   //是否选中
    /**
     * Set only through the constructor or setter; nothing here compares goodsNum with
     * goodsStorage.
     */
    public boolean storageState;   //购买数量是否超过库存
    public String lease_str;


    /**
     * The parameter order (goodsContractId before checkBtn and tvGoodsNum, then cartId) differs
     * from the field order, so arguments must follow this list.
     */
    public CartGoodsItem(String goodsPrice, String goodsNum, String goodsTotal, String goodsContractId, ImageButton checkBtn, EditText tvGoodsNum
            , String cartId, String goodsStorage, boolean state, boolean storageState, String lease_str) {
        this.goodsPrice = goodsPrice;
        this.goodsNum = goodsNum;
        this.goodsTotal = goodsTotal;
        this.checkBtn = checkBtn;
        this.tvGoodsNum = tvGoodsNum;
        this.goodsContractId = goodsContractId;
        this.cartId = cartId;
        this.goodsStorage = goodsStorage;
        this.state = state;
        this.storageState = storageState;
        this.lease_str = lease_str;
    }

    public String getGoodsContractId() {
        return goodsContractId;
    }

    public void setGoodsContractId(String goodsContractId) {
        this.goodsContractId = goodsContractId;
    }

    public EditText getTvGoodsNum() {
        return tvGoodsNum;
    }

    public void setTvGoodsNum(EditText tvGoodsNum) {
        this.tvGoodsNum = tvGoodsNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsTotal() {
        return goodsTotal;
    }

    public void setGoodsTotal(String goodsTotal) {
        this.goodsTotal = goodsTotal;
    }

    public ImageButton getCheckBtn() {
        return checkBtn;
    }

    public void setCheckBtn(ImageButton checkBtn) {
        this.checkBtn = checkBtn;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getGoodsStorage() {
        return goodsStorage;
    }

    public void setGoodsStorage(String goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Uses a get prefix for a boolean, unlike isState() above.
     */
    public boolean getStorageState() {
        return storageState;
    }

    public void setStorageState(boolean storageState) {
        this.storageState = storageState;
    }

    public String getLease_str() {
        return lease_str;
    }

    public void setLease_str(String lease_str) {
        this.lease_str = lease_str;
    }
}
