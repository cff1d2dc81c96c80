/*
 * Builds a read-only StoreInfo from one store_info JSON object with org.json. Every field is
 * copied with optString, so a missing key gives an empty string rather than null, and because the
 * class has only getters, newInstance is the only way to fill it.
 */
package com.lanvano.jyj.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺信息（商品详情和店铺首页的 store_info）：店铺与店主、头像、商品数，以及评分 store_credit（原样保留的 JSON，
 * 如 {"store_desccredit":{"credit":"4.8"},...}）。
 */
public class StoreInfo {

    private String storeId;
    private String storeName;
    private String memberId;
    private String memberName;
    private String storeAvatar;
    private String goodsCount;
    private String storeCredit;

    /** 解析一个 store_info 对象；不是对象（如商品已下架时为空）返回 null */
    public static StoreInfo newInstance(String json) {
        try {
            // Throws JSONException when the text is not a single JSON object, for example an empty
            // string or an array; the catch turns that into the null result.
            JSONObject obj = new JSONObject(json);
            StoreInfo info = new StoreInfo();
            info.storeId = obj.optString("store_id");
            info.storeName = obj.optString("store_name");
            info.memberId = obj.optString("member_id");
            info.memberName = obj.optString("member_name");
            info.storeAvatar = obj.optString("store_avatar");
            info.goodsCount = obj.optString("goods_count");
            // When store_credit holds an object, optString returns its JSON text, so the ratings
            // stay unparsed until a caller reads them.
            info.storeCredit = obj.optString("store_credit");
            return info;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getStoreAvatar() {
        return storeAvatar;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getStoreCredit() {
        return storeCredit;
    }
}
