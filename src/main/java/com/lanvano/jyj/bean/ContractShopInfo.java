/*
 * Carries one shop's contract figures between Android components as a Parcelable: a store name,
 * money and credit amounts, an in-use flag and a status code, all held as strings, plus an int
 * display flag. writeToParcel flattens the fields in a fixed order. CREATOR rebuilds an instance
 * by handing the Parcel to the protected constructor, which reads the fields back in that same
 * order. Apart from that, the class only stores and returns values and does no parsing or checks.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractShopInfo implements Parcelable{



    private String store_name;
    private String receivable_sum;//应收会员费
    private String goods_money_sum;//购货款
    private String credit_amount_sum;//授信额度
    private String credit_available;//授信可用额
    private String on_credit;//赊销额
    private String prepay_available;//预付款可用额
    private String credit_proportion;//预付账期
    private String in_use;//1=在用
    /**
     * Kept as a string, so callers compare against text such as "6" rather than an int, and
     * nothing here checks that the value is one of the listed codes.
     */
    private String statu;//1：待审核 2：审核中 3：未签署 4:待签署 5：改签中 6：履行中 7：已完成 8：已取消 9：已终止
    /**
     * The only int field, so it is written and read with the int calls, last in the Parcel.
     */
    private int show_money_c;//是否显示收款账号

    /**
     * Arguments go straight into fields in declaration order; ten of them are Strings, so swapping
     * two compiles without error and silently mislabels amounts.
     */
    public ContractShopInfo(String store_name, String receivable_sum, String goods_money_sum, String credit_amount_sum, String credit_available, String on_credit, String prepay_available, String credit_proportion, String in_use, String statu, int show_money_c) {
        this.store_name = store_name;
        this.receivable_sum = receivable_sum;
        this.goods_money_sum = goods_money_sum;
        this.credit_amount_sum = credit_amount_sum;
        this.credit_available = credit_available;
        this.on_credit = on_credit;
        this.prepay_available = prepay_available;
        this.credit_proportion = credit_proportion;
        this.in_use = in_use;
        this.statu = statu;
        this.show_money_c = show_money_c;
    }

    /**
     * Reads must mirror writeToParcel one for one: every String field uses the same call, so
     * reordering either side shifts each later value into the wrong field without any exception.
     */
    protected ContractShopInfo(Parcel in) {
        store_name = in.readString();
        receivable_sum = in.readString();
        goods_money_sum = in.readString();
        credit_amount_sum = in.readString();
        credit_available = in.readString();
        on_credit = in.readString();
        prepay_available = in.readString();
        credit_proportion = in.readString();
        in_use = in.readString();
        statu = in.readString();
        show_money_c = in.readInt();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(store_name);
        dest.writeString(receivable_sum);
        dest.writeString(goods_money_sum);
        dest.writeString(credit_amount_sum);
        dest.writeString(credit_available);
        dest.writeString(on_credit);
        dest.writeString(prepay_available);
        dest.writeString(credit_proportion);
        dest.writeString(in_use);
        dest.writeString(statu);
        dest.writeInt(show_money_c);
    }
    @Override
    public int describeContents() {
        // Zero means no flattened value holds a file descriptor.
        return 0;
    }
    /**
     * Android looks up this public static field by the exact name CREATOR to unmarshal the class;
     * without it, reading a ContractShopInfo from a Parcel fails.
     */
    public static final Creator<ContractShopInfo> CREATOR = new Creator<ContractShopInfo>() {
        @Override
        public ContractShopInfo createFromParcel(Parcel in) {
            return new ContractShopInfo(in);
        }

        @Override
        public ContractShopInfo[] newArray(int size) {
            // Returns an array whose slots are all null, for the caller to fill.
            return new ContractShopInfo[size];
        }
    };

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getReceivable_sum() {
        return receivable_sum;
    }

    public void setReceivable_sum(String receivable_sum) {
        this.receivable_sum = receivable_sum;
    }

    public String getGoods_money_sum() {
        return goods_money_sum;
    }

    public void setGoods_money_sum(String goods_money_sum) {
        this.goods_money_sum = goods_money_sum;
    }

    public String getCredit_amount_sum() {
        return credit_amount_sum;
    }

    public void setCredit_amount_sum(String credit_amount_sum) {
        this.credit_amount_sum = credit_amount_sum;
    }

    public String getCredit_available() {
        return credit_available;
    }

    public void setCredit_available(String credit_available) {
        this.credit_available = credit_available;
    }

    public String getOn_credit() {
        return on_credit;
    }

    public void setOn_credit(String on_credit) {
        this.on_credit = on_credit;
    }

    public String getPrepay_available() {
        return prepay_available;
    }

    public void setPrepay_available(String prepay_available) {
        this.prepay_available = prepay_available;
    }

    public String getCredit_proportion() {
        return credit_proportion;
    }

    public void setCredit_proportion(String credit_proportion) {
        this.credit_proportion = credit_proportion;
    }

    public String getIn_use() {
        return in_use;
    }

    public void setIn_use(String in_use) {
        this.in_use = in_use;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public int getShow_money_c() {
        return show_money_c;
    }

    public void setShow_money_c(int show_money_c) {
        this.show_money_c = show_money_c;
    }
}
