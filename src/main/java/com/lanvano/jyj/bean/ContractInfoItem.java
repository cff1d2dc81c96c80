/*
 * Groups one outer contract's row: its image view, its parent id, a map of CartGoodsItem entries
 * under it, and an int amount to display. The getter and setter hand the same HashMap in and out,
 * so every holder sees changes made through either one.
 */
package com.lanvano.jyj.bean;

import android.widget.ImageView;

import java.util.HashMap;

public class ContractInfoItem {
    /**
     * A capitalised public field, so it reads like a type name; it still holds one ImageView
     * instance.
     */
    public ImageView IbContract;
    public String outContID;//父合同ID
    /**
     * A HashMap, so iteration order is not the insertion order; if order matters, sort the entries
     * first.
     */
    public HashMap<String,CartGoodsItem> cartGoodsItem; //合同下的子合同
    /**
     * An int, so any fractional amount must be converted before it is stored.
     */
    public int showMoneyC;//显示的金币数

    public ContractInfoItem(ImageView IbContract, String outContID, HashMap<String,CartGoodsItem> cartGoodsItem, int showMoneyC) {
        this.IbContract = IbContract;
        this.outContID = outContID;
        this.cartGoodsItem = cartGoodsItem;
        this.showMoneyC = showMoneyC;
    }

    /**
     * Returns the live map, not a copy; adding or removing entries changes this item.
     */
    public  HashMap<String,CartGoodsItem> getCartGoodsItem() {
        return cartGoodsItem;
    }

    public void setCartGoodsItem( HashMap<String,CartGoodsItem> cartGoodsItem) {
        this.cartGoodsItem = cartGoodsItem;
    }

    public ImageView getIbContract() {
        return IbContract;
    }

    public void setIbContract(ImageView ibContract) {
        IbContract = ibContract;
    }

    public String getOutContID() {
        return outContID;
    }

    public void setOutContID(String outContID) {
        this.outContID = outContID;
    }

    public int getShowMoneyC() {
        return showMoneyC;
    }

    public void setShowMoneyC(int showMoneyC) {
        this.showMoneyC = showMoneyC;
    }
}
