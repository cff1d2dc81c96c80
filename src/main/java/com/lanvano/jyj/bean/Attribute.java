/*
 * Describes one goods attribute (sort, name, type name, type content and several state strings)
 * plus three local fields: a change flag, a delete flag and a list position. It implements
 * Android's Parcelable so it can be written to a Parcel and rebuilt. writeToParcel and the Parcel
 * constructor must handle the same eleven fields in the same order. CREATOR is the entry point
 * Android uses to rebuild single objects and arrays.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * json      attr_sort
 *           attr_name
 *           attr_typecontent
 *           attr_type_ischeck
 *           attr_type_ischange
 *           attr_typename
 */

public class Attribute implements Parcelable {
    private String attr_sort;
    private String attr_name;
    private String attr_typename;
    private String attr_typecontent;
    private String attr_type_ischeck;    //是否勾选
    private String attr_val;
    private String attr_type_isshare;
    private String attr_type_ischange;   //是否更换属性(默认0； 改变后为true)
    /**
     * A boolean kept apart from the String attr_type_ischange; setting one never updates the
     * other.
     */
    private boolean isChange;
    private boolean isDel;
    /**
     * Defaults to 0 and is saved in the parcel, so it survives being passed along.
     */
    private int position;
    /**
     * Leaves every String null and every flag false.
     */
    public Attribute() {
    }

    /**
     * The parameter order (ischange before ischeck) differs from the field order, so callers must
     * pass arguments in this order. attr_val stays null, and isChange, isDel and position keep
     * their defaults.
     */
    public Attribute(String attr_sort, String attr_name, String attr_typename, String attr_typecontent, String attr_type_ischange, String attr_type_ischeck, String attr_type_isshare) {
        this.attr_sort = attr_sort;
        this.attr_name = attr_name;
        this.attr_typename = attr_typename;
        this.attr_typecontent = attr_typecontent;
        this.attr_type_ischange = attr_type_ischange;
        this.attr_type_ischeck = attr_type_ischeck;
        this.attr_type_isshare = attr_type_isshare;
    }

    public String getAttr_type_isshare() {
        return attr_type_isshare;
    }

    public void setAttr_type_isshare(String attr_type_isshare) {
        this.attr_type_isshare = attr_type_isshare;
    }

    public String getAttr_val() {
        return attr_val;
    }

    public void setAttr_val(String attr_val) {
        this.attr_val = attr_val;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChange() {
        return isChange;
    }

    /**
     * Named setIsChange while the getter is isChange(); anything that pairs getters and setters by
     * name will not match them.
     */
    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public String getAttr_sort() {
        return attr_sort;
    }

    public void setAttr_sort(String attr_sort) {
        this.attr_sort = attr_sort;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getAttr_typename() {
        return attr_typename;
    }

    public void setAttr_typename(String attr_typename) {
        this.attr_typename = attr_typename;
    }

    public String getAttr_typecontent() {
        return attr_typecontent;
    }

    public void setAttr_typecontent(String attr_typecontent) {
        this.attr_typecontent = attr_typecontent;
    }

    public String getAttr_type_ischeck() {
        return attr_type_ischeck;
    }

    public void setAttr_type_ischeck(String attr_type_ischeck) {
        this.attr_type_ischeck = attr_type_ischeck;
    }

    public String getAttr_type_ischange() {
        return attr_type_ischange;
    }

    public void setAttr_type_ischange(String attr_type_ischange) {
        this.attr_type_ischange = attr_type_ischange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attr_sort);
        dest.writeString(this.attr_name);
        dest.writeString(this.attr_typename);
        dest.writeString(this.attr_typecontent);
        dest.writeString(this.attr_type_ischeck);
        dest.writeString(this.attr_val);
        dest.writeString(this.attr_type_isshare);
        dest.writeString(this.attr_type_ischange);
        // Parcel is written here through writeByte, so each boolean becomes 1 or 0.
        dest.writeByte(this.isDel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChange ? (byte) 1 : (byte) 0);
        dest.writeInt(this.position);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping two reads would silently put one
     * field's value into another.
     */
    protected Attribute(Parcel in) {
        this.attr_sort = in.readString();
        this.attr_name = in.readString();
        this.attr_typename = in.readString();
        this.attr_typecontent = in.readString();
        this.attr_type_ischeck = in.readString();
        this.attr_val = in.readString();
        this.attr_type_isshare = in.readString();
        this.attr_type_ischange = in.readString();
        // Any non-zero byte means true, which matches the 1/0 written above.
        this.isDel = in.readByte() != 0;
        this.isChange = in.readByte() != 0;
        this.position = in.readInt();
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR to rebuild Attribute objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<Attribute> CREATOR = new Parcelable.Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel source) {
            return new Attribute(source);
        }

        @Override
        public Attribute[] newArray(int size) {
            // Returns an array of nulls; the framework fills the slots itself.
            return new Attribute[size];
        }
    };
}
