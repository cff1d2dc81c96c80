/*
 * Carries the main product of one promotion; it is filled from JSON through the setters and passed
 * between Android components as a Parcelable. All five fields are strings. writeToParcel and the
 * Parcel constructor both handle them in one fixed order: id, name, image, market price, promotion
 * price.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 促销（组合销售、搭配套餐）的主商品：id、名称、图片、市场价与促销价。
 */
public class PromotionGoods implements Parcelable {

    private String goods_id;
    private String goods_name;
    private String goods_image;
    /**
     * Prices are text as the server sends them; parse them before comparing or computing.
     */
    private String goods_marketprice;
    private String goods_promotion_price;

    /**
     * The empty constructor lets fastjson create the object before it fills the fields through the
     * setters.
     */
    public PromotionGoods() {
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

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public void setGoods_marketprice(String goods_marketprice) {
        this.goods_marketprice = goods_marketprice;
    }

    public String getGoods_promotion_price() {
        return goods_promotion_price;
    }

    public void setGoods_promotion_price(String goods_promotion_price) {
        this.goods_promotion_price = goods_promotion_price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(goods_name);
        dest.writeString(goods_image);
        dest.writeString(goods_marketprice);
        dest.writeString(goods_promotion_price);
    }

    /**
     * Mirrors writeToParcel; a null string written there comes back as null here.
     */
    protected PromotionGoods(Parcel in) {
        goods_id = in.readString();
        goods_name = in.readString();
        goods_image = in.readString();
        goods_marketprice = in.readString();
        goods_promotion_price = in.readString();
    }

    /**
     * Android looks up this field by name when it unparcels PromotionGoods.
     */
    public static final Creator<PromotionGoods> CREATOR = new Creator<PromotionGoods>() {
        @Override
        public PromotionGoods createFromParcel(Parcel source) {
            return new PromotionGoods(source);
        }

        @Override
        public PromotionGoods[] newArray(int size) {
            return new PromotionGoods[size];
        }
    };
}
