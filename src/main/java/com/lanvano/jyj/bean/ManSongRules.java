/*
 * Turns a JSON array of rule objects into a list of beans, reading price, discount and gift name
 * as text; the beans have no setters, so they cannot change after parsing.
 */
package com.lanvano.jyj.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 满即送规则：满 price 元减 discount 元，可另送礼品。
 */
public class ManSongRules {

    private String price;
    private String discount;
    private String mansong_goods_name;

    public static ArrayList<ManSongRules> newInstanceList(String json) {
        ArrayList<ManSongRules> list = new ArrayList<ManSongRules>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ManSongRules bean = new ManSongRules();
                // optString yields an empty string, not null, when a key is missing; for example
                // {"price":"100","discount":"10"} gives a rule with an empty gift name.
                bean.price = obj.optString("price");
                bean.discount = obj.optString("discount");
                bean.mansong_goods_name = obj.optString("mansong_goods_name");
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getMansong_goods_name() {
        return mansong_goods_name;
    }
}
