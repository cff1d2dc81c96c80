/*
 * Collects data for a new contract and passes it between Android components through a Parcel. This
 * data is eleven strings, a list of Attribute and a list of GoodsInfo.DatasBean. writeToParcel
 * writes the eleven strings, then the two lists. The Parcel constructor reads them back in exactly
 * that order, using each element type's CREATOR to rebuild the lists. Everything is null until set
 * through the setters or restored from a Parcel.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewContractInfo implements Parcelable {
    private String contractNum;
    private String contractTotal;
    private String contractLimit;
    private String storeId;
    private String storeName;
    private String linkName;
    private String linkPhone;
    /**
     * Mixed naming (camelCase and snake_case) has no effect on parceling; only the write and read
     * order matter.
     */
    private String project_addr;

    /**
     * The three location fields are parceled after project_addr and before the lists.
     */
    private String area_info;
    private String area_id;
    private String city_id;

    public String getArea_info() {
        return area_info;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getProject_addr() {
        return project_addr;
    }

    public void setProject_addr(String project_addr) {
        this.project_addr = project_addr;
    }

    /**
     * Declared below the getters, but it is a normal field that starts null. Both lists are
     * written last in the parcel.
     */
    private List<Attribute> attrs;
    /**
     * Its element type must be Parcelable with a CREATOR, since writeTypedList and
     * createTypedArrayList use it.
     */
    private List<GoodsInfo.DatasBean> goods;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getContractNum() {
        return contractNum;
    }

    public void setContractNum(String contractNum) {
        this.contractNum = contractNum;
    }

    public String getContractTotal() {
        return contractTotal;
    }

    public void setContractTotal(String contractTotal) {
        this.contractTotal = contractTotal;
    }

    public String getContractLimit() {
        return contractLimit;
    }

    public void setContractLimit(String contractLimit) {
        this.contractLimit = contractLimit;
    }

    public List<Attribute> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<Attribute> attrs) {
        this.attrs = attrs;
    }

    public List<GoodsInfo.DatasBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsInfo.DatasBean> goods) {
        this.goods = goods;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These eleven writes fix the field order; the constructor below must read them in the
        // same sequence.
        dest.writeString(this.contractNum);
        dest.writeString(this.contractTotal);
        dest.writeString(this.contractLimit);
        dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.linkName);
        dest.writeString(this.linkPhone);
        dest.writeString(this.project_addr);
        dest.writeString(this.area_info);
        dest.writeString(this.area_id);
        dest.writeString(this.city_id);

        // writeTypedList writes -1 for a null list, so a null list comes back as null rather than
        // empty. attrs must stay before goods to match the reads.
        dest.writeTypedList(this.attrs);
        dest.writeTypedList(this.goods);
    }

    public NewContractInfo() {
    }

    /**
     * Reads strings then lists in the write order; any mismatch makes later reads pick up the
     * wrong data.
     */
    protected NewContractInfo(Parcel in) {
        this.contractNum = in.readString();
        this.contractTotal = in.readString();
        this.contractLimit = in.readString();
        this.storeId = in.readString();
        this.storeName = in.readString();
        this.linkName = in.readString();
        this.linkPhone = in.readString();
        this.project_addr = in.readString();
        this.area_info = in.readString();
        this.area_id = in.readString();
        this.city_id = in.readString();

        // Produces a new ArrayList through each type's CREATOR, or null when the written list was
        // null.
        this.attrs = in.createTypedArrayList(Attribute.CREATOR);
        this.goods = in.createTypedArrayList(GoodsInfo.DatasBean.CREATOR);
    }

    public static final Parcelable.Creator<NewContractInfo> CREATOR = new Parcelable.Creator<NewContractInfo>() {
        @Override
        public NewContractInfo createFromParcel(Parcel source) {
            return new NewContractInfo(source);
        }

        @Override
        public NewContractInfo[] newArray(int size) {
            return new NewContractInfo[size];
        }
    };
}
