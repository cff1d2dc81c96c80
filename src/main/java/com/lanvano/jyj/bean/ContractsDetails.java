/*
 * Holds a contract's detail figures as a Parcelable: store name, money and credit amounts, days, a
 * status description and a status code, all as strings, plus an int display flag. It is close to
 * ContractShopInfo but has credit_amount, days and state_desc where that class has
 * credit_amount_sum and in_use. writeToParcel flattens the twelve fields in a fixed order, and
 * CREATOR passes the Parcel to the protected constructor, which reads them back in that order. The
 * no-argument constructor lets an instance start empty and be filled through setters.
 */
package com.lanvano.jyj.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractsDetails implements Parcelable{

    private String store_name;
    private String receivable_sum;//应收会员费
    private String goods_money_sum;//购货款
    private String credit_amount;//授信额度
    private String credit_available;//授信可用额
    private String on_credit;//赊销额
    private String prepay_available;//预付款可用额
    private String credit_proportion;//预付账期
    private String days;
    private String state_desc;//状态描述
    /**
     * Status codes are stored as text, so checks must compare strings such as "6", not ints;
     * nothing here keeps this code in step with state_desc.
     */
    private String contracts_state;//1：待审核 2：审核中 3：未签署 4:待签署 5：改签中 6：履行中 7：已完成 8：已取消 9：已终止
    private int show_money_c;//是否显示收款账号

    /**
     * Twelve arguments, eleven of them Strings, assigned in declaration order; a swapped pair
     * compiles and puts amounts under the wrong names.
     */
    public ContractsDetails(String store_name, String receivable_sum, String goods_money_sum, String credit_amount, String credit_available, String on_credit, String prepay_available, String credit_proportion, String days, String state_desc, String contracts_state, int show_money_c) {
        this.store_name = store_name;
        this.receivable_sum = receivable_sum;
        this.goods_money_sum = goods_money_sum;
        this.credit_amount = credit_amount;
        this.credit_available = credit_available;
        this.on_credit = on_credit;
        this.prepay_available = prepay_available;
        this.credit_proportion = credit_proportion;
        this.days = days;
        this.state_desc = state_desc;
        this.contracts_state = contracts_state;
        this.show_money_c = show_money_c;
    }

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

    public String getCredit_amount() {
        return credit_amount;
    }

    public void setCredit_amount(String credit_amount) {
        this.credit_amount = credit_amount;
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

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getState_desc() {
        return state_desc;
    }

    public void setState_desc(String state_desc) {
        this.state_desc = state_desc;
    }

    public String getContracts_state() {
        return contracts_state;
    }

    public void setContracts_state(String contracts_state) {
        this.contracts_state = contracts_state;
    }

    public int getShow_money_c() {
        return show_money_c;
    }

    public void setShow_money_c(int show_money_c) {
        this.show_money_c = show_money_c;
    }

    /**
     * Leaves every String field null and show_money_c at 0 until setters run, so getters can
     * return null on an instance built this way.
     */
    public ContractsDetails() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, store_name first through
     * contracts_state and then the int; a new field has to be added at the same position in both
     * methods.
     */
    protected ContractsDetails(Parcel in) {
        store_name = in.readString();
        receivable_sum = in.readString();
        goods_money_sum = in.readString();
        credit_amount = in.readString();
        credit_available = in.readString();
        on_credit = in.readString();
        prepay_available = in.readString();
        credit_proportion = in.readString();
        days = in.readString();
        state_desc = in.readString();
        contracts_state = in.readString();
        show_money_c = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; the write order is all that the Parcel constructor relies on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(store_name);
        dest.writeString(receivable_sum);
        dest.writeString(goods_money_sum);
        dest.writeString(credit_amount);
        dest.writeString(credit_available);
        dest.writeString(on_credit);
        dest.writeString(prepay_available);
        dest.writeString(credit_proportion);
        dest.writeString(days);
        dest.writeString(state_desc);
        dest.writeString(contracts_state);
        dest.writeInt(show_money_c);
    }

    /**
     * Required under this exact name by Android's Parcelable mechanism; createFromParcel delegates
     * to the protected constructor, and newArray returns an all-null array.
     */
    public static final Parcelable.Creator<ContractsDetails> CREATOR = new Parcelable.Creator<ContractsDetails>() {
        @Override
        public ContractsDetails createFromParcel(Parcel source) {
            return new ContractsDetails(source);
        }

        @Override
        public ContractsDetails[] newArray(int size) {
            return new ContractsDetails[size];
        }
    };
}
