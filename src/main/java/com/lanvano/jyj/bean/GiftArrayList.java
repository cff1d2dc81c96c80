/*
 * Gift entries built only by newInstanceList, which reads three keys per array element; the fields
 * have no setters.
 */
package com.lanvano.jyj.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品赠品：赠品商品、名称与数量。
 */
public class GiftArrayList {

    private String gift_goodsid;
    private String gift_goodsname;
    private String gift_amount;

    public static ArrayList<GiftArrayList> newInstanceList(String json) {
        ArrayList<GiftArrayList> list = new ArrayList<GiftArrayList>();
        try {
            // A JSONException here or at any element leaves earlier elements in the list and skips
            // the rest.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                GiftArrayList bean = new GiftArrayList();
                // optString yields an empty string for a missing key, so fields are never null
                // after parsing.
                bean.gift_goodsid = obj.optString("gift_goodsid");
                bean.gift_goodsname = obj.optString("gift_goodsname");
                bean.gift_amount = obj.optString("gift_amount");
                list.add(bean);
            }
        } catch (JSONException e) {
            // Errors are only printed; callers get a partial or empty list, not an exception.
            e.printStackTrace();
        }
        return list;
    }

    public String getGift_goodsid() {
        return gift_goodsid;
    }

    public String getGift_goodsname() {
        return gift_goodsname;
    }

    public String getGift_amount() {
        return gift_amount;
    }
}
