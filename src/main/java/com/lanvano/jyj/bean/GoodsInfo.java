/*
 * Carries a goods list response: a status code and a list of DatasBean items. Only the nested
 * DatasBean is Parcelable, so single items or lists of them can be passed between Android
 * components but the wrapper cannot. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and CREATOR relies on that order to rebuild an item.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商品列表（datas 为商品），其中的商品也用作新建合同时带入的合同商品。
 */
public class GoodsInfo {

    /**
     * Status code as received; nothing in this class checks it.
     */
    private int code;
    /**
     * May be null if never set; getDatas returns this same list, not a copy, so a caller's changes
     * to it show up in this object.
     */
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * 一件商品：id、名称、价格、图片、库存，合同数量 goods_num 与是否选中。
     */
    public static class DatasBean implements Parcelable {

        private String goods_id;
        private String goods_name;
        private String goods_price;
        private String goods_image;
        private String goods_storage;
        /**
         * Quantity is kept as a string like the other fields; it goes into the parcel but is never
         * parsed here, so a non-numeric value only fails where a caller converts it.
         */
        private String goods_num;
        /**
         * Part of the parcel, so an item that is checked stays checked after being passed to
         * another component.
         */
        private boolean isCheck;

        public DatasBean() {
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public void setGoods_storage(String goods_storage) {
            this.goods_storage = goods_storage;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * Returns 0 because the parcel holds only strings and a byte, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes six strings and then one byte in a fixed order, and the Parcel constructor reads
         * them back in exactly this order. Adding or moving a field means changing both places, or
         * the values shift into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(goods_id);
            dest.writeString(goods_name);
            dest.writeString(goods_price);
            dest.writeString(goods_image);
            dest.writeString(goods_storage);
            dest.writeString(goods_num);
            // The flag travels as byte 1 or 0; on reading, any non-zero byte means true.
            dest.writeByte(isCheck ? (byte) 1 : (byte) 0);
        }

        /**
         * Null strings survive the round trip because Parcel.writeString and readString encode
         * null.
         */
        protected DatasBean(Parcel in) {
            goods_id = in.readString();
            goods_name = in.readString();
            goods_price = in.readString();
            goods_image = in.readString();
            goods_storage = in.readString();
            goods_num = in.readString();
            isCheck = in.readByte() != 0;
        }

        /**
         * Required by the Parcelable contract: Android calls createFromParcel to rebuild an item
         * and newArray to size arrays when unparcelling lists of items.
         */
        public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
            @Override
            public DatasBean createFromParcel(Parcel source) {
                return new DatasBean(source);
            }

            @Override
            public DatasBean[] newArray(int size) {
                return new DatasBean[size];
            }
        };
    }
}
