/*
 * Flattened goods record built only by newInstance, which copies each listed key of one JSON
 * object into a text field with optString. Nested objects or arrays in the source are kept as JSON
 * text for a later parse, not as objects. There are no setters, so the fields keep the values read
 * at construction.
 */
package com.lanvano.jyj.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情接口的 goods_info：值为接口原文，对象与列表为 JSON 文本，空值为 "null"，缺少的字段为空串。
 */
public class GoodsDetails {

    private String goods_name;
    private String goods_jingle;
    private String goods_price;
    private String goods_marketprice;
    private String promotion_price;
    private String promotion_type;
    /**
     * Stock and sales counts as text; comparing stock with a quantity needs Integer.parseInt
     * first, e.g. "5" against 6 means one short.
     */
    private String goods_storage;
    private String goods_salenum;
    private String goods_state;
    private String goods_verify;
    private String cart;
    /**
     * Flags are kept as raw text, so tests must compare strings, e.g. "1".equals(getIs_virtual()),
     * rather than read booleans.
     */
    private String is_appoint;
    private String is_fcode;
    private String is_presell;
    private String is_virtual;
    private String is_book;
    private String is_chain;
    private String is_lease;
    /**
     * Purchase limit as text; numeric comparison with a quantity needs parsing first.
     */
    private String upper_limit;
    /**
     * If a source value here is an object or array, the field holds its JSON text, which needs new
     * JSONObject or JSONArray to read again.
     */
    private String goods_spec;
    private String spec_name;
    private String spec_value;
    private String goods_define_attr_list;
    /**
     * Same as above: an array or object value is stored as text and needs a second parse before
     * its items can be used.
     */
    private String contractlist;
    private String presell_deliverdate;
    /**
     * Lease values are stored as text too, and any nested structure among them needs its own
     * parse.
     */
    private String lease_json;
    private String lease_time;
    private String lease_tab;
    private String lease_disable;

    /**
     * Never returns null: when parsing fails, the fresh bean is returned with every field still
     * null, unlike the empty strings optString gives for missing keys.
     */
    public static GoodsDetails newInstance(String json) {
        GoodsDetails bean = new GoodsDetails();
        try {
            // Only this constructor can throw JSONException here, since optString does not throw;
            // so a failure leaves all fields null, never a partial mix.
            JSONObject obj = new JSONObject(json);
            // optString renders non-string values as text, e.g. a JSON number 1 becomes "1" and
            // true becomes "true".
            bean.goods_name = obj.optString("goods_name");
            bean.goods_jingle = obj.optString("goods_jingle");
            bean.goods_price = obj.optString("goods_price");
            bean.goods_marketprice = obj.optString("goods_marketprice");
            bean.promotion_price = obj.optString("promotion_price");
            bean.promotion_type = obj.optString("promotion_type");
            bean.goods_storage = obj.optString("goods_storage");
            bean.goods_salenum = obj.optString("goods_salenum");
            bean.goods_state = obj.optString("goods_state");
            bean.goods_verify = obj.optString("goods_verify");
            bean.cart = obj.optString("cart");
            bean.is_appoint = obj.optString("is_appoint");
            bean.is_fcode = obj.optString("is_fcode");
            bean.is_presell = obj.optString("is_presell");
            bean.is_virtual = obj.optString("is_virtual");
            bean.is_book = obj.optString("is_book");
            bean.is_chain = obj.optString("is_chain");
            bean.is_lease = obj.optString("is_lease");
            bean.upper_limit = obj.optString("upper_limit");
            bean.goods_spec = obj.optString("goods_spec");
            bean.spec_name = obj.optString("spec_name");
            bean.spec_value = obj.optString("spec_value");
            bean.goods_define_attr_list = obj.optString("goods_define_attr_list");
            bean.contractlist = obj.optString("contractlist");
            bean.presell_deliverdate = obj.optString("presell_deliverdate");
            bean.lease_json = obj.optString("lease_json");
            bean.lease_time = obj.optString("lease_time");
            bean.lease_tab = obj.optString("lease_tab");
            bean.lease_disable = obj.optString("lease_disable");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_jingle() {
        return goods_jingle;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_marketprice() {
        return goods_marketprice;
    }

    public String getPromotion_price() {
        return promotion_price;
    }

    public String getPromotion_type() {
        return promotion_type;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }

    public String getGoods_state() {
        return goods_state;
    }

    public String getGoods_verify() {
        return goods_verify;
    }

    public String getCart() {
        return cart;
    }

    public String getIs_appoint() {
        return is_appoint;
    }

    public String getIs_fcode() {
        return is_fcode;
    }

    public String getIs_presell() {
        return is_presell;
    }

    public String getIs_virtual() {
        return is_virtual;
    }

    public String getIs_book() {
        return is_book;
    }

    public String getIs_chain() {
        return is_chain;
    }

    public String getIs_lease() {
        return is_lease;
    }

    public String getUpper_limit() {
        return upper_limit;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public String getSpec_value() {
        return spec_value;
    }

    public String getGoods_define_attr_list() {
        return goods_define_attr_list;
    }

    public String getContractlist() {
        return contractlist;
    }

    public String getPresell_deliverdate() {
        return presell_deliverdate;
    }

    public String getLease_json() {
        return lease_json;
    }

    public String getLease_time() {
        return lease_time;
    }

    public String getLease_tab() {
        return lease_tab;
    }

    public String getLease_disable() {
        return lease_disable;
    }
}
