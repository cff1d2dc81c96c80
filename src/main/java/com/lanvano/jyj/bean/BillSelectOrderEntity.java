/*
 * Holds one page of a shop's orders for an invoice request: the outer object carries the page
 * count and a DatasBean that wraps the order list. Each OrderListBean mixes values from the
 * response with values the selection page fills in. It implements Parcelable so an order, with its
 * entered amount and checked flag, can go into an Intent or Bundle and be rebuilt on another
 * screen. Every amount is a plain string, and nothing here parses, compares or validates them.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * member_kp/add_order_list 的返回：店铺中可开票的订单（page_total 为总页数）。可开票金额 = order_amount − kp_money（已申请开票）
 * − refund_amount（已退款）。onceKpMoney（编辑时本申请原有的金额）、kpAmount（本次填写的开票金额）和勾选状态由页面填写，
 * 随订单在页面间传递。
 */
public class BillSelectOrderEntity {

    /**
     * Counts pages, not orders. An int field stays 0 when never set, so 0 can mean either no pages
     * or no value.
     */
    private int page_total;
    /**
     * Null until set, so reaching the orders needs a null check on this and on the list inside it.
     */
    private DatasBean datas;

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        private List<OrderListBean> order_list;

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        /**
         * Has no logic beyond parcelling, and every field, isChek included, goes into the parcel,
         * so nothing entered on one screen is lost on the next.
         */
        public static class OrderListBean implements Parcelable {

            private String order_id;
            private String order_sn;
            private String add_time;
            private String order_amount;
            private String kp_money;
            private String refund_amount;
            private String modify_amount_diff;
            /**
             * These two strings start null like the rest. Parcel.writeString and readString pass a
             * null through unchanged, so an amount that was never entered is still null after the
             * trip.
             */
            private String onceKpMoney;
            private String kpAmount;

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

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getKp_money() {
                return kp_money;
            }

            public void setKp_money(String kp_money) {
                this.kp_money = kp_money;
            }

            public String getRefund_amount() {
                return refund_amount;
            }

            public void setRefund_amount(String refund_amount) {
                this.refund_amount = refund_amount;
            }

            public String getModify_amount_diff() {
                return modify_amount_diff;
            }

            public void setModify_amount_diff(String modify_amount_diff) {
                this.modify_amount_diff = modify_amount_diff;
            }

            public String getOnceKpMoney() {
                return onceKpMoney;
            }

            public void setOnceKpMoney(String onceKpMoney) {
                this.onceKpMoney = onceKpMoney;
            }

            public String getKpAmount() {
                return kpAmount;
            }

            public void setKpAmount(String kpAmount) {
                this.kpAmount = kpAmount;
            }

            /**
             * Declared after the accessors but parcelled last, as a single byte; it defaults to
             * false.
             */
            private boolean isChek;

            /** 选择订单页中是否勾选 */
            public boolean isChek() {
                return isChek;
            }

            public void setIsChek(boolean isChek) {
                this.isChek = isChek;
            }

            public OrderListBean() {
            }

            /**
             * Must read in exactly the order writeToParcel writes: nine strings, then one byte.
             * Adding, removing or moving a field in only one of the two methods shifts every later
             * read, so values land in the wrong fields.
             */
            protected OrderListBean(Parcel in) {
                order_id = in.readString();
                order_sn = in.readString();
                add_time = in.readString();
                order_amount = in.readString();
                kp_money = in.readString();
                refund_amount = in.readString();
                modify_amount_diff = in.readString();
                onceKpMoney = in.readString();
                kpAmount = in.readString();
                // Any non-zero byte counts as checked, which matches the 1 or 0 written below.
                isChek = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(order_id);
                dest.writeString(order_sn);
                dest.writeString(add_time);
                dest.writeString(order_amount);
                dest.writeString(kp_money);
                dest.writeString(refund_amount);
                dest.writeString(modify_amount_diff);
                dest.writeString(onceKpMoney);
                dest.writeString(kpAmount);
                dest.writeByte((byte) (isChek ? 1 : 0));
            }

            @Override
            public int describeContents() {
                // Returns 0 because the parcel holds only strings and a byte, with no file
                // descriptors.
                return 0;
            }

            /**
             * Android finds this creator by the field name CREATOR when unparcelling, so the field
             * must stay public and static and keep that name.
             */
            public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
                @Override
                public OrderListBean createFromParcel(Parcel in) {
                    return new OrderListBean(in);
                }

                @Override
                public OrderListBean[] newArray(int size) {
                    // Returns an array of nulls of the given size, which Parcel fills when it
                    // reads typed arrays.
                    return new OrderListBean[size];
                }
            };
        }
    }
}
