/*
 * Turns a JSON array of stores into beans with org.json, reading each field with optString, so a
 * missing key gives an empty string. The class has only getters, so newInstanceList is the only
 * thing that fills its fields.
 */
package com.lanvano.jyj.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺的线下门店：名称、地址、电话与经纬度。
 */
public class StoreO2oAddressInfo {

    private String name;
    private String address;
    private String phone;
    private String lng;
    private String lat;

    public static ArrayList<StoreO2oAddressInfo> newInstanceList(String json) {
        ArrayList<StoreO2oAddressInfo> list = new ArrayList<StoreO2oAddressInfo>();
        try {
            // Text that is not an array throws here; the catch logs it and the empty list is
            // returned, so callers never receive null.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object throws and ends the loop; the stores read
                // before it are still returned.
                JSONObject obj = array.getJSONObject(i);
                StoreO2oAddressInfo bean = new StoreO2oAddressInfo();
                bean.name = obj.optString("name");
                bean.address = obj.optString("address");
                bean.phone = obj.optString("phone");
                bean.lng = obj.optString("lng");
                bean.lat = obj.optString("lat");
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
