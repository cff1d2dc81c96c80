/*
 * Holds one order from an order list; fastjson fills it through the setters, and Android passes it
 * between components as a Parcelable. The goods lines and the gifts stay as raw JSON text in two
 * string fields, so parceling never has to handle nested objects and callers parse them only when
 * they need them. newInstanceList turns a JSON array into a list of these orders. The Parcel
 * constructor rebuilds an instance by reading back the exact sequence that writeToParcel writes.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表中的一个订单（member_order/order_list 的 order_list 项）。extend_order_goods（商品行，见
 * OrderGoodsList）与 zengpin_list（赠品，见 Donation）保存为 JSON 文本，用时再解析。
 */
public class OrderList implements Parcelable {
    /**
     * Every field is written to and read from the Parcel in declaration order. A new field must go
     * at the same position in both writeToParcel and the Parcel constructor.
     */
    private String order_id;
    private String order_sn;
    private String store_id;
    private String store_name;
    private String contracts_id;
    private String contracts_name;
    private String contracts_sn;
    private String order_state;
    private String state_desc;
    /**
     * Amounts are kept as the text the server sends, so nothing here rounds or converts them. Any
     * arithmetic or formatting is up to the caller.
     */
    private String order_amount;
    private String new_order_amount;
    /**
     * The int flags stay 0 when the JSON lacks their key, because no setter is called and 0 is the
     * Java default.
     */
    private int show_modify_amount;
    private int show_money_c;
    private String shipping_fee;
    private String payment_code;
    private String fav_state;
    private String if_delete;
    private String if_deliver;
    private String if_shipment;
    private String if_evaluation;
    private String if_evaluation_again;
    /**
     * This is the only boolean field, and it travels through the Parcel as an int: 1 for true, 0
     * for false.
     */
    private boolean if_modify_attr;
    /**
     * This is raw JSON text, not parsed objects. It is copied into the Parcel as a single string,
     * so a receiver must parse it again after unparcelling.
     */
    private String extend_order_goods;
    private String zengpin_list;

    /**
     * fastjson binds each JSON key through the accessor with the matching name, so these names
     * must keep the server's underscore spelling. Renaming one leaves that field null or 0 after
     * parsing.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getContracts_id() {
        return contracts_id;
    }

    public void setContracts_id(String contracts_id) {
        this.contracts_id = contracts_id;
    }

    public String getContracts_name() {
        return contracts_name;
    }

    public void setContracts_name(String contracts_name) {
        this.contracts_name = contracts_name;
    }

    public String getContracts_sn() {
        return contracts_sn;
    }

    public void setContracts_sn(String contracts_sn) {
        this.contracts_sn = contracts_sn;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getState_desc() {
        return state_desc;
    }

    public void setState_desc(String state_desc) {
        this.state_desc = state_desc;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getNew_order_amount() {
        return new_order_amount;
    }

    public void setNew_order_amount(String new_order_amount) {
        this.new_order_amount = new_order_amount;
    }

    public int getShow_modify_amount() {
        return show_modify_amount;
    }

    public void setShow_modify_amount(int show_modify_amount) {
        this.show_modify_amount = show_modify_amount;
    }

    public int getShow_money_c() {
        return show_money_c;
    }

    public void setShow_money_c(int show_money_c) {
        this.show_money_c = show_money_c;
    }

    public String getShipping_fee() {
        return shipping_fee;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getFav_state() {
        return fav_state;
    }

    public void setFav_state(String fav_state) {
        this.fav_state = fav_state;
    }

    public String getIf_delete() {
        return if_delete;
    }

    public void setIf_delete(String if_delete) {
        this.if_delete = if_delete;
    }

    public String getIf_deliver() {
        return if_deliver;
    }

    public void setIf_deliver(String if_deliver) {
        this.if_deliver = if_deliver;
    }

    public String getIf_shipment() {
        return if_shipment;
    }

    public void setIf_shipment(String if_shipment) {
        this.if_shipment = if_shipment;
    }

    public String getIf_evaluation() {
        return if_evaluation;
    }

    public void setIf_evaluation(String if_evaluation) {
        this.if_evaluation = if_evaluation;
    }

    public String getIf_evaluation_again() {
        return if_evaluation_again;
    }

    public void setIf_evaluation_again(String if_evaluation_again) {
        this.if_evaluation_again = if_evaluation_again;
    }

    /**
     * The is prefix marks this as a boolean getter for the key if_modify_attr.
     */
    public boolean isIf_modify_attr() {
        return if_modify_attr;
    }

    public void setIf_modify_attr(boolean if_modify_attr) {
        this.if_modify_attr = if_modify_attr;
    }

    public String getExtend_order_goods() {
        return extend_order_goods;
    }

    public void setExtend_order_goods(String extend_order_goods) {
        this.extend_order_goods = extend_order_goods;
    }

    public String getZengpin_list() {
        return zengpin_list;
    }

    public void setZengpin_list(String zengpin_list) {
        this.zengpin_list = zengpin_list;
    }

    /**
     * The empty constructor gives fastjson a way to create an instance before it calls the
     * setters.
     */
    public OrderList() {
    }

    /**
     * Rebuilds an order from a Parcel. A Parcel carries no field names, so one misplaced read here
     * shifts every value after it into the wrong field.
     */
    protected OrderList(Parcel in) {
        order_id = in.readString();
        order_sn = in.readString();
        store_id = in.readString();
        store_name = in.readString();
        contracts_id = in.readString();
        contracts_name = in.readString();
        contracts_sn = in.readString();
        order_state = in.readString();
        state_desc = in.readString();
        order_amount = in.readString();
        new_order_amount = in.readString();
        show_modify_amount = in.readInt();
        show_money_c = in.readInt();
        shipping_fee = in.readString();
        payment_code = in.readString();
        fav_state = in.readString();
        if_delete = in.readString();
        if_deliver = in.readString();
        if_shipment = in.readString();
        if_evaluation = in.readString();
        if_evaluation_again = in.readString();
        // Reverses the 1/0 encoding; any value other than 1 becomes false.
        if_modify_attr = in.readInt() == 1;
        extend_order_goods = in.readString();
        zengpin_list = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_id);
        dest.writeString(order_sn);
        dest.writeString(store_id);
        dest.writeString(store_name);
        dest.writeString(contracts_id);
        dest.writeString(contracts_name);
        dest.writeString(contracts_sn);
        dest.writeString(order_state);
        dest.writeString(state_desc);
        dest.writeString(order_amount);
        dest.writeString(new_order_amount);
        dest.writeInt(show_modify_amount);
        dest.writeInt(show_money_c);
        dest.writeString(shipping_fee);
        dest.writeString(payment_code);
        dest.writeString(fav_state);
        dest.writeString(if_delete);
        dest.writeString(if_deliver);
        dest.writeString(if_shipment);
        dest.writeString(if_evaluation);
        dest.writeString(if_evaluation_again);
        dest.writeInt(if_modify_attr ? 1 : 0);
        dest.writeString(extend_order_goods);
        dest.writeString(zengpin_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name when it unparcels OrderList values,
     * including arrays through newArray.
     */
    public static final Creator<OrderList> CREATOR = new Creator<OrderList>() {
        @Override
        public OrderList createFromParcel(Parcel in) {
            return new OrderList(in);
        }

        @Override
        public OrderList[] newArray(int size) {
            return new OrderList[size];
        }
    };

    /** 解析 JSON 数组；空文本得到空列表 */
    public static ArrayList<OrderList> newInstanceList(String json) {
        ArrayList<OrderList> list = new ArrayList<OrderList>();
        // TextUtils.isEmpty is true for both null and "", so the parser is never called with
        // either.
        if (!TextUtils.isEmpty(json)) {
            List<OrderList> parsed = JSON.parseArray(json, OrderList.class);
            if (parsed != null) {
                // Copies the parsed items so the caller gets an ArrayList it can modify, whatever
                // List type the parser returned.
                list.addAll(parsed);
            }
        }
        return list;
    }
}
