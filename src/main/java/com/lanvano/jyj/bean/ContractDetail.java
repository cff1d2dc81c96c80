/*
 * Parses a JSON array of a shop's service items into objects that each hold a name and an icon
 * address, exposed through getters only.
 */
package com.lanvano.jyj.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺的服务保障项目（如七天退货）。
 */
public class ContractDetail {

    private String cti_name;
    private String cti_icon_url;

    /**
     * optString leaves "" for a missing key, so neither field is null after parsing. A
     * JSONException, from bad text or from an element that is not an object, is printed and stops
     * the loop, and whatever was read before it is returned. The list is never null.
     */
    public static ArrayList<ContractDetail> newInstanceList(String json) {
        ArrayList<ContractDetail> list = new ArrayList<ContractDetail>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ContractDetail bean = new ContractDetail();
                bean.cti_name = obj.optString("cti_name");
                bean.cti_icon_url = obj.optString("cti_icon_url");
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getCti_name() {
        return cti_name;
    }

    public String getCti_icon_url() {
        return cti_icon_url;
    }
}
