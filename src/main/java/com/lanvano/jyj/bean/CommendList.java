/*
 * Turns a JSON array of recommended goods into CommendList objects with newInstanceList. Only
 * getters are public, so an instance cannot be changed after parsing.
 */
package com.lanvano.jyj.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺推荐商品。
 */
public class CommendList {

    private String goods_id;
    private String goods_name;
    private String goods_promotion_price;
    private String goods_image_url;

    /**
     * Parses json as an array and copies four keys from each element. optString gives "" for a
     * missing key, so no field is null after parsing. A JSONException, whether from bad text or
     * from an element that is not an object, is printed and ends the loop. The list keeps the
     * elements read before it, so [{...},{...},7] returns two beans. The result is never null.
     */
    public static ArrayList<CommendList> newInstanceList(String json) {
        ArrayList<CommendList> list = new ArrayList<CommendList>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                CommendList bean = new CommendList();
                bean.goods_id = obj.optString("goods_id");
                bean.goods_name = obj.optString("goods_name");
                bean.goods_promotion_price = obj.optString("goods_promotion_price");
                bean.goods_image_url = obj.optString("goods_image_url");
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_promotion_price() {
        return goods_promotion_price;
    }

    public String getGoods_image_url() {
        return goods_image_url;
    }
}
