/*
 * Holds one payment group of orders and, as a Parcelable, can be passed between Android
 * components. Instances come from fastjson through newInstanceList or from a Parcel through
 * CREATOR; the nested order list stays raw JSON text and is not parsed here.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一支付单号（pay_sn）下的订单组（member_order/order_list 的 order_group_list 项）：pay_amount 为组内待支付的金额，
 * order_list 为组内订单的 JSON 文本（见 OrderList）。
 */
public class OrderGroupList implements Parcelable {
    private String order_list;
    private String pay_amount;
    private String pay_sn;

    public String getOrder_list() {
        return order_list;
    }

    public void setOrder_list(String order_list) {
        this.order_list = order_list;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one, which
     * plain creation and JSON binding use.
     */
    public OrderGroupList() {
    }

    protected OrderGroupList(Parcel in) {
        // Reads must follow the exact order writeToParcel uses (order_list, pay_amount, pay_sn);
        // any mismatch shifts values into the wrong fields.
        order_list = in.readString();
        pay_amount = in.readString();
        pay_sn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_list);
        dest.writeString(pay_amount);
        dest.writeString(pay_sn);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<OrderGroupList> CREATOR = new Creator<OrderGroupList>() {
        @Override
        public OrderGroupList createFromParcel(Parcel in) {
            return new OrderGroupList(in);
        }

        @Override
        public OrderGroupList[] newArray(int size) {
            return new OrderGroupList[size];
        }
    };

    /** 解析 JSON 数组；空文本得到空列表 */
    public static ArrayList<OrderGroupList> newInstanceList(String json) {
        ArrayList<OrderGroupList> list = new ArrayList<OrderGroupList>();
        if (!TextUtils.isEmpty(json)) {
            List<OrderGroupList> parsed = JSON.parseArray(json, OrderGroupList.class);
            if (parsed != null) {
                list.addAll(parsed);
            }
        }
        return list;
    }
}
