/*
 * Bean for one voucher, plus a fastjson helper that turns the voucher_list array into an ArrayList
 * of vouchers. All five fields are Strings, so the price, the threshold and the end time must be
 * parsed before any math or comparison.
 */
package com.lanvano.jyj.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代金券（member_voucher/voucher_list 的 voucher_list）中的一张：店铺图片与名称、面额、
 * 使用门槛和到期时间（秒）。
 */
public class VoucherList {

    private String voucher_t_customimg;
    private String store_name;
    private String voucher_price;
    private String voucher_limit;
    /**
     * Seconds held as text: after parsing, multiply by 1000 before building a Java date, so "1500"
     * becomes 1500000 ms.
     */
    private String voucher_end_date;

    /** 由 voucher_list 的 JSON 数组得到代金券列表，空文字为空列表 */
    public static ArrayList<VoucherList> newInstanceList(String json) {
        // fastjson fills each element through the setters by name, so a key missing from an
        // element leaves that field null.
        List<VoucherList> list = JSON.parseArray(json, VoucherList.class);
        // The copy gives callers a mutable ArrayList every time, and an empty one when the parser
        // returns null.
        return list == null ? new ArrayList<VoucherList>() : new ArrayList<VoucherList>(list);
    }

    public String getVoucher_t_customimg() {
        return voucher_t_customimg;
    }

    public void setVoucher_t_customimg(String voucher_t_customimg) {
        this.voucher_t_customimg = voucher_t_customimg;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public String getVoucher_limit() {
        return voucher_limit;
    }

    public void setVoucher_limit(String voucher_limit) {
        this.voucher_limit = voucher_limit;
    }

    public String getVoucher_end_date() {
        return voucher_end_date;
    }

    public void setVoucher_end_date(String voucher_end_date) {
        this.voucher_end_date = voucher_end_date;
    }
}
