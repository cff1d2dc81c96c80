/*
 * Describes one goods line of an order and uses fastjson to parse a JSON array of such lines into
 * a fresh list. Every value is text except is_apply_attr, so prices, counts and fees must be
 * parsed before any arithmetic. newInstanceList binds each array item to a new instance; keys
 * missing from the JSON leave fields null, or false for the boolean.
 */
package com.lanvano.jyj.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中的一行商品（订单的 extend_order_goods 项）：remark 为商品属性（HTML），remark_json 为再次购买时带上的属性，
 * lease_json 为租赁信息，addition_fee 与 modify_goods_* 为卖家加收的费用与修改后的价格、数量。
 */
public class OrderGoodsList {
    private String rec_id;
    private String goods_id;
    private String goods_name;
    private String goods_price;
    /**
     * Text, so a count such as "2" must be parsed before it can multiply a price.
     */
    private String goods_num;
    private String goods_image_url;
    private String goods_spec;
    private String remark;
    private String remark_json;
    private String lease_json;
    /**
     * Kept separate from goods_price; nothing here adds the fee into any total.
     */
    private String addition_fee;
    private String addition_explain;
    /**
     * The modified price and count sit beside the original ones; this class never picks between
     * them, so callers choose which to show.
     */
    private String modify_goods_price;
    private String modify_goods_num;
    /**
     * The only non-text field; it stays false unless set, including when the JSON lacks the key.
     */
    private boolean is_apply_attr;

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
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

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }

    public void setGoods_image_url(String goods_image_url) {
        this.goods_image_url = goods_image_url;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark_json() {
        return remark_json;
    }

    public void setRemark_json(String remark_json) {
        this.remark_json = remark_json;
    }

    public String getLease_json() {
        return lease_json;
    }

    public void setLease_json(String lease_json) {
        this.lease_json = lease_json;
    }

    public String getAddition_fee() {
        return addition_fee;
    }

    public void setAddition_fee(String addition_fee) {
        this.addition_fee = addition_fee;
    }

    public String getAddition_explain() {
        return addition_explain;
    }

    public void setAddition_explain(String addition_explain) {
        this.addition_explain = addition_explain;
    }

    public String getModify_goods_price() {
        return modify_goods_price;
    }

    public void setModify_goods_price(String modify_goods_price) {
        this.modify_goods_price = modify_goods_price;
    }

    public String getModify_goods_num() {
        return modify_goods_num;
    }

    public void setModify_goods_num(String modify_goods_num) {
        this.modify_goods_num = modify_goods_num;
    }

    /**
     * Named is_apply_attr(), not the usual is-prefixed form, while the setter keeps the set
     * prefix.
     */
    public boolean is_apply_attr() {
        return is_apply_attr;
    }

    public void setIs_apply_attr(boolean is_apply_attr) {
        this.is_apply_attr = is_apply_attr;
    }

    /** 解析 JSON 数组；空文本得到空列表 */
    public static ArrayList<OrderGoodsList> newInstanceList(String json) {
        // A new list is built and returned, so callers may change it without affecting anything
        // else.
        ArrayList<OrderGoodsList> list = new ArrayList<OrderGoodsList>();
        // Null or empty text skips parsing and gives an empty list, so "" gives [].
        if (!TextUtils.isEmpty(json)) {
            // Malformed text makes fastjson throw, and that error is not caught here;
            // [{"goods_id":"5"}] gives one line with goods_id "5" and every other field null.
            List<OrderGoodsList> parsed = JSON.parseArray(json, OrderGoodsList.class);
            // Guarded in case parseArray returns null, which leaves the list empty.
            if (parsed != null) {
                list.addAll(parsed);
            }
        }
        return list;
    }
}
