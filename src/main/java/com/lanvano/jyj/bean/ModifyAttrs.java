/*
 * Carries order details between Android components through a Parcel: orderSn, orderId, goodsName,
 * remarks, contractName and order_goods_id. A six-argument constructor fills everything at once,
 * and the no-argument one leaves all fields null for setters. writeToParcel and the Parcel
 * constructor must handle the six strings in the same order.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ModifyAttrs implements Parcelable {
    private String orderSn;
    private String orderId;
    private String goodsName;
    private String remarks;
    private String contractName;


    /**
     * Snake-case unlike the other fields, but it is handled like them in both the constructor and
     * the parcel methods.
     */
    private String order_goods_id;

    /**
     * All six parameters are Strings, so arguments given in the wrong order still compile and land
     * in the wrong fields.
     */
    public ModifyAttrs(String orderSn, String orderId, String goodsName, String remarks, String contractName, String order_goods_id) {
        this.orderSn = orderSn;
        this.orderId = orderId;
        this.goodsName = goodsName;
        this.remarks = remarks;
        this.contractName = contractName;
        this.order_goods_id = order_goods_id;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public void setOrder_goods_id(String order_goods_id) {
        this.order_goods_id = order_goods_id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Leaves every field null until the setters run.
     */
    public ModifyAttrs() {
    }

    /**
     * Builds instances through the protected Parcel constructor; newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<ModifyAttrs> CREATOR = new Creator<ModifyAttrs>() {
        @Override
        public ModifyAttrs createFromParcel(Parcel source) {
            return new ModifyAttrs(source);
        }

        @Override
        public ModifyAttrs[] newArray(int size) {
            return new ModifyAttrs[size];
        }

    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract read back in the Parcel constructor; reordering or
        // inserting here without the same change there shifts every later field.
        dest.writeString(this.orderSn);
        dest.writeString(this.orderId);
        dest.writeString(this.goodsName);
        dest.writeString(this.remarks);
        dest.writeString(this.contractName);
        dest.writeString(this.order_goods_id);
    }

    /**
     * Reads the six strings in the same order they were written.
     */
    protected ModifyAttrs(Parcel in) {
        this.orderSn = in.readString();
        this.orderId = in.readString();
        this.goodsName = in.readString();
        this.remarks = in.readString();
        this.contractName = in.readString();
        this.order_goods_id = in.readString();
    }
}
