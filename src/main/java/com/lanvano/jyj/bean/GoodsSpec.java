/*
 * Describes one spec option with a name, specGood, a value and a selected flag, and can travel
 * inside an Android Parcel. The fields are public and also reachable through accessors.
 * setSpecValue and setIsSelect return this so they can be chained after construction.
 * writeToParcel and the Parcel constructor must list the four fields in the same order.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsSpec implements Parcelable {

    public String specName;
    public String specGood;
    public String specValue;
    /**
     * Both setIsSelect and setSelect write this flag; only setIsSelect returns the object for
     * chaining.
     */
    public boolean isSelect;

    public GoodsSpec() {
    }
    public String getSpecValue() {
        return specValue;
    }

    public GoodsSpec setSpecValue(String specValue) {
        this.specValue = specValue;
        return this;
    }

    public GoodsSpec setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecGood() {
        return specGood;
    }

    public void setSpecGood(String specGood) {
        this.specGood = specGood;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only sizes an array of
     * nulls.
     */
    public static final Creator<GoodsSpec> CREATOR = new Creator<GoodsSpec>() {
        @Override
        public GoodsSpec createFromParcel(Parcel source) {
            return new GoodsSpec(source);
        }

        @Override
        public GoodsSpec[] newArray(int size) {
            return new GoodsSpec[size];
        }

    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specName);
        dest.writeString(this.specGood);
        dest.writeString(this.specValue);
        // The flag goes out as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the write order; adding a field to one side without the other shifts every
     * later read.
     */
    protected GoodsSpec(Parcel in) {
        this.specName = in.readString();
        this.specGood = in.readString();
        this.specValue = in.readString();
        // Any nonzero byte reads back as true, not only 1.
        this.isSelect = in.readByte() != 0;
    }
}
