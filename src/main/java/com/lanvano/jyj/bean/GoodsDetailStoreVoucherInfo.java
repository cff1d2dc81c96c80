/*
 * Voucher offers built only by newInstanceList, which reads five keys from each array element into
 * text fields; there are no setters, so values stay as parsed.
 */
package com.lanvano.jyj.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺可领取的代金券（商品详情与购物车的店铺代金券）：面额、使用门槛、有效期（秒）。
 */
public class GoodsDetailStoreVoucherInfo {

    private String voucher_t_id;
    private String voucher_t_title;
    private String voucher_t_price;
    private String voucher_t_limit;
    private String voucher_t_end_date;

    public static ArrayList<GoodsDetailStoreVoucherInfo> newInstanceList(String json) {
        ArrayList<GoodsDetailStoreVoucherInfo> list = new ArrayList<GoodsDetailStoreVoucherInfo>();
        try {
            // A JSONException at any point stops the loop; elements already added stay in the
            // returned list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                GoodsDetailStoreVoucherInfo bean = new GoodsDetailStoreVoucherInfo();
                // optString gives an empty string for a missing key, so no field is null after
                // parsing; price and limit remain text, e.g. "10" and "100".
                bean.voucher_t_id = obj.optString("voucher_t_id");
                bean.voucher_t_title = obj.optString("voucher_t_title");
                bean.voucher_t_price = obj.optString("voucher_t_price");
                bean.voucher_t_limit = obj.optString("voucher_t_limit");
                bean.voucher_t_end_date = obj.optString("voucher_t_end_date");
                list.add(bean);
            }
        } catch (JSONException e) {
            // Errors are only printed, so callers always receive a list, possibly empty.
            e.printStackTrace();
        }
        return list;
    }

    public String getVoucher_t_id() {
        return voucher_t_id;
    }

    public String getVoucher_t_title() {
        return voucher_t_title;
    }

    public String getVoucher_t_price() {
        return voucher_t_price;
    }

    public String getVoucher_t_limit() {
        return voucher_t_limit;
    }

    public String getVoucher_t_end_date() {
        return voucher_t_end_date;
    }
}
