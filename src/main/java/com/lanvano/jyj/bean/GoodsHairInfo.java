/*
 * Holds one goods item's delivery details, built only through newInstance, which reads three
 * string keys from a JSON text; there are getters but no setters, so the bean cannot change once
 * built.
 */
package com.lanvano.jyj.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品配送信息：送达地区、是否有货、运费说明。
 */
public class GoodsHairInfo {

    private String area_name;
    private String if_store_cn;
    private String content;

    /**
     * optString yields an empty string for a missing key; if the text is not valid JSON the
     * exception is printed and a bean with all three fields null is still returned, so the return
     * value alone does not show a parse failure.
     */
    public static GoodsHairInfo newInstance(String json) {
        GoodsHairInfo bean = new GoodsHairInfo();
        try {
            JSONObject obj = new JSONObject(json);
            bean.area_name = obj.optString("area_name");
            bean.if_store_cn = obj.optString("if_store_cn");
            bean.content = obj.optString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public String getAreaName() {
        return area_name;
    }

    public String getIfStoreCn() {
        return if_store_cn;
    }

    public String getContent() {
        return content;
    }
}
